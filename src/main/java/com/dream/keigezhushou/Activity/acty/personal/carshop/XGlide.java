package com.dream.keigezhushou.Activity.acty.personal.carshop;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Loads network pictures into ImageViews with Glide: XGlide.init(context).display(iv, url, placeholder).
 */
public class XGlide {
    private final Context context;

    private XGlide(Context context) {
        this.context = context;
    }

    public static XGlide init(Context context) {
        return new XGlide(context);
    }

    /**
     * Shows the placeholder while loading and when the url is empty or fails.
     */
    public void display(ImageView imageView, String url, int placeholder) {
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
