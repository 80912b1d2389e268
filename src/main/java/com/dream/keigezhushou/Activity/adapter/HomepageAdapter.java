/*
 * Shows the listings inside a Mydeltails object as grid cells, each with a number, a song title
 * and a cover image. RecyclerView asks getItemCount for the size of getLists().getListing(),
 * creates cells in onCreateViewHolder and fills them in onBindViewHolder, so the Mydeltails given
 * to the constructor must already hold its listing list.
 */
package com.dream.keigezhushou.Activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.acty.personal.entity.entity.Listing;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.Mydeltails;
import com.dream.keigezhushou.R;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

public class HomepageAdapter extends RecyclerView.Adapter<HomepageAdapter.MyViewHolder>{

    private Mydeltails mydeltails;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Holds only the most recently created holder; each onCreateViewHolder call replaces it.
     */
    private MyViewHolder mHolder;
    public HomepageAdapter(Context context ,Mydeltails mydeltails)
    {
        this.mydeltails=mydeltails;
        this.mContext=context;
    }
    @Override
    public int getItemCount() {
        return mydeltails.getLists().getListing().size();
    }

    @Override
    public HomepageAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater=LayoutInflater.from(mContext);
        // Passing parent with attachToRoot false lets the item XML's layout params apply while
        // RecyclerView attaches the view itself.
        View view=inflater.inflate(R.layout.layout_grid_item,parent,false);
        mHolder=new MyViewHolder(view);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(HomepageAdapter.MyViewHolder holder, int position) {
        // The adapter position maps straight to the listing index, since there is no header row.
        Listing m=mydeltails.getLists().getListing().get(position);
        holder.tvNum.setText(m.getMid());
        holder.tvSong.setText(m.getTitle());
        Picasso.with(mContext)//加载网络数据
                .load(m.getCover())
                .placeholder(R.mipmap.defult_img)
                 .into(holder.ivPost);
    }
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvNum,tvSong;
        ImageView ivPost;
        public MyViewHolder(View itemView) {
            super(itemView);
            // AutoUtils rescales the whole cell once, when the holder is created, not on each
            // bind.
            AutoUtils.autoSize(itemView);
            ivPost=(ImageView)itemView.findViewById(R.id.iv_post);
            tvSong=(TextView) itemView.findViewById(R.id.tv_song_name);
            tvNum=(TextView) itemView.findViewById(R.id.tv_number);
        }
    }
}
