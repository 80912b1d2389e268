/*
 * Plays short streamed previews from a server list one at a time and lets the user step through
 * them, collect the current one and open a search for its title. onResume wires the click
 * listeners, resets the play flags, builds a fresh MediaPlayer and, when a login flag is stored,
 * fetches page 1 of the list; onPause unbinds the music service and releases that player, so
 * playback state lives only between those two calls. Clicks on imageView3 and iv_next share index,
 * indexs and isDown to decide whether to load a new stream, resume or pause, and fillDate draws
 * the entry at index.
 */
package com.dream.keigezhushou.Activity.acty.listen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.SeachReaultActivity;
import com.dream.keigezhushou.Activity.acty.listen.golden.ChooseLocalMusicActivity;
import com.dream.keigezhushou.Activity.acty.listen.golden.Golde30MessageActivity;
import com.dream.keigezhushou.Activity.acty.listen.golden.Golde30MyCollectedActivity;
import com.dream.keigezhushou.Activity.bean.ListensSecInfo;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.kege.acty.BaseMusicActivity;
import com.dream.keigezhushou.Activity.view.ColorArcProgressbar;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

/**
 * Implements the buffering and prepared callbacks itself so the player built in onResume reports
 * back here; the base activity's mPlayService is only stopped, never driven, from this screen.
 */
public class Golde30SecondsMainActivity extends BaseMusicActivity implements View.OnClickListener,MediaPlayer.OnBufferingUpdateListener,MediaPlayer.OnPreparedListener {

