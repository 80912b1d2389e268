/*
 * Lists recommended entries in a RecyclerView with an optional header view on top.
 * getHeaderViewCount returns 1 once addHeaderView has been given a view, and getItemCount,
 * getItemViewType and onBindViewHolder all shift by that count.
 */
package com.dream.keigezhushou.Activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dream.keigezhushou.R;

import java.util.ArrayList;

public class HotRecommendAdapter extends RecyclerView.Adapter<HotRecommendAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<String> recommendList;
    private View headerView;
    /**
     * View type ids: HEAD for the header slot, NORMAL for data rows.
     */
    private static final int HEAD=1;
    public static final int NORMAL = 3;
    public HotRecommendAdapter(Context context,ArrayList<String> recommendList)
    {
        this.context=context;
        this.recommendList=recommendList;
    }
    public void addHeaderView(View view)
    {
        this.headerView=view;
    }
    public int getHeaderViewCount()
    {
        return headerView==null?0:1;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout Linearitem;
        ImageView iv_more01;
        TextView tvMusic, tvSinger;
        public MyViewHolder(View itemView) {
            super(itemView);
            Linearitem=(LinearLayout) itemView.findViewById(R.id.item_music_list);
            iv_more01=(ImageView) itemView.findViewById(R.id.person_item_more);
            tvSinger=(TextView) itemView.findViewById(R.id.person_item_music_singer);
            tvMusic=(TextView) itemView.findViewById(R.id.person_item_music_name);
        }
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder=null;
        if(viewType==HEAD)
        {
            // The header holder wraps the supplied header view itself instead of inflating a
            // layout.
            holder=new MyViewHolder(headerView);
        }else {
            // Inflated with a null parent, so the root layout params in the item XML are not
            // applied.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.collected_music_list_item, null);
            holder = new MyViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The header slot has no data to bind.
        if (getItemViewType(position)!=HEAD)
        {
            // Data index is the adapter position minus the header count; with a header, position 3
            // reads recommendList entry 2. The string goes into the singer field.
            holder.tvSinger.setText(recommendList.get(position-getHeaderViewCount()));
            holder.iv_more01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            holder.Linearitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // The header's play-all toast listener is set again on every data row bind, as long as
            // a header exists.
            if (headerView != null)
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context,"播放全部",Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // For example, 4 entries plus a header give 5 positions.
        return recommendList.size()+getHeaderViewCount();
    }
    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only when one was added.
        if(position<getHeaderViewCount())
        {
            return HEAD;
        }
        return NORMAL;
    }
}
