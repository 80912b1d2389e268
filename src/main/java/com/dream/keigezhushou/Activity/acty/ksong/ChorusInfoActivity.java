/*
 * Records a singer over a backing track. A MediaPlayer plays the accompaniment (or, when joining a
 * chorus, the other singer's recording) while a RecordingThread writes the microphone to a pcm
 * file, and that file is then handed to SingingFinishActivity. Solo songs fetch the track and
 * lyric urls from the server. Chorus types get the track, part colour, time and lyric path back
 * from the part picker. Either way, prepare() loads the track, and startSinging() begins recording
 * only once the player is prepared. The prepared and recording flags gate restart, finish, key
 * change and exit, while the two handlers keep progress and the level dot in step on the UI
 * thread.
 */
package com.dream.keigezhushou.Activity.acty.ksong;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bbjia.soundtouch.RecordingThread;
import com.dream.keigezhushou.Activity.MusicPlayback.ui.LrcView;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.Recording.TimeUtils;
import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.kege.acty.BaseMusicActivity;
import com.dream.keigezhushou.Activity.kege.acty.SingingFinishActivity;
import com.dream.keigezhushou.Activity.pop.YesNoWindow;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * K歌/合唱录音：放伴奏、滚动歌词，同时用麦克风录下人声（pcm），唱完交给 SingingFinishActivity。
 * Extras: musicId, name, type ("1" 独唱, "2" 发起合唱, "3" 加入合唱), and for "3" also time,
 * musicUrl (the recording being joined) and lid. Types "2" and "3" first let the user pick a part
 * in KsongInfoActivity.
 */
public class ChorusInfoActivity extends BaseMusicActivity implements View.OnClickListener {
    ImageView leftBack;
    ImageView ivSplash;
    TextView tvRec;
    TextView tvTime;
    TextView tvRestart;
    TextView tvAuthor;
    TextView tvFinish;
    LrcView lrc;
    LinearLayout activityChorusInfo;
    TextView tvSongName;
    SeekBar seekBar;
    MyProgressBar loading;
    TextView tvUpDown;

    /**
     * karoak/karoak_details reply: mc_url original song, url accompaniment, lc_url lyric file.
     */
    public static class kPathInfo {
        public String mc_url;
        public String url;
        public String lc_url;
    }

    private static final int REQUEST_PART = 1;
    /**
     * All of these come from the starting intent; for chorus types, time is replaced by the part
     * picker's result.
     */
    private String musicId, name, type, time, musicUrl, lid;
    //伴奏（加入合唱时是对方的录音）
    private String musicBan;
    /**
     * Path of the current take. It is rebuilt on every start, so a restart writes a new file, and
     * it is deleted on restart or when the take is abandoned.
     */
    private String pcmPath;
    private MediaPlayer mediaPlayer;
    private RecordingThread recordingThread;
    // Nothing consumes the recorder's buffers here (the file is what counts); the bound stops them piling up.
    private BlockingQueue<short[]> recordQueue = new LinkedBlockingQueue<>(16);
    /**
     * Set once the accompaniment is prepared. Restart is ignored before that, and stopRecording
     * pauses the player only when this is set.
     */
    private boolean prepared;
    /**
     * True from startSinging until stopRecording. The tick loop, completion handling, finish
     * button, back handling and onDestroy all check it.
     */
    private boolean recording;
    //升降调，半音数 -2..2
    private int key;

