/*
 * Plays a local track, shows its lyrics, and cuts a ringtone of about 30 seconds from a start
 * point the user picks by dragging the lyric view. onCreate reads the whole file into memory,
 * prepares a MediaPlayer on it and opens a RandomAccessFile. setLrc then finds a lyric file
 * locally or through a two-step web lookup, and each successful path ends in loadLrc, which sets
 * isLrc. Until then, the play and cut buttons only show a toast. The cut maps the chosen
 * millisecond position to a byte offset by proportion, copies that slice to a new file and opens
 * MakeTheBellActivity.
 */
package com.dream.keigezhushou.Activity.acty.listen.golden;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.MusicPlayback.ui.LrcView;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.Recording.TimeUtils;
import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.acty.listen.geci.SearchGeCi;
import com.dream.keigezhushou.Activity.bean.CloudLrcInfo;
import com.dream.keigezhushou.Activity.bean.CloudReash;
import com.dream.keigezhushou.Activity.bean.LocalMusicBean;
import com.dream.keigezhushou.Activity.kege.acty.BaseMusicActivity;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

public class Golde30sMuscWordsActivity extends BaseMusicActivity implements View.OnClickListener {


    @BindView(R.id.ib_return_01)
    ImageView ibReturn01;
    @BindView(R.id.textView_01)
    TextView textView01;
    @BindView(R.id.iv_play_geci)
    ImageView ivPlayGeci;
    @BindView(R.id.button2)
    Button button2;
    @BindView(R.id.activity_golde30s_musc_words)
    RelativeLayout activityGolde30sMuscWords;
    @BindView(R.id.lrc_golde30)
    LrcView lrc;
    @BindView(R.id.loading)
    MyProgressBar loading;
    /**
     * Index into MusicUtils' music list, used to find the track title for the local lyric lookup;
     * defaults to 0.
     */
    private int position;
    /**
     * Source of the cut, seeked to the byte offset that matches startPlay.
     */
    private RandomAccessFile read;
    private MediaPlayer mediaPlayer;
    private long seekStart = 30 * 1000;
    boolean ringState;
    boolean playState;
    /**
     * Track length in ms from the prepared player; the divisor in getMediaSeek2Byte and the upper
     * bound for drag positions.
     */
    private int duration;
    /**
     * The whole file in memory; its length is the byte total for the ms-to-byte proportion.
     */
    private byte[] bytes;
    private int startY;
    private int endY;
    /**
     * True before the first start and after completion; onBackPressed stops the player only while
     * this is false.
     */
    boolean playEnd = true;
    /**
     * Set only by loadLrc; gates both the play and the cut buttons.
     */
    private boolean isLrc = false;
    private static List<Integer> list;
    /**
     * Cut start in ms, set while dragging; it stays 0 if the user never drags, so the cut then
     * starts at the file's first byte.
     */
    private int startPlay;
    private String musicName;
    private String musicAttrs;
    private String path;
    /**
     * Runs on the main thread; obj carries a lyric file path posted after a web lookup.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String lrcPaths = (String) msg.obj;
            loadLrc(lrcPaths);
        }
    };
    /**
     * what carries the playback position in ms from the polling thread, so the lyric view is
     * updated on the main thread.
     */
    private Handler pHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            lrc.changeCurrent(what);
        }
    };
    /**
     * Drag offset in ms from the last gesture; nonzero means a seek is due on release.
     */
    private int time;
    private boolean polling;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_golde30s_musc_words);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        path = intent.getStringExtra("path");
        position = intent.getIntExtra("position", 0);
        musicName = intent.getStringExtra("name");
        musicAttrs = intent.getStringExtra("attrs");
        // Must run before the listeners below are set, because it creates mediaPlayer.
        setViews();
        bytes = File2byte(path);
        // File2byte returns null when the file can't be read; without the bytes no cut can be
        // sized, so the screen closes.
        if (bytes == null) {
            finish();
            return;
        }
        System.out.println("bytes:" + bytes.length + " path:" + path);
        try {
            // Opened once here and closed after the cut or when the screen is destroyed.
            read = new RandomAccessFile(path, "r");
            // Runs after read is opened, so a lyric found right away can be cut against an open
            // file.
            setLrc(position);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // After completion playEnd is true, so onBackPressed skips stop(). The player stays in
        // PlaybackCompleted, where start() plays again from the beginning.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                UiUtils.toast("播放完成");
                playEnd = true;
                playState = !playState;
                ivPlayGeci.setSelected(playState);
            }
        });

        lrc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Read on every event, so each MOVE adds the total drag offset to the current
                // position, which advances during playback.
                int currentPosition = mediaPlayer.getCurrentPosition();
                System.out.println("currentPosition:" + currentPosition);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = (int) event.getRawY();
                        System.out.println("startY:" + startY);
                        time = 0;
                        break;
                    // The seek is applied only on release after a drag. startPlay stays 0 if the
                    // user never dragged.
                    case MotionEvent.ACTION_UP:
                        if (time != 0) {
                            mediaPlayer.seekTo(startPlay);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:

                        endY = (int) event.getRawY();
                        // Every full 10 px up is one second forward, and down is one second back:
                        // startY 500 and endY 445 give 55/10 = 5, so time is 5000 ms. A 9 px drag
                        // gives 0.
                        time = ((startY - endY) / (10)) * (1000);
                        System.out.println("time:" + time);
                        // Clamped to 0..duration: at position 2000, a drag of -5000 gives -3000,
                        // which is stored as 0.
                        startPlay = Math.max(0, Math.min(duration, time + currentPosition));
                        lrc.changeCurrent(startPlay);
                        break;
                }
                // Returning true consumes every event, so the lyric view's own onTouchEvent never
                // receives them.
                return true;
            }
        });


    }

    /**
     * 音乐进度
     * @param progress
     */
    @Override
    public void onPublish(int progress) {

    }

    /**
     * 改变播放音乐
     * @param position
     * @param type
     */
    @Override
    public void onChange(int position,boolean type) {
        //切换音乐时，停止在切换那一刻的位置
        if (mPlayService!=null&&mPlayService.isPlaying()) {
            mPlayService.pause();
        }
    }

    /**
     * 播放完成
     * @param position
     * @param type
     */
    @Override
    public void onCompletioned(int position,boolean type) {

    }

    /**
     * 设置VIEW
     */
    private void setViews() {
        ibReturn01.setOnClickListener(this);
        ivPlayGeci.setOnClickListener(this);
        button2.setOnClickListener(this);
        // Shows the initial not-playing state.
        ivPlayGeci.setSelected(playState);

        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            // Prepares synchronously, so duration is known before onCreate goes on; on an
            // IOException, duration stays 0.
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * 设置歌词
     */

    private void setLrc(int position) {
        System.out.println("musicName:" + musicName + " musicAttrs" + musicAttrs);
        // With an empty list there is no local lookup and no web search, so isLrc stays false and
        // both buttons only toast.
        if (MusicUtils.sMusicList.size() == 0) {
            return;
        }
        // position must be a valid index into the list.
        LocalMusicBean music = MusicUtils.getsMusicList().get(position);
        // A local lyric is looked up by the track title, then by the intent's name. If both are
        // missing, the search uses the name and attrs from the intent instead.
        String lrcPath = MusicUtils.getLrcDir() + music.getTitle() + ".lrc";
        if (!MusicUtils.exists(lrcPath)) {
            lrcPath = MusicUtils.getLrcDir() + musicName + ".lrc";
        }
        if (!MusicUtils.exists(lrcPath)) {

            //无歌词时网络查找歌词
            httpWWW(musicName, musicAttrs);

        } else {
            Log.d("lrcPath=========", lrcPath);
            loadLrc(lrcPath);
        }
    }

    /**
     * 访问网络查找歌词
     * @param title 歌名
     * @param artist 歌手名
     */
    private void geCi(final String title, final String artist) {
        // SearchGeCi runs off the UI thread; the lyric it saved is loaded once it has finished.
        new Thread() {
            @Override
            public void run() {
                 // Used only for its side effect; the path sent next is built from the title
                 // rather than returned by the search.
                 new SearchGeCi(title, artist);
                 Message message = new Message();
                 message.what = 1;
                 message.obj = MusicUtils.getLrcDir() + title + ".lrc";
                 handler.sendMessage(message);
            }
        }.start();
    }

    /**
     * 本地歌词加载
     *
     * @param lrcPath
     */
    private void loadLrc(String lrcPath) {

        System.out.println("lrcPaths=========" + lrcPath);
        isLrc = true;
        lrc.setLrcPath(lrcPath);
        // Shows the lyric at position 0 until the polling thread or a drag moves it.
        lrc.changeCurrent(0L);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ib_return_01:
                onBackPressed();
                break;
            case R.id.iv_play_geci:
                if (isLrc) {
                    playState = !playState;
                ivPlayGeci.setSelected(playState);
                if (playState) {
                    // Resumes from a pause, or restarts from the beginning after completion.
                    mediaPlayer.start();

                    // Posts the position every 200 ms while playState is true, until the screen
                    // finishes. Only one such thread is started.
                    if (!polling) {
                        polling = true;
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            // Stops only once the activity is finishing; while paused it keeps
                            // sleeping without posting.
                            while (!isFinishing()) {

                                if (mediaPlayer != null && playState) {
                                    int currentPosition = mediaPlayer.getCurrentPosition();
                                    Message message = new Message();
                                    message.what = currentPosition;
                                    pHandler.sendMessage(message);
                                }
                                SystemClock.sleep(200);
                            }
                        }
                    }.start();
                    }
                    playEnd = false;
                } else {
                    mediaPlayer.pause();
                }
                }else {
                    UiUtils.toast("没有歌词，无法制作铃声");
                }
                break;

            case R.id.button2:
                if (isLrc) {
                    // The player is stopped before the cut; the failure path in RingProduction
                    // prepares it again, because a stopped player cannot start.
                    mediaPlayer.stop();
                    // startPlay, in ms, is turned into a byte offset before the copy.
                    RingProduction(path, getMediaSeek2Byte(startPlay));

                }else {
                    UiUtils.toast("没有歌词，无法制作铃声");
                }

                break;
        }

    }

    /**
     * 毫秒值转相应的字节
     *
     * @param seek 传入的就是毫秒值
     * @return
     */
    public long getMediaSeek2Byte(long seek) {

        // Assumes bytes spread evenly over time: duration 240000, seek 60000 and 4,000,000 bytes
        // give a fraction of 0.25 and an offset of 1,000,000.
        double fraction = (double) seek / (double) duration;
        return (long) (bytes.length * fraction);

    }

    /**
     * 把文件转换成byte数组
     *
     * @return
     */
    public static byte[] File2byte(String filePath) {
        // Stays null if opening or reading fails; both IO exceptions are caught, and onCreate
        // treats null as unreadable.
        byte[] buffer = null;
        try {
            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            while ((n = fis.read(b)) != -1) {
                // The last read can be shorter than the buffer, so only n bytes are copied.
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            buffer = bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;

    }

    /**
     * @param path 音乐路径
     * @param seek 开始的位置
     */
    private void RingProduction(String path, long seek) {
        loading.showLoading();


        File file = new File(path);
        //取文件名中第一个"."之前的部分
        String substring = file.getName().substring(0, file.getName().indexOf("."));
        // Built as ring dir + base name + "-" + current time + .mp3, so repeated cuts of one track
        // go to separate files as long as the times differ.
        String mp3Name = MusicUtils.getRing() + substring + "-" + TimeUtils.getCurrentTime() + ".mp3";
        File file1 = new File(mp3Name);
        try {
            read.seek((seek));
            // Sized for 30 s by the same proportion: 30000/240000 of 4,000,000 bytes is 500,000.
            byte[] by = new byte[(int) getMediaSeek2Byte(30 * 1000)];
            // Near the end of the file fewer bytes arrive, and at the end read returns -1; n holds
            // the real count.
            int n = read.read(by);
            RandomAccessFile write = new RandomAccessFile(file1, "rw");
            try {
                // Clamped to 0, so an end-of-file -1 writes an empty file instead of throwing.
                write.write(by, 0, Math.max(n, 0));
            } finally {
                write.close();
            }
            // Closed here only on success; after a failure it stays open for another try, and
            // onDestroy closes it.
            read.close();
            Intent intent = new Intent(this, MakeTheBellActivity.class);
            startActivity(intent);
            finish();
            loading.hide();
        } catch (Exception e) {
            // Resets the play button and prepares the stopped player again, so the user can play
            // and cut again.
            loading.hide();
            UiUtils.toast("铃声制作失败!");
            playState = false;
            ivPlayGeci.setSelected(playState);
            try {
                mediaPlayer.prepare();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            System.out.println("铃声制作失败" + e.getMessage());
            e.printStackTrace();
        }

    }

    //返回键
    @Override
    public void onBackPressed() {
        if (!playEnd) {
            mediaPlayer.stop();
        }
        finish();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Binding to the playback service is held only while visible, paired with the unbind in
        // onPause.
        allowBindService();
    }

    @Override
    protected void onPause() {
        allowUnbindService();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cleared so the polling thread stops reading the player once it is released.
        playState = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (read != null) {
            try {
                read.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    /**
     * 访问网络获取百度云音乐ID
     */
    private void httpWWW(final String musicName, final String attrs) {
        // Name and attrs are joined with a space and URL-encoded as one query; limit=1 asks for a
        // single match.
        String url = "http://api.music.example/search?keywords=" + Uri.encode(musicName + " " + attrs) + "&limit=1";

        loading.showLoading();
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        System.out.println("访问网络失败" + request + e.getMessage());
                        loading.hide();
                        loading.showLoading("没有歌词");

                    }

                    @Override
                    public void onResponse(String response) {
                        System.out.println("URLhttp://api.music.example/search?keywords=" + musicName + " " + attrs + "&limit=1  response:" + response);//访问网络成功！
                        try {
                            if (JsonParse.isGoodJson(response)) {

                                if (!response.equals("")) {
                                    CloudReash cloudReash = JsonParse.getFromJson(response, CloudReash.class);
                                    if (cloudReash != null) {
                                        List<CloudReash.ResultBean.SongsBean> songs = cloudReash.result.songs;
                                        // Only the first song's id is used; an empty song list
                                        // throws inside the try and ends in the toast.
                                        getMusicLrc("http://api.music.example/lyric?id=" + songs.get(0).id);
                                        return;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            loading.hide();
                            UiUtils.toast("没有歌词，无法制作铃声");


                        }
                        // Reached when the JSON is invalid, empty or unparsed, and after the
                        // catch; no lyric is loaded then.
                        loading.hide();
                    }

                });
    }

    /**
     * 解析json得到歌词
     *
     * @param musicLrc
     */

    public void getMusicLrc(final String musicLrc) {
        OkHttpUtils
                .get()
                .url(musicLrc)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        loading.hide();
                        loading.showLoading("没有歌词");
                        System.out.println("请检查网络:" + request + "  " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        loading.hide();
                        System.out.println("百度云Lrc:" + musicLrc + "  " + response);
                        // Saved under the intent's song name, which is the second name setLrc
                        // tries, so a later visit finds it locally.
                        String filePath = MusicUtils.getLrcDir() + musicName + ".lrc";
                        try {
                            if (JsonParse.isGoodJson(response)) {
                                CloudLrcInfo cloudLrcInfo = JsonParse.getFromJson(response, CloudLrcInfo.class);
                                // A null parse result only leaves the loading view hidden.
                                if (cloudLrcInfo != null) {
                                    // When no lyric is reported, a background search runs and
                                    // posts the path under the song name when it is done.
                                    if (!cloudLrcInfo.nolyric) {
                                        if (cloudLrcInfo.lrc != null) {
                                            MusicUtils.saveLrcFile(filePath, cloudLrcInfo.lrc.lyric);
                                            Message message = new Message();
                                            message.what = 1;
                                            message.obj = MusicUtils.getLrcDir() + musicName + ".lrc";
                                            handler.sendMessage(message);
                                        }
                                    } else {
                                        geCi(musicName, musicAttrs);
                                    }

                                }
                            }
                        } catch (Exception e) {
                            loading.hide();
                            UiUtils.toast("没有歌词，无法制作铃声");


                        }
                    }

                });

    }


}
