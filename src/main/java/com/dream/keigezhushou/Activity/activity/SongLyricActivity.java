/*
 * Streams a song and shows its synced lyrics, a seek bar and the elapsed and total time. onCreate
 * reads the song details from the intent, sets up a MediaPlayer and calls initMedia. initMedia
 * sends two independent GET requests: one returns JSON with the audio URL, which is prepared
 * asynchronously, and the other returns lyric JSON, which is saved as an .lrc file and loaded into
 * the LrcView. When the player is ready, onPrepared seeks, starts playback and starts a thread
 * that posts the position every 200 ms to mHandler, which moves the seek bar, time label and lyric
 * highlight. The volatile isThread flag stops that thread when onDestroy sets it false.
 */
package com.dream.keigezhushou.Activity.activity;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dream.keigezhushou.Activity.MusicPlayback.ui.LrcView;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.Recording.TimeUtils;
import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.bean.CloudLrcInfo;
import com.dream.keigezhushou.Activity.bean.CloudMusicUrl;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.List;

/**
 * 歌词界面
 */
public class SongLyricActivity extends AppCompatActivity implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener {
    @BindView(R.id.iv_play_back)
    ImageView ivPlayBack;
    @BindView(R.id.tv_music_title)
    TextView tvMusicTitle;
    @BindView(R.id.text_singer)
    TextView textSinger;
    @BindView(R.id.lrc_song_lyric)
    LrcView lrcSongLyric;
    @BindView(R.id.timestart)
    TextView timestart;
    @BindView(R.id.timeline)
    SeekBar timeline;
    @BindView(R.id.timeEnd)
    TextView timeEnd;
    @BindView(R.id.tv_words_5)
    TextView tvWords5;
    @BindView(R.id.tv_words_1)
    TextView tvWords1;
    @BindView(R.id.tv_go_1)
    TextView tvGo1;
    @BindView(R.id.tv_go_5)
    TextView tvGo5;
    @BindView(R.id.loading)
    MyProgressBar loading;
    /**
     * Filled from intent extras; songName also becomes the file name of the saved lyrics.
     */
    private String songName, artistName, songLink, lrcLink;
    private MediaPlayer mediaPlayer;
    /**
     * play_offset_ms comes from the intent, defaults to 0, and sets where playback starts.
     */
    private int time, play_offset_ms;
    /**
     * Volatile because the polling thread reads it while the UI thread clears it in onDestroy.
     */
    private volatile boolean isThread = true;
    /**
     * Last position in ms posted by the polling thread; the nudge buttons in onClick seek relative
     * to it.
     */
    private int anInt;//当前播放时长
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // On API 21 and up, lays the content out under the status and navigation bars and makes
        // both bars transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            //去除透明导航栏和透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_song_lyric);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            songName = intent.getStringExtra("songName");
            artistName = intent.getStringExtra("artistName");
            songLink = intent.getStringExtra("songLink");
            lrcLink = intent.getStringExtra("lrcLink");
            // Defaults to 0, so without the extra, playback starts from the offset added in
            // onPrepared.
            play_offset_ms = intent.getIntExtra("play_offset_ms", 0);
            String type = intent.getStringExtra("type");
            tvMusicTitle.setText(songName);
            textSinger.setText(artistName);
            // A type of "0" shows a 3-second toast suggesting headphones for singing.
            if (type.equals("0")) {
                UiUtils.setToastTime("戴耳机唱K效果更好", 3000);
            }
        }
        // The listeners are attached before initMedia, so the later prepareAsync completion
        // reaches onPrepared.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnPreparedListener(this);
        initMedia(songLink, lrcLink);
        timeline.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Seeking happens only when the thumb is released, not on every progress change while
            // dragging.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is in ms, because the seek bar's max is set to the track duration in
                // onPrepared.
                int progress = seekBar.getProgress();
                mediaPlayer.seekTo(progress);
                // Moves the lyric view to the same ms position so the highlight jumps with the
                // audio.
                lrcSongLyric.onDrag(progress);
            }
        });
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // If onDestroy has already cleared the flag before preparation finishes, playback never
        // starts.
        if (isThread) {
            System.out.println("play_offset_ms:" + play_offset_ms + "   time:" + time);
            // Starts 2900 ms past the given offset; for example, an offset of 60000 seeks to
            // 62900.
            mediaPlayer.seekTo(play_offset_ms + 2900);
            mediaPlayer.start();
            timeEnd.setText(TimeUtils.long2String(mediaPlayer.getDuration()));
            // Duration and progress share ms units, so the thumb position maps directly to a seek
            // target.
            timeline.setMax(mediaPlayer.getDuration());
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // Loops until isThread turns false and posts only while playing, so while
                    // paused the seek bar stays still.
                    while (isThread) {
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            int currentPosition = mediaPlayer.getCurrentPosition();
                            Message message = new Message();
                            // The position rides in message.what, for example 62900 for 1:02.9.
                            message.what = currentPosition;
                            mHandler.sendMessage(message);
                        }
                        // A 200 ms sleep gives about five UI updates per second.
                        SystemClock.sleep(200);
                    }
                }
            }.start();
        }
    }

    /**
     * Created on the main thread, so handleMessage runs there and can touch the views directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            anInt = msg.what;
            timeline.setProgress(anInt);
            timestart.setText(TimeUtils.long2String(anInt));
            // The lyric highlight moves only once lyrics have been loaded; until then only the
            // seek bar and time change.
            if (lrcSongLyric.hasLrc()) {
                lrcSongLyric.changeCurrent(anInt);
            }
        }
    };

    /**
     * The audio and lyric requests run independently and may finish in either order, so lyrics can
     * appear after playback has started.
     */
    private void initMedia(final String url, String lrcUrl) {
        // The spinner stays up until the audio-URL request answers.
        loading.showLoading();
        //音频路径
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        System.out.println("请检查网络:" + request + "  " + e.getMessage());
                        loading.hide();
                        // On a request failure the spinner is swapped for a network error message.
                        loading.showLoading("网络出错");
                    }

                    @Override
                    public void onResponse(String response) {
                        loading.hide();
                        System.out.println("url:" + url + "  response:" + response);
                        // Only the first entry's url in data is used.
                        if (JsonParse.isGoodJson(response)) {
                            CloudMusicUrl cloudMusicUrl = JsonParse.getFromJson(response, CloudMusicUrl.class);
                            List<CloudMusicUrl.DataBean> data = cloudMusicUrl.data;
                            if (data != null && data.size() > 0) {
                                // A null url leaves the player idle with no message, since the
                                // spinner was already hidden above.
                                if (data.get(0).url != null) {
                                    try {
                                        // reset returns the player to the idle state, where
                                        // setDataSource is allowed.
                                        mediaPlayer.reset();
                                        mediaPlayer.setDataSource(data.get(0).url);
                                        // Returns at once; onPrepared fires later on success.
                                        mediaPlayer.prepareAsync();
                                    } catch (IllegalArgumentException e) {
                                        e.printStackTrace();
                                        loading.showLoading("网络出错");
                                    } catch (SecurityException e) {
                                        e.printStackTrace();
                                        loading.showLoading("网络出错");
                                    } catch (IllegalStateException e) {
                                        e.printStackTrace();
                                        loading.showLoading("网络出错");
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        loading.showLoading("网络出错");
                                    }
                                }
                            } else {
                                // An empty or missing data list and invalid JSON both end in the
                                // same error message.
                                loading.hide();
                                loading.showLoading("网络出错");
                            }
                        } else {
                            loading.hide();
                            loading.showLoading("网络出错");
                        }
                    }
                });
        //歌词路径
        System.out.println("lrcPath:" + lrcUrl);
        OkHttpUtils.get()
                .url(lrcUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        System.out.println("请检查网络:" + request + "  " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        System.out.println("百度云Lrc:" + songName + "  " + response);
                        // The file path is the lyric directory plus songName plus ".lrc".
                        String path = MusicUtils.getLrcDir() + songName + ".lrc";
                        try {
                            if (JsonParse.isGoodJson(response)) {
                                CloudLrcInfo cloudLrc = JsonParse.getFromJson(response, CloudLrcInfo.class);
                                // Saves only when the response has lyrics: nolyric is false and
                                // lrc is present.
                                if (cloudLrc != null && !cloudLrc.nolyric && cloudLrc.lrc != null) {
                                    MusicUtils.saveLrcFile(path, cloudLrc.lrc.lyric);
                                    // Points the view at the file just written, built from the
                                    // same directory and name.
                                    lrcSongLyric.setLrcPath(MusicUtils.getLrcDir() + songName + ".lrc");
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    @OnClick({R.id.iv_play_back, R.id.tv_words_5, R.id.tv_words_1, R.id.tv_go_1, R.id.tv_go_5})
    public void onClick(View view) {
        // The back button stops playback and closes the screen; the player is released in
        // onDestroy.
        switch (view.getId()) {
            case R.id.iv_play_back:
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                finish();
                break;
            case R.id.tv_words_5:
                // The nudge buttons act only while playing and seek from the last polled anInt,
                // not the live position; for example, at 30000 tv_words_5 seeks to 29500 and
                // tv_go_1 to 30100.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.seekTo(anInt - 500);
                }
                break;
            case R.id.tv_words_1:
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.seekTo(anInt - 100);
                }
                break;
            case R.id.tv_go_1:
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.seekTo(anInt + 100);
                }
                break;
            case R.id.tv_go_5:
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.seekTo(anInt + 500);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared first so the polling thread exits on its next check and a late onPrepared does
        // nothing.
        isThread = false;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        // Released after stopping, so the player cannot be used again in this activity.
        mediaPlayer.release();
    }
}
