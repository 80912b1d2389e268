/*
 * Shows songs from followed users (MyfollowsInfo) as rows with a title, date, listen and comment
 * counts, the singer's nickname, a cover and an avatar. setData replaces the adapter's own list
 * and addData appends to it, and both refresh the view at once. A type tag is chosen for each row
 * from the item's lid and cid values. Three listeners on each row pass the item to the registered
 * ItemOnClickListening for evaluate, share or row-body taps.
 */
package com.dream.keigezhushou.Activity.kege.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.bean.MyfollowsInfo;
import com.dream.keigezhushou.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 我的关注
 */
public class KeMyAttentionAdapter extends BaseAdapter {

    /**
     * Stays null until setItemOnClickListening is called; every tap handler checks it and does
     * nothing while it is null.
     */
    public ItemOnClickListening itemOnClickLinister = null;
    /**
     * Owned here and only cleared and refilled by setData and addData; the caller's list is copied
     * in, never kept.
     */
    private ArrayList<MyfollowsInfo> dateList = new ArrayList<MyfollowsInfo>();
    private Context mContext;
    int postion;

    public KeMyAttentionAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setItemOnClickListening(ItemOnClickListening lis) {
        this.itemOnClickLinister = lis;
    }

    /**
     * Three callbacks, each given the bound item: the evaluate button, the share button and the
     * row body.
     */
    public interface ItemOnClickListening {

        public void onEvaluateClick(MyfollowsInfo myfollowsInfo);

        public void onItemClick(MyfollowsInfo myfollowsInfo);

        public void onShareClick(MyfollowsInfo myfollowsInfo);


    }

    /**
     * Replaces all items and redraws right away, as when the first page is loaded again.
     */
    public void setData(ArrayList<MyfollowsInfo> list) {
        dateList.clear();
        dateList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current items, as for a further page, and redraws right away; duplicates
     * are kept.
     */
    public void addData(ArrayList<MyfollowsInfo> list) {
        dateList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dateList.size();
    }

    @Override
    public Object getItem(int position) {
        return dateList.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        postion = position;
        final MyfollowsInfo myfollowsInfo = dateList.get(position);
        ProHolder mHolder;
        // Child views are looked up only for a freshly inflated row; recycled rows reuse the
        // holder kept in their tag.
        if (convertview == null) {
            convertview = LayoutInflater.from(mContext).inflate(R.layout.item_my_attention_list, null);
            mHolder = new ProHolder();
            mHolder.tvTitle = (TextView) convertview.findViewById(R.id.item_my_attention_title_name);
            mHolder.tvDate = (TextView) convertview.findViewById(R.id.item_my_attention_date);
            mHolder.tvTypeHe = (TextView) convertview.findViewById(R.id.item_my_attention_hechang);
            mHolder.tvTypeK = (TextView) convertview.findViewById(R.id.item_my_attention_kege);
            mHolder.tvViews = (TextView) convertview.findViewById(R.id.item_my_attention_views);
            mHolder.tvComments = (TextView) convertview.findViewById(R.id.item_my_attention_comments);
            mHolder.tvNickName = (TextView) convertview.findViewById(R.id.item_my_attention_nikename);
            mHolder.ivSingIcon = (ImageView) convertview.findViewById(R.id.item_my_attention_sing_pictrue);
            mHolder.ivNickName = (ImageView) convertview.findViewById(R.id.item_my_attention_nikename_icon);
            mHolder.tvEvaluate = (TextView) convertview.findViewById(R.id.tv_evaluate);
            mHolder.tvShare = (TextView) convertview.findViewById(R.id.tv_share);
            mHolder.itemLinear = (LinearLayout) convertview.findViewById(R.id.item_my_attention_linear);
            convertview.setTag(mHolder);
        } else {
            mHolder = (ProHolder) convertview.getTag();
        }

        // Checks run in order: a lid equal to the text "lid" shows tvTypeHe, otherwise a cid equal
        // to "cid" shows tvTypeK, and anything else falls back to tvTypeHe. A null lid, or a null
        // cid when lid doesn't match, throws here. Every branch sets both views so a recycled row
        // never shows two tags.
        if(myfollowsInfo.getLid().equals("lid")){
            mHolder.tvTypeHe.setVisibility(View.VISIBLE);
            mHolder.tvTypeK.setVisibility(View.GONE);
        }else if (myfollowsInfo.getCid().equals("cid")){
            mHolder.tvTypeHe.setVisibility(View.GONE);
            mHolder.tvTypeK.setVisibility(View.VISIBLE);
        }else {
            mHolder.tvTypeHe.setVisibility(View.VISIBLE);
            mHolder.tvTypeK.setVisibility(View.GONE);
        }

        mHolder.tvTitle.setText(myfollowsInfo.getTitle());

        // The counts get a label suffix, so 12 views shows "12收听" (listens) and 3 comments shows
        // "3评论" (comments).
        mHolder.tvViews.setText(myfollowsInfo.getViews() + "收听");
        mHolder.tvComments.setText(myfollowsInfo.getComments() + "评论");
        mHolder.tvNickName.setText(myfollowsInfo.getNickname());
        mHolder.tvDate.setText(myfollowsInfo.getDateline());

        // Cover and avatar load separately, and each shows defult_img until its own image arrives.
        Picasso.with(mContext).load(myfollowsInfo.getCover()).placeholder(R.mipmap.defult_img).into(mHolder.ivSingIcon);
        Picasso.with(mContext).load(myfollowsInfo.getAvatar()).placeholder(R.mipmap.defult_img).into(mHolder.ivNickName);

        // All three listeners are set again on each bind so a recycled row reports the item it now
        // shows.
        mHolder.tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClickLinister != null) {
                    itemOnClickLinister.onEvaluateClick(myfollowsInfo);
                }
            }
        });
        mHolder.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClickLinister != null) {
                    itemOnClickLinister.onShareClick(myfollowsInfo);
                }
            }
        });
        mHolder.itemLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClickLinister != null) {
                    itemOnClickLinister.onItemClick(myfollowsInfo);
                }
            }
        });


        return convertview;
    }

    class ProHolder {
        TextView tvTitle, tvSingTitle, tvDate, tvTypeHe, tvTypeK, tvViews, tvComments, tvNickName, tvEvaluate, tvShare;
        ImageView ivNickName, ivSingIcon;
        LinearLayout itemLinear;
    }

}
