/*
 * Shows a two-page collection screen: a ViewPager with ShopFragment at index 0 and ProductFragment
 * at index 1, and two tab labels above it. onCreate runs initView, initData and initEvent in that
 * order. Tabs and pager stay in step both ways: a tab tap sets both tabs' selected state and moves
 * the pager, while a swipe fires onPageSelected, which updates the tabs through updateTopIcon. The
 * tabs' look comes from their selected state.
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
import com.dream.keigezhushou.Activity.acty.personal.fragment.ProductFragment;
import com.dream.keigezhushou.Activity.acty.personal.fragment.ShopFragment;
import com.dream.keigezhushou.R;

import java.util.ArrayList;

public class MyCollectActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.shop_tab)
    TextView shopTab;
    @BindView(R.id.product_tab)
    TextView productTab;
    @BindView(R.id.vp_contain)
    ViewPager vpContain;
    private int currIndex;
    private ArrayList<Fragment> list;
    private FragmentPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    protected void initView(){
        tvTitle.setText("我的收藏");
        // The shop tab starts selected to match the pager's default page 0.
        shopTab.setSelected(true);
    }
    protected void initData(){
        list = new ArrayList<>();
        list.add(new ShopFragment());
        list.add(new ProductFragment());
        // Returns the same fragment instances held in list; index 0 is shop and index 1 is
        // product, the mapping that updateTopIcon and onClick rely on.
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
    }
    protected void initEvent(){
        vpContain.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * 这个方法会在屏幕滚动过程中不断被调用。
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            /**
             *  页面发生改变
             */
            @Override
            public void onPageSelected(int position) {
                updateTopIcon(position);
                vpContain.setCurrentItem(position);
                int i = currIndex + 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        shopTab.setOnClickListener(this);
        productTab.setOnClickListener(this);
        ivReturn.setOnClickListener(this);
    }
    /**
     * Handles only positions 0 and 1; any other position leaves both tabs unchanged.
     */
    private void updateTopIcon(int position) {
        if (position==0){
            shopTab.setSelected(true);
            productTab.setSelected(false);
        }
        if (position==1){
            shopTab.setSelected(false);
            productTab.setSelected(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
            // Moving the pager here also fires onPageSelected when the page changes, and
            // updateTopIcon then sets the same tab state again.
            case R.id.shop_tab:
                shopTab.setSelected(true);
                productTab.setSelected(false);
                vpContain.setCurrentItem(0);
                break;
            case R.id.product_tab:
                shopTab.setSelected(false);
                productTab.setSelected(true);
                vpContain.setCurrentItem(1);
                break;
            default:
                break;
        }
    }
}
