package com.dream.keigezhushou.Activity.acty.personal.entity.entity.personalAdapter;

import android.content.Context;

import com.dream.keigezhushou.Activity.activity.adapter.NiceDetailCommentItemAdapter;
import com.dream.keigezhushou.Activity.acty.personal.Play;

import java.util.List;

/**
 * 我的游戏的九宫格图片适配器: each item is a {@link Play.ImagesBean}; only the item type differs from
 * the comment picture grid.
 */
public class Gameadapter extends NiceDetailCommentItemAdapter {

    public Gameadapter(Context context, List<Play.ImagesBean> list) {
        super(context, list);
    }

    @Override
    public String getUrl(int position) {
        return getItem(position) == null ? null : ((Play.ImagesBean) getItem(position)).getCover();
    }
}
