/*
 * Keeps a UI-thread copy of the shared local song list and shows it between a header row and a
 * footer row. The copy is refreshed on resume, after the scan screen returns, once more after a
 * short delay if it is empty, and after any deletion. A tap is mapped from adapter position to a
 * song index, then to that song's position in MusicUtils.sMusicList, which is what the bound play
 * service plays by. When a song ends, onCompletioned picks the next one by the saved play mode.
 */
package com.dream.keigezhushou.Activity.acty.listen.local;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.GlobalConst.GlobalConst;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.acty.listen.HotMusicWordsActivity;
import com.dream.keigezhushou.Activity.acty.listen.myview.AlertDialog;
import com.dream.keigezhushou.Activity.adapter.LocalMusicAdapter;
import com.dream.keigezhushou.Activity.bean.LocalMusicBean;
import com.dream.keigezhushou.Activity.kege.acty.BaseMusicActivity;
import com.dream.keigezhushou.Activity.view.ItemRemoveRecylerView;
import com.dream.keigezhushou.Activity.view.OnItemClickListener;
import com.dream.keigezhushou.Activity.wigdt.DividerItemDeoration;
import com.dream.keigezhushou.R;

import java.util.ArrayList;

/**
 * My local music: the songs the scans found (MusicUtils.sMusicList), played through the bound
 * PlayService as local songs. Row 0 is the header (count, play all), the last row the footer
 * (clear the list); a left swipe deletes one song from the list (the file stays).
 */
public class LocalMusicActivity extends BaseMusicActivity implements View.OnClickListener {

