/*
 * Shows a recommended-song chart in pages of ten, with pull-to-refresh and a bottom playback bar.
 * initDateMusic fetches the chart once and fills personalMusic. It then calls loadDate, which cuts
 * the current page into dateList and, after a 500 ms delay, posts to handler. handler adds that
 * page to the adapter and to date, updates the count header and rewires the row listeners. Playing
 * copies date into the shared MusicUtils.sMusicHttp list, guarded by isDateAdd, and asks
 * mPlayService to play by index; the service's onChange and onCompletioned callbacks keep the bar
 * and the next track in step.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dream.keigezhushou.Activity.bean.HotsInfo;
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
 * 个性推荐
 */
public class PersonalActivity extends BaseMusicActivity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_lv)
    PullToRefreshListView pullToRefreshListView;
    @BindView(R.id.loading)
    MyProgressBar myProgressBar;
    @BindView(R.id.person_heard_tv)
    TextView headTotalTv;//列表头
    @BindView(R.id.tvBBTitle)
    TextView tvBBTitle;//底部播放条标题
    @BindView(R.id.tvBBSinger)
    TextView tvBBSinger;//底部播放条歌手
    @BindView(R.id.ib_Play_pause)
    ImageView ibPlayPause;//暂停
    @BindView(R.id.ib_Next)
    ImageView ibNext;//下一首
    @BindView(R.id.iv_more)
    ImageView ivMore;//更多
    @BindView(R.id.ib_previous)
    ImageView ibPrevious;//上一首
    @BindView(R.id.rlBottomBar)
    RelativeLayout rlBottomBar;//底部播放条的点击事件
    @BindView(R.id.activity_personal)
    LinearLayout activityPersonal;
    @BindView(R.id.it_play_all)
    TextView itPlayAll;//播放列表

    private PersonalAdapter adapter;
    /**
     * The page loaded last: at most 10 entries, cut from personalMusic by loadDate.
     */
    private ArrayList<HotsInfo> dateList = new ArrayList<>();
    private ArrayList<HotsInfo> personalMusic = new ArrayList<>();//歌单列表
    /**
     * Read from preferences in onCreate; only decides whether loadDate runs there or a login toast
     * is shown.
     */
    private boolean isLogin;
    private UserBean userBean;
    private ListView mListView;
    /**
     * Every page loaded since the last page-1 load, in order; this is the list copied into
     * sMusicHttp for playback and counted in the header.
     */
    private ArrayList<HotsInfo> date = new ArrayList<>();
    /**
     * True while sMusicHttp already holds a copy of date; cleared after each page load so the next
     * play copies the grown list again.
     */
    private boolean isDateAdd;
    /**
     * Index and list kind (true for network, false for local) from the last onChange, handed to
     * the bottom "more" popup.
     */
    private int positioning;
    private boolean type;


    /**
     * 1-based page number; page n covers personalMusic entries (n-1)*10 up to n*10-1.
     */
    private int pageIndex = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        ButterKnife.bind(this);

        initView();
        initData();
        // loadDate also runs from this request's response, whatever the login state.
        initDateMusic();
        isLogin = PrefUtils.getBoolean(this, "isLogin", false);
        if (isLogin) {
            userBean = (UserBean) PrefUtils.getObjectFromShare(this);
            if (userBean != null) {
                // If personalMusic is still empty at this point, loadDate only hides the loading
                // bar and ends the refresh.
                loadDate();
            }
        } else {
            UiUtils.toast("您未登录，请先登录");
        }

    }

    @Override
    public void onPublish(int progress) {
    }

    @Override
    public void onChange(int position, boolean type) {
        // The index is looked up in sMusicHttp when type is true and in sMusicList otherwise; the
        // size checks keep an index past the end of either list from being read.
        this.type = type;
        positioning = position;
        if (type) {
            if (MusicUtils.sMusicHttp.size() > position) {
                setBottomViewDate(position);//网络
            }
        } else {
            if (MusicUtils.sMusicList.size() > 0 && MusicUtils.sMusicList.size() > position) {
                setBottomViewLocalDate(position);//本地
            }
        }
        // music_zanting is the icon shown while playing and a_01_play while stopped or paused, a
        // pairing used throughout this class.
        if (mPlayService.isPlaying()) {
            ibPlayPause.setImageResource(R.mipmap.music_zanting);

        } else {
            ibPlayPause.setImageResource(R.mipmap.a_01_play);
        }

    }

    @Override
    public void onCompletioned(int position, boolean type) {
        // The play mode is read on every completion, defaulting to 1 when none is stored; each
        // branch below whose constant equals it runs, and if none match nothing further plays.
        int playStateEnd = PrefUtils.getInt(this, "musicState", 1);
        System.out.println("歌曲播放完成:" + playStateEnd);
        if (playStateEnd == GlobalConst.stateOne) {
            int pos;
            if (type) {
                // Random mode picks an index in [0, size) of the list matching type; with 10 songs
                // and Math.random() returning 0.57, pos is (int) 5.7 = 5.
                pos = (int) (Math.random() * MusicUtils.sMusicHttp.size());

            } else {
                pos = (int) (Math.random() * MusicUtils.sMusicList.size());

            }
            mPlayService.play(pos, type);
            ibPlayPause.setImageResource(R.mipmap.music_zanting);

        }
        if (playStateEnd == GlobalConst.stateTwo) {
            mPlayService.next();
            ibPlayPause.setImageResource(R.mipmap.music_zanting);

        }
        if (playStateEnd == GlobalConst.stateThree) {
            // Repeats the song that just finished, at the same index and list kind.
            mPlayService.play(position, type);
            ibPlayPause.setImageResource(R.mipmap.music_zanting);


        }

    }

    protected void initView() {
        tvTitle.setText("个性推荐");
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ibNext.setOnClickListener(new View.OnClickListener() {//下一首
            @Override
            public void onClick(View v) {
                mPlayService.next();
                ibPlayPause.setImageResource(R.mipmap.music_zanting);

            }
        });
        ibPrevious.setOnClickListener(new View.OnClickListener() {//上一首
            @Override
            public void onClick(View v) {
                mPlayService.pre();
                ibPlayPause.setImageResource(R.mipmap.music_zanting);
            }
        });
        ivMore.setOnClickListener(new View.OnClickListener() {//更多
            @Override
            public void onClick(View v) {
                // The popup is built with the position and list kind stored by the last onChange,
                // so it refers to the song shown in the bar.
                ButoomPopWindow pop = new ButoomPopWindow(positioning, type, View.inflate(PersonalActivity.this, R.layout.pop_listview_demo, null),
                        PersonalActivity.this,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT

                );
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
                        if (mPlayService.isPlaying()) {
                            mPlayService.stop();
                        }
                        tvBBTitle.setText("歌曲名称");
                        tvBBSinger.setText("歌手名");
                    }
                });

            }
        });

        ibPlayPause.setOnClickListener(new View.OnClickListener() {//暂停播放
            @Override
            public void onClick(View v) {
                if (mPlayService.isPlaying()) {
                    mPlayService.pause();
                    ibPlayPause.setImageResource(R.mipmap.a_01_play);
                } else {
                    mPlayService.resume();
                    ibPlayPause.setImageResource(R.mipmap.music_zanting);
                }
            }
        });


        rlBottomBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere else on the bottom bar opens HotMusicWordsActivity.
                startActivity(new Intent(PersonalActivity.this, HotMusicWordsActivity.class));

            }
        });
        itPlayAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play-all starts at index 0 through the same path as a row tap, so date is copied
                // into sMusicHttp first if needed.
                AddDate(0);
            }
        });

        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down goes back to page 1, which makes handler build a new adapter and clear
                // date.
                pageIndex = 1;
                loadDate();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the next page; loadDate steps pageIndex back if that page does
                // not exist.
                pageIndex++;
                isDateAdd = false;
                loadDate();
            }
        });

    }

    protected void initData() {
        // BOTH enables pull-down and pull-up, matching the two callbacks set in initView.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView = pullToRefreshListView.getRefreshableView();

        // This adapter is not attached to the list here; handler sets an adapter on mListView
        // after each page load.
        adapter = new PersonalAdapter(this, dateList);

    }

    public void onCLickListen() {
        // Called from handler after every page load, so the listener is set on whichever adapter
        // that load left in place.
        adapter.setItemOnClickListening(new PersonalAdapter.ItemOnClickListening() {
            @Override
            public void itemClick(int position) {
                // The pages are appended, so the row position is the song's place in date.
                System.out.println("个性推荐：position" + position);
                AddDate(position);

            }

            @Override
            public void moreClick(final HotsInfo recommendsInfo) {
                final MoreWindow moreWindow = new MoreWindow(View.inflate(PersonalActivity.this, R.layout.golde30s_pupwindow, null),
                        PersonalActivity.this, recommendsInfo.getId(), recommendsInfo.getTitle(),
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                moreWindow.showPopAtLocation(mListView, Gravity.BOTTOM);
                moreWindow.setItemListener(new MoreWindow.ItemClickListener() {
                    @Override
                    public void onClick() {
                        // The downloaded file is expected under the music directory as the song
                        // title plus ".mp3"; if it is there, only "已下载" is shown.
                        String lrcPath = MusicUtils.getMusicDir() + recommendsInfo.getTitle() + ".mp3";
                        if (!MusicUtils.exists(lrcPath)) {
                            DownLoadMusic.downMusicLrc(recommendsInfo.getTitle(), recommendsInfo.getMc_url(), "");
                        } else {
                            UiUtils.toast("已下载");
                        }
                    }

                    @Override
                    public void onSingDetail() {
                        WindowManager wm = (WindowManager) PersonalActivity.this
                                .getSystemService(Context.WINDOW_SERVICE);
                        int width = wm.getDefaultDisplay().getWidth();
                        wm.getDefaultDisplay().getHeight();
                        // The song-info popup is as wide as the screen and shows the singer name
                        // and album of the tapped entry.
                        MoreWindowToMusicMessage moreWindowToMusicMessage = new MoreWindowToMusicMessage(View.inflate(PersonalActivity.this, R.layout.pop_musicmessage, null),
                                PersonalActivity.this, width, ViewGroup.LayoutParams.WRAP_CONTENT, recommendsInfo.getName(), recommendsInfo.getAlbum());
                        moreWindowToMusicMessage.showPopAtLocation(mListView, Gravity.BOTTOM);
                        moreWindow.backGroundAlpha(0.4f);

                    }

                    @Override
                    public void onShareClick() {
                        WindowManager wm = (WindowManager) PersonalActivity.this
                                .getSystemService(Context.WINDOW_SERVICE);
                        int width = wm.getDefaultDisplay().getWidth();
                        wm.getDefaultDisplay().getHeight();
                        // The share popup gets the entry's play URL, title, singer and cover
                        // image.
                        MoreWindowToShareMessage moreWindowToShareMessage = new MoreWindowToShareMessage(View.inflate(PersonalActivity.this, R.layout.pop_share_message, null),
                                PersonalActivity.this, width, ViewGroup.LayoutParams.WRAP_CONTENT, recommendsInfo.getMc_url(),
                                recommendsInfo.getTitle(), recommendsInfo.getName(), recommendsInfo.getCover());
                        moreWindowToShareMessage.showPopAtLocation(mListView, Gravity.BOTTOM);
                        moreWindow.backGroundAlpha(0.4f);
                    }
                });
            }
        });
    }

    /**
     * Fills personalMusic once from the chart list. A failed request lists nothing, ends the
     * loading and shows a message.
     */
    private void initDateMusic() {//个性推荐
        OkHttpUtils
                .get()
                .url("http://api.music.example/top/list?idx=7")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        myProgressBar.hide();
                        pullToRefreshListView.onRefreshComplete();
                        UiUtils.toast("加载失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        // A response that fails the JSON check is ignored: no entries are added
                        // and loadDate is not called.
                        if (JsonParse.isGoodJson(response)) {
                            CloudMusicBean fromJson = JsonParse.getFromJson(response, CloudMusicBean.class);
                            List<CloudMusicBean.ResultBean.TracksBean> tracks = fromJson.result.tracks;
                            for (int i = 0; i < tracks.size(); i++) {
                                HotsInfo info = new HotsInfo();
                                System.out.print(tracks.get(i).id + " ");
                                info.setId(tracks.get(i).id + "");
                                info.setTitle(tracks.get(i).name);
                                // Only the first artist of each track is kept as the singer; cover
                                // is the album's blurPicUrl.
                                info.setName(tracks.get(i).artists.get(0).name);
                                info.setCover(tracks.get(i).album.blurPicUrl);
                                info.setAlbum(tracks.get(i).album.name);
                                info.setMc_url("http://api.music.example/music/url?id=" + tracks.get(i).id);
                                info.setLrc("http://api.music.example/lyric?id=" + tracks.get(i).id);
                                personalMusic.add(info);


                            }
                            System.out.println();
                            // Loads page pageIndex (1 at this point unless the user has pulled
                            // meanwhile) once the whole chart is in personalMusic.
                            loadDate();
                        }
                    }
                });
    }

    /**
     * Pages are 10 entries long, the last one may be shorter. With 25 entries, page 1 gives 0..9,
     * page 2 gives 10..19 and page 3 gives 20..24. Page 4 fails (30 < 25 is false), so pageIndex
     * returns to 3 and "没有更多" is shown.
     */
    public void loadDate() {
        myProgressBar.showLoading();
        // An empty list only hides the loading bar and ends the refresh.
        if (personalMusic.size() > 0) {

            if ((pageIndex - 1) * 10 < personalMusic.size()) {
                // dateList is replaced with a new list rather than cleared, then filled with the
                // page's slice; Math.min stops the last page at the end of personalMusic.
                dateList = new ArrayList<>();
                for (int i = (pageIndex - 1) * 10; i < Math.min(pageIndex * 10, personalMusic.size()); i++) {
                    dateList.add(personalMusic.get(i));
                }

            } else {
                myProgressBar.hide();
                // Puts pageIndex back on the last existing page so a later pull-up asks for the
                // same missing page again.
                pageIndex--;
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        errHandler.sendMessage(new Message());
                    }
                }.start();
                UiUtils.toast("没有更多");

            }

            // Runs on both branches above: on a missing page, handler later sees the previous page
            // still in dateList and the lowered pageIndex, and its containsAll checks keep those
            // entries from being added twice.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The Handler was created with the activity, so this message from the
                    // background thread is handled on the main thread about 500 ms later.
                    handler.sendMessage(new Message());
                }
            }.start();
        } else {
            myProgressBar.hide();
            errHandler.sendMessage(new Message());
        }
    }

    /**
     * Receives each successful page: page 1 starts a new adapter and empties date, later pages are
     * appended. Both lists skip a page they already fully contain.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            pullToRefreshListView.onRefreshComplete();
            if (pageIndex == 1) {
                adapter = new PersonalAdapter(PersonalActivity.this, dateList);
                date.clear();
            } else if (pageIndex != 1) {
                if (!adapter.getDate().containsAll(dateList)) {

                    adapter.addData(dateList);
                }
            }
            // The playback copy in sMusicHttp is now out of date, so the next play must recopy
            // date.
            isDateAdd = false;

            myProgressBar.hide();
            if (!date.containsAll(dateList)) {
                date.addAll(dateList);
            }
            // Counts every loaded page; with 25 songs, after pages 1 and 2 this shows "共20首".
            headTotalTv.setText("共" + date.size() + "首");
            // The adapter is set again after every page, including when it was only appended to.
            mListView.setAdapter(adapter);
            onCLickListen();
        }
    };
    /**
     * Only ends the pull-to-refresh animation; used when there is no data or no further page.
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
        super.onResume();
        // Service binding follows the visible lifetime: bound on each resume, released on each
        // pause.
        allowBindService();
    }

    @Override
    protected void onPause() {
        allowUnbindService();
        super.onPause();

    }

    private void setBottomViewDate(int postion) {
        tvBBTitle.setText(MusicUtils.sMusicHttp.get(postion).getTitle());
        // Network entries supply the singer through getName, local entries through getArtist
        // below.
        tvBBSinger.setText(MusicUtils.sMusicHttp.get(postion).getName());
    }

    private void setBottomViewLocalDate(int postion) {
        tvBBTitle.setText(MusicUtils.sMusicList.get(postion).getTitle());
        tvBBSinger.setText(MusicUtils.sMusicList.get(postion).getArtist());
    }

    private void AddDate(int position) {
        // Copies date into the shared network play list only once per page load; later taps play
        // straight from the existing copy.
        if (isDateAdd == false && date != null) {

            MusicUtils.sMusicHttp.clear();
            MusicUtils.sMusicHttp.addAll(date);
            isDateAdd = true;
        }
        // Always plays from the network list (true), with the row position used directly as the
        // index in sMusicHttp.
        mPlayService.play(position, true);//网络播放
        ibPlayPause.setImageResource(R.mipmap.music_zanting);
    }


}
