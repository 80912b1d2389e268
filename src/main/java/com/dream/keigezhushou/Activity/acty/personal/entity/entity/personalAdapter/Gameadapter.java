package com.dream.keigezhushou.Activity.acty.personal.entity.entity.personalAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dream.keigezhushou.Activity.acty.personal.Play;
import com.dream.keigezhushou.Activity.adapter.NineGridAdapter;
import com.dream.keigezhushou.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 我的游戏的九宫格图片适配器: each item is a {@link Play.ImagesBean}.
 */
public class Gameadapter extends NineGridAdapter {

    public Gameadapter(Context context, List<Play.ImagesBean> list) {
        super(context, list);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public String getUrl(int position) {
        return getItem(position) == null ? null : ((Play.ImagesBean) getItem(position)).getCover();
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
    public View getView(int position, View view) {
        ImageView iv;
        if (view instanceof ImageView) {
            iv = (ImageView) view;
        } else {
            iv = new ImageView(context);
        }
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String url = getUrl(position);
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(context).load(url).placeholder(R.mipmap.defult_img).into(iv);
            iv.setTag(url);
        } else {
            iv.setImageResource(R.mipmap.defult_img);
        }
        return iv;
    }
}
