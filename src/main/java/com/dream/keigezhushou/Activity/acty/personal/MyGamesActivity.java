/*
 * Hosts two pages in a ViewPager, a video page and a game page, with two header tabs kept in step
 * with whichever page is showing. initData builds the fragments once in a fixed order, index 0 for
 * video and index 1 for game, and the adapter hands out those same instances. Tab clicks select a
 * page directly, and swipes reach onPageSelected, which updates the tab highlight through
 * updateTopIcon. The screen is locked to portrait before the views are bound.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.acty.personal.fragment.MyGameFragment;
import com.dream.keigezhushou.Activity.acty.personal.fragment.MyVideoFragment;
import com.dream.keigezhushou.R;

import java.util.ArrayList;

//我的城会玩
public class MyGamesActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.tv_game)
    TextView tvGame;
    @BindView(R.id.vp_contain)
    ViewPager vpContain;

    /**
     * Order matters: the tab click handlers and updateTopIcon assume position 0 is the video page
     * and position 1 is the game page.
     */
    private ArrayList<Fragment> list;
    private FragmentPagerAdapter adapter;
    private int currIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_games);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    protected void initView() {
        tvTitle.setText("我的城会玩");
        // Matches the pager's starting page 0 before any page change is reported.
        tvVideo.setSelected(true);
    }

    protected void initData() {
        list = new ArrayList<>();
        list.add(new MyVideoFragment());
        list.add(new MyGameFragment());
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return list.get(position);
            }

            @Override
            public int getCount() {
                return list.size();
            }
        };
        vpContain.setAdapter(adapter);
    }

    protected void initEvent() {
        // setOnPageChangeListener replaces any earlier listener; only onPageSelected does work
        // here.
        vpContain.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTopIcon(position);
                vpContain.setCurrentItem(position);
                int nextIndex = currIndex + 1;

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tvVideo.setOnClickListener(this);
        tvGame.setOnClickListener(this);
        ivReturn.setOnClickListener(this);
    }

    /**
     * Any position other than 0 or 1 leaves both tabs as they were.
     */
    private void updateTopIcon(int position) {
        if (position == 0) {
            tvVideo.setSelected(true);
            tvGame.setSelected(false);
        }
        if (position == 1) {
            tvVideo.setSelected(false);
            tvGame.setSelected(true);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
            // Each tab sets its own highlight here; when the page actually changes, onPageSelected
            // then applies the same state again.
            case R.id.tv_video:
                tvVideo.setSelected(true);
                tvGame.setSelected(false);
                vpContain.setCurrentItem(0);
                break;
            case R.id.tv_game:
                tvVideo.setSelected(false);
                tvGame.setSelected(true);
                vpContain.setCurrentItem(1);
                break;
        }
    }
}
