/*
 * Shows the coupon screen as three swipeable pages (unused, used, expired) in a ViewPager, with
 * three tab labels whose selected state tracks the current page. onCreate binds the views and then
 * runs initView, initData and initEvent in that order: initData builds the fragment list and
 * adapter, and initEvent wires the tab clicks and the page listener. Tab index 0, 1 and 2 must
 * match the order of the fragments in list. Tapping a tab sets the highlight and moves the pager,
 * and swiping moves the highlight through updateTopIcon.
 */
package com.dream.keigezhushou.Activity.acty.personal;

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
import com.dream.keigezhushou.Activity.acty.personal.fragment.AlreadyUseFragment;
import com.dream.keigezhushou.Activity.acty.personal.fragment.NotUsedFragment;
import com.dream.keigezhushou.Activity.acty.personal.fragment.OverdueFragment;
import com.dream.keigezhushou.R;

import java.util.ArrayList;

/**
 * 优惠券
 */
public class DiscountActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_no_use)
    TextView tvNoUse;
    @BindView(R.id.tv_used)
    TextView tvUsed;
    @BindView(R.id.tv_overdue)
    TextView tvOverdue;
    @BindView(R.id.vp_contain)
    ViewPager vpContain;
    public String conpany_id="";
    /**
     * Page fragments in tab order: 0 unused, 1 used, 2 expired. Reordering them means changing the
     * indexes in onClick and updateTopIcon as well.
     */
    private ArrayList<Fragment> list;
    private FragmentPagerAdapter adapter;
    private int currIndex;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);
        // Must run before the init methods, because each of them dereferences the bound view
        // fields, which are null until binding.
        ButterKnife.bind(this);
        initView();//初始化视图
        initData();//初始化数据
        initEvent();//初始化事件
    }

    /**
     * 初始化视图
     */
    protected void initView() {
        tvTitle.setText("优惠券");
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        list = new ArrayList<Fragment>();
        list.add(new NotUsedFragment());
        list.add(new AlreadyUseFragment());
        list.add(new OverdueFragment());
        // getItem hands back the same instance stored in list for a position, so each page always
        // shows the fragment created here.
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
        adapter.notifyDataSetChanged();
        // Only the first tab is marked here, which agrees with the pager's starting page 0.
        tvNoUse.setSelected(true);//默认未使用为选中状态
    }

    /**
     * 初始化事件
     */
    protected void initEvent() {
        ivReturn.setOnClickListener(this);
        tvNoUse.setOnClickListener(this);
        tvUsed.setOnClickListener(this);
        tvOverdue.setOnClickListener(this);
        // Swiping reports the newly selected page, so the tab highlight follows gestures as well
        // as taps.
        vpContain.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTopIcon(position);//当滑动到某个页面时，更新相应的顶部图标
              vpContain.setCurrentItem(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }
    /**
     * 当滑动到某个页面时，更新相应的顶部图标
     *
     */
    private void updateTopIcon(int position) {

        // For positions 0 to 2, exactly one tab ends up selected; for example, position 1 leaves
        // only tvUsed selected. Any other position leaves all three states as they were.
        if(position==0){
            tvNoUse.setSelected(true);
            tvUsed.setSelected(false);
            tvOverdue.setSelected(false);
        }
        if(position==1){
            tvNoUse.setSelected(false);
            tvUsed.setSelected(true);
            tvOverdue.setSelected(false);
        }
        if(position==2){
            tvNoUse.setSelected(false);
            tvUsed.setSelected(false);
            tvOverdue.setSelected(true);
        }
    }
    /**
     * 切换按钮图标
     */
    @Override
    public void onClick(View view) {
        // Each tab case sets the highlight itself and then moves the pager. When the page actually
        // changes, onPageSelected applies the same highlight again through updateTopIcon.
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_no_use:
                tvNoUse.setSelected(true);
                tvUsed.setSelected(false);
                tvOverdue.setSelected(false);
                  vpContain.setCurrentItem(0);
                break;
            case R.id.tv_used:
                tvNoUse.setSelected(false);
                tvUsed.setSelected(true);
                tvOverdue.setSelected(false);
                  vpContain.setCurrentItem(1);
                break;
            case R.id.tv_overdue:
                tvNoUse.setSelected(false);
                tvUsed.setSelected(false);
                tvOverdue.setSelected(true);
                  vpContain.setCurrentItem(2);
                break;
            default:
                break;
        }

    }
}
