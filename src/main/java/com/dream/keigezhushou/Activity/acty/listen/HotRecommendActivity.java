/*
 * Shows a paged list of hot tracks above a bottom playback bar driven by the bound play service.
 * onCreate starts a fetch of a top-track list into hotMusic. When that fetch returns or fails,
 * loadDate either pages that cache locally or asks a paged remote endpoint. Both paths end in
 * handler, which refreshes the adapter, the playlist source date and the track count. Tapping a
 * row or play-all copies date into the shared MusicUtils.sMusicHttp list once per load, then asks
 * the service to play an index; the service's onChange and onCompletioned callbacks keep the
 * bottom bar in step.
 */
package com.dream.keigezhushou.Activity.acty.listen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.GlobalConst.GlobalConst;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.Uiutils.DownLoadMusic;
import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.adapter.PersonalAdapter;
import com.dream.keigezhushou.Activity.bean.CloudMusicBean;
import com.dream.keigezhushou.Activity.bean.HotRecommendInfo;
import com.dream.keigezhushou.Activity.bean.HotsInfo;
import com.dream.keigezhushou.Activity.bean.RecommendsInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.kege.acty.BaseMusicActivity;
import com.dream.keigezhushou.Activity.pop.ButoomPopWindow;
import com.dream.keigezhushou.Activity.pop.MoreWindow;
import com.dream.keigezhushou.Activity.pop.MoreWindowToMusicMessage;
import com.dream.keigezhushou.Activity.pop.MoreWindowToShareMessage;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on BaseMusicActivity for mPlayService and the allowBindService/allowUnbindService
 * helpers; onPublish, onChange and onCompletioned are callbacks it declares.
 */
