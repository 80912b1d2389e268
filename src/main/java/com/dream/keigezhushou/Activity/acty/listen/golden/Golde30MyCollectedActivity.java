/*
 * Shows the signed-in user's collected songs in a paged pull-to-refresh list, where each song can
 * be played, downloaded, shared or deleted. A bottom bar shows and controls the playback service
 * inherited from BaseMusicActivity. onCreate binds the views and calls initView, which wires every
 * listener and starts the first initData load. initData fetches one page per call into the adapter
 * and into the parallel list date. AddDate copies date into the shared static
 * MusicUtils.sMusicHttp before starting playback. The service reports back through onChange and
 * onCompletioned, and deletDate removes one or all favourites on the server before mirroring that
 * locally.
 */
package com.dream.keigezhushou.Activity.acty.listen.golden;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.GlobalConst.GlobalConst;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.Uiutils.DownLoadMusic;
import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.acty.listen.HotMusicWordsActivity;
import com.dream.keigezhushou.Activity.acty.listen.myview.AlertDialog;
import com.dream.keigezhushou.Activity.adapter.HomeAdapter;
import com.dream.keigezhushou.Activity.bean.CollectAllFavsInfo;
import com.dream.keigezhushou.Activity.bean.HotsInfo;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.kege.acty.BaseMusicActivity;
import com.dream.keigezhushou.Activity.pop.ButoomPopWindow;
import com.dream.keigezhushou.Activity.pop.MoreWindow;
import com.dream.keigezhushou.Activity.pop.MoreWindowToMusicMessage;
import com.dream.keigezhushou.Activity.pop.MoreWindowToShareMessage;
import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.Activity.view.ItemRemoveRecylerView30sMyCollected;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.Activity.view.OnItemClickListener;
import com.dream.keigezhushou.Activity.wigdt.DividerItemDeoration;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 我收藏的歌曲
 */
public class Golde30MyCollectedActivity extends BaseMusicActivity implements View.OnClickListener {

    /**
     * Pull-down reloads page 1 and pull-up asks for the next page; initView sets Mode.BOTH so both
     * gestures reach the refresh listener.
     */
    @BindView(R.id.list)
    PullToRefreshScrollView pullToRefreshScrollView;
    /**
     * Gets one header view and one footer view in initView, so a list position is one ahead of the
     * matching index into date.
     */
    private HomeAdapter mAdater;
    private List<String> mDatas;
    private PopupWindow mPopWindow;
    private Intent intent;

    @BindView(R.id.rlBottomBar)
    RelativeLayout rlBottomBar;//点击拉出歌词详情
    @BindView(R.id.ivBBAlbum)
    CircleImageView ivBBAlbum;
    @BindView(R.id.tvBBTitle)
    TextView tvBBTitle;
    @BindView(R.id.tvBBSinger)
    TextView tvBBSinger;
    @BindView(R.id.ib_Play_pause)
    ImageView ibPlayPause;//播放暂停
    @BindView(R.id.ib_Next)
    ImageView ibNext;//下一首
    @BindView(R.id.ib_previous)
    ImageView ibPrevious;//上一首
    @BindView(R.id.iv_more)
    ImageView ivMore;//弹出播放列表
    @BindView(R.id.lv_collect)
    ItemRemoveRecylerView30sMyCollected lvCollect;
    private CollectAllFavsInfo collectAllFavsInfo;
    private ArrayList<CollectAllFavsInfo.CollectAllFavsInfoDetail> results;
    /**
     * Page sent by the next initData call. Starts at 1, goes back to 1 on pull-down and rises on
     * pull-up. It is lowered again when a later page fails or comes back empty.
     */
    private int pageIndex = 1;
    /**
     * Sent as fid by deletDate: the chosen row's getFid() for a single delete, or "0" for
     * delete-all.
     */
    private String getDeletCollectId;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    public final View contentView=null;
    @BindView(R.id.activity_golde30_my_collected)
    LinearLayout activityGolde30MyCollected;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * List position of the row whose delete was confirmed; the delete response uses position - 1
     * to drop that row from both the adapter and date.
     */
    private int position;
    /**
     * Last track index reported by onChange; together with type it is passed to the playlist popup
     * opened from ivMore.
     */
    private int positioning;
    private boolean type;
    private UserBean userBean;
    private boolean isLogin;
    @BindView(R.id.loading)
    MyProgressBar myProgressBar;

