/*
 * Two-tab screen that pages between MyKeFragment and MySingingFragment in a ViewPager and keeps
 * the tab headers in step with the visible page. updateTopIcon styles the headers and moves the
 * pager; header taps call it directly and page swipes call it through MyOnPageChangeListener.
 * onCreate runs initView before InitViewPager, after ButterKnife has bound every view they use.
 */
package com.dream.keigezhushou.Activity.kege.acty;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Fragment.MyKeFragment;
import com.dream.keigezhushou.Activity.Fragment.MySingingFragment;
import com.dream.keigezhushou.R;

import java.util.ArrayList;

public class MyKeSongActivity extends AppCompatActivity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.my_ke_song_img)
    ImageView keSongImg;
    @BindView(R.id.my_ke_song_tv)
    TextView keSongTv;
    @BindView(R.id.my_singing_tv)
    TextView singingTv;
    @BindView(R.id.my_singing_img)
    ImageView singingImg;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private ArrayList<Fragment> fragmentList;
    private int currIndex = 0;
    private int bmpW;
    private int offset;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ke_song);
        ButterKnife.bind(this);
        initView();
        InitViewPager();
    }

    public void initView() {
        tvTitle.setText("我的歌曲");
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        keSongTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTopIcon(0);
            }
        });
        singingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTopIcon(1);
            }
        });


    }

    public void InitViewPager() {
        fragmentList = new ArrayList<Fragment>();
        Fragment keFragment = new MyKeFragment();
        Fragment singingFragment = new MySingingFragment();
        fragmentList.add(keFragment);
        fragmentList.add(singingFragment);
        // The adapter must be set before setCurrentItem and updateTopIcon can select a page.
        mViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        mViewPager.setCurrentItem(0);
        updateTopIcon(0);
        // The listener is attached after the first tab has been styled.
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());


    }

    //修改tab_title 的样式变化
    public void updateTopIcon(int currentIndex) {
        // Index 0 gives the first header colorRefund text and a visible indicator while the second
        // turns gray with its indicator invisible; index 1 does the reverse, and any other index
        // changes nothing.
        if (currentIndex == 0) {
            keSongTv.setTextColor(getResources().getColor(R.color.colorRefund));
            keSongImg.setVisibility(View.VISIBLE);
            singingTv.setTextColor(getResources().getColor(R.color.color_666666));
            singingImg.setVisibility(View.INVISIBLE);

            mViewPager.setCurrentItem(0);
        } else if (currentIndex == 1) {
            keSongTv.setTextColor(getResources().getColor(R.color.color_666666));
            keSongImg.setVisibility(View.INVISIBLE);
            singingTv.setTextColor(getResources().getColor(R.color.colorRefund));
            singingImg.setVisibility(View.VISIBLE);
            mViewPager.setCurrentItem(1);
        }
    }

    /**
     * Inner class, so it can call the activity's updateTopIcon and reach mViewPager.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        private int one = offset * 2 + bmpW;

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            updateTopIcon(arg0);
            mViewPager.setCurrentItem(arg0);
            int i = currIndex + 1;
        }

    }
}
