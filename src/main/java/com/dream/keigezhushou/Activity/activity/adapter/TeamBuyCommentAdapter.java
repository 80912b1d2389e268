/*
 * Binds each group-buy comment into a row with the reviewer's avatar, nickname, text, star rating,
 * an optional merchant reply and an optional nine-cell image grid. Every field is read from
 * getItem(position) on each bind. Rows are recycled, so each conditional view is set on both
 * branches to keep a previous comment's data from showing.
 */
package com.dream.keigezhushou.Activity.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.acty.personal.carshop.XGlide;
import com.dream.keigezhushou.Activity.adapter.BaseAdapter;
import com.dream.keigezhushou.Activity.been.TeamDetailsInfo;
import com.dream.keigezhushou.Activity.view.NineGridLayout;
import com.dream.keigezhushou.R;

public class TeamBuyCommentAdapter extends BaseAdapter<TeamDetailsInfo.CommentsBean> {
    public TeamBuyCommentAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected View getConvertView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_comment_teamdetails, null);
        }

        ImageView iv = Get(convertView, R.id.icon);
        TextView common=Get(convertView,R.id.sjhf);
        TextView name = Get(convertView, R.id.title);
        TextView des = Get(convertView, R.id.des);
        NineGridLayout nineLayout=Get(convertView,R.id.nine_grid_layout);
        RatingBar pf=Get(convertView,R.id.ratingBar);

        // The reply view shows the reply prefixed with "商家回复:" when one exists, and is cleared otherwise.
        if(!TextUtils.isEmpty(getItem(position).getRcontent())){
            setText(common,"商家回复:"+getItem(position).getRcontent());
        }else{
            common.setText("");
        }

        setText(name, getItem(position).getNickname());
        setText(des, getItem(position).getContent());
        // Float.parseFloat throws if the score string is null or not numeric, so each comment's
        // score must be a number such as "4.5".
        pf.setRating(Float.parseFloat(getItem(position).getScore()));

        // getImages must not be null; an empty list hides the grid entirely instead of leaving a
        // recycled row's images visible.
        if(getItem(position).getImages().isEmpty()){
            nineLayout.setVisibility(View.GONE);
        }else{
            nineLayout.setVisibility(View.VISIBLE);
            // A new item adapter is built on every bind and holds only this comment's image list.
            TeamBuyCommentItemAdapter adapter = new TeamBuyCommentItemAdapter(mContext, getItem(position).getImages());
            nineLayout.setAdapter(adapter);
        }


        XGlide.init(mContext).display(iv, getItem(position).getAvatar(), R.mipmap.defult_img);
        return convertView;
    }
}
