/*
 * Identifies a song from an 8-second recording. A tap starts recording to a PCM file with a ripple
 * animation, and a delayed runnable then stops the recorder and uploads the file. The reply either
 * shows a failure prompt or a matched song, which is saved to the identify history. The listening
 * flag blocks overlapping attempts from the tap until showFail or showResult clears it. Tapping
 * the result, or choosing sing in a history entry's popup, opens SongLyricActivity at a playback
 * offset. The history tab reloads from the database each time it is shown and offers share and
 * delete.
 */
package com.dream.keigezhushou.Activity.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bbjia.soundtouch.RecordingThread;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.bean.MusicDetailInfo;
import com.dream.keigezhushou.Activity.db.MusicIdentifyDao;
import com.dream.keigezhushou.Activity.db.MusicIdentifyInfo;
import com.dream.keigezhushou.Activity.pop.MoreWindowToShareMessage;
import com.dream.keigezhushou.Activity.pop.SongHelpWindow;
import com.dream.keigezhushou.R;
import com.skyfishjy.library.RippleBackground;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 听歌识曲：录下 8 秒周围的声音交给识曲服务，识别出的歌存进识别历史，点结果跟着唱（SongLyricActivity）。
 */
public class SongHelperActivity extends AppCompatActivity {
    ImageView mBack;
    TextView mDiscern;
    RippleBackground rippleBackground;
    View mView1;
    RelativeLayout mDiscernRl;
    TextView mDiscernhistory;
    View mView2;
    RelativeLayout mDiscernHistory;
    TextView mTv;
    ImageView mIv;
    TextView mText;
    RelativeLayout mRl;
    LinearLayout mLayout;
    TextView mTautology;
    RelativeLayout mBtn;
    FrameLayout mWsb;
    ListView mLvlist;
    FrameLayout mFl;
    LinearLayout mActivitySongHelper;

    /**
     * Identify reply: {status:"0", id, name, artist, album, cover, play_offset_ms}; other status = no match.
     */
    public static class IdentifyResult {
        public String status;
        public String id;
        public String name;
        public String artist;
        public String album;
        public String cover;
        /**
         * Milliseconds into the song as reported by the service; showResult keeps it in
         * resultOffset.
         */
        public int play_offset_ms;
    }

    /**
     * stopListen is posted this many milliseconds after the recorder thread starts.
     */
    private static final int LISTEN_MS = 8000;
    //云音乐接口：识曲、播放地址、歌词
    private static final String MUSIC_HOST = "http://api.music.app.example/";
    /**
     * Non-null only between startListen and stopRecorder; stopRecorder nulls it, so a second stop
     * does nothing.
     */
    private RecordingThread recordingThread;
    private String pcmPath;
    /**
     * Set by startListen and cleared only by showFail or showResult, so a tap during recording or
     * while waiting for the reply is ignored.
     */
    private boolean listening;
    /**
     * Wall-clock start of recording; the result tap adds the time elapsed since then to
     * resultOffset.
     */
    private long listenStart;
    /**
     * Latest identified song. It stays null until the first success, and until then the result tap
     * does nothing.
     */
    private MusicIdentifyInfo result;
    private int resultOffset;
    /**
     * Must stay in the same order as the list's rows, because item clicks index it by position.
     * loadHistory rebuilds both from one loop.
     */
    private List<MusicIdentifyInfo> history = new ArrayList<>();
    /**
     * Created with the activity on the main thread; used only to post and cancel stopListen.
     */
    private Handler handler = new Handler();

