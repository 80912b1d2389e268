package com.dream.keigezhushou.Activity.activity.adapter;

import android.content.Context;

import com.dream.keigezhushou.Activity.been.TeamDetailsInfo;

import java.util.List;

/**
 * Nine-grid cells for the pictures of one group-buy comment; only the item type differs from
 * the daily-deal grid.
 */
public class TeamBuyCommentItemAdapter extends NiceDetailCommentItemAdapter {

    public TeamBuyCommentItemAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public String getUrl(int position) {
        return getItem(position) == null ? null : ((TeamDetailsInfo.CommentsBean.Image) getItem(position)).getUrl();
    }
}