    /**
     * Copy of the loaded rows in adapter order, without the header; AddDate builds the play queue
     * from it and deletDate edits it together with the adapter.
     */
    private ArrayList<CollectAllFavsInfo.CollectAllFavsInfoDetail> date = new ArrayList<>();
    private View headView;
    /**
     * Header label for the song total: set from the server's getCount() after a load, and from the
     * adapter's row count after a delete.
     */
    private TextView headTotalTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_golde30_my_collected);
        // Binding must come before initView, because every listener there is attached to a bound
        // view.
        ButterKnife.bind(this);
        Intent intent=getIntent();
        // The screen title comes from the "state" extra of the launching intent.
        if (intent!=null){
            String state=intent.getStringExtra("state");
            tvTitle.setText(state);
        }
        initView();
        Animation animation =
                AnimationUtils.loadAnimation(this, R.anim.rotate);
        // A linear interpolator keeps the album cover spinning at a steady speed instead of easing
        // at each turn.
        animation.setInterpolator(new LinearInterpolator());
        ivBBAlbum.startAnimation(animation);

    }
    @Override
    public void onPublish(int progress) {
    }

    @Override
    public void onChange(int postion, boolean type) {
        positioning = postion;
        this.type = type;
        // True means the network list MusicUtils.sMusicHttp, false the local
        // MusicUtils.sMusicList; either index is checked against its list's size.
        if (type) {
            if (MusicUtils.sMusicHttp.size() > postion) {
                setBottomViewDate(postion);
            }
        } else {
            if (MusicUtils.sMusicList.size() > 0&&MusicUtils.sMusicList.size()>postion) {
                setBottomViewLocalDate(postion);
            }
        }
        // The play/pause icon is reset from the service's actual state on every track change,
        // whichever list is active.
        if (mPlayService.isPlaying()) {
            ibPlayPause.setImageResource(R.mipmap.music_zanting);
        } else {
            ibPlayPause.setImageResource(R.mipmap.a_01_play);
        }

    }

    @Override
    public void onCompletioned(int postion, boolean type) {

        // Reads the play mode saved under "musicState", which is 1 when unset, and compares it
        // with three GlobalConst modes. The first mode picks a random track, the second advances
        // with next(), and the third replays the index that just finished.
        int playStateEnd = PrefUtils.getInt(this, "musicState", 1);
        System.out.println("歌曲播放完成:" + playStateEnd);
        if (playStateEnd == GlobalConst.stateOne) {
            int position ;
            if (type) {
                // Math.random() is below 1, so with 5 songs the cast yields 0 to 4; an empty list
                // yields 0.
                position = (int) (Math.random() * MusicUtils.sMusicHttp.size());
            } else {
                position = (int) (Math.random() * MusicUtils.sMusicList.size());
            }
            mPlayService.play(position, type);
            ibPlayPause.setImageResource(R.mipmap.music_zanting);
        }
        if (playStateEnd == GlobalConst.stateTwo) {
            mPlayService.next();
            ibPlayPause.setImageResource(R.mipmap.music_zanting);
        }
        if (playStateEnd == GlobalConst.stateThree) {
            mPlayService.play(postion, type);
            ibPlayPause.setImageResource(R.mipmap.music_zanting);
        }
    }


    /**
     * Data is only requested when the "isLogin" preference is true and a saved UserBean can be
     * read. Otherwise a toast is shown, but the list, header and controls are still set up.
     */
    protected void initView() {
        ivReturn.setOnClickListener(this);
        rlBottomBar.setOnClickListener(this);
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        isLogin = PrefUtils.getBoolean(this, "isLogin", false);
        if(isLogin){
            userBean = (UserBean) PrefUtils.getObjectFromShare(this);
            if(userBean!=null){
                initData();
            }
        }else{
            UiUtils.toast("您未登录，请先登录");
        }
        mAdater = new HomeAdapter(this);
        //添加分割线
        lvCollect.addItemDecoration(new DividerItemDeoration(this, 1));
        lvCollect.setLayoutManager(new LinearLayoutManager(this));
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down restarts from page 1; the page-1 branch in initData then replaces the
                // adapter data and date.
                pageIndex = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The page is raised before the request; initData's callbacks lower it again if
                // the page fails or is empty.
                pageIndex += 1;
                initData();
            }
        });
        mAdater.setOnItemClickListener(new HomeAdapter.OnItemMoreListen() {
            @Override
            public void moreBtnClick(final CollectAllFavsInfo.CollectAllFavsInfoDetail coll) {
                // Full-width, content-height menu for the row, built from its id and title and
                // anchored to the bottom of the list.
                MoreWindow moreWindow = new MoreWindow(
                        View.inflate(Golde30MyCollectedActivity.this, R.layout.mycollection_pupwindow, null), Golde30MyCollectedActivity.this,
                        coll.getId(), coll.getTitle(), ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                moreWindow.showPopAtLocation(lvCollect, Gravity.BOTTOM);
                moreWindow.setItemListener(new MoreWindow.ItemClickListener() {
                    @Override
                    public void onClick() {
                    }
                    @Override
                    public void onSingDetail() {
                        WindowManager wm = (WindowManager) getSystemService(Activity.WINDOW_SERVICE);
                        int width = wm.getDefaultDisplay().getWidth();
                        wm.getDefaultDisplay().getHeight();
                        MoreWindowToMusicMessage moreWindowToMusicMessage = new MoreWindowToMusicMessage(
                                View.inflate(Golde30MyCollectedActivity.this, R.layout.pop_musicmessage, null), Golde30MyCollectedActivity.this,
                                width, ViewGroup.LayoutParams.WRAP_CONTENT, coll.getTitle(), coll.getTitle());
                        moreWindowToMusicMessage.showPopAtLocation(lvCollect, Gravity.BOTTOM);
                        moreWindow.backGroundAlpha(0.4f);
                    }
                    @Override
                    public void onShareClick() {

                    }
                });

            }

            @Override
            public void onDeleteAllClick() {
            }
        });

        // The header holds the total label (text100) and the play-all button; adding it makes
        // adapter row 0 a non-song row.
        headView = View.inflate(this, R.layout.golde30s_collecte_headerview, null);
        headTotalTv = (TextView) headView.findViewById(R.id.text100);
        ImageView playAll = (ImageView) headView.findViewById(R.id.iv_play_all_cllection);
        mAdater.addHeadView(headView);
        mAdater.addFootView(View.inflate(this, R.layout.golde30s_collecte_footview,null));
        playAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play-all queues every loaded song and starts at the first one, index 0 of date.
                AddDate(0);
            }
        });


        mAdater.setOnItemClickListener(new HomeAdapter.OnItemMoreListen() {
            @Override
            public void moreBtnClick(final CollectAllFavsInfo.CollectAllFavsInfoDetail coll) {
                MoreWindow moreWindow = new MoreWindow(
                        View.inflate(Golde30MyCollectedActivity.this, R.layout.mycollection_pupwindow, null), Golde30MyCollectedActivity.this,
                        coll.getId(), coll.getTitle(), ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                moreWindow.showPopAtLocation(lvCollect, Gravity.BOTTOM);
                moreWindow.setItemListener(new MoreWindow.ItemClickListener() {
                    @Override
                    public void onClick() {

                        // Builds the path from the music folder plus the title plus ".mp3" and
                        // only downloads when no file exists there; otherwise it tells the user
                        // the song is already downloaded.
                        String lrcPath = MusicUtils.getMusicDir() + coll.getTitle() + ".mp3";
                        if (!MusicUtils.exists(lrcPath)) {
                            DownLoadMusic.downMusicLrc(coll.getTitle(), coll.getMc_url(), "");
                        } else {
                            UiUtils.toast("已下载");
                        }
                    }

                    @Override
                    public void onSingDetail() {
                        WindowManager wm = (WindowManager) getSystemService(Activity.WINDOW_SERVICE);
                        int width = wm.getDefaultDisplay().getWidth();
                        wm.getDefaultDisplay().getHeight();
                        MoreWindowToMusicMessage moreWindowToMusicMessage = new MoreWindowToMusicMessage(
                                View.inflate(Golde30MyCollectedActivity.this, R.layout.pop_musicmessage, null), Golde30MyCollectedActivity.this,
                                width, ViewGroup.LayoutParams.WRAP_CONTENT, coll.getName(), coll.getTitle());
                        moreWindowToMusicMessage.showPopAtLocation(lvCollect, Gravity.BOTTOM);
                        moreWindow.backGroundAlpha(0.4f);
                    }

                    @Override
                    public void onShareClick() {
                        WindowManager wm = (WindowManager) getSystemService(Activity.WINDOW_SERVICE);
                        int width = wm.getDefaultDisplay().getWidth();
                        wm.getDefaultDisplay().getHeight();
                        MoreWindowToShareMessage moreWindowToShareMessage = new MoreWindowToShareMessage(
                                View.inflate(Golde30MyCollectedActivity.this, R.layout.pop_share_message, null), Golde30MyCollectedActivity.this,
                                width, ViewGroup.LayoutParams.WRAP_CONTENT, coll.getMc_url(), coll.getTitle(), coll.getName(), coll.getCover());
                        // The share popup gets the song URL, title, singer and cover, and is
                        // anchored to the scroll view rather than to the list.
                        moreWindowToShareMessage.showPopAtLocation(pullToRefreshScrollView, Gravity.BOTTOM);
                        moreWindow.backGroundAlpha(0.4f);
                    }
                });

             }
            @Override
            public void onDeleteAllClick() {
                // Delete-all sends type "2" with fid "0"; a success clears both the adapter and
                // date.
                getDeletCollectId  = "0";
                deletDate("2");
            }
        });

        lvCollect.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                System.out.println("position:"+position);
                // Row 0 is the header, so tapping list position 3 queues every song and plays date
                // index 2.
                AddDate(position-1);
            }

            @Override
            public void onDeleteClick(final int mPosition) {
                // Position 0 is the header, so tapping there never opens the confirm dialog.
                if(mPosition>0){
                    DisplayMetrics metric = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metric);
                    // The dialog is 60% of the screen width; on a 1080-pixel-wide display that is
                    // 648 pixels.
                    int width = (int) (metric.widthPixels*0.6);
                    AlertDialog myalerdialog = new AlertDialog(
                            View.inflate(Golde30MyCollectedActivity.this, R.layout.alertdialog, null), Golde30MyCollectedActivity.this,
                            width, ViewGroup.LayoutParams.WRAP_CONTENT);
                    myalerdialog.showPopAtLocation(lvCollect, Gravity.CENTER_HORIZONTAL);
                    myalerdialog.setItemListener(new AlertDialog.ItemClickListener() {
                        @Override
                        public void onClick() {
                            // The position is stored in a field before the request is sent,
                            // because the delete callback reads it later to remove the same row.
                            position = mPosition;
                            getDeletCollectId  = mAdater.getDate(position-1).getFid();
                            deletDate("1");

                        }
        });
        }

            }
        });




        // Next and previous always switch the icon to the pause image, since the service starts
        // playing the new track.
        ibNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPlayService.next();
                ibPlayPause.setImageResource(R.mipmap.music_zanting);
            }
        });
        ibPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPlayService.pre();
                ibPlayPause.setImageResource(R.mipmap.music_zanting);

            }
        });
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The playlist popup is built from the last index and list flag reported by
                // onChange.
                ButoomPopWindow pop = new ButoomPopWindow(positioning, type,View.inflate(Golde30MyCollectedActivity.this, R.layout.pop_listview_demo, null), Golde30MyCollectedActivity.this,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                pop.showPopAtLocation(ivMore, Gravity.BOTTOM);
                pop.backGroundAlpha(0.4f);
                pop.setOnPlayMusicClickListener(new ButoomPopWindow.OnPlayMusicClickListener() {
                    @Override
                    public void PlayMusic(int position, boolean type) {
                        mPlayService.play(position, type);
                        ibPlayPause.setImageResource(R.mipmap.music_zanting);
                    }
                    @Override
                    public void removeMusic() {
                        // Removing from the playlist stops playback only if something is playing,
                        // then puts the placeholder labels back in the bar.
                        if (mPlayService.isPlaying()) {
                            mPlayService.stop();
                        }
                        tvBBTitle.setText("歌曲名称");
                        tvBBSinger.setText("歌手名");
                    }
                });
            }
        });




        ibPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between pause and resume, using the service's current state to pick
                // which one, and swaps the icon to match.
                if (mPlayService.isPlaying()) {
                    mPlayService.pause();
                    ibPlayPause.setImageResource(R.mipmap.a_01_play);

                } else {
                    mPlayService.resume();
                    ibPlayPause.setImageResource(R.mipmap.music_zanting);

                }

            }
        });

        // This replaces the activity-level click listener set earlier on the same bar; both open
        // HotMusicWordsActivity.
        rlBottomBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Golde30MyCollectedActivity.this, HotMusicWordsActivity.class));
            }
        });


    }

    protected void initData() {
        // Without a user there is no request, but the refresh spinner still has to be stopped so a
        // pull gesture does not hang.
        if (userBean == null) { pullToRefreshScrollView.onRefreshComplete(); return; }
        myProgressBar.showLoading();
          OkHttpUtils
                .post()
                .url("https://api.music-service.example/listens/allfavs")
                .addParams("userId", userBean.getId())
                .addParams("page", Integer.toString(pageIndex))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        pullToRefreshScrollView.onRefreshComplete();
                        // Rolls back the pull-up increment, so the next pull-up asks for the same
                        // page again; page 1 is never lowered.
                        if (pageIndex > 1) {
                            pageIndex -= 1;
                        }
                        myProgressBar.setLoadError("获取数据失败");
                    }
                    @Override
                    public void onResponse(String response) {
                        myProgressBar.hide();
                        pullToRefreshScrollView.onRefreshComplete();
                        if (response != null) {
                            // The response is parsed as CollectAllFavsInfo; its count fills the
                            // header and its results become the new page.
                            collectAllFavsInfo = JsonParse.getFromJson(response, CollectAllFavsInfo.class);
                            headTotalTv.setText("共" + collectAllFavsInfo.getCount() + "首");
                            results = collectAllFavsInfo.getResults();
                            // Three cases: an empty first page shows "no data", an empty later
                            // page shows "no more", and otherwise the rows are shown. Example: if
                            // page 3 is empty, the toast appears and pageIndex drops back to 2.
                            if ((results.size() == 0) & (pageIndex == 1)) {
                                myProgressBar.setLoadError("没有数据");
                            } else if ((results.size() == 0) & (pageIndex != 1)) {
                                UiUtils.toast("没有更多");
                                pageIndex -= 1;
                            } else {
                                if (pageIndex == 1)         //首次加载显示第一页
                                {
                                    // A page-1 load replaces the adapter rows and empties date
                                    // before the addAll below, so date holds only the new page and
                                    // no duplicates.
                                    mAdater.setData(results);
                                    // 重新加载第一页时丢弃旧数据，避免重复
                                    date.clear();
                                } else if (pageIndex != 1)  //向下滑动后数据累加
                                {
                                    mAdater.addData(results);

                                }
                                date.addAll(results);
                                // The adapter is attached again after each successful page.
                                lvCollect.setAdapter(mAdater);
                            }
                        }

                    }
                });
    }

    //删除单条或全部收藏
    public void deletDate(String type) {
        // Expects userBean to be set, since its id is read without a check. Type "1" deletes the
        // favourite in getDeletCollectId and type "2" deletes all.
        myProgressBar.showLoading();
        OkHttpUtils
                .post()
                .url("https://api.music-service.example/listens/dfavs")
                .addParams("userId", userBean.getId())
                .addParams("type", type)
                .addParams("fid", getDeletCollectId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        myProgressBar.hide();
                        UiUtils.messageToast(Golde30MyCollectedActivity.this, "删除数据失败！");
                    }

                    @Override
                    public void onResponse(String response) {
                        myProgressBar.hide();
                        MessageInfo messageInfo = JsonParse.getFromJson(response, MessageInfo.class);
                        // type here is this method's String parameter, not the boolean field of
                        // the same name. Local data only changes when the server message equals
                        // "操作成功".
                        if (type.equals("1") & messageInfo.getMessage().equals("操作成功")) {
                            mAdater.removeItem(position - 1);
                            date.remove(position - 1);
                        } else if (type.equals("2") & messageInfo.getMessage().equals("操作成功")) {
                            mAdater.removeAllItem();
                            date.clear();
                        }
                        // Success shows a fixed message; any other server message is shown as it
                        // is.
                        UiUtils.messageToast(Golde30MyCollectedActivity.this, "操作成功".equals(messageInfo.getMessage()) ? "删除数据成功！" : messageInfo.getMessage());
                        // The 2 taken off the adapter's row count matches the one header and one
                        // footer added in initView.
                        headTotalTv.setText("共"+(mAdater.getItemCount()-2)+"首");
                     }
                });
    }

    /**
     * Sets the alpha of this activity's whole window, used to dim it behind popups.
     */
    public void backGroundAlpha(float alp) {
        WindowManager.LayoutParams lParams = getWindow().getAttributes();
        lParams.alpha = alp; // 0.0-1.0
        getWindow().setAttributes(lParams);
    }

    @Override
    public void onClick(View v) {
        // The return button closes the screen; the bottom-bar case opens the lyrics screen.
        switch (v.getId()){
            case R.id.iv_return:
                finish();
                break;
            case R.id.rlBottomBar:
                intent = new Intent(Golde30MyCollectedActivity.this, HotMusicWordsActivity.class);
                startActivity(intent);
                break;
            default:
                break;
                }
        }

    /**
     * Fills the bar from the network playlist; callers check first that the index is inside
     * sMusicHttp.
     */
    private void setBottomViewDate(int postion) {
        tvBBTitle.setText(MusicUtils.sMusicHttp.get(postion).getTitle());
        tvBBSinger.setText(MusicUtils.sMusicHttp.get(postion).getName());
    }
    /**
     * Fills the bar from the local playlist, using getArtist() where the network entries use
     * getName().
     */
    private void setBottomViewLocalDate(int postion) {
        tvBBTitle.setText(MusicUtils.sMusicList.get(postion).getTitle());
        tvBBSinger.setText(MusicUtils.sMusicList.get(postion).getArtist());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The playback service is bound while the screen is visible and unbound in onPause, so
        // mPlayService is only used between the two.
        allowBindService();
    }

    @Override
    protected void onPause() {
        allowUnbindService();
        super.onPause();
    }

/**
 * Rebuilds the shared network playlist from date and plays the given index. position must be a
 * date index, so callers take one off for the header row.
 */
private void AddDate(int position){
    // 播放时把收藏列表填入网络播放列表
    if (date!=null) {
        // The old queue is cleared first so it matches date entry for entry. Each entry copies id,
        // title, singer, URL and cover, and lc_url becomes the lyric field.
        MusicUtils.sMusicHttp.clear();
        for (int i = 0; i < date.size(); i++) {
            HotsInfo hotsInfo = new HotsInfo();
            hotsInfo.setId(date.get(i).getId());
            hotsInfo.setTitle(date.get(i).getTitle());
            hotsInfo.setName(date.get(i).getName());
            hotsInfo.setMc_url(date.get(i).getMc_url());
            hotsInfo.setCover(date.get(i).getCover());
            hotsInfo.setLrc(date.get(i).getLc_url());
            MusicUtils.sMusicHttp.add(hotsInfo);
        }
    }
    // true tells the service to play from MusicUtils.sMusicHttp, the network list filled just
    // above.
    mPlayService.play(position, true);
    ibPlayPause.setImageResource(R.mipmap.music_zanting);


}



}
