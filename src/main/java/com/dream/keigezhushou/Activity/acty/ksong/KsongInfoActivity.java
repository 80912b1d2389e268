/*
 * Shows one song's lyrics, lets the user scrub through them by dragging, and hands the chosen
 * chorus part back to the screen that opened it. onCreate reads the song id, line time, name and
 * accompaniment url from the intent and calls karoak_details. That method posts the id, parses a
 * ChorusInfoActivity.kPathInfo and downloads its lyric file into the local lyric directory. The
 * red and green buttons put the messageInfo and path fields filled by those callbacks into a
 * result intent. Exits set result code 0 for back or a failed parse, and 1 with an intent when a
 * part is chosen.
 */
package com.dream.keigezhushou.Activity.acty.ksong;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.MusicPlayback.ui.LrcView;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

public class KsongInfoActivity extends BaseActivity implements View.OnClickListener {
    //返回键
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    //歌名
    @BindView(R.id.tv_song_name)
    TextView tvSongName;
    //歌词
    @BindView(R.id.lrc_ksong)
    LrcView lrcKsong;
    //加载动画
    @BindView(R.id.loading)
    MyProgressBar loading;
    //红色背景合唱
    @BindView(R.id.tv_songRed)
    TextView tvSongRed;
    //绿色背景合唱
    @BindView(R.id.tv_songGrend)
    TextView tvSongGrend;

