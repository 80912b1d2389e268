/*
 * Shows each URL of a list as a full-width image, one per row, loaded with Picasso.
 * onCreateViewHolder builds a bare ImageView with no layout file, and onBindViewHolder loads the
 * URL at that position into it.
 */
package com.dream.keigezhushou.Activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dream.keigezhushou.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 文案详情里的图片，一张一行，宽度铺满
 */
public class GameImageAdapter extends RecyclerView.Adapter<GameImageAdapter.ViewHolder> {
    private Context context;
    private List<String> imageUrls;

    public GameImageAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        // The list is kept as passed; a null list makes the adapter show nothing.
        this.imageUrls = imageUrls;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // With adjustViewBounds and a wrap_content height, each row's height follows the image's
        // aspect ratio across the full width.
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Picasso throws on an empty path string but accepts null, hence the conversion below.
        String url = imageUrls.get(position);
        // 空地址只显示占位图
        Picasso.with(context)
                .load(TextUtils.isEmpty(url) ? null : url)
                .placeholder(R.mipmap.defult_img)
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ViewHolder(ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }
}
