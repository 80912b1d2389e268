/*
 * Runs an unaccompanied recording screen: after a countdown it starts a RecordingThread writing to
 * a timestamped PCM path, while a background loop drives a stopwatch and a progress bar. The three
 * Handlers bring work back to the UI thread: uiHandle ticks the countdown, soundHandle takes level
 * values from the recorder and lights the level images, and audioHandler refreshes the elapsed
 * time. recodState keeps the timer loop alive, and recodStart stops a late countdown tick from
 * starting a recording. Saving passes the path to SingingFinishActivity, and backing out deletes
 * the file. The playback-service binding is used only to pause music that is already playing.
 */
package com.dream.keigezhushou.Activity.kege.acty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bbjia.soundtouch.RecordingThread;
import com.bbjia.soundtouch.SoundTouchThread;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.Recording.TimeUtils;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.pop.FinishWindow;
import com.dream.keigezhushou.Activity.pop.YesNoWindow;
import com.dream.keigezhushou.R;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 清唱
 */
public class CantataActivity extends BaseMusicActivity {
    @BindView(R.id.cantata_countdown)
    TextView countdownTv;//计时
    @BindView(R.id.cantata_back)
    ImageView backImg;
    @BindView(R.id.cantata_back_1)
    ImageView back1Img;
    @BindView(R.id.cantata_back_2)
    ImageView back2Img;
    @BindView(R.id.cantata_back_3)
    ImageView back3Img;
    @BindView(R.id.recording_iv)
    ImageView recordingImg;
    @BindView(R.id.stopwatch_linear)
    LinearLayout stopwatchLinear;
    @BindView(R.id.sec)
    TextView sceTv;
    @BindView(R.id.bar)
    ProgressBar bar;
    @BindView(R.id.cantata_chongchang_tv)
    TextView chongchangTv;
    @BindView(R.id.cantata_baocun_tv)
    TextView baocunTv;
    @BindView(R.id.tv_recorder_time)
    TextView tvTime;

    private String pathMp3;
    private long startTime;   //统计时长
    String path;
    private RecordingThread recordingThread;
    private boolean isLogin;
    private UserBean userBean;
    boolean recodStart = true;//是否开始
    boolean recodState = false;//是否正在录制
    int defaultTime = 5;//默认倒计时5秒
    /**
     * Number of countdown ticks handled so far; uiHandle compares it with defaultTime to choose
     * between showing a number and starting to record.
     */
    int count = 0;
    /**
     * Latest elapsed recording time in milliseconds, written by audioHandler and read by the save
     * button's 10-second check.
     */
    long times;
    /**
     * Audio buffers shared with RecordingThread; re-recording clears it so that no buffers from
     * the abandoned take stay queued.
     */
    private BlockingQueue<short[]> recordQueue = new LinkedBlockingQueue<>();

