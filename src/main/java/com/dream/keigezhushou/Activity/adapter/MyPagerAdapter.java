/*
 * Supplies banner pages for a looping RollPagerView. getRealCount gives the true number of
 * banners, and getView builds one page per banner index: a full-size, center-cropped ImageView
 * with the banner cover loaded into it by Picasso.
 */
package com.dream.keigezhushou.Activity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dream.keigezhushou.Activity.application.MyApplication;
import com.dream.keigezhushou.Activity.bean.BannerInfo;
import com.dream.keigezhushou.R;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyPagerAdapter extends LoopPagerAdapter {
    private ArrayList<BannerInfo> bannerInfoArrayList;
    public MyPagerAdapter(RollPagerView viewPager, ArrayList<BannerInfo> bannerInfoArrayList) {
        super(viewPager);
        this.bannerInfoArrayList=bannerInfoArrayList;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Prints each cover URL to standard output as its page is built.
        System.out.println("image:"+bannerInfoArrayList.get(position).getCover());
        // Loads through the application context; when the cover fails to load, the default image
        // is shown instead.
        Picasso.with(MyApplication.getInstance().getApplicationContext())
                .load(bannerInfoArrayList.get(position).getCover())
                .error(R.mipmap.defult_img)
                .into(view);
        return view;
    }

    @Override
    public int getRealCount() {
        return bannerInfoArrayList.size();
    }
}
