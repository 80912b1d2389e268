/*
 * Shows a fixed list of three ranking rows, one per song list handed in through setDate. Row 0
 * uses the original list, row 1 the soaring list and row 2 the newMusic list, each with its own
 * title image. A row previews up to three songs. When tapped, it opens YuanchuangActivity with the
 * whole list and a code of "1", "2" or "3" under StringUtils.MUSIC naming which list it is. The
 * three lists start empty, so binding before setDate shows three blank rows.
 */
package com.dream.keigezhushou.Activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.acty.listen.YuanchuangActivity;
import com.dream.keigezhushou.Activity.bean.HotsInfo;
import com.dream.keigezhushou.R;

import java.util.ArrayList;

/**
 * 排行榜适配器
 */
public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.MyViewHolder> {
    private ArrayList<HotsInfo>newMusic=new ArrayList<>();
    private ArrayList<HotsInfo>original=new ArrayList<>();
    private ArrayList<HotsInfo>soaring=new ArrayList<>();
    private Context context;

    public RankingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the row takes the parent's layout params
        // while the RecyclerView does the attaching.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.first_item, parent, false));
        return holder;
    }

    /**
     * Replaces the three lists by reference without notifying the RecyclerView. Rows show the new
     * lists only after the caller triggers a rebind, for example with notifyDataSetChanged.
     */
    public void setDate(ArrayList<HotsInfo>newMusic,ArrayList<HotsInfo>original,ArrayList<HotsInfo>soaring){
        this.newMusic=newMusic;
        this.original=original;
        this.soaring=soaring;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Each row shows at most the first three songs of its list as "title-name". A line with no
        // song behind it is left empty.
        holder.tvfirst.setText("");
        holder.tvsecond.setText("");
        holder.tvthird.setText("");
        // Example: with original holding two songs, row 0 fills the first and second lines and
        // leaves the third empty from the reset above.
        if (position == 0) {
            holder.ivtitle.setImageResource(R.mipmap.a_hot);
            if (original.size()>0){
                holder.tvfirst.setText(original.get(0).getTitle()+"-"+original.get(0).getName());
            }
            if (original.size()>1){
                holder.tvsecond.setText(original.get(1).getTitle()+"-"+original.get(1).getName());
            }
            if (original.size()>2){
                holder.tvthird.setText(original.get(2).getTitle()+"-"+original.get(2).getName());
            }
        }
        if (position == 1) {
            holder.ivtitle.setImageResource(R.mipmap.a_fly);
            if (soaring.size()>0){
                holder.tvfirst.setText(soaring.get(0).getTitle()+"-"+soaring.get(0).getName());
            }
            if (soaring.size()>1){
                holder.tvsecond.setText(soaring.get(1).getTitle()+"-"+soaring.get(1).getName());
            }
            if (soaring.size()>2){
                holder.tvthird.setText(soaring.get(2).getTitle()+"-"+soaring.get(2).getName());
            }
        }
        if (position == 2) {
            holder.ivtitle.setImageResource(R.mipmap.a_new);
            if (newMusic.size()>0){
                holder.tvfirst.setText(newMusic.get(0).getTitle()+"-"+newMusic.get(0).getName());
            }
            if (newMusic.size()>1){
                holder.tvsecond.setText(newMusic.get(1).getTitle()+"-"+newMusic.get(1).getName());
            }
            if (newMusic.size()>2){
                holder.tvthird.setText(newMusic.get(2).getTitle()+"-"+newMusic.get(2).getName());
            }
        }
        // The handler reads the list fields at tap time, so a list replaced by setDate after
        // binding is the one sent to the activity.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position == 0) {
                    Intent intent=new Intent();
                    // Code "1" goes with the original list; rows 1 and 2 send "2" with soaring and
                    // "3" with newMusic.
                    intent.putExtra(StringUtils.MUSIC,"1");
                    intent.putExtra("musicInfo",original);
                    intent.setClass(context, YuanchuangActivity.class);
                    context.startActivity(intent);
                }
                if (position == 1) {
                    Intent intent=new Intent();
                    intent.putExtra(StringUtils.MUSIC,"2");
                    intent.putExtra("musicInfo",soaring);
                    intent.setClass(context, YuanchuangActivity.class);
                    context.startActivity(intent);
                }
                if (position == 2) {
                    Intent intent=new Intent();
                    intent.putExtra(StringUtils.MUSIC,"3");
                    intent.putExtra("musicInfo",newMusic);
                    intent.setClass(context, YuanchuangActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Fixed at three because onBindViewHolder only fills positions 0 to 2.
        return 3;
    }

    /**
     * Holds the title image, the three preview lines and the clickable container of one ranking
     * row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivtitle;
        TextView tvfirst;
        TextView tvsecond;
        LinearLayout linearLayout;
        TextView tvthird;

        public MyViewHolder(final View itemView) {
            super(itemView);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linear_item);
            ivtitle = (ImageView) itemView.findViewById(R.id.iv_picture);
            tvfirst = (TextView) itemView.findViewById(R.id.tv_firstLine);
            tvsecond = (TextView) itemView.findViewById(R.id.tv_secondLine);
            tvthird = (TextView) itemView.findViewById(R.id.tv_thirdLine);

        }


    }
}