    @BindView(R.id.ib_return)
    ImageView ibReturn;
    @BindView(R.id.ib_collected)
    TextView ibCollected;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.rl_ltitle)
    LinearLayout rlLtitle;
    @BindView(R.id.ib_msg_01)
    ImageView ibMsg01;
    @BindView(R.id.ib_make_01)
    TextView ibMake01;
    @BindView(R.id.rl_make_01)
    RelativeLayout rlMake01;
    @BindView(R.id.pb_progressbar)
    ColorArcProgressbar pbProgressbar;
    @BindView(R.id.FL_framelayout)
    FrameLayout FLFramelayout;
    @BindView(R.id.listened_music_counts)
    TextView listenedMusicCounts;
    @BindView(R.id.song_name)
    TextView songName;
    @BindView(R.id.singer)
    TextView singer;
    @BindView(R.id.collection)
    ImageView collection;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.rl_collection)
    LinearLayout rlCollection;
    @BindView(R.id.activity_golde30_seconds_main)
    RelativeLayout activityGolde30SecondsMain;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.loading)
    MyProgressBar myProgressBar;
    private Intent intent;
    /**
     * Cleared in onResume; the first play or next click after that stops mPlayService if it is
     * playing, so its audio does not overlap the preview.
     */
    boolean isPlay;//是否第一次点击歌单
    private boolean isLogin;
    private UserBean userBean;
    private MediaPlayer mediaPlayer;
    /**
     * True while the button shows the pause icon; flipped by each play click and by the completion
     * listener, and forced true by the next button.
     */
    private boolean isDown;//是否按下播放键

    /**
     * Null until the list request succeeds; the play and next handlers check it before touching
     * the list.
     */
    ListensSecInfo listensSecInfo=null;
    /**
     * Entry last drawn by fillDate; read again by the collection click and by addCollection for
     * its rid.
     */
    ListensSecInfo.ListensSecDetailInfo listensSecDetailInfo;
    /**
     * One-based position in the result list, read at index-1: index 3 reads element 2 and shows
     * "3/count".
     */
    int index=1;
    /**
     * Gate for onPrepared: set in onResume and cleared in onPause, so a prepare finishing while
     * paused does not start playback.
     */
    private boolean isThread=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before content is added, which is why it precedes both super.onCreate and
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_golde30_seconds_main);
        // Fills the @BindView fields through Golde30SecondsMainActivity_ViewBinding; every view
        // field is null before this call.
        ButterKnife.bind(this);

    }

    /**
     * Run from onResume on every return to the screen; setting the same listener again simply
     * replaces it.
     */
    protected void initData() {
        singer.setVisibility(View.GONE);
        //设置跳转监听
        ibMsg01.setOnClickListener(this);
        ibCollected.setOnClickListener(this);
        ibMake01.setOnClickListener(this);
        ibReturn.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        collection.setOnClickListener(this);
        imageView3.setOnClickListener(this);
    }

    /**
     * Requires listensSecInfo to be loaded and index to lie between 1 and the result size,
     * otherwise get throws.
     */
    public void fillDate(int index){

        listensSecDetailInfo = listensSecInfo.getResult().get(index-1);

        // getCount is parsed as an int, so a non-numeric count throws NumberFormatException here.
        listenedMusicCounts.setText("已试听："+index+"/"+Integer.parseInt(listensSecInfo.getCount()));
        String s=listensSecDetailInfo.getTitle().toString();
        if (s.indexOf("/storage/emulated/0/liteplayer/ring/")!=-1){


            int ik=s.indexOf("/storage/emluated/0/liteplayer/ring/");
            String sd=s.substring(ik+37);

            if (sd.indexOf("-")!=-1){

                int ih=sd.lastIndexOf("-");
                String h=sd.substring(0,ih);
                songName.setText(h);
            }
        }else {

            songName.setText(listensSecDetailInfo.getTitle());
        }


        // Re-enables the button that onResume disables while a logged-in user's list is loading.
        collection.setEnabled(true);



        // The cover loads asynchronously; until a callback fires, the previous image stays on the
        // progress view.
        if (listensSecDetailInfo.getUrl()!=null){
            OkHttpUtils.get().url(listensSecDetailInfo.getUrl())
                    .build().execute(new BitmapCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    // Any load failure falls back to the bundled cover, the same one used when no
                    // URL is given.
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.golde30s_cover);
                    pbProgressbar.setImage(bmp);

                }

                @Override
                public void onResponse(Bitmap bitmap) {
                    pbProgressbar.setImage(bitmap);
                }
            });
        }else {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.golde30s_cover);
            pbProgressbar.setImage(bmp);
        }



    }

    /**
     * Index of the track currently loaded into mediaPlayer; -1 means none, which forces the next
     * play click to load a stream.
     */
    private int indexs=-1;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_return:
                finish();
                break;

            case R.id.ib_collected:
                intent = new Intent(this, Golde30MyCollectedActivity.class);
                intent.putExtra("state", "挑歌历史");
                startActivity(intent);
                break;
            case R.id.ib_msg_01:
                intent=new Intent(this,Golde30MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.ib_make_01:
                intent = new Intent(this, ChooseLocalMusicActivity.class);
                startActivity(intent);
                break;
            case R.id.imageView3:

                System.out.println("点击了index:"+index);

                // Before the list arrives a tap does nothing at all, not even a toggle.
                if (listensSecInfo!=null){
                    if (!isPlay){
                        isPlay=true;
                        if(mPlayService != null && mPlayService.isPlaying())
                        {
                            mPlayService.stop();
                        }
                    }

                    isDown=!isDown;

                    if (isDown){
                        imageView3.setImageResource(R.mipmap.zanting_03);
                        // If the user moved from track 2 to 3 with next, indexs already equals 3,
                        // so this resumes instead of reloading; a fresh load happens only when
                        // indexs differs.
                        if (indexs!=index){
                            ListensSecInfo.ListensSecDetailInfo listensSecDetailInfo = listensSecInfo.getResult().get(index-1);
                            System.out.println("歌曲地址:"+listensSecDetailInfo.getMc_url());
                            initMedia(listensSecDetailInfo.getMc_url());
                            indexs=index;

                        }else {

                            if (!mediaPlayer.isPlaying()){
                                mediaPlayer.start();
                            }
                        }

                    }else {
                        imageView3.setImageResource(R.mipmap.kaishi_03);
                        // Pausing keeps the prepared stream, so the next tap on the same track
                        // resumes from this position.
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        }
                    }
                }

                break;
            case R.id.collection:
                // Ignored until fillDate has drawn an entry, since addCollection needs its rid.
                if (listensSecDetailInfo==null){
                    break;
                }
                addCollection();
                // The search opens at once without waiting for the collect request to finish.
                Intent intent = new Intent(this, SeachReaultActivity.class);
                intent.putExtra("name",listensSecDetailInfo.getTitle());
                intent.putExtra("tag", "0");
                intent.putExtra("seachType", "0");
                startActivity(intent);
                break;
            case R.id.iv_next:
                if (!isPlay){
                    isPlay=true;
                    if(mPlayService != null && mPlayService.isPlaying())
                    {
                        mPlayService.stop();
                    }
                }
                index++;
                if (listensSecInfo==null){
                    UiUtils.toast("没有获取到试听歌曲");
                    return;
                }
                // With a count of 5 and index 5, index becomes 6, exceeds 5 and is stepped back to
                // 5, leaving the current track playing.
                if (index > Integer.parseInt(listensSecInfo.getCount())){
                    //停在最后一首，避免越界
                    index--;
                    UiUtils.toast("没有更多的试听歌曲");
                    return;
                }
                ListensSecInfo.ListensSecDetailInfo listensInfo = listensSecInfo.getResult().get(index-1);
                System.out.println("歌曲地址:"+listensInfo.getMc_url());
                initMedia(listensInfo.getMc_url());
                // Recording the new index makes a later play tap pause or resume this stream
                // rather than reload it.
                indexs=index;
                // Marked as playing before prepare completes, matching the pause icon onPrepared
                // will set.
                isDown=true;
                fillDate(index);


                break;
        }
    }


