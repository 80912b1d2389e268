/*
 * Shows a song's lyrics coloured in alternating red and blue blocks and offers a button that opens
 * ChorusInfoActivity. onCreate sets the layout and binds the views with ButterKnife. It then
 * colours the lyric text in initView and wires the click listeners in initData. Binding must come
 * first, because both later steps read the bound fields.
 */
package com.dream.keigezhushou.Activity.acty.ksong;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.view.NestedScrollViewBottom;
import com.dream.keigezhushou.R;

public class JoinChorusLrcActivity extends BaseActivity implements View.OnClickListener {

    //歌词
    @BindView(R.id.tv_lrc)
    TextView tvLrc;
    //返回键
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    //开始合唱
    @BindView(R.id.rl_start_chorus)
    RelativeLayout rlStartChorus;
    //歌名
    @BindView(R.id.tv_song_name)
    TextView tvSongName;
    //歌词滑动布局
    @BindView(R.id.scroll_bottom)
    NestedScrollViewBottom scrollBottom;

    //跳转用的意图对象
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_chorus_lrc);
        //绑定view
        ButterKnife.bind(this);
        //数据填充view
        initView();
        //初始化监听事件
        initData();
    }

    protected void initView() {
        // The text comes from whatever the layout put into tvLrc, since nothing else sets it
        // before this runs.
        SpannableStringBuilder style=new SpannableStringBuilder(tvLrc.getText().toString());
        ForegroundColorSpan color = new ForegroundColorSpan(Color.RED);
        ForegroundColorSpan color1 = new ForegroundColorSpan(Color.BLUE);

        // The fixed offsets split the text into the ranges 0–59, 59–119, 119–188 and 188–248. The
        // text must therefore be at least 248 characters long, or setSpan throws an
        // IndexOutOfBoundsException.
        style.setSpan(color,0,59,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(color1,59,119,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // These two spans are INCLUSIVE_EXCLUSIVE, so text inserted exactly at 119 or 188 would
        // take their colour; the first two spans would not grow that way.
        style.setSpan(new ForegroundColorSpan(Color.RED),119,188,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.BLUE),188,248,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvLrc.setText(style);
    }

    protected void initData() {
        //设置监听事件
        ivReturn.setOnClickListener(this);
        // Both clickable views share this activity as listener, and onClick tells them apart by
        // view id.
        rlStartChorus.setOnClickListener(this);
        //滑动到最底部的监听
        scrollBottom.setScrollBottomListener(new NestedScrollViewBottom.ScrollBottomListener() {
            @Override
            public void scrollBottom() {
            }
        });
    }

    //点击监听
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            //返回键点击事件
            case R.id.iv_return:
                finish();
                break;
            //开始合唱
            case R.id.rl_start_chorus:
                // The chorus screen is started with no extras, and this screen stays on the back
                // stack under it.
                intent=new Intent(this,ChorusInfoActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
