/*
 * Lists the comments on a game in a RecyclerView, each row showing the commenter's round avatar,
 * nickname, date and text, with Picasso loading the avatar behind a placeholder. The click
 * listener is optional: a row passes its view and bound position to the listener only when one has
 * been set.
 */
package com.dream.keigezhushou.Activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.bean.GameBean;
import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.R;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class GameEvaluateAdapter extends RecyclerView.Adapter<GameEvaluateAdapter.MyViewHolder> {


    private Context mContext;
    /**
     * Stored as given, not copied. It must not be null, since getItemCount reads its size.
     */
    private List<GameBean.CommentsBean> commentsList;


    public GameEvaluateAdapter(Context context, List<GameBean.CommentsBean>list) {
        mContext = context;
        commentsList = list;
    }

    /**
     * Callers receive the tapped row view and the position captured when that row was bound.
     */
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    //设置RecyclerView的itemView
    @Override
    public GameEvaluateAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent only for layout parameters and does not attach, since
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_evaluate_item, parent, false);
        GameEvaluateAdapter.MyViewHolder myViewHolder = new GameEvaluateAdapter.MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // The null check runs at click time, so a listener set after binding still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        holder.tvUserNick.setText(commentsList.get(position).getNickname());
        holder.tvDate.setText(commentsList.get(position).getDateline());
        holder.tvDescribe.setText(commentsList.get(position).getContent());
        Picasso.with(mContext).load(commentsList.get(position).getAvatar()).placeholder(R.mipmap.defult_img)
                .into(holder.ivUserPic);
        String url = commentsList.get(position).getAvatar();


    }

    @Override
    public int getItemCount() {
        // Rows match the comment list one to one.
        return commentsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView ivUserPic;
        TextView tvUserNick;
        TextView tvDate;
        TextView tvDescribe;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivUserPic = (CircleImageView) itemView.findViewById(R.id.iv_user_pic);
            tvUserNick = (TextView) itemView.findViewById(R.id.tv_user_nick);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvDescribe = (TextView) itemView.findViewById(R.id.tv_describe);
            // Lets the autolayout library rescale the item view's sizes once per holder rather
            // than on each bind.
            AutoUtils.autoSize(itemView);
        }
    }
}