    /**
     * Every 200 ms while singing: progress, time and the lyric line follow the accompaniment.
     */
    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The loop ends itself once recording drops or the player is released, so
            // stopRecording only has to clear a pending tick.
            if (!recording || mediaPlayer == null) return;
            int pos = mediaPlayer.getCurrentPosition();
            // Progress is in milliseconds, because onPrepared sets the bar's max to the track
            // duration.
            seekBar.setProgress(pos);
            tvTime.setText(TimeUtils.long2String(pos) + "/" + TimeUtils.long2String(mediaPlayer.getDuration()));
            lrc.changeCurrent(pos);
            sendEmptyMessageDelayed(0, 200);
        }
    };

    /**
     * The recorder posts the voice level (dB) as msg.what; the red dot follows it.
     */
    private Handler soundHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The level is divided by 80 and clamped to 0.3..1. For example, 40 dB gives alpha
            // 0.5, 10 dB gives 0.125 which is raised to 0.3, and 100 dB is capped at 1.
            ivSplash.setAlpha(Math.max(0.3f, Math.min(1f, msg.what / 80f)));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chorus_info);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        musicId = intent.getStringExtra("musicId");
        name = intent.getStringExtra("name");
        type = intent.getStringExtra("type");
        time = intent.getStringExtra("time");
        musicUrl = intent.getStringExtra("musicUrl");
        lid = intent.getStringExtra("lid");
        // A missing type is treated as solo, which also decides the label and the route below.
        if (type == null) type = "1";
        tvSongName.setText(name);
        tvAuthor.setText("1".equals(type) ? "独唱" : ("2".equals(type) ? "发起合唱" : "加入合唱"));
        tvRec.setText("准备中");
        seekBar.setEnabled(false);
        leftBack.setOnClickListener(this);
        tvRestart.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
        tvUpDown.setOnClickListener(this);
        // Permission is only requested here; the flow goes on without waiting for the answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        // Without a song id nothing can be fetched, so the screen closes at once.
        if (musicId == null) {
            UiUtils.toast("歌曲信息有误");
            finish();
        } else if ("1".equals(type)) {
            karoakDetails();
        } else {
            //合唱先选唱哪一部分
            Intent part = new Intent(this, KsongInfoActivity.class);
            part.putExtra("musicId", musicId);
            part.putExtra("time", time);
            part.putExtra("name", name);
            part.putExtra("musicUrl", musicUrl);
            startActivityForResult(part, REQUEST_PART);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PART) return;
        // The picker must answer with result code 1 and data. Anything else, such as backing out,
        // closes this screen too.
        if (resultCode != 1 || data == null) {
            finish();
            return;
        }
        time = data.getStringExtra("time");
        // Joining sings over the starter's recording; starting a chorus sings over the accompaniment.
        musicBan = "3".equals(type) && musicUrl != null ? musicUrl : data.getStringExtra("musicBan");
        // A color of "0" means the red part; any other value, including none, is shown as green.
        tvAuthor.setText("0".equals(data.getStringExtra("color")) ? "你唱红色部分" : "你唱绿色部分");
        String lrcPath = data.getStringExtra("lrcPaht");
        // Lyrics are optional; without a path, the lyric view is left as it was.
        if (lrcPath != null) lrc.setLrcPath(lrcPath);
        prepare();
    }

    //获取伴奏和歌词地址
    private void karoakDetails() {
        loading.showLoading();
        OkHttpUtils.post().url("https://api.karaoke-host.example/karoak/karoak_details").addParams("mid", musicId).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                loading.hide();
                UiUtils.toast("获取数据失败!");
            }

            @Override
            public void onResponse(String response) {
                // Bad JSON and a reply without an accompaniment url both end in the same error.
                kPathInfo info = JsonParse.isGoodJson(response) ? JsonParse.getFromJson(response, kPathInfo.class) : null;
                if (info == null || info.url == null) {
                    loading.hide();
                    UiUtils.toast("获取数据失败!");
                    return;
                }
                musicBan = info.url;
                // The lyric download runs alongside prepare() and is not waited for, so lines can
                // appear after singing has started.
                if (info.lc_url != null) downloadLrc(info.lc_url);
                prepare();
            }
        });
    }

    private void downloadLrc(String lcUrl) {
        // Saved in the lyric directory as the song name plus .lrc, then loaded into the lyric view
        // if that view still exists.
        OkHttpUtils.get().url(lcUrl).build().execute(new FileCallBack(MusicUtils.getLrcDir(), name + ".lrc") {
            @Override
            public void inProgress(float progress) {
            }

            @Override
            public void onError(Request request, Exception e) {
                UiUtils.toast("歌词加载失败");
            }

            @Override
            public void onResponse(File response) {
                if (lrc != null) lrc.setLrcPath(response.getAbsolutePath());
            }
        });
    }

    //加载伴奏，准备好就开始录
    private void prepare() {
        loading.showLoading();
        // A new player is made each time this runs; onDestroy releases it.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // A prepare that completes while the screen is closing must not start the
                // recorder.
                if (isFinishing()) return;
                loading.hide();
                prepared = true;
                seekBar.setMax(mp.getDuration());
                startSinging();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The track ending while recording counts as a normal finish. After a manual stop
                // the flag is already false.
                if (recording) finishSinging();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                loading.hide();
                UiUtils.toast("伴奏加载失败");
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                return true;
            }
        });
        // setDataSource can throw on a bad or null url; the same toast covers that case.
        try {
            mediaPlayer.setDataSource(musicBan);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            loading.hide();
            UiUtils.toast("伴奏加载失败");
        }
    }

    private void startSinging() {
        // The timestamp in the name keeps each take in its own pcm file.
        pcmPath = MusicUtils.getCodecDir() + name + "_" + TimeUtils.getCurrentTime() + ".pcm";
        // Buffers left from an earlier take are dropped before the new thread starts filling the
        // queue.
        recordQueue.clear();
        recordingThread = new RecordingThread(soundHandle, recordQueue, pcmPath);
        recordingThread.start();
        // Each take restarts the accompaniment from 0, so the voice file lines up with the start
        // of the track.
        mediaPlayer.seekTo(0);
        mediaPlayer.start();
        // The chosen key is applied again to the freshly started playback.
        applyKey();
        recording = true;
        tvRec.setText("录音中");
        AlphaAnimation blink = new AlphaAnimation(0.2f, 1.0f);
        blink.setDuration(800);
        blink.setRepeatCount(Animation.INFINITE);
        blink.setRepeatMode(Animation.REVERSE);
        ivSplash.startAnimation(blink);
        // Clearing first keeps a single 200 ms loop even when a take is restarted.
        tickHandler.removeMessages(0);
        tickHandler.sendEmptyMessage(0);
    }

    /**
     * Can be called whether or not a take is running: each step checks its own object, and the
     * player is paused only if prepared and playing. A later startSinging seeks it back to 0.
     */
    private void stopRecording() {
        recording = false;
        tickHandler.removeMessages(0);
        ivSplash.clearAnimation();
        if (recordingThread != null) recordingThread.stopRecording();
        recordingThread = null;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    private void deleteRecording() {
        if (pcmPath != null) {
            File file = new File(pcmPath);
            if (file.exists()) file.delete();
        }
    }

    //唱完：带着录音去试听/发布
    private void finishSinging() {
        // Stopping first clears recording, so onDestroy keeps the file the next screen needs.
        stopRecording();
        tvRec.setText("录音完成");
        Intent intent = new Intent(this, SingingFinishActivity.class);
        intent.putExtra("audioMusicPath", pcmPath);
        // source is a label for the next screen: K歌 for solo, 合唱 for both chorus types.
        intent.putExtra("source", "1".equals(type) ? "K歌" : "合唱");
        intent.putExtra("musicId", musicId);
        intent.putExtra("name", name);
        intent.putExtra("type", type);
        intent.putExtra("time", time);
        intent.putExtra("musicUrl", musicUrl);
        intent.putExtra("lid", lid);
        startActivity(intent);
        finish();
    }

    private void applyKey() {
        // Playback params need API 23 (M); on older devices the key button changes only the label.
        if (mediaPlayer == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        try {
            // The pitch factor is 2^(key/12). Key 2 gives about 1.122, key -2 about 0.891, and key
            // 0 exactly 1.
            mediaPlayer.setPlaybackParams(new PlaybackParams().setPitch((float) Math.pow(2, key / 12.0)));
        } catch (Exception e) {
            UiUtils.toast("当前设备不支持升降调");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back:
                onBackPressed();
                break;
            case R.id.tv_restart:
                // Restart needs a prepared track. It drops the current take's file and records a
                // new one from the start.
                if (!prepared) return;
                stopRecording();
                deleteRecording();
                startSinging();
                break;
            case R.id.tv_finish:
                if (!recording) return;
                // Length is judged by the accompaniment position, so anything under 10000 ms is
                // refused.
                if (mediaPlayer.getCurrentPosition() < 10 * 1000) {
                    UiUtils.toast("录音时间不足10秒,再等等吧");
                } else {
                    finishSinging();
                }
                break;
            case R.id.tv_upDown:
                // Steps 0, 1, 2, then wraps to -2, -1, 0. The label reads 原调, 升调+1, 升调+2, 降调-2 or
                // 降调-1.
                key = key >= 2 ? -2 : key + 1;
                tvUpDown.setText(key == 0 ? "原调" : (key > 0 ? "升调+" + key : "降调" + key));
                // While not recording, the new key waits for startSinging to apply it.
                if (recording) applyKey();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With no take running there is nothing to lose, so any partial file is removed and the
        // screen closes without asking.
        if (!recording) {
            stopRecording();
            deleteRecording();
            finish();
            return;
        }
        // The dialog is 65% of the screen wide. Only confirming stops and discards the take;
        // declining keeps singing.
        YesNoWindow window = new YesNoWindow(View.inflate(this, R.layout.poup_recoding_exit, null), this, (int) (UiUtils.getWidth() * 0.65), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.showPopAtLocation(activityChorusInfo, Gravity.CENTER);
        window.setItemListener(new YesNoWindow.ItemClickListener() {
            @Override
            public void onMakeSure(String musicName) {
                stopRecording();
                deleteRecording();
                finish();
            }

            @Override
            public void onNo() {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Binding in onResume and unbinding in onPause keeps the play service bound only while
        // this screen is in the foreground.
        allowBindService();
    }

    @Override
    protected void onPause() {
        allowUnbindService();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A take still running at destroy is abandoned. A finished take was already stopped, so
        // its file survives.
        if (recording) {
            stopRecording();
            deleteRecording();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPublish(int progress) {
    }

    @Override
    public void onCompletioned(int position, boolean type) {
    }

    @Override
    public void onChange(int position, boolean type) {
        //录音时暂停正在播放的音乐
        if (mPlayService != null && mPlayService.isPlaying()) {
            mPlayService.pause();
        }
    }
}