public void getListensIndex() {

        myProgressBar.showLoading();


    String userId=(userBean==null)? "":userBean.getId();
        //发送post请求
    OkHttpUtils.post().url("https://api.karaoke-host.example/listens/index").addParams("page", "1")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {

                    myProgressBar.hide();

                    UiUtils.messageToast(Golde30SecondsMainActivity.this,"获取数据失败！");
                }

                @Override
                public void onResponse(String response) {

                    myProgressBar.hide();

                    System.out.println("response:"+response);
                    // Malformed JSON and an empty result both leave the screen unchanged apart
                    // from hiding the loader.
                    if (JsonParse.isGoodJson(response)){
                        listensSecInfo = JsonParse.getFromJson(response, ListensSecInfo.class);
                        if (listensSecInfo.getResult().size()>0) {
                            // Always draws the entry at index, which onResume resets to 1 before
                            // calling this.
                            fillDate(index);
                        }
                    }

                }


            });


    }


    /**
     * Sends the current entry's rid with the user id; the loader is hidden on both outcomes and
     * the parsed reply is only printed.
     */
    public void addCollection(){
        myProgressBar.showLoading();
        //发送post请求
        OkHttpUtils.post().url("https://api.karaoke-host.example/listens/addfavs")
                .addParams("rid", listensSecDetailInfo.getRid())
                .addParams("userId",userBean.getId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        myProgressBar.hide();
                        UiUtils.messageToast(Golde30SecondsMainActivity.this,"收藏歌曲失败");
                    }
                    @Override
                    public void onResponse(String response) {
                        myProgressBar.hide();
                        if (response !=null){

                            System.out.println("黄金30秒收藏：response"+response);
                            MessageInfo fromJson = JsonParse.getFromJson(response, MessageInfo.class);

                        }
                    }
                });

    }

    /**
     * Left empty: this screen does not follow the base service's progress, track changes or
     * completions.
     */
    @Override
    public void onPublish(int progress) {

    }

    @Override
    public void onChange(int position, boolean type) {

    }

    @Override
    public void onCompletioned(int position, boolean type) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        //1.加载数据
        initData();
        // Resetting these with indexs at -1 means the first play after returning always loads a
        // fresh stream.
        isDown=false;

        isThread=true;
        isPlay=false;
        indexs=-1;
        imageView3.setImageResource(R.mipmap.kaishi_03);

        //2.加载接口
        mediaPlayer=new MediaPlayer();

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mediaPlayer.setOnBufferingUpdateListener(this);


        mediaPlayer.setOnPreparedListener(this);

        //播放结束
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                // Restores the play icon; isDown was true while playing, so the toggle brings it
                // back to false.
                imageView3.setImageResource(R.mipmap.kaishi_03);
                isDown=!isDown;
            }
        });


        //判断如果本地已经保存当前登陆的用户，那就直接刷新数据显示，
        //默认是没有登陆
        isLogin = PrefUtils.getBoolean(this, "isLogin", false);
        // Only a stored login fetches the list; otherwise listensSecInfo keeps its old value,
        // which is null on first entry.
        if (isLogin){
            //已经是登陆的状态
            userBean = (UserBean) PrefUtils.getObjectFromShare(this);
            index=1;
            collection.setEnabled(false);
            getListensIndex();
        }

        // Paired with allowUnbindService at the start of onPause.
        allowBindService();
    }

    /**
     * prepareAsync() loads the stream without blocking, and onPrepared runs on the main thread, so
     * the player is only ever touched from there; errors are only printed and nothing plays.
     */
    private void initMedia(final String  url){

        UiUtils.toast("正在加载，请稍等...");
        try {
            // reset returns the player to the idle state, the only state in which setDataSource is
            // accepted, so switching tracks works after an earlier load.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            //异步方法
            mediaPlayer.prepareAsync();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onPause() {
        allowUnbindService();
        isThread=false;
        // stop is only legal in certain states, hence the isPlaying check; release then frees the
        // native player until onResume builds another.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();

        super.onPause();

    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        System.out.println("正在缓冲:");

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts and the pause icon appears only here, once the stream is ready.
        if (isThread){
            mediaPlayer.start();
            imageView3.setImageResource(R.mipmap.zanting_03);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

}