public class HotRecommendActivity extends BaseMusicActivity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_lv)
    PullToRefreshListView pullToRefreshListView;
    @BindView(R.id.ivBBAlbum)
    ImageView ivbbalbum;
    /**
     * Shows the running total of tracks in date as "共N首", updated by handler after each page.
     */
    @BindView(R.id.text100)
    TextView headTotalTv;
    @BindView(R.id.tvBBTitle)
    TextView tvBBTitle;
    @BindView(R.id.tvBBSinger)
    TextView tvBBSinger;
    @BindView(R.id.ib_Play_pause)
    ImageView ibPlayPause;
    @BindView(R.id.ib_Next)
    ImageView ibNext;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ib_previous)
    ImageView ibPrevious;
    @BindView(R.id.iv_play_all_cllection)
    ImageView ivPlayAllCllection;
    @BindView(R.id.rlBottomBar)
    RelativeLayout rlBottomBar;
    /**
     * Loading overlay: loadDate shows it, and each outcome either hides it or switches it to an
     * error message.
     */
    @BindView(R.id.loading)
    MyProgressBar myProgressBar;

    /**
     * Holds the last parsed remote page; it is only read inside the remote onResponse.
     */
    private HotRecommendInfo hotRecommendInfo;
    private PersonalAdapter adapter;
    /**
     * Only the current page, not the whole list; loadDate replaces it with a new list on each
     * load, so handler always sees the latest page.
     */
    private ArrayList<HotsInfo> dateList = new ArrayList<>();
    private View heardView;
    private TextView tvChorus;
    private ImageView returnImg;
    private ListView mListView;
    private UserBean userBean;
    private boolean isLogin;//判断是否登录成功的
    private boolean isDateAdd;//是否播放列表添加过音乐了add(play)
    private ArrayList<HotsInfo> date = new ArrayList<>();//点击item时，添加到播放列表的数据源
    /**
     * Last index and source reported by onChange; true means MusicUtils.sMusicHttp and false means
     * MusicUtils.sMusicList. Both are handed to ButoomPopWindow.
     */
    private int positioning;
    private boolean type;
    /**
     * Whole top-track cache, filled once by initDateMusic; while it is non-empty, loadDate pages
     * it locally and never calls the remote endpoint.
     */
    private ArrayList<HotsInfo> hotMusic = new ArrayList<>();
    /**
     * One-based page number: pull-up raises it, pull-down resets it to 1, and a failed or empty
     * load lowers it again.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, because initView reads the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_recommend);
        ButterKnife.bind(this);
        initView();
        // The fetch is asynchronous; initData below runs first, so mListView and the adapter exist
        // before the response leads to loadDate and handler.
        initDateMusic();//为热门音乐
        initData();
        // Spins the bottom-bar album image; the LinearInterpolator keeps the rotation speed
        // constant instead of easing in and out.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        ivbbalbum.startAnimation(animation);
    }

    /**
     * 获取热门音乐的那几十首
     */
    private void initDateMusic() {
        // On failure hotMusic stays empty, so loadDate falls back to the hotcommends request.
        OkHttpUtils.get().url("http://tracks.example/top/list?idx=1").build().execute(new StringCallback() {
            // A network failure leaves hotMusic empty, so loadDate takes the remote paging path.
            @Override
            public void onError(Request request, Exception e) {
                loadDate();
            }

            @Override
            public void onResponse(String response) {
                // A malformed body also falls back to loadDate with an empty cache.
                if (JsonParse.isGoodJson(response)) {
                    CloudMusicBean cloudMusicBean = JsonParse.getFromJson(response, CloudMusicBean.class);
                    List<CloudMusicBean.ResultBean.TracksBean> list = cloudMusicBean.result.tracks;
                    for (int i = 0; i < list.size(); i++) {
                        HotsInfo info = new HotsInfo();
                        System.out.print(list.get(i).id + " ");
                        info.setId("" + list.get(i).id);
                        info.setTitle(list.get(i).name);
                        // Only the first artist of each track is kept as the singer name.
                        info.setName(list.get(i).artists.get(0).name);
                        info.setCover(list.get(i).album.blurPicUrl);
                        info.setAlbum(list.get(i).album.name);
                        // Playback and lyric addresses are built from the track id rather than
                        // taken from the response.
                        info.setMc_url("http://tracks.example/music/url?id=" + list.get(i).id);
                        info.setLrc("http://tracks.example/lyric?id=" + list.get(i).id);
                        hotMusic.add(info);
                    }
                    System.out.println();
                    // Runs once the whole list is cached, so the first page shows hotMusic indices
                    // 0 to 9.
                    loadDate();
                } else {
                    loadDate();
                }
            }
        });
    }

    /**
     * Playback progress is ignored on this screen.
     */
    @Override
    public void onPublish(final int progress) {

    }

    /**
     * Runs when the service switches tracks. It records the index and source, refreshes the title
     * and singer from the matching list, then sets the play/pause icon.
     */
    @Override
    public void onChange(int position, boolean type) {//这些值都要传递到ButoomPopWindow里
        positioning = position;
        this.type = type;
        if (type) {//如果是播放网络音乐
            // The bounds check skips the bottom-bar update when the index is past the end of the
            // list, which avoids an IndexOutOfBoundsException.
            if (MusicUtils.sMusicHttp.size() > position) {
                setBottomViewDate(position);
            }
        } else {//本地音乐
            if (MusicUtils.sMusicList.size() > 0 && MusicUtils.sMusicList.size() > position)
                setBottomViewLocalDate(position);
        }
        // music_zanting is the icon shown while playing and a_01_play the one shown while paused,
        // here and in every click handler.
        if (mPlayService.isPlaying()) {
            ibPlayPause.setImageResource(R.mipmap.music_zanting);
        } else {
            ibPlayPause.setImageResource(R.mipmap.a_01_play);
        }
    }

    /**
     * Chooses the next track from the play mode saved under "musicState" (default 1). If the value
     * matches none of the three GlobalConst states, nothing new is played.
     */
    @Override
    public void onCompletioned(int position, boolean type) {
        //int position, boolean type 这些值是播放完之后传递来的
        int playStateEnd = PrefUtils.getInt(this, "musicState", 1);
        System.out.println("歌曲播放完成:" + playStateEnd);
        if (playStateEnd == GlobalConst.stateOne) {
            int position1;
            if (type) {
                // Truncating Math.random() * size gives an index from 0 to size - 1; with 10
                // tracks, a draw of 0.73 gives index 7.
                position1 = (int) (Math.random() * MusicUtils.sMusicHttp.size());
            } else {
                position1 = (int) (Math.random() * MusicUtils.sMusicList.size());
            }
            //随机播放
            mPlayService.play(position1, type);
            ibPlayPause.setImageResource(R.mipmap.music_zanting);
        }
        //如果设置了列表循环显示
        if (playStateEnd == GlobalConst.stateTwo) {
            mPlayService.next();
            ibPlayPause.setImageResource(R.mipmap.music_zanting);
        }
        //如果设置了单曲循环显示
        if (playStateEnd == GlobalConst.stateThree) {
            // Replays the index that just finished, from the same source.
            mPlayService.play(position, type);
            ibPlayPause.setImageResource(R.mipmap.music_zanting);
        }
    }

    /**
     * Attaches the click handlers for the title bar and the bottom playback bar; the list row
     * handlers are attached later in onCLickListen.
     */
    protected void initView() {
        tvTitle.setText("热门推荐");
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ibNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves to the next track and switches the icon to playing without checking the
                // service state.
                HotRecommendActivity.this.mPlayService.next();
                ibPlayPause.setImageResource(R.mipmap.music_zanting);
            }
        });

        ibPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HotRecommendActivity.this.mPlayService.pre();
                ibPlayPause.setImageResource(R.mipmap.music_zanting);
            }
        });

        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup receives the index and source last reported by onChange, so it shows
                // the list the service is playing.
                ButoomPopWindow pop = new ButoomPopWindow(positioning, type, View.inflate(HotRecommendActivity.this, R.layout.pop_listview_demo, null), HotRecommendActivity.this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                pop.showPopAtLocation(ivMore, Gravity.BOTTOM);
                pop.backGroundAlpha(0.4f);
                pop.setOnPlayMusicClickListener(new ButoomPopWindow.OnPlayMusicClickListener() {
                    @Override
                    public void PlayMusic(int position, boolean isAdd) {
                        HotRecommendActivity.this.mPlayService.play(position, isAdd);
                        ibPlayPause.setImageResource(R.mipmap.music_zanting);
                    }

                    @Override
                    public void removeMusic() {
                        if (HotRecommendActivity.this.mPlayService.isPlaying())
                            HotRecommendActivity.this.mPlayService.stop();
                        tvBBTitle.setText("歌曲名称");
                        tvBBSinger.setText("歌手名");
                    }
                });
            }
        });
        ibPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles playback from the service's current state and flips the icon to match.
                if (HotRecommendActivity.this.mPlayService.isPlaying()) {
                    HotRecommendActivity.this.mPlayService.pause();
                    ibPlayPause.setImageResource(R.mipmap.a_01_play);
                } else {
                    HotRecommendActivity.this.mPlayService.resume();
                    ibPlayPause.setImageResource(R.mipmap.music_zanting);
                }
            }
        });

        rlBottomBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HotRecommendActivity.this.startActivity(new Intent(HotRecommendActivity.this
                        , HotMusicWordsActivity.class));
            }
        });
        // Play-all builds the service list from date and starts at index 0.
        ivPlayAllCllection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddDate(0);
            }
        });
    }

    protected void initData() {
        // Mode.BOTH turns on pull-down refresh and pull-up paging together.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView = pullToRefreshListView.getRefreshableView();
        // This adapter is not attached here; handler attaches it (or a replacement) with
        // setAdapter.
        adapter = new PersonalAdapter(this, dateList);
    }

    /**
     * Called from handler after every load, so the row listeners are set on whichever adapter
     * handler just installed, and the refresh listener is set again.
     */
    public void onCLickListen() {

        adapter.setItemOnClickListening(new PersonalAdapter.ItemOnClickListening() {
            @Override
            public void itemClick(int position) {
                // The pages are appended, so the row position is the song's place in date.
                System.out.println("热门推荐：position" + position);
                AddDate(position);
            }

            @Override
            public void moreClick(final HotsInfo recommendsInfo) {
                System.out.println("" + recommendsInfo.getTitle());
                // The popup is keyed by the row's id and title; its three item callbacks cover
                // download, details and share.
                final MoreWindow moreWindow = new MoreWindow(View.inflate(HotRecommendActivity.this, R.layout.golde30s_pupwindow, null), HotRecommendActivity.this, recommendsInfo.getId(), recommendsInfo.getTitle(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                moreWindow.showPopAtLocation(mListView, Gravity.BOTTOM);
                moreWindow.setItemListener(new MoreWindow.ItemClickListener() {
                    @Override
                    public void onClick() {
                        // Downloads only when no file named after the title with ".mp3" exists in
                        // the music directory; otherwise it just shows a toast.
                        String lrcPath = MusicUtils.getMusicDir() + recommendsInfo.getTitle() + ".mp3";
                        if (!MusicUtils.exists(lrcPath)) {
                            DownLoadMusic.downMusicLrc(recommendsInfo.getTitle(), recommendsInfo.getMc_url(), "");
                        } else {
                            UiUtils.toast("已下载");
                        }
                    }

                    @Override
                    public void onSingDetail() {
                        WindowManager wm = (WindowManager) HotRecommendActivity.this.getSystemService(Context.WINDOW_SERVICE);
                        // Screen width makes the details popup span the full display.
                        int width = wm.getDefaultDisplay().getWidth();
                        wm.getDefaultDisplay().getHeight();
                        MoreWindowToMusicMessage moreWindowToMusicMessage = new MoreWindowToMusicMessage(View.inflate(HotRecommendActivity.this, R.layout.pop_musicmessage, null), HotRecommendActivity.this, width, ViewGroup.LayoutParams.WRAP_CONTENT, recommendsInfo.getName(), recommendsInfo.getAlbum());
                        moreWindowToMusicMessage.showPopAtLocation(mListView, Gravity.BOTTOM);
                        // Dims the background through the first popup while the details popup is
                        // shown.
                        moreWindow.backGroundAlpha(0.4f);
                    }

                    @Override
                    public void onShareClick() {
                        WindowManager wm = (WindowManager) HotRecommendActivity.this.getSystemService(Context.WINDOW_SERVICE);
                        int width = wm.getDefaultDisplay().getWidth();
                        wm.getDefaultDisplay().getHeight();
                        // The share popup gets the track's audio address, title, singer and cover.
                        MoreWindowToShareMessage moreWindowToShareMessage = new MoreWindowToShareMessage(View.inflate(HotRecommendActivity.this, R.layout.pop_share_message, null), HotRecommendActivity.this, width, ViewGroup.LayoutParams.WRAP_CONTENT, recommendsInfo.getMc_url(), recommendsInfo.getTitle(), recommendsInfo.getName(), recommendsInfo.getCover());
                        moreWindowToShareMessage.showPopAtLocation(mListView, Gravity.BOTTOM);
                        moreWindow.backGroundAlpha(0.4f);
                    }
                });
            }
        });
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Pull-down reloads from page 1, which lets handler rebuild the adapter and date.
                pageIndex = 1;
                loadDate();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                pageIndex++;
                // Clearing isDateAdd makes the next play rebuild the service list, so it includes
                // the rows this page adds.
                isDateAdd = false;
                System.out.println("pageIndex:" + pageIndex);
                loadDate();
            }
        });
    }

    /**
     * Pages the cached top list locally, 10 tracks per page, whenever it has any tracks. Page n
     * covers hotMusic indices (n-1)*10 to n*10-1; the last page may be shorter: with 35 tracks,
     * page 4 shows tracks 30 to 34. With an empty cache it falls back to the hotcommends request
     * instead.
     */
    public void loadDate() {
        myProgressBar.showLoading();
        if (hotMusic.size() > 0) {
            // Checks that the page's first index is still inside the cache; with 35 tracks,
            // pageIndex 5 starts at 40, so this goes to the "no more" branch.
            if ((pageIndex - 1) * 10 < hotMusic.size()) {
                dateList = new ArrayList<>();
                for (int i = (pageIndex - 1) * 10; i < Math.min(pageIndex * 10, hotMusic.size()); i++) {
                    dateList.add(hotMusic.get(i));
                }
            } else {
                myProgressBar.hide();
                // Rolls the page back so that the next pull-up asks for the same page number
                // again.
                pageIndex--;
                //延迟500毫秒结束刷新
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        errHandler.sendMessage(new Message());
                    }
                }.start();
                UiUtils.toast("没有更多");
            }
            // Runs on both branches. After a "no more", dateList still holds the previous page,
            // and handler's containsAll checks keep it from being added a second time.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler.sendMessage(new Message());

                }
            }.start();
        } else {
            // Remote path, used only when the cache is empty; the page number is sent as the
            // "page" form parameter.
            OkHttpUtils.post()//
                    .url("https://service.example/listens/hotcommends")//
                    .addParams("page", Integer.toString(pageIndex))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            // Failure rolls back a pull-up page, but never below 1.
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                            pullToRefreshListView.onRefreshComplete();
                            myProgressBar.setLoadError("获取数据失败！");
                        }

                        @Override
                        public void onResponse(String response) {
                            myProgressBar.hide();
                            pullToRefreshListView.onRefreshComplete();
                            if (response != null) {
                                hotRecommendInfo = JsonParse.getFromJson(response, HotRecommendInfo.class);
                                dateList = new ArrayList<>();
                                // A first-page load clears date, so a reload does not stack onto
                                // the old playlist source.
                                if (pageIndex == 1) {
                                    date.clear();
                                }
                                for (RecommendsInfo info : hotRecommendInfo.getResults()) {
                                    dateList.add(new HotsInfo(info.getId(), info.getTitle(), info.getCover(), info.getName(), info.getMc_url(), info.getLrc(), ""));
                                }
                                // An empty first page shows an error in the overlay, and an empty
                                // later page only shows a toast; in both cases handler is not
                                // called.
                                if (dateList.size() == 0 & pageIndex == 1) {
                                    myProgressBar.setLoadError("没有数据");
                                } else if (dateList.size() == 0 & pageIndex != 1) {
                                    UiUtils.toast("没有更多");
                                } else {
                                    handler.sendMessage(new Message());
                                }
                            }
                        }
                    });
        }

    }

    /**
     * Runs on the thread that created the activity. It merges the newest page into the adapter and
     * date and then reattaches the list.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ends the pull animation from either direction before the list changes.
            pullToRefreshListView.onRefreshComplete();
            // Page 1 (first load or pull-down) starts a fresh adapter and playlist source. Later
            // pages are appended only when they are not already present, so a repeated post does
            // not duplicate rows.
            if (pageIndex == 1) {
                adapter = new PersonalAdapter(HotRecommendActivity.this, dateList);
                date.clear();
            } else if (pageIndex != 1 && !adapter.getDate().containsAll(dateList)) {
                adapter.addData(dateList);
            }
            // Forces the next play to copy the updated date into the service list.
            isDateAdd = false;
            myProgressBar.hide();
            // Skips pages already merged; for example, after pages 1 and 2 with 10 tracks each,
            // the header reads "共20首".
            if (!date.containsAll(dateList))   //判断date里是否包含了dateList
                date.addAll(dateList);
            headTotalTv.setText("共" + date.size() + "首");
            // Setting the adapter again after every load scrolls the list back to the top.
            mListView.setAdapter(adapter);
            onCLickListen();
        }
    };
    /**
     * Used only for the "no more" case of local paging; it ends the refresh animation without
     * touching the data.
     */
    private Handler errHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            pullToRefreshListView.onRefreshComplete();
        }
    };

    @Override
    protected void onResume() {
        // The service is bound while the screen is in the foreground and unbound before
        // super.onPause.
        super.onResume();
        allowBindService();
    }

    @Override
    protected void onPause() {
        allowUnbindService();
        super.onPause();
    }

    /**
     * 设置底部View显示歌曲信息
     */
    private void setBottomViewDate(int postion) {
        // Callers check that the index is within MusicUtils.sMusicHttp before calling this.
        tvBBTitle.setText(MusicUtils.sMusicHttp.get(postion).getTitle());
        tvBBSinger.setText(MusicUtils.sMusicHttp.get(postion).getName());

    }

    private void setBottomViewLocalDate(int postion) {
        // Local tracks show their artist field where network tracks show their name.
        tvBBTitle.setText(MusicUtils.sMusicList.get(postion).getTitle());
        tvBBSinger.setText(MusicUtils.sMusicList.get(postion).getArtist());

    }

    /**
     * 添加循环播放达到目的
     */

    private void AddDate(int position) {
        // Replaces the shared service list with copies of date at most once per load, then plays
        // the given index as a network track. For example, after two pages date has 20 entries,
        // and tapping row 13 plays sMusicHttp index 13.
        System.out.print("AddDate执行了：" + date.size());
        if (!isDateAdd) {
            if (null != date) {
                // Clearing first drops whatever was queued before, so the service list matches
                // date index for index.
                MusicUtils.sMusicHttp.clear();
                for (int i = 0; i < date.size(); i++) {
                    // The copy carries id, title, name, audio address, cover and lyric address,
                    // but not the album.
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
        }
        mPlayService.play(position, true);
        ibPlayPause.setImageResource(R.mipmap.music_zanting);
    }
}
