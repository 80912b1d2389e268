/*
 * Builds the rows of a fans list, each with a fan's avatar, nickname and a follow state.
 * getConvertView reuses convertView when given, looks up its views, picks which of two panels to
 * show from the item's isfocuse value, and reports clicks on the follow panel to the listener held
 * by the base adapter.
 */
package com.dream.keigezhushou.Activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.Myfans;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.R;
import com.squareup.picasso.Picasso;

public class MyFansAdapter extends BaseAdapter<Myfans> {
    private UserBean userBean;
    private MessageInfo messageInfo;
    public MyFansAdapter(Context context) {
        super(context);
    }
    @Override
    protected View getConvertView(final int position, View convertView, ViewGroup parent) {
        // The saved user is read from shared preferences again for every row.
        userBean=(UserBean) PrefUtils.getObjectFromShare(mContext);
        if (convertView==null){
            convertView=mInflater.inflate(R.layout.layout_fans_item,null);
        }
            // Views are looked up by id on every call, whether the row is new or recycled.
            RelativeLayout mFans1=(RelativeLayout)convertView.findViewById(R.id.rl_fans1);
            RelativeLayout mFans2=(RelativeLayout)convertView.findViewById(R.id.rl_fans2);
            ImageView ivTitle=(ImageView) convertView.findViewById(R.id.ivtitle);
            TextView tvName=(TextView) convertView.findViewById(R.id.tvname);
            setText(tvName,getItem(position).getNickname());
            Picasso.with(mContext)
                    .load(getItem(position).getAvatar())
                    .placeholder(R.mipmap.defult_img)
                    .into(ivTitle);
            // isfocuse 0 shows rl_fans2 and hides rl_fans1; any other value does the reverse.
            if (getItem(position).getIsfocuse()==0){//没有关注
                mFans1.setVisibility(View.GONE);
                mFans2.setVisibility(View.VISIBLE);
            }else {//已经关注
                mFans1.setVisibility(View.VISIBLE);
                mFans2.setVisibility(View.GONE);
            }
            mFans2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener!=null){
                        // Event code 1008 marks the follow action; the listener also gets the item
                        // and its position.
                        mListener.onItemEvent(getItem(position),1008,position);//关注加粉丝
                    }
                }
            });

        return convertView;
    }
}
