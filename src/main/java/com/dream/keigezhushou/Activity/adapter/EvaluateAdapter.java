/*
 * Fills a ListView-style list with one row per comment on a video, showing the commenter's
 * nickname, date, text and avatar. getCount takes its size from commentList, while getView reads
 * each row from data.getComments(), so the second list must hold at least as many entries as the
 * first. Rows reuse views through a ViewHolder kept in the view tag, and Picasso loads each avatar
 * behind a placeholder until it arrives.
 */
package com.dream.keigezhushou.Activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.bean.VideoDetailsBean;
import com.dream.keigezhushou.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EvaluateAdapter extends android.widget.BaseAdapter {

    private Context mContext;
    private VideoDetailsBean data;
    private List<VideoDetailsBean.CommentsBean> commentList;

    public EvaluateAdapter(Context context, VideoDetailsBean data, List<VideoDetailsBean.CommentsBean> commentList){
        this.mContext = context;
        this.data = data;
        this.commentList = commentList;
    }
    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the row index itself, not a comment object.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder mHolder;
        // A null view means no recycled row is available, so the layout is inflated and its child
        // views are looked up once and stored in the tag. Recycled rows skip these lookups and
        // read the holder back from the tag.
        if (view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_evaluate_item, null);
            mHolder = new ViewHolder();
            mHolder.ivUserPic = (ImageView) view.findViewById(R.id.iv_user_pic);
            mHolder.tvUserNick = (TextView) view.findViewById(R.id.tv_user_nick);
            mHolder.tvDate = (TextView) view.findViewById(R.id.tv_date);
            mHolder.tvContent = (TextView) view.findViewById(R.id.tv_describe);

            view.setTag(mHolder);
        }else {

            mHolder = (ViewHolder) view.getTag();
        }

        mHolder.tvUserNick.setText(data.getComments().get(i).getNickname());
        mHolder.tvDate.setText(data.getComments().get(i).getDateline());
        mHolder.tvContent.setText(data.getComments().get(i).getContent());

        //使用Picasso加载网络图片
        Picasso.with(mContext).load(data.getComments().get(i).getAvatar()).placeholder(R.mipmap.defult_img)
                .into(mHolder.ivUserPic);
        return view;
    }
    class ViewHolder{
        ImageView ivUserPic;
        TextView tvUserNick;
        TextView tvDate;
        TextView tvContent;

    }
}
