/*
 * Lists LocalMusicBean entries from the caller's own list in a RecyclerView, showing each title
 * and artist with the more icon hidden. The item count equals the list size, so getItemViewType
 * returns NORMAL for every position that is bound. Each row inflates the same layout that
 * RecentPlayAdapter uses for its song rows.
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

import com.dream.keigezhushou.Activity.bean.LocalMusicBean;
import com.dream.keigezhushou.Activity.view.OnItemClickListener;
import com.dream.keigezhushou.R;

import java.util.ArrayList;

public class ThirdAdapter extends RecyclerView.Adapter<ThirdAdapter.MyViewHolder> {
    private static final int HEAD = 1;
    private static final int FOOT = 2;
    public static final int NORMAL = 3;
    private Context context;
    private OnItemClickListener itemMoreClickListener;
    private View footView;
    private ArrayList<LocalMusicBean> mms;

    /**
     * Keeps the caller's list object, so removeItem changes that list too.
     */
    public ThirdAdapter(Context context, ArrayList<LocalMusicBean> mms) {
        this.context = context;
        this.mms = mms;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemMoreClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = null;
        if (viewType == FOOT) {
            holder = new MyViewHolder(footView);
        } else {
            // Inflated without a parent, so the layout params declared on the XML root are not
            // applied.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recentplay_rcv, null);
            holder = new MyViewHolder(view);
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (getItemViewType(position) != FOOT) {
            LocalMusicBean localMusicBean = mms.get(position);
            // Hidden with INVISIBLE rather than GONE, so the icon still takes its space and every
            // row keeps the same layout.
            holder.iv_more01.setVisibility(View.INVISIBLE);
            holder.tvMusic.setText(localMusicBean.getTitle());
            holder.tvSinger.setText(localMusicBean.getArtist());


        }
    }

    @Override
    public int getItemCount() {
        return mms.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= mms.size()) {
            return FOOT;
        } else {
            return NORMAL;
        }
    }

    /**
     * Takes a list index, removes that entry from the shared list and redraws every row. An index
     * outside the list throws IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        mms.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Has the same child views as RecentPlayAdapter's holder, looked up once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout Linearitem;
        TextView tvMusic;
        TextView tvSinger;
        ImageView iv_more01;
        Button btn_delete;


        public MyViewHolder(View itemView) {
            super(itemView);
            Linearitem = (LinearLayout) itemView.findViewById(R.id.item_music_list_recent);
            iv_more01 = (ImageView) itemView.findViewById(R.id.item_more);
            tvSinger = (TextView) itemView.findViewById(R.id.collected_music_singer);
            tvMusic = (TextView) itemView.findViewById(R.id.collected_music_name);
            btn_delete = (Button) itemView.findViewById(R.id.btn_from_delete);
        }


    }
}
