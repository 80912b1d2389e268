/*
 * Runs a full-screen guide of four image pages, each with a title and a description, and shows a
 * login panel only on the last page. Opening it clears the isNew preference. Leaving through
 * either button clears isFirstIn and opens either the login screen or the main screen, then
 * finishes the guide. The image, title and description arrays are read by the same page index, so
 * they must stay the same length and in the same order.
 */
package com.dream.keigezhushou.Activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.acty.login.LoginActivity;
import com.dream.keigezhushou.R;

public class GuideActivity extends AppCompatActivity {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.rl_showLogin)
    RelativeLayout mRlShowLogin;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.btn_experience)
    Button mBtnExperience;
    private int distance;
    /**
     * The page count comes from this array's length, and mTitle and mDes are indexed by the same
     * position.
     */
    private int []mResIds=new int[]{R.mipmap.vp1, R.mipmap.vp2, R.mipmap.vp3, R.mipmap.vp4};
    private String[] mTitle=new String[]{"挑好歌","大声唱","约歌去","城会玩"};
    private String[] mDes=new String[]{"好歌速选，30秒就爱上","好歌速选，30秒就爱上",
            "朋友小聚，预定K歌","城里玩法，新鲜奇特"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Written as soon as the guide opens, whether or not the user goes on to use a button.
        PrefUtils.putBoolean(getApplicationContext(), "isNew", false);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        initview();
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuideActivity.this,LoginActivity.class));
                // isFirstIn changes only through these buttons; closing the guide any other way
                // leaves it as it was.
                PrefUtils.putBoolean(getApplicationContext(), "isFirstIn",false);
                finish();
            }
        });
        mBtnExperience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuideActivity.this,MainActivity.class));
                PrefUtils.putBoolean(getApplicationContext(), "isFirstIn",false);
                finish();
            }
        });
    }

    private void initview() {
        mViewPager.setAdapter(new ViewPagerAdapter());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

           @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
               // The position here is the leftmost page on screen during a drag, so the texts
               // change as soon as the next page starts to show. The position stays below
               // mResIds.length.
               mTvTitle.setText(mTitle[position]);
               mTvDes.setText(mDes[position]);
            }

            @Override
            public void onPageSelected(int position) {
                // Only the last index, 3 with four images, makes the login panel visible; every
                // other page hides it.
                if (position == mResIds.length - 1) {
                    mRlShowLogin.setVisibility(View.VISIBLE);
                } else {
                    mRlShowLogin.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    //定义适配器
    class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mResIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the ImageView that instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView is built each time a page is created, and destroyItem removes it
            // from the container.
            ImageView iv=new ImageView(GuideActivity.this);
            iv.setImageResource(mResIds[position]);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