    /**
     * Request code for the scan screen. Its result data is not read; any return triggers a
     * refresh.
     */
    private static final int REQUEST_SCAN = 1;
    private ItemRemoveRecylerView rvLocalMusic;
    private View lEmpty;
    private TextView totalTv;
    private LocalMusicAdapter adapter;
    /** A copy of sMusicList, changed only on the UI thread; scans refill the shared list in the background. */
    private final ArrayList<LocalMusicBean> local = new ArrayList<>();
    /**
     * Carries the delayed refresh. onPause removes pending posts, so none run after the screen
     * leaves the foreground.
     */
    private final Handler handler = new Handler();
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            refreshList();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_music);
        rvLocalMusic = (ItemRemoveRecylerView) findViewById(R.id.rv_local_music);
        lEmpty = findViewById(R.id.l_empty);
        findViewById(R.id.iv_return).setOnClickListener(this);
        findViewById(R.id.tv_scan).setOnClickListener(this);
        findViewById(R.id.btn_scan).setOnClickListener(this);

        adapter = new LocalMusicAdapter(this, local);
        View headerView = View.inflate(this, R.layout.golde30s_collecte_headerview, null);
        totalTv = (TextView) headerView.findViewById(R.id.text100);
        headerView.findViewById(R.id.iv_play_all_cllection).setOnClickListener(this);
        View footView = View.inflate(this, R.layout.golde30s_collecte_footview, null);
        ((TextView) footView.findViewById(R.id.collected_music_delete)).setText("清空列表");
        adapter.addHeaderView(headerView);
        adapter.addFootView(footView);
        rvLocalMusic.setLayoutManager(new LinearLayoutManager(this));
        rvLocalMusic.addItemDecoration(new DividerItemDeoration(this, 1));
        rvLocalMusic.setAdapter(adapter);
        rvLocalMusic.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions are shifted by the header. With 3 songs, 0 is the header (play the
                // first song), 1..3 are songs 0..2, and 4 is the footer (clear all).
                if (position <= 0) {
                    playLocal(0);
                } else if (position > local.size()) {
                    confirmDelete(-1);
                } else {
                    playLocal(position - 1);
                }
            }

            @Override
            public void onDeleteClick(int position) {
                // Swipe delete applies to song rows only, never to the header or footer.
                if (position > 0 && position <= local.size()) {
                    confirmDelete(position - 1);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        allowBindService();
        refreshList();
        // The first scan (started with the play service) may still be running.
        if (local.isEmpty()) {
            // Retried only once. A scan still running after 1.5 s shows up on the next resume.
            handler.postDelayed(refresh, 1500);
        }
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(refresh);
        allowUnbindService();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCAN) {
            refreshList();
        }
    }

    private void refreshList() {
        // Copying rather than sharing keeps the adapter's list stable while a scan refills
        // sMusicList.
        local.clear();
        local.addAll(MusicUtils.sMusicList);
        adapter.notifyDataSetChanged();
        // The header shows the count, e.g. 共3首 for three songs. An empty list swaps the recycler
        // for the empty view.
        totalTv.setText("共" + local.size() + "首");
        lEmpty.setVisibility(local.isEmpty() ? View.VISIBLE : View.GONE);
        rvLocalMusic.setVisibility(local.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Plays local[index] from the shared list the service plays from, then shows the player.
     */
    private void playLocal(int index) {
        if (index < 0 || index >= local.size()) {
            return;
        }
        // The copy can be stale, so the song is looked up by equals in the current shared list;
        // its index there is what the service plays.
        int position = MusicUtils.sMusicList.indexOf(local.get(index));
        if (position < 0) {
            // The shared list was rebuilt without this song.
            refreshList();
            return;
        }
        // The service arrives through binding and may still be null right after resume.
        if (mPlayService == null) {
            UiUtils.toast("播放器未就绪，请稍后再试");
            return;
        }
        mPlayService.play(position, false);
        startActivity(new Intent(this, HotMusicWordsActivity.class));
    }

    /**
     * Asks before removing local[index] from the list, or the whole list when index is -1.
     */
    private void confirmDelete(final int index) {
        // An empty list offers nothing to delete, including the clear-all footer.
        if (local.isEmpty()) {
            return;
        }
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        AlertDialog dialog = new AlertDialog(View.inflate(this, R.layout.alertdialog, null), this,
                (int) (metric.widthPixels * 0.6), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.showPopAtLocation(rvLocalMusic, Gravity.CENTER_HORIZONTAL);
        dialog.setItemListener(new AlertDialog.ItemClickListener() {
            @Override
            public void onClick() {
                if (index < 0) {
                    MusicUtils.sMusicList.removeAll(local);
                    MusicUtils.sMusicLocal.removeAll(local);
                } else if (index < local.size()) {
                    LocalMusicBean bean = local.get(index);
                    MusicUtils.sMusicList.remove(bean);
                    MusicUtils.sMusicLocal.remove(bean);
                }
                refreshList();
                UiUtils.messageToast(LocalMusicActivity.this, "删除成功");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_play_all_cllection:
                playLocal(0);
                break;
            case R.id.tv_scan:
            case R.id.btn_scan:
                startActivityForResult(new Intent(this, SearchMusicActivity.class), REQUEST_SCAN);
                break;
        }
    }

    @Override
    public void onPublish(int progress) {

    }

    @Override
    public void onChange(int position, boolean type) {

    }

    @Override
    public void onCompletioned(int position, boolean type) {
        // Same play modes as the other lists: 1 random, 2 next, 3 repeat the song.
        int playStateEnd = PrefUtils.getInt(this, "musicState", 1);
        if (playStateEnd == GlobalConst.stateOne) {
            if (type) {
                // Random pick from the list the finished song came from: type true uses
                // sMusicHttp, false uses sMusicList. With 10 songs the index falls in 0..9.
                position = (int) (Math.random() * MusicUtils.sMusicHttp.size());
            } else {
                position = (int) (Math.random() * MusicUtils.sMusicList.size());
            }
            mPlayService.play(position, type);
        }
        if (playStateEnd == GlobalConst.stateTwo) {
            mPlayService.next();
        }
        if (playStateEnd == GlobalConst.stateThree) {
            // Replays the same position in the same list.
            mPlayService.play(position, type);
        }
    }
}