    private Handler uiHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // One message arrives each second. With defaultTime 5, the label shows 4, 3, 2, 1 and
            // 0 on ticks 1 to 5; on tick 6 the difference is -1, so recording begins about six
            // seconds after onCreate.
            count++;
            if ((defaultTime - count) < 0) {
                stopwatchLinear.setVisibility(View.VISIBLE);
                countdownTv.setVisibility(View.GONE);
                backImg.setImageResource(R.mipmap.cantant_red);
                // This branch never reschedules, so it runs at most once, and audioThread.start()
                // is never called twice (a Thread can be started only once).
                if (recodStart) {
                    imageAnim();
                    // startTime is set here so that the stopwatch counts from the moment recording
                    // begins.
                    startTime = System.currentTimeMillis();
                    start(path);
                    audioThread.start();
                }
            } else {
                countdownTv.setText(String.valueOf(defaultTime - count));
                uiHandle.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

    /**
     * 接收音频
     */
    private Handler soundHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // msg.what carries the recorder's level as an integer, which setBack compares against
            // its three thresholds.
            setBack(what);
        }
    };

    /**
     * 时间
     */
    private Handler audioHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Progress is in milliseconds to match the bar maximum of 600000 set in onCreate, so
            // the bar fills at ten minutes.
            times = System.currentTimeMillis() - startTime;
            bar.setProgress((int) times);
            sceTv.setText(TimeUtils.long2String(times));
            tvTime.setText("录制：" + TimeUtils.long2String(times));
        }
    };
    /**
     * 线程
     */
    private Thread audioThread = new Thread() {
        @Override
        public void run() {
            super.run();
            // Posts a tick about five times a second; the loop ends once recodState is false,
            // which save, back and destroy all set.
            while (recodState) {
                Message message = new Message();
                audioHandler.sendMessage(message);
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cantata);
        ButterKnife.bind(this);
        stopwatchLinear.setVisibility(View.GONE);
        countdownTv.setVisibility(View.VISIBLE);
        bar.setMax(10 * 60 * 1000);//设置进度条最大时间
        // The path is chosen now, but nothing is recorded to it until the countdown ends.
        path = MusicUtils.getCodecDir() + "清唱_" + TimeUtils.getCurrentTime() + ".pcm";
        uiHandle.sendEmptyMessageDelayed(1, 1000);
        baocunTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userBean = (UserBean) PrefUtils.getObjectFromShare(CantataActivity.this);
                isLogin = PrefUtils.getBoolean(CantataActivity.this, "isLogin", false);
                // Saving needs at least 10000 ms of recorded time; times advances only while the
                // stopwatch runs, so it stays 0 during the countdown.
                if (times >= 10 * (1000)) {
                    // The recorder and the timer loop are stopped before leaving, and the path is
                    // passed on under the key audioMusicPath.
                    stop();
                    recodState = false;
                    recodStart = false;
                    Intent intent = new Intent(CantataActivity.this, SingingFinishActivity.class);
                    intent.putExtra("audioMusicPath", path);
                    intent.putExtra("source", "保存");
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(CantataActivity.this, "录音时间不足10秒,再等等吧", Toast.LENGTH_SHORT).show();
                }
            }
        });
        chongchangTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FinishWindow finishWindow = new FinishWindow(View.inflate(CantataActivity.this, R.layout.pop_window_finish, null), CantataActivity.this, (int) (UiUtils.getWidth() * 0.65), ViewGroup.LayoutParams.WRAP_CONTENT);
                finishWindow.showPopAtLocation(v, Gravity.CENTER);
                finishWindow.setItemListener(new FinishWindow.ItemClickListener() {
                    @Override
                    public void onMakeSure() {
                        UiUtils.toast("确定");
                        // Restarting the clock here makes the stopwatch and the 10-second save
                        // check count only the new take.
                        startTime = System.currentTimeMillis();
                        if (recordingThread != null)
                            recordingThread.stopRecording();
                        recordQueue.clear();
                        // The old take's file is deleted, and a new timestamped path is built for
                        // the next take.
                        File file = new File(path);
                        if (file.exists()) file.delete();
                        path = MusicUtils.getCodecDir() + "清唱_" + TimeUtils.getCurrentTime() + ".pcm";
                        // The new thread is stored in recordingThread, so start() will not create
                        // another one and stop() reaches this one.
                        recordingThread = new RecordingThread(soundHandle, recordQueue, path);
                        recordingThread.start();
                    }
                });
            }
        });
    }

    /**
     * 开始
     */
    private void start(String path) {
        recodState = true;
        // Sets the static pitch, rate and tempo values on SoundTouchThread to zero before
        // recording begins.
        SoundTouchThread.newPitch = 0;
        SoundTouchThread.newRate = 0;
        SoundTouchThread.newTempo = 0;
        // A thread is created only if none exists, so a take already begun by re-recording is
        // kept.
        if (recordingThread == null) {
            recordingThread = new RecordingThread(soundHandle, recordQueue, path);
            recordingThread.start();
        }
    }

    /**
     * 停止
     */
    private void stop() {
        if (null != recordingThread)
            recordingThread.stopRecording();
    }

    @Override
    public void onPublish(int progress) {

    }

    @Override
    public void onChange(int position, boolean type) {
        // This runs when the service connects and on each change it reports, so any playing music
        // is paused while this screen is bound.
        if (mPlayService != null && mPlayService.isPlaying()) {
            mPlayService.pause();
        }
    }

    @Override
    public void onCompletioned(int position, boolean type) {
    }

    /**
     * 闪动动画
     */
    public void imageAnim() {
        // Fades between 10% and full opacity over 800 ms, reversing forever, so the recording icon
        // blinks.
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation1.setDuration(800);
        alphaAnimation1.setRepeatCount(Animation.INFINITE);
        alphaAnimation1.setRepeatMode(Animation.REVERSE);
        recordingImg.setAnimation(alphaAnimation1);
        alphaAnimation1.start();
    }

    /**
     * 点击返回按钮
     */
    @Override
    public void onBackPressed() {
        // While recording, leaving needs confirmation in a popup; otherwise the same
        // stop-and-delete steps run at once.
        if (recodState) {
            YesNoWindow finishSaveWindow = new YesNoWindow(View.inflate(this, R.layout.poup_recoding_exit, null), this, (int) (UiUtils.getWidth() * 0.65), ViewGroup.LayoutParams.WRAP_CONTENT);
            finishSaveWindow.showPopAtLocation(baocunTv, Gravity.CENTER);
            finishSaveWindow.setItemListener(new YesNoWindow.ItemClickListener() {
                @Override
                public void onMakeSure(String musicName) {
                    // Both flags are cleared before stopping, so the timer loop ends and no
                    // countdown tick can start a new recording.
                    recodState = false;
                    recodStart = false;
                    stop();
                    File file = new File(path);
                    if (file.exists()) file.delete();
                    finish();
                }

                @Override
                public void onNo() {

                }
            });
        } else {
            recodState = false;
            recodStart = false;
            stop();
            File file = new File(path);
            if (file.exists()) file.delete();
            finish();
        }
    }

    /**
     * 设置背景
     */
    private void setBack(double db) {
        // All three images are reset first, so a lower level dims bars lit by an earlier, louder
        // one. For example, 65 exceeds 45 and 60 but not 74, so back3 and back2 turn red while
        // back1 stays unlit.
        back3Img.setImageResource(R.mipmap.cantant_back_1);
        back2Img.setImageResource(R.mipmap.cantant_back_2);
        back1Img.setImageResource(R.mipmap.cantant_back_3);
        if (db > 45) back3Img.setImageResource(R.mipmap.cantant_red_1);
        if (db > 60) {
            back3Img.setImageResource(R.mipmap.cantant_red_1);
            back2Img.setImageResource(R.mipmap.cantant_red_1);
        }
        if (db > 74) {
            back3Img.setImageResource(R.mipmap.cantant_red_1);
            back2Img.setImageResource(R.mipmap.cantant_red_1);
            back1Img.setImageResource(R.mipmap.cantant_red_1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The binding follows the visible lifetime of the screen: it is made in onResume and
        // released in onPause.
        allowBindService();
    }

    @Override
    protected void onPause() {
        allowUnbindService();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pending countdown ticks are removed so that a destroyed screen cannot start recording.
        uiHandle.removeCallbacksAndMessages(null);
        recodState = false;
        recodStart = false;
        stop();
        super.onDestroy();
    }

    /**
     * 停止录制并删除录音文件
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        recodState = false;
        recodStart = false;
        stop();
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }


    /**
     * 保存文件
     */
    private void submitRecoder(String paths) {
        // Moves the recording from path to the given name with renameTo, then opens
        // SingingFinishActivity with the new location under the key path rather than
        // audioMusicPath.
        File file = new File(path);
        File file1 = new File(paths);
        file.renameTo(file1);
        UiUtils.toast("录音保存在：" + paths);
        Intent intent = new Intent(this, SingingFinishActivity.class);
        intent.putExtra("path", paths);
        startActivity(intent);
    }
}
