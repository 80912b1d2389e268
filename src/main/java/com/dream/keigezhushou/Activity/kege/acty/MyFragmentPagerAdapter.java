package com.dream.keigezhushou.Activity.kege.acty;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * ViewPager adapter over a fixed list of fragment pages, one page per list entry.
 */
public class MyFragmentPagerAdapter extends com.dream.keigezhushou.Activity.activity.MyFragmentPagerAdapter {

    public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
        super(fm, fragmentList);
    }
}
