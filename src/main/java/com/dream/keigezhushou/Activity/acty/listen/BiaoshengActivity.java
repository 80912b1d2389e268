/*
 * Displays a chart screen with a spinning album image, a list of one-character rows under a
 * header, and a bottom playback bar. onCreate removes the title bar, inflates and binds the layout
 * and starts the rotation. It then calls initView to build the row data and initData to wire the
 * listeners and the adapter, and finally scrolls the outer view to the top. The list does not
 * scroll by itself: the outer NestedScrollViewBottom does the scrolling and reports when it
 * reaches its end. The header's play-all entry and the bottom bar open HotMusicWordsActivity,
 * while the header's more icon opens BSMoreActivity with a title.
 */
package com.dream.keigezhushou.Activity.acty.listen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.acty.listen.myadapter.BiaoshengAdapter;
import com.dream.keigezhushou.Activity.pop.CustomLinearLayoutManager;
import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.Activity.view.NestedScrollViewBottom;
import com.dream.keigezhushou.Activity.wigdt.DividerItemDeoration;
import com.dream.keigezhushou.R;

import java.util.ArrayList;

public class BiaoshengActivity extends BaseActivity implements View.OnClickListener{


    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_person_recommend)
    ImageView ivPersonRecommend;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.scroll_bottom)
    NestedScrollViewBottom scrollBottom;
    @BindView(R.id.ivBBAlbum)
    CircleImageView ivBBAlbum;
    @BindView(R.id.tvBBTitle)
    TextView tvBBTitle;
    @BindView(R.id.tvBBSinger)
    TextView tvBBSinger;
    @BindView(R.id.ib_Next)
    ImageView ibNext;
    @BindView(R.id.ib_Play_pause)
    ImageView ibPlayPause;
    @BindView(R.id.ib_previous)
    ImageView ibPrevious;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.rlBottomBar)
    RelativeLayout rlBottomBar;
    @BindView(R.id.activity_biaosheng)
    LinearLayout activityBiaosheng;
    private View headerMore;
    private View headerPlayall;
    private ArrayList<String> letters;
    private Intent intent;
    private BiaoshengAdapter biaoshengAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call comes before
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biaosheng);
        ButterKnife.bind(this);
      //   让图片动起来的设置，设置为一个线性插值器，移动速度相同，动画类型为"rotate"。
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        animation.setInterpolator(new LinearInterpolator());
        ivBBAlbum.startAnimation(animation);
        // initView has to run first, because initData builds the adapter from letters, which stays
        // null until initView assigns it.
        initView();
        initData();
        // Runs after the list is filled so the outer scroll view starts at its top.
        scrollBottom.smoothScrollTo(0,0);

    }

    /**
     ======================================= 初始化数据 =======================================
     */

    protected void initView() {
         // Eleven one-character strings, one per code point from 65 up to 75, back the list rows.
         letters = new ArrayList<>();
        for (int i = 65; i < 76; i++) {
            letters.add((char) i+"");
        }
    }

    protected void initData() {
        // 返回按钮的点击事件
        ivReturn.setOnClickListener(this);
        // 监听 rlBottomBar 的点击事件，点击时跳转到 HotMusicWordsActivity
        rlBottomBar.setOnClickListener(this);
        // 监听 scrollBottom 有无更多的item
        scrollBottom.setScrollBottomListener(new NestedScrollViewBottom.ScrollBottomListener() {
            @Override
            public void scrollBottom() {
                // Fires when the outer view reaches its bottom; the code loads nothing further and
                // only shows a notice.
                Toast.makeText(getApplicationContext(), "没有更多了~", Toast.LENGTH_SHORT).show();
            }
        });

        biaoshengAdapter = new BiaoshengAdapter(this,letters);
        rvList.setAdapter(biaoshengAdapter);

        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        linearLayoutManager.setScrollEnabled(false);  //禁止RecyclerView自身滚动，由外层ScrollView滚动
        rvList.setLayoutManager(linearLayoutManager);

        rvList.addItemDecoration(new DividerItemDeoration(this,1));

        // 添加 头部：更多 和 全部播放
        View headView = View.inflate(this, R.layout.headerview_biaosheng,null); //创建headViews
        biaoshengAdapter.addHeaderView(headView); //添加为headView
        // 头部的更多
        headerMore = headView.findViewById(R.id.iv_headermore); //必须从headView中拿出布局
        // 头部的 全部播放
        headerPlayall = headView.findViewById(R.id.tv_playall);
        // The header's views belong to headView, not to the activity layout, which is why they are
        // looked up on headView; play-all opens HotMusicWordsActivity, just like the bottom bar.
        headerPlayall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BiaoshengActivity.this,HotMusicWordsActivity.class);
                startActivity(intent);
            }
        });
        headerMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),"飙升更多",Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(BiaoshengActivity.this, BSMoreActivity.class);
                // BSMoreActivity reads the "abc" extra as its title text.
                intent.putExtra("abc","飙升榜");
                startActivity(intent);

            }
        });

    }




    /**
     ======================================= 处理各个点击事件 =======================================
     */
    @Override
    public void onClick(View view) {
        // One handler serves the return icon and the bottom bar; any other id falls through with
        // no effect.
        switch (view.getId()) {
            // 歌单标题的返回
            case R.id.iv_return:
                finish();
                break;
            // 底部view的点击事件
            case R.id.rlBottomBar:
	            //点击跳转到HotMusicWordsActivity
                 intent = new Intent(BiaoshengActivity.this,HotMusicWordsActivity.class);
                 // The intent field is overwritten on every tap, so it only holds the most recent
                 // launch.
                 startActivity(intent);
                break;
        }
    }

    // 条目点击的回调接口
    public interface MyItemClickListener {
        /**
         * Receives the text of a tapped button within a row.
         */
        void onBtnClick(String btnText);

        /**
         * Receives the position of a tapped row.
         */
        void onItemClick(int position);
    }

}
