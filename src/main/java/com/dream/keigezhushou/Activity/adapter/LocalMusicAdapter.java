/*
 * Shows local music files as rows, with optional header and footer views around them. Positions
 * run header, then one row per LocalMusicBean, then footer, and getItemViewType, getItemCount and
 * onCreateViewHolder all follow that order. Binding a song row also installs the play-all toast on
 * the header and the delete-all toast on the footer. The adapter also stores a playing position
 * and an item listener for callers to set and read.
 */
package com.dream.keigezhushou.Activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dream.keigezhushou.Activity.bean.LocalMusicBean;
import com.dream.keigezhushou.Activity.view.OnItemClickListener;
import com.dream.keigezhushou.R;

import java.util.ArrayList;

public class LocalMusicAdapter extends RecyclerView.Adapter<LocalMusicAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<LocalMusicBean> local;
    private View headerView;
    private View footView;
    private static final int HEAD=1;
    private static final int FOOT=2;
    public static final int NORMAL = 3;
    /**
     * Stored and returned as is; binding does not read it.
     */
    private int mPlayingPosition;
    /**
     * Set through setOnItemClickListener.
     */
    private OnItemClickListener itemMoreClickListener;
    public void setPlayingPosition(int position) {
        this.mPlayingPosition = position;
    }
    public int getPlayingPosition() {
        return mPlayingPosition;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView singingName;
        public LinearLayout Linearitem;
        ImageView iv_more01;
        TextView tvMusic, tvSinger;
        Button btn_delete;
        public MyViewHolder(View itemView) {
            super(itemView);
            Linearitem=(LinearLayout) itemView.findViewById(R.id.item_music_list_recent);
            iv_more01=(ImageView) itemView.findViewById(R.id.item_more);
            tvSinger=(TextView) itemView.findViewById(R.id.collected_music_singer);
            tvMusic=(TextView) itemView.findViewById(R.id.collected_music_name);
            btn_delete=(Button) itemView.findViewById(R.id.btn_from_delete);
        }
    }
    public LocalMusicAdapter(Context context, ArrayList<LocalMusicBean> local)
    {
        this.context=context;
        this.local=local;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemMoreClickListener = itemClickListener;
    }

    public void addHeaderView(View view)
    {
        this.headerView=view;
    }
    public int getHeaderViewCount()
    {
        return headerView == null ? 0 : 1;
    }

    public void addFootView(View view)
    {
        this.footView=view;
    }

    public int getFootViewCount()
    {
        return footView == null ? 0 : 1;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder=null;
        if(viewType==HEAD)
        {
            // Header and footer holders wrap the views given to addHeaderView and addFootView
            // directly instead of inflating a layout.
            holder=new MyViewHolder(headerView);
        }else if (viewType==FOOT)
        {
            holder=new MyViewHolder(footView);
        }else {
            // Inflated with a null parent, so the root layout params in the XML are not applied.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recentplay_rcv, null);
            holder = new MyViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (getItemViewType(position)!=HEAD&&getItemViewType(position)!=FOOT) {
            // The song index is position minus 1, the offset of the header row; position 1 reads
            // local entry 0.
            LocalMusicBean localMusicBean = local.get(position - 1);
            holder.tvSinger.setText(localMusicBean.getArtist());
            // Drops ".mp3" from the title for display, so "song.mp3" shows as "song".
            holder.tvMusic.setText(localMusicBean.getTitle().replace(".mp3", ""));
            holder.iv_more01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });

            // The header and footer listeners are installed again on every song row bind.
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "播放全部", Toast.LENGTH_SHORT).show();
                }
            });
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "删除全部", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // For example, 5 songs with a header and a footer give 7 positions.
        return local.size()+getHeaderViewCount()+getFootViewCount();
    }
    @Override
    public int getItemViewType(int position) {
        if(position<getHeaderViewCount())
        {
            return HEAD;
        }
        // With 5 songs and a header, position 6 is the first at or past 5 + 1, so it is the
        // footer.
        if (position>=local.size()+getHeaderViewCount()){
            return FOOT;
        }
        return NORMAL;
    }
    /**
     * The position here is an index into local, not an adapter position, so it has no header
     * offset; the whole list is then refreshed.
     */
    public void removeItem(int position) {
        local.remove(position);
        notifyDataSetChanged();
    }
}