    private Runnable stopListen = new Runnable() {
        @Override
        public void run() {
            // The recorder is stopped first so the file is finished before identify reads it.
            stopRecorder();
            rippleBackground.stopRippleAnimation();
            mText.setText("正在识别...");
            identify();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_helper);
        ButterKnife.bind(this);
        // When recording is not yet granted, both permissions are requested in one dialog with
        // request code 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        // The main button and the retry button share this listener, so both pass through the
        // listening guard.
        View.OnClickListener listen = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startListen();
            }
        };
        mDiscern.setOnClickListener(listen);
        mTautology.setOnClickListener(listen);
        // Example: a match with play_offset_ms 30000, tapped 12 s after recording began, opens the
        // lyrics at 42000 ms.
        mRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The song kept playing since the sample started, so follow it from where it is now.
                singAlong(result, resultOffset + (int) (System.currentTimeMillis() - listenStart));
            }
        });
        // position indexes history, which is filled only once the history tab has loaded.
        mLvlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showHelpWindow(history.get(position));
            }
        });
        // The result area and the retry button stay hidden until an attempt finishes.
        mLayout.setVisibility(View.GONE);
        mBtn.setVisibility(View.GONE);
        showTab(0);
    }

    /**
     * Handles back and the two tab headers by id; any other id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.discern_rl:
                showTab(0);
                break;
            case R.id.discern_history:
                showTab(1);
                break;
        }
    }

    /**
     * Tab 0 is recognition and tab 1 is history. The indicator lines go INVISIBLE and keep their
     * space, while the content views go GONE.
     */
    private void showTab(int tab) {
        mView1.setVisibility(tab == 0 ? View.VISIBLE : View.INVISIBLE);
        mView2.setVisibility(tab == 1 ? View.VISIBLE : View.INVISIBLE);
        mWsb.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
        mLvlist.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
        // History is re-read on every switch to the tab, so entries added or deleted since then
        // show up.
        if (tab == 1) loadHistory();
    }

    private void loadHistory() {
        // Replaces the list wholesale; an empty query gives an empty list view.
        history = MusicIdentifyDao.getInstance(this).query();
        List<String> titles = new ArrayList<>();
        for (MusicIdentifyInfo info : history) {
            titles.add(info.songName + " - " + info.artistName);
        }
        mLvlist.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
    }

    private void startListen() {
        if (listening) return;
        listening = true;
        mLayout.setVisibility(View.GONE);
        mBtn.setVisibility(View.GONE);
        mDiscern.setText("聆听中");
        mText.setText("正在聆听，请靠近音源");
        rippleBackground.startRippleAnimation();
        // Every attempt uses the same file name in the codec directory, so the previous sample is
        // deleted before the new thread writes.
        pcmPath = MusicUtils.getCodecDir() + "识别.pcm";
        new File(pcmPath).delete();
        // A new thread is made for each attempt, because stopRecorder discards the old one.
        recordingThread = new RecordingThread(new Handler(), new LinkedBlockingQueue<short[]>(16), pcmPath);
        recordingThread.start();
        // Taken after start, so the elapsed time counts from when recording was running.
        listenStart = System.currentTimeMillis();
        // onDestroy cancels this, so no upload begins after the screen is gone.
        handler.postDelayed(stopListen, LISTEN_MS);
    }

    private void stopRecorder() {
        if (recordingThread == null) return;
        recordingThread.stopRecording();
        try {
            // let the recorder flush the file before it is read
            recordingThread.join(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Cleared even if join timed out, so a later stop does not wait on the same thread again.
        recordingThread = null;
    }

    private void identify() {
        // The whole sample goes up as the mFile parameter, and the connect, read and write
        // timeouts are each 60 s.
        OkHttpUtils.post().url(MUSIC_HOST + "identify").addParams("mFile", UiUtils.getByte(pcmPath)).build()
                .connTimeOut(60000).readTimeOut(60000).writeTimeOut(60000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Network failure and no match both end in showFail, which clears
                        // listening so the user can retry.
                        showFail("网络出错，请重试");
                    }

                    @Override
                    public void onResponse(String response) {
                        // A reply that is not valid JSON is never parsed and ends as no match. So
                        // does {status:"1"}, or a status "0" reply with no id.
                        IdentifyResult r = JsonParse.isGoodJson(response) ? JsonParse.getFromJson(response, IdentifyResult.class) : null;
                        if (r == null || !"0".equals(r.status) || r.id == null) {
                            showFail("没有识别出这首歌");
                        } else {
                            showResult(r);
                        }
                    }
                });
    }

    private void showFail(String text) {
        // Clearing the guard here lets the next tap start a new attempt.
        listening = false;
        mDiscern.setText("点击识别");
        mText.setText(text);
        mTautology.setText("重新识别");
        mBtn.setVisibility(View.VISIBLE);
    }

    private void showResult(IdentifyResult r) {
        listening = false;
        // The lyric and stream addresses are built from the song id on the same service. The 0 is
        // stored as is in the history row.
        result = new MusicIdentifyInfo(r.id, r.album, r.name, r.artist, MUSIC_HOST + "lyric?id=" + r.id,
                MUSIC_HOST + "music/url?id=" + r.id, 0, r.cover);
        // Kept for the result tap, which adds the time since recording began.
        resultOffset = r.play_offset_ms;
        // songId is unique: a song identified again stays one history row
        MusicIdentifyDao.getInstance(this).add(result.songId, result.albumName, result.songName, result.artistName,
                result.lrcLink, result.songLink, 0, result.cover);
        mDiscern.setText("点击识别");
        mText.setText("识别成功，点歌曲跟着唱");
        mTv.setText(r.name + " - " + r.artist);
        // Without a cover, mIv keeps whatever image it showed before.
        if (r.cover != null && r.cover.length() > 0) {
            Picasso.with(this).load(r.cover).placeholder(R.mipmap.defult_img).into(mIv);
        }
        mLayout.setVisibility(View.VISIBLE);
        mTautology.setText("再识别一首");
        mBtn.setVisibility(View.VISIBLE);
    }

    private void singAlong(MusicIdentifyInfo info, int offsetMs) {
        // Before the first match, result is null and the tap is ignored.
        if (info == null) return;
        Intent intent = new Intent(this, SongLyricActivity.class);
        intent.putExtra("songName", info.songName);
        intent.putExtra("artistName", info.artistName);
        intent.putExtra("songLink", info.songLink);
        intent.putExtra("lrcLink", info.lrcLink);
        // Where playback should begin, in ms: 0 from history, or the live-adjusted offset from the
        // result tap.
        intent.putExtra("play_offset_ms", offsetMs);
        intent.putExtra("type", "0");
        startActivity(intent);
    }

    private void showHelpWindow(final MusicIdentifyInfo info) {
        // Each popup is built for one history entry, and its callbacks act on that entry.
        final SongHelpWindow window = new SongHelpWindow(info, View.inflate(this, R.layout.pop_song_help, null), this,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setOnHelpClickListener(new SongHelpWindow.OnHelpClickListener() {
            @Override
            public void onShareClick(MusicDetailInfo cloudSongBean) {
                // The help window closes before the share popup opens at the bottom of the root
                // layout.
                window.dismiss();
                MoreWindowToShareMessage share = new MoreWindowToShareMessage(View.inflate(SongHelperActivity.this, R.layout.pop_share_message, null),
                        SongHelperActivity.this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        info.songLink, info.songName, info.artistName, info.cover);
                share.showPopAtLocation(mActivitySongHelper, Gravity.BOTTOM);
            }

            @Override
            public void onSingDetail(MusicDetailInfo cloudSongBean) {
                window.dismiss();
                // A saved entry has no live position, so it starts from the beginning.
                singAlong(info, 0);
            }

            @Override
            public void onDelete() {
                window.dismiss();
                // Deleting by songId and then reloading keeps history and the rows in the same
                // order.
                MusicIdentifyDao.getInstance(SongHelperActivity.this).delete(info.songId);
                loadHistory();
            }
        });
        window.showPopAtLocation(mActivitySongHelper, Gravity.BOTTOM);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending stop keeps identify from running on a destroyed screen. The
        // recorder is then stopped and the sample file deleted.
        handler.removeCallbacks(stopListen);
        stopRecorder();
        if (pcmPath != null) new File(pcmPath).delete();
        super.onDestroy();
    }
}
