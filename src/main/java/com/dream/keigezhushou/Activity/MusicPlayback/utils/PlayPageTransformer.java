package com.dream.keigezhushou.Activity.MusicPlayback.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.dream.keigezhushou.Activity.application.MyApplication;

public class PlayPageTransformer implements ViewPager.PageTransformer {

    /**
     * Apply a property transformation to the given <code>page</code>.
     *
     * @param page     Apply the transformation to this page
     * @param position Position of page relative to the current front-and-center
     *                 position of the pager. 0 is front and center. 1 is one full
     *                 page position to the right, and -1 is one page position to the left.
     */
    @Override
    public void transformPage(View page, float position) {
        // Pages more than one width to the left are hidden.
        if (position < -1) {
            page.setAlpha(0);
        } else if (position <= 0) {
            //在左侧
            page.setAlpha(1 + position);
            // Cancels the pager's scroll so the left page fades in place. At -0.5 it has alpha 0.5
            // and is shifted half a screen right.
            page.setTranslationX(MyApplication.sScreenWidth * -position);
        } else if (position <= 1) {
            //在右侧
            page.setAlpha(1 + position);
        } else if (position > 1) {
            page.setAlpha(1);
        }
    }
}