    //默认播放为零，快进后为快进的时间
    private int positions = 0;
    //存放准备数据
    private ChorusInfoActivity.kPathInfo messageInfo;
    //歌曲id
    private String lid;
    //伴奏地址
    private String musicUrl;
    //本地的歌词地址
    private String path;
    //歌名
    private String name;
    //每句歌词的时间
    private String time;
    //拖动开始的位置
    private int startY;
    //拖动结束的位置
    private int endY;
    //快进的时间
    private int times;
    //快进后的位置
    private int startPlay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载布局
        setContentView(R.layout.activity_ksong_info);
        //绑定View
        ButterKnife.bind(this);
        //获取上个界面传递参数
        Intent intent = getIntent();
        if (intent != null) {
            String musicId = intent.getStringExtra("musicId");
            time = intent.getStringExtra("time");
            // Covers both an absent extra and an empty one. Any other non-numeric text still makes
            // Integer.parseInt in initView throw NumberFormatException.
            if(time==null|| time.equals("")){
                time="1000";
            }
             // The name serves as the title and also as the lyric file name, "<name>.lrc", in
             // karoak_details.
             name = intent.getStringExtra("name");
            musicUrl=intent.getStringExtra("musicUrl");
            //请求网络，获取准备数据
            karoak_details(musicId);
        }
        //控件填充数据
        initView();
        //监听事件
        initData();
    }

    //填充数据
    protected void initView() {
        //填充歌词
        lrcKsong.setTime(Integer.parseInt(time));
        //填充歌名
        tvSongName.setText(name);
    }

    //监听事件
    protected void initData() {
        ivReturn.setOnClickListener(this);
        tvSongRed.setOnClickListener(this);
        tvSongGrend.setOnClickListener(this);
        //歌词触摸事件
        lrcKsong.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //获取当前位置
                int currentPosition=positions;

                // currentPosition is read from positions on every event, so a drag is always
                // measured from where the previous drag was committed, not from the last MOVE.
                switch (event.getAction()){
                    //获取开始位置
                    case MotionEvent.ACTION_DOWN:
                        startY= (int) event.getRawY();
                        System.out.println("startY:"+startY);
                        break;
                    //移动的位置y
                    case MotionEvent.ACTION_MOVE:
                        //移动后的y
                        endY= (int) event.getRawY();
                        //y坐标移动10，就是一秒（一千毫秒）,算出快进的时间，向上滑动则增加时间，向下滑动则减少时间
                        times=(startY-endY)/10*1000;
                        //快进后的时间
                        startPlay=times+currentPosition;
                        //刷新歌词
                        lrcKsong.changeCurrent(startPlay);
                        // Traced through the lines above: dragging from y=500 up to y=475 gives
                        // (500-475)/10 = 2, so 2000 ms are added. Dragging from 500 down to 525
                        // gives -25/10 = -2, since integer division truncates toward zero, so 2000
                        // ms are removed. A move of fewer than 10 pixels changes nothing.
                        break;
                    case MotionEvent.ACTION_UP:
                        // Only the lift commits the position reached by the last MOVE, so the next
                        // drag starts from there.
                        positions=startPlay;
                        break;
                }
                // Returning true consumes ACTION_DOWN, which keeps the MOVE and UP events of the
                // same gesture coming to this listener.
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            //返回键点击事件
            case R.id.iv_return:
                // 0 is the value of Activity.RESULT_CANCELED, so the caller gets no data for a
                // plain return.
                setResult(0);
                finish();
                break;
            //红色背景开始合唱
            case R.id.tv_songRed:
                // Taps made before the details reply has parsed are ignored. path can still be
                // null after this check if the lyric download has not finished or has failed.
                if(messageInfo==null){
                    break;
                }
                // The intent is not started here; it only carries the extras back through
                // setResult. The key "lrcPaht" is spelled this way, so the reading side must use
                // the same spelling.
                Intent intent=new Intent(KsongInfoActivity.this,ChorusInfoActivity.class);
                intent.putExtra("musicYuan",messageInfo.mc_url);
                intent.putExtra("musicBan",messageInfo.url);
                intent.putExtra("lrcPaht",path);
                intent.putExtra("musicUrl",musicUrl);
                intent.putExtra("time",time);
                // "0" marks the red part and "1" below marks the green; apart from that the two
                // result intents are identical.
                intent.putExtra("color","0");//颜色
                setResult(1,intent);
                finish();
                break;
            //绿色背景开始合唱
            case R.id.tv_songGrend:
                if(messageInfo==null){
                    break;
                }
                Intent intents=new Intent(KsongInfoActivity.this,ChorusInfoActivity.class);
                intents.putExtra("musicYuan",messageInfo.mc_url);
                intents.putExtra("musicBan",messageInfo.url);
                intents.putExtra("lrcPaht",path);
                intents.putExtra("musicUrl",musicUrl);
                intents.putExtra("time",time);
                intents.putExtra("color","1");//颜色
                setResult(1,intents);
                finish();
                break;
            default:
                break;
        }
    }

    //重写返回键
    @Override
    public void onBackPressed() {
        // Matches the return button, so the hardware back key also yields result code 0 with no
        // data.
        setResult(0);
        finish();
    }

    //获取合唱歌词数据，即准备数据
    public void karoak_details(final String getMusicId) {
        // The spinner is hidden again by either request's onError, by a reply that fails
        // isGoodJson, and by a finished lyric download.
        loading.showLoading();
        // Sends the id as the form field "mid"; the reply is parsed as JSON into a kPathInfo,
        // whose mc_url, url and lc_url are read below.
        OkHttpUtils.post().url("https://api.karaoke-host.example/karoak/karoak_details").addParams("mid", getMusicId).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                loading.hide();
                UiUtils.toast("获取数据失败!");
            }

            @Override
            public void onResponse(String response) {
                System.out.println("获取歌词:id"+getMusicId+"response:" + response);
                if (response != null) {
                    if(JsonParse.isGoodJson(response)){
                        // JSON that passes isGoodJson but yields no kPathInfo leaves messageInfo
                        // null and takes the else branch below.
                        messageInfo = JsonParse.getFromJson(response, ChorusInfoActivity.kPathInfo.class);
                        if(messageInfo!=null){
                            System.out.println("原唱："+messageInfo.mc_url+"歌词："+messageInfo.lc_url+"伴奏地址:"+messageInfo.url);
                            //使用okhttp下载歌词，放在本地文件夹里面
                            OkHttpUtils.get().url(messageInfo.lc_url).build().execute(new FileCallBack(MusicUtils.getLrcDir(), name + ".lrc") {
                                @Override
                                public void inProgress(float progress) {

                                }

                                @Override
                                public void onError(Request request, Exception e) {
                                    loading.hide();
                                    UiUtils.toast("获取数据失败!");
                                }

                                @Override
                                public void onResponse(File response) {
                                    loading.hide();
                                    System.out.println("File:" + response.getAbsolutePath());
                                    //保存歌词文件的绝对路径
                                    path=response.getAbsolutePath();
                                    lrcKsong.setLrcPath(response.getAbsolutePath());
                                    // Once the file is attached, the lyrics are shown from
                                    // position 0, which matches the starting value of positions.
                                    lrcKsong.changeCurrent(0L);
                                }
                            });
                        }else{
                            // This branch closes the screen with result 0, while a reply that
                            // fails isGoodJson only shows the toast and leaves the screen open.
                            UiUtils.toast("获取数据失败!");
                            setResult(0);
                            finish();
                        }
                    }else {

                        loading.hide();
                        UiUtils.toast("获取数据失败!");
                    }
                }
            }
        });
    }
}
