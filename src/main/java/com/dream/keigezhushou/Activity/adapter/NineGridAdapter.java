/*
 * Defines what a subclass must supply for a grid of images over a list: the count and the URL,
 * item, id and view at each position; the context and list are only stored for subclasses.
 */
package com.dream.keigezhushou.Activity.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * 九宫格图片（NineGridLayout）的适配器
 */
public abstract class NineGridAdapter {
    protected Context context;
    protected List list;

    public NineGridAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    public abstract int getCount();

    public abstract String getUrl(int position);

    public abstract Object getItem(int position);

    public abstract long getItemId(int position);

    public abstract View getView(int i, View view);
}
