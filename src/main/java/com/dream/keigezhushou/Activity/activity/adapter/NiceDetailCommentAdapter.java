/*
 * Binds the comments on a deal detail page. Each EveryDetailsInfo.CommentsBean row shows an
 * avatar, a nickname, the content, an optional merchant reply and a star rating. When the comment
 * has images, it also shows a nine-cell image grid fed by its own NiceDetailCommentItemAdapter.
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
import com.dream.keigezhushou.Activity.been.EveryDetailsInfo;
import com.dream.keigezhushou.Activity.view.NineGridLayout;
import com.dream.keigezhushou.R;

public class NiceDetailCommentAdapter extends BaseAdapter<EveryDetailsInfo.CommentsBean> {

    public NiceDetailCommentAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getConvertView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_comment_teamdetails, null);
        }
        ImageView iv = Get(convertView, R.id.icon);
        TextView common = Get(convertView, R.id.sjhf);
        TextView name = Get(convertView, R.id.title);
        TextView des = Get(convertView, R.id.des);
        NineGridLayout nineLayout=Get(convertView,R.id.nine_grid_layout);
        RatingBar pf=Get(convertView,R.id.ratingBar);
        setText(des,getItem(position).getContent());
        setText(name,getItem(position).getNickname());
        // The merchant reply gets the "商家回复:" prefix and is written only when non-empty. Otherwise
        // the view is cleared.
        if (!TextUtils.isEmpty(getItem(position).getRcontent())) {
            setText(common,"商家回复:"+getItem(position).getRcontent());
        } else {
            common.setText("");
        }

        // The score string goes through Float.parseFloat, so it must be non-null and numeric. For
        // example, "4.5" sets a rating of 4.5.
        pf.setRating(Float.parseFloat(getItem(position).getScore()));

        // getImages must not be null, and an empty list hides the grid. Otherwise a new
        // NiceDetailCommentItemAdapter is built for this comment's images on each bind, so a
        // recycled grid shows only the current comment's pictures.
        if (getItem(position).getImages().isEmpty()) {
            nineLayout.setVisibility(View.GONE);
        }else{
            nineLayout.setVisibility(View.VISIBLE);
            NiceDetailCommentItemAdapter adapter=new NiceDetailCommentItemAdapter(mContext,getItem(position).getImages());
            nineLayout.setAdapter(adapter);
        }
        XGlide.init(mContext).display(iv,getItem(position).getAvatar(),R.mipmap.defult_img);
        return convertView;
    }
}
