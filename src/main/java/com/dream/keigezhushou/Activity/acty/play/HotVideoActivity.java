/*
 * Portrait-locked screen that pages between a hot-video list and a new-video list in a ViewPager,
 * with two tab labels above it. The two labels stay in sync with the pager both ways. A swipe
 * marks the matching tab through updateTopIcon, and a tab tap marks itself and moves the pager.
 * Page 0 is the hot list and page 1 the new list.
 */
package com.dream.keigezhushou.Activity.acty.play;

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
import com.dream.keigezhushou.Activity.acty.play.fragment.HotVideoFragment;
import com.dream.keigezhushou.Activity.acty.play.fragment.NewVideoFragment;
import com.dream.keigezhushou.R;

import java.util.ArrayList;

public class HotVideoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_hot_video)
    TextView tvHotVideo;
    @BindView(R.id.tv_new_video)
    TextView tvNewVideo;
    @BindView(R.id.vp_contain)
    ViewPager vpContain;
    private FragmentPagerAdapter adapter;
    /**
     * The fragments are created once in initData. Their index in this list is the pager page index
     * that the tab code relies on.
     */
    private ArrayList<Fragment> arrayList;
    private int currIndex;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before the init
        // methods, because those methods use the bound views.
        setContentView(R.layout.activity_hot_video);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    protected void initView() {
        tvTitle.setText("热门视频");
        // The hot tab is preselected to match the pager's starting page 0.
        tvHotVideo.setSelected(true);
    }

    protected void initData() {
        arrayList = new ArrayList<>();
        arrayList.add(new HotVideoFragment());
        arrayList.add(new NewVideoFragment());
        // getItem returns the prebuilt fragment at each index rather than creating a new one, so
        // page order follows the list order above.
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return arrayList.get(position);
            }

            @Override
            public int getCount() {
                return arrayList.size();
            }
        };
        vpContain.setAdapter(adapter);
    }

    protected void initEvent() {
        vpContain.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes reach the tab labels only through this callback.
                updateTopIcon(position);
                vpContain.setCurrentItem(position);

                int i = currIndex + 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ivReturn.setOnClickListener(this);
        tvHotVideo.setOnClickListener(this);
        tvNewVideo.setOnClickListener(this);
    }

    /**
     * Only positions 0 and 1 are handled; any other position leaves both tabs as they are.
     */
    private void updateTopIcon(int position) {
        if (position == 0) {
            tvHotVideo.setSelected(true);
            tvNewVideo.setSelected(false);
        }
        if (position == 1) {
            tvHotVideo.setSelected(false);
            tvNewVideo.setSelected(true);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
            // Tapping a tab sets the selection directly, then moves the pager. If the page
            // changes, onPageSelected applies the same selection again.
            case R.id.tv_hot_video:
                tvHotVideo.setSelected(true);
                tvNewVideo.setSelected(false);
                vpContain.setCurrentItem(0);
                break;
            case R.id.tv_new_video:
                tvHotVideo.setSelected(false);
                tvNewVideo.setSelected(true);
                vpContain.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

}
