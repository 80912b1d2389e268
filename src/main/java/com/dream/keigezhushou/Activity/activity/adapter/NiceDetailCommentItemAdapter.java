/*
 * Builds the picture cells of a nine-grid for one comment. Each list item is a comment image whose
 * url Picasso loads into a center-cropped ImageView, and a passed-in ImageView is reused when
 * there is one. Subclasses change only how an item becomes a url.
 */
package com.dream.keigezhushou.Activity.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dream.keigezhushou.Activity.adapter.NineGridAdapter;
import com.dream.keigezhushou.Activity.been.EveryDetailsInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Nine-grid cells for the pictures of one daily-deal comment.
 */
public class NiceDetailCommentItemAdapter extends NineGridAdapter {

    public NiceDetailCommentItemAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public String getUrl(int position) {
        // Returns null when there is no list; otherwise the item must be a CommentsBean.Image, or
        // the cast fails.
        return getItem(position) == null ? null : ((EveryDetailsInfo.CommentsBean.Image) getItem(position)).getUrl();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view) {
        ImageView iv;
        // A passed-in view that is not an ImageView is not reused; a new one is made instead.
        if (view instanceof ImageView) {
            iv = (ImageView) view;
        } else {
            iv = new ImageView(context);
        }
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String url = getUrl(i);
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(context).load(url).placeholder(new ColorDrawable(Color.parseColor("#f5f5f5"))).into(iv);
            iv.setTag(url);
        } else {
            // An empty url cancels any load still aimed at a reused view, so an older picture
            // cannot land in it later.
            Picasso.with(context).cancelRequest(iv);
            iv.setImageDrawable(null);
            iv.setTag(null);
        }
        return iv;
    }
}
