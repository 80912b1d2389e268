/*
 * Lists recently played songs in a RecyclerView with an optional header view above them and an
 * optional footer view below. getItemViewType and getItemCount split adapter positions into the
 * header, song rows and the footer. onBindViewHolder shifts song positions by the header count to
 * reach the list. Taps on a song's more icon and on the footer go to one OnItemMoreListen, while a
 * header tap only shows a toast. addHeaderView and addFootView do not notify, so a change to
 * either appears only after the next refresh.
 */
package com.dream.keigezhushou.Activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dream.keigezhushou.Activity.bean.HotsInfo;
import com.dream.keigezhushou.R;

import java.util.ArrayList;
import java.util.List;

public class RecentPlayAdapter extends RecyclerView.Adapter<RecentPlayAdapter.MyViewHolder> {
    private static final int HEAD = 1;
    private static final int FOOT = 2;
    public static final int NORMAL = 3;
   private ArrayList<HotsInfo> rencentList=new ArrayList<>();
    private Context context;
    private OnItemMoreListen itemMoreClickListener;
    private View headView;
    private View footView;

    public RecentPlayAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces every song with the given items and redraws; an empty list leaves only the header
     * and footer rows.
     */
    public void setData(List<HotsInfo> list) {
        rencentList.clear();
        rencentList.addAll(list);
        notifyDataSetChanged();
    }
    public void addData(List<HotsInfo> list) {
        rencentList.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * The position is a list index, not an adapter position, so the header row is not counted.
     */
    public HotsInfo  getDate(int position){
        return rencentList.get(position);
    }
    public void setOnItemClickListener(OnItemMoreListen listener) {
        this.itemMoreClickListener = listener;
    }

    public void addHeaderView(View headView) {
        this.headView = headView;
    }

    public int getHeaderViewCount() {
        return headView == null ? 0 : 1;
    }

    public void addFootView(View footView) {
        this.footView = footView;
    }

    public int getFootViewCount() {
        return footView == null ? 0 : 1;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = null;
        // Header and footer holders wrap the supplied views as they are; only song rows inflate
        // the item layout.
        if (viewType == HEAD) {
            holder = new MyViewHolder(headView);
        } else if (viewType == FOOT) {
            holder = new MyViewHolder(footView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recentplay_rcv, null);
            holder = new MyViewHolder(view);
        }

        return holder;

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (getItemViewType(position) != HEAD && getItemViewType(position) != FOOT) {
            // The footer label is reset on every song-row bind, since the footer position itself
            // gets no binding here.
            if (footView != null) {
                TextView tvSsynchronous = (TextView)footView.findViewById(R.id.collected_music_delete);
                tvSsynchronous.setText("清除播放记录");
            }
            // Song rows map to list items after skipping the header row, if any.
            holder.tvMusic.setText(rencentList.get(position - getHeaderViewCount()).getTitle());
            holder.tvSinger.setText(rencentList.get(position - getHeaderViewCount()).getName());
            holder.iv_more01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Header and footer click handlers are attached while binding song rows, so they are
            // set only once some song row has been bound.
            if (headView != null) headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(context,"播放全部",Toast.LENGTH_SHORT).show();

                }
            });
            if (footView != null) footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemMoreClickListener != null) {
                        itemMoreClickListener. onDeleteAllClick();



                    }

                }
            });
            // This handler replaces the empty one set above. It resolves the song when tapped,
            // using the bind position minus the header count.
            holder.iv_more01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemMoreClickListener != null) {
                        itemMoreClickListener.moreBtnClick(rencentList.get(position - getHeaderViewCount()));
                    }
                }
            });


        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with a header, five songs and a footer there are seven positions. Position 0 is
        // HEAD, 1 to 5 are NORMAL for list indices 0 to 4, and 6 is FOOT.
        if (position < getHeaderViewCount()) {
            return HEAD;
        } else if (position >= getHeaderViewCount() + rencentList.size()) {
            return FOOT;
        } else {
            return NORMAL;
        }
    }


    @Override
    public int getItemCount() {
        return rencentList.size() + getHeaderViewCount() + getFootViewCount();
    }

    /**
     * Takes a list index: with a header, adapter row 3 is list index 2. An index outside the list
     * throws IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        rencentList.remove(position);
        notifyDataSetChanged();
    }
    /**
     * Empties the song list and redraws; the header and footer stay.
     */
    public void removeAllItem() {
        rencentList.clear();
        Log.e("mxmf",rencentList.size()+"===================itemList.size()");
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout Linearitem;
        TextView tvMusic;
        TextView tvSinger;
        ImageView iv_more01;
        Button btn_delete;


        public MyViewHolder(View view) {
            super(view);
            Linearitem = (LinearLayout) view.findViewById(R.id.item_music_list_recent);
            iv_more01 = (ImageView) view.findViewById(R.id.item_more);
            tvSinger = (TextView) view.findViewById(R.id.collected_music_singer);
            tvMusic = (TextView) view.findViewById(R.id.collected_music_name);
            btn_delete = (Button) view.findViewById(R.id.btn_from_delete);
        }

    }

    /**
     * moreBtnClick receives the song behind a tapped more icon, and onDeleteAllClick is called for
     * a tap on the footer.
     */
    public interface OnItemMoreListen {
        void moreBtnClick(HotsInfo recommendsInfo);

        void onDeleteAllClick();

    }
}
