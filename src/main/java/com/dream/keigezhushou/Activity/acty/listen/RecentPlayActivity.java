/*
 * Lists recently played songs from the local MusicPlayDao and plays them through the play service
 * that BaseMusicActivity binds. loadDate puts the DAO rows into the adapter and into date. AddDate
 * copies date into MusicUtils.sMusicHttp and then asks the service to play an index from that
 * list. Row taps and the header's play-all button go through AddDate. A row's delete action or the
 * adapter's delete-all callback first set getId and getType, then call deletLoadDate.
 * onCompletioned picks what plays next from the stored play mode, and the service is bound in
 * onResume and unbound in onPause.
 */
package com.dream.keigezhushou.Activity.acty.listen;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.GlobalConst.GlobalConst;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.acty.listen.myview.AlertDialog;
import com.dream.keigezhushou.Activity.adapter.RecentPlayAdapter;
import com.dream.keigezhushou.Activity.bean.HotsInfo;
import com.dream.keigezhushou.Activity.db.MusicPlayDao;
import com.dream.keigezhushou.Activity.kege.acty.BaseMusicActivity;
import com.dream.keigezhushou.Activity.pop.MoreWindowToMusicMessage;
import com.dream.keigezhushou.Activity.pop.RecentPlayWindow;
import com.dream.keigezhushou.Activity.view.ItemRemoveRecylerView;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.Activity.view.OnItemClickListener;
import com.dream.keigezhushou.Activity.wigdt.DividerItemDeoration;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecentPlayActivity extends BaseMusicActivity implements View.OnClickListener {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_recent_play)
    ItemRemoveRecylerView rvRecentPlay;
    @BindView(R.id.list)
    PullToRefreshScrollView pullToRefreshScrollView;

    private RecentPlayAdapter recentPlayAdapter;
    private View hreadView;
    private TextView totalTv;
    private MusicPlayDao musicPlayDao;
    /**
     * Row index last chosen for deletion in onDeleteClick; the position parameter of
     * onCompletioned is a separate variable that hides it there.
     */
    int position;
    /**
     * Row id and delete mode that deletLoadDate reads; both have to be set before it runs.
     */
    String getId;
    String getType;
    @BindView(R.id.loading)
    MyProgressBar myProgressBar;
    /**
     * Zero means a fresh load that replaces the adapter data, and higher values append to it.
     */
    private int pageIndex = 0;
    /**
     * False until AddDate has copied date into sMusicHttp; deletLoadDate resets it so the next
     * play copies the list again.
     */
    private boolean isDateAdd;
    /**
     * Rows gathered by loadDate; AddDate copies them into the play list, and deletLoadDate removes
     * from it at the same index it removes from the adapter.
     */
    private ArrayList<HotsInfo> date = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_play);
        ButterKnife.bind(this);
        // The DAO must exist before loadDate runs at the end of onCreate.
        musicPlayDao = new MusicPlayDao(this);
        initView();
        initData();
        loadDate();
    }

    @Override
    public void onPublish(int progress) {

    }

    @Override
    public void onChange(int position, boolean type) {

    }

    @Override
    public void onCompletioned(int position, boolean type) {
        // Play mode stored in preferences, 1 when unset; each mode constant below chooses a
        // different follow-up.
        int playStateEnd = PrefUtils.getInt(this,"musicState",1);
        System.out.println("歌曲播放完成:"+playStateEnd);
        if(playStateEnd == GlobalConst.stateOne){
            if(type){
                // Random index from 0 to size-1: with five songs and Math.random() returning 0.73,
                // 0.73 * 5 = 3.65, which truncates to 3.
                position = (int) (Math.random() * MusicUtils.sMusicHttp.size());
            }else {
                position = (int) (Math.random() * MusicUtils.sMusicList.size());
            }
            mPlayService.play(position,type);
        }
        if(playStateEnd == GlobalConst.stateTwo){
            mPlayService.next();
        }
        if(playStateEnd == GlobalConst.stateThree){
            // This mode replays the position that just finished.
            mPlayService.play(position,type);
        }
    }

    protected void initView() {
        tvTitle.setText("最近播放");
        recentPlayAdapter = new RecentPlayAdapter(this);
        // Pulling is disabled in this mode, so the refresh listener below only matters if the mode
        // is changed.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
        rvRecentPlay.setLayoutManager(new LinearLayoutManager(this));
        rvRecentPlay.addItemDecoration(new DividerItemDeoration(this, 1));
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                pageIndex = 0;
                loadDate();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                pageIndex++;
                loadDate();
            }
        });

        recentPlayAdapter.setOnItemClickListener(new RecentPlayAdapter.OnItemMoreListen() {
            @Override
            public void moreBtnClick(final HotsInfo recommendsInfo) {
                final RecentPlayWindow moreWindow = new RecentPlayWindow(View.inflate(RecentPlayActivity.this, R.layout.golde30s_pupwindow, null), RecentPlayActivity.this, ViewGroup.LayoutParams
                        .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, recommendsInfo.getTitle());
                moreWindow.showPopAtLocation(rvRecentPlay, Gravity.BOTTOM);
                moreWindow.setItemListener(new RecentPlayWindow.ItemClickListener() {

                    @Override
                    public void onSingDetail() {
                        // 屏幕的宽度
                        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                        final int width = wm.getDefaultDisplay().getWidth();
                        int height = wm.getDefaultDisplay().getHeight();
                        final MoreWindowToMusicMessage moreWindowToMusicMessage = new MoreWindowToMusicMessage(View.inflate(RecentPlayActivity.this, R.layout
                                .pop_musicmessage, null), RecentPlayActivity.this, width, ViewGroup.LayoutParams
                                .WRAP_CONTENT, recommendsInfo.getName(), recommendsInfo.getAlbum());
                        moreWindowToMusicMessage.showPopAtLocation(rvRecentPlay, Gravity.BOTTOM);
                        moreWindow.backGroundAlpha(0.4f);
                    }


                });
            }

            @Override
            public void onDeleteAllClick() {
                // Delete-all mode: the id set here and the position 0 are not used in that branch.
                getId = "0";
                getType = "2";
                deletLoadDate(0);

            }


        });
        rvRecentPlay.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The header sits at index 0 and is counted in position, so one is subtracted to
                // get the song's index in the play list; tapping the first song plays index 0.
                AddDate(position - 1);
            }

            @Override
            public void onDeleteClick(final int mPosition) {
                // Index 0 is the header, so only song rows open the confirm dialog.
                if (mPosition > 0) {
                    position = mPosition;
                    DisplayMetrics metric = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metric);
                    int width = (int) (metric.widthPixels * 0.6); // 屏幕宽度的60%（像素）
                    final AlertDialog myalerdialog = new AlertDialog(View.inflate(RecentPlayActivity.this, R.layout.alertdialog, null), RecentPlayActivity.this, width, ViewGroup
                            .LayoutParams.WRAP_CONTENT);
                    myalerdialog.showPopAtLocation(rvRecentPlay, Gravity.CENTER_HORIZONTAL);
                    myalerdialog.setItemListener(new AlertDialog.ItemClickListener() {

                        @Override
                        public void onClick() {
                            System.out.println("mPosition" + mPosition);
                            // Adapter data is indexed without the header, so mPosition - 1 is used
                            // both to look up the id and to remove the row.
                            getId = recentPlayAdapter.getDate(mPosition - 1).getId();
                            getType = "1";
                            deletLoadDate(mPosition - 1);

                        }
                    });
                }
            }
        });

        hreadView = View.inflate(this, R.layout.golde30s_collecte_headerview, null);
        totalTv = (TextView) hreadView.findViewById(R.id.text100);
        ImageView playAll = (ImageView) hreadView.findViewById(R.id.iv_play_all_cllection);
        // The header and the footer each take one adapter slot, which is why the counts subtract
        // 2.
        recentPlayAdapter.addHeaderView(hreadView);
        recentPlayAdapter.addFootView(View.inflate(this, R.layout.golde30s_collecte_footview, null));
        playAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Play-all starts from the first song.
                AddDate(0);

            }
        });

    }

    protected void initData() {
        ivReturn.setOnClickListener(this);
    }

    public void loadDate() {
        // Ends any refresh indicator first, on every path.
        pullToRefreshScrollView.onRefreshComplete();
        // query() takes no page argument, so pageIndex only decides whether the rows replace or
        // extend the adapter data.
        List<HotsInfo> query = musicPlayDao.query();
        // The single & evaluates both sides. No rows on the first page shows the no-data state,
        // and no rows on a later page shows a toast instead.
        if (query.size() == 0 & pageIndex == 0) {
            myProgressBar.setLoadError("没有数据");
        } else if (query.size() == 0 & pageIndex != 0) {
            UiUtils.toast("没有更多");
        } else {
            if (pageIndex == 0) {
                recentPlayAdapter.setData(query);
            } else if (pageIndex != 0) {
                recentPlayAdapter.addData(query);
            }
            date.addAll(query);
            rvRecentPlay.setAdapter(recentPlayAdapter);
            // With 5 songs the adapter holds 7 items, header and footer included, so the label
            // shows 5.
            totalTv.setText("共" + (recentPlayAdapter.getItemCount() - 2) + "首");
        }
    }

    /**
     * getType and getId must be set before this is called. "1" deletes one row by id and removes
     * that adapter index, and "2" clears everything. The adapter and the play source (date, copied
     * again on the next tap) change either way, but the toast and the count update only when the
     * DAO reports success.
     */
    public void deletLoadDate(int position) {
        boolean b = false;
        if (getType.equals("1")) {
            b = musicPlayDao.delete(getId);
            recentPlayAdapter.removeItem(position);
            date.remove(position);
        } else if (getType.equals("2")) {
            b = musicPlayDao.deleteAll();
            recentPlayAdapter.removeAllItem();
            date.clear();
        }
        // Makes AddDate copy date into the play list again on the next tap, so the played indexes
        // match the shortened list.
        isDateAdd = false;
        if (b) {
            UiUtils.messageToast(this, "删除数据成功！");
            totalTv.setText("共" + (recentPlayAdapter.getItemCount() - 2) + "首");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Binds the play service each time the screen is shown. The unbind in onPause frames the
        // period in which playback calls from this screen have a bound service.
        allowBindService();
    }

    @Override
    protected void onPause() {

        // Unbinds before the superclass's onPause runs.
        allowUnbindService();
        super.onPause();
    }

    /**
     * Fills sMusicHttp from date once, guarded by isDateAdd, and again after a delete clears it.
     * Later calls only change the start index. Passing true tells the service to play from sMusicHttp, the
     * same list onCompletioned sizes when type is true.
     */
    private void AddDate(int position) {
        if (!isDateAdd && date != null) {
            // Replaces the contents of the shared list instead of appending to it.
            MusicUtils.sMusicHttp.clear();
            for (int i = 0; i < date.size(); i++) {
                // Builds new HotsInfo objects that carry only id, title, name, url, cover and
                // lyrics into the play list.
                HotsInfo hotsInfo = new HotsInfo();
                hotsInfo.setId(date.get(i).getId());
                hotsInfo.setTitle(date.get(i).getTitle());
                hotsInfo.setName(date.get(i).getName());
                hotsInfo.setMc_url(date.get(i).getMc_url());
                hotsInfo.setCover(date.get(i).getCover());
                hotsInfo.setLrc(date.get(i).getLrc());
                MusicUtils.sMusicHttp.add(hotsInfo);
            }
            isDateAdd = true;
        }
        // Runs on every call, whether or not the copy above took place.
        mPlayService.play(position, true);
    }
}
