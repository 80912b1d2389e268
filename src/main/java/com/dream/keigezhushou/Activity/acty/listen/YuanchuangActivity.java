/*
 * Shows a song chart chosen by the MUSIC intent extra as a pull-to-refresh list, with a small
 * player bar at the bottom. Rows come from one of two places. One is a song list passed in the
 * intent, which is cut into pages of ten on the device. The other is one POST request per page.
 * Both paths end the same way: page one replaces the adapter, later pages are appended to it, and
 * every loaded row is mirrored in date. Tapping a row copies date into the shared network playlist
 * once per load, then plays that index through the play service. The service's onChange and
 * onCompletioned callbacks then update the bottom bar and pick the next track.
 */
package com.dream.keigezhushou.Activity.acty.listen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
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
import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.acty.listen.myadapter.YuanChuangAdapter;
import com.dream.keigezhushou.Activity.bean.HotsInfo;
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

public class YuanchuangActivity extends BaseMusicActivity {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_lv)
    PullToRefreshListView pullToRefreshListView;
    /**
     * The ListView inside the pull-to-refresh wrapper; the header and the adapter are set on it,
     * not on the wrapper.
     */
    private ListView mListView;
    private YuanChuangAdapter yuanchuangAdapter;
    /**
     * Chart code from the intent: "1", "2" and "3" pick the title and artwork, and the same value
     * is sent as the "music" request parameter.
     */
    private String getMusic;
    private  View headerPlayall;
    private  View headerMore;
    @BindView(R.id.title_ba)
    RelativeLayout titleRl;

    private Intent intent;

    private ImageView titileImage;
    /**
     * Holds only the page just loaded; each load assigns a new list here.
     */
    private ArrayList<HotsInfo> dateList = new ArrayList<HotsInfo>();
    /**
     * All loaded rows in display order. Row clicks take their index from here, and AddDate copies
     * this list into MusicUtils.sMusicHttp so the same index selects the same song in the service.
     */
    private ArrayList<HotsInfo> date = new ArrayList<HotsInfo>();

    /**
     * Optional full song list from the caller; when it is non-empty, no network request is made
     * and pages are sliced from it.
     */
    private ArrayList<HotsInfo> musicInfo;

    /**
     * Starts at 1; in the local path, page n covers items (n-1)*10 up to n*10-1.
     */
    private int pageIndex = 1; //当前页数


    @BindView(R.id.ivBBAlbum)
    ImageView ivbbalbum;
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

    @BindView(R.id.rlBottomBar)
    RelativeLayout rlBottomBar;

    @BindView(R.id.loading)
    MyProgressBar myProgressBar;
    //判断播放的是本地的还是网络的 false本地 true网络
    private boolean type;
    /**
     * Last position reported by onChange or taken from a clicked row; it is handed to the bottom
     * pop window.
     */
    private int positioning;

    /**
     * True once sMusicHttp mirrors date; every load resets it, so the next click copies the list
     * again.
     */
    private boolean isAddDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_yuanchuang);
        // Views must be bound after setContentView and before initView touches any of them.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The caller must supply this extra, because initView calls equals on it.
        getMusic = intent.getStringExtra(StringUtils.MUSIC);
        musicInfo = (ArrayList<HotsInfo>) intent.getSerializableExtra("musicInfo");
        // A linear interpolator keeps the album image spinning at a constant speed instead of
        // easing at each turn.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        animation.setInterpolator(new LinearInterpolator());
        ivbbalbum.startAnimation(animation);
        // initView must run first, since loadDate's callbacks use mListView; initData creates the
        // adapter that the append path expects.
        initView();
        initData();
        loadDate();
    }

    @Override
    public void onPublish(int progress) {

    }

    @Override
    public void onChange(int position, boolean type) {
        positioning = position;
        this.type = type;
        // true selects the network list sMusicHttp and false the local sMusicList; the index is
        // read only if that list holds it, so an out-of-range position leaves the bar unchanged.
        if (type) {
            if (MusicUtils.sMusicHttp.size() > position) {
                setBottomViewDate(position);
            }
        } else {
            if (MusicUtils.sMusicList.size() > 0) {
                if (MusicUtils.sMusicList.size() > position) {
                    setBottomViewLocalDate(position);
                }
            }

        }
        // The icon follows the service's actual state rather than the last button pressed.
        if (mPlayService.isPlaying()) {
            ibPlayPause.setImageResource(R.mipmap.music_zanting);
        } else {
            ibPlayPause.setImageResource(R.mipmap.a_01_play);
        }
    }

    @Override
    public void onCompletioned(int position, boolean type) {
        // Play mode is read from preferences key "musicState" and defaults to 1 when unset; a
        // value matching none of the three GlobalConst modes makes no service call here.
        int playStateEnd = PrefUtils.getInt(YuanchuangActivity.this, "musicState", 1);
        System.out.println("歌曲播放完成:" + playStateEnd);
        if (playStateEnd == GlobalConst.stateOne) {
            int i;
            if (type) {
                // Math.random() is in [0,1); with 25 songs the product is 0.0–24.99 and the cast
                // truncates it to 0–24. An empty list yields 0.
                i = (int) (Math.random() * MusicUtils.sMusicHttp.size());
            } else {
                i = (int) (Math.random() * MusicUtils.sMusicList.size());
            }
            mPlayService.play(i, type);
            ibPlayPause.setImageResource(R.mipmap.music_zanting);
        }
        if (playStateEnd == GlobalConst.stateTwo) {
            mPlayService.next();
            ibPlayPause.setImageResource(R.mipmap.music_zanting);
        }

        if (playStateEnd == GlobalConst.stateThree) {
            // Replays the track that just finished.
            mPlayService.play(position, type);
            ibPlayPause.setImageResource(R.mipmap.music_zanting);
        }
    }

    protected void initView() {
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        headerPlayall = View.inflate(this,R.layout.yuanchuang_hread,null);
        titileImage  = (ImageView) headerPlayall.findViewById(R.id.iv_person_recommend);
        mListView = pullToRefreshListView.getRefreshableView();
        // The header goes in before loadDate's first setAdapter; on older Android versions adding
        // a header after setAdapter throws.
        mListView.addHeaderView(headerPlayall);
        // A code other than "1", "2" or "3" keeps the layout's default title and artwork.
        if (getMusic.equals("1")) {
            tvTitle.setText("原创榜");
            titileImage.setImageResource(R.mipmap.yuanchuangbang);
            titleRl.setBackgroundResource(R.mipmap.yuanchuang_title);
        } else if (getMusic.equals("2")) {
            tvTitle.setText("飙升榜");
            titileImage.setImageResource(R.mipmap.biaoshengbang);
            titleRl.setBackgroundResource(R.mipmap.biaoshengbang_title);
        } else if (getMusic.equals("3")) {
            tvTitle.setText("新歌榜");
            titileImage.setImageResource(R.mipmap.newmusic);
            titleRl.setBackgroundResource(R.mipmap.new_music_title);
        }

        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        ibNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlayService.next();
                ibPlayPause.setImageResource(R.mipmap.music_zanting);
            }
        });

        ibPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlayService.pre();
                ibPlayPause.setImageResource(R.mipmap.music_zanting);
            }
        });

        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the pop gets the last position and
                // list type.
                ButoomPopWindow pop = new ButoomPopWindow(positioning,type,View.inflate(YuanchuangActivity.this, R.layout.pop_listview_demo,null),YuanchuangActivity.this,-1,-2);
                pop.showPopAtLocation(ivMore,Gravity.BOTTOM);
                pop.backGroundAlpha(0.4f);
                pop.setOnPlayMusicClickListener(new ButoomPopWindow.OnPlayMusicClickListener() {
                    @Override
                    public void PlayMusic(int position, boolean type) {
                        // Plays the entry the pop reports, using the list type it reports.
                        mPlayService.play(position,type);
                        ibPlayPause.setImageResource(R.mipmap.music_zanting);
                    }

                    @Override
                    public void removeMusic() {
                        tvBBTitle.setText("歌曲名称");
                        tvBBSinger.setText("歌手名");
                    }
                });
            }
        });

        ibPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on the service's current state, so the icon stays correct even if
                // playback changed elsewhere.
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
                startActivity(new Intent(YuanchuangActivity.this,HotMusicWordsActivity.class));
            }
        });

    }

    protected void initData() {
        yuanchuangAdapter = new YuanChuangAdapter(YuanchuangActivity.this, dateList);

        // OnRefreshListener2 gives separate callbacks for the two pull directions.
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to page 1 makes the load replace the adapter and clear date.
                pageIndex = 1;
                loadDate();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page advances before loading; both load paths step it back when there is
                // nothing more or the request fails.
                pageIndex++;
                System.out.println("pageIndex" + pageIndex);
                loadDate();
            }
        });
    }

    public void onCLickListen() {
        // Registered after every load, because each page-one load builds a new adapter that has no
        // listener yet.
        yuanchuangAdapter.setItemOnClickListening(new YuanChuangAdapter.ItemOnClickListening() {
            @Override
            public void itemClick(HotsInfo recommendsInfo, int position) {
                // The row's place among all loaded rows: each page is appended to the rows already
                // shown.
                positioning = date.indexOf(recommendsInfo);
                System.out.println("点了没点啊。。。。position:"+positioning);
                AddDate(positioning);
            }

            @Override
            public void moreClick(final HotsInfo recommendsInfo) {
                final MoreWindow moreWindow = new MoreWindow(View.inflate(YuanchuangActivity.this, R.layout.golde30s_pupwindow, null), YuanchuangActivity.this, recommendsInfo.getId(), recommendsInfo.getTitle(), WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                moreWindow.showPopAtLocation(mListView, Gravity.BOTTOM);

                moreWindow.setItemListener(new MoreWindow.ItemClickListener() {
                    @Override
                    public void onClick() {
                        // Path of the .mp3 for that title in the music directory; it is downloaded
                        // only when no such file exists.
                        String lrcPath = MusicUtils.getMusicDir() + recommendsInfo.getTitle() + ".mp3";
                        if (!MusicUtils.exists(lrcPath)) {
                            DownLoadMusic.downMusicLrc(recommendsInfo.getTitle(), recommendsInfo.getMc_url(),"");
                        } else {
                            UiUtils.toast("已下载");
                        }
                    }

                    @Override
                    public void onSingDetail() {
                        WindowManager wm = (WindowManager) YuanchuangActivity.this
                                .getSystemService(Context.WINDOW_SERVICE);
                        // The full display width (width/1) becomes the popup width.
                        int width = wm.getDefaultDisplay().getWidth();
                        int height = wm.getDefaultDisplay().getHeight();
                        MoreWindowToMusicMessage moreWindowToMusicMessage = new MoreWindowToMusicMessage(View.inflate(YuanchuangActivity.this,R.layout.pop_musicmessage,null),YuanchuangActivity.this,width/1,WindowManager.LayoutParams.WRAP_CONTENT, recommendsInfo.getName(),recommendsInfo.getAlbum());
                        moreWindowToMusicMessage.showPopAtLocation(mListView, Gravity.BOTTOM);
                        // Dims the screen behind the MoreWindow while the detail popup is shown.
                        moreWindow.backGroundAlpha(0.4f);
                    }

                    @Override
                    public void onShareClick() {
                        WindowManager wm = (WindowManager) YuanchuangActivity.this
                                .getSystemService(Context.WINDOW_SERVICE);
                        int width = wm.getDefaultDisplay().getWidth();
                        int height = wm.getDefaultDisplay().getHeight();
                        MoreWindowToShareMessage moreWindowToShareMessage = new MoreWindowToShareMessage(View.inflate(YuanchuangActivity.this,R.layout.pop_share_message,null),YuanchuangActivity.this,width/1,WindowManager.LayoutParams.WRAP_CONTENT, recommendsInfo.getMc_url(),recommendsInfo.getTitle(),recommendsInfo.getName(),recommendsInfo.getCover());
                        moreWindowToShareMessage.showPopAtLocation(mListView, Gravity.BOTTOM);
                        moreWindow.backGroundAlpha(0.4f);
                    }
                });
            }
        });
    }

    public void loadDate() {
        myProgressBar.showLoading();
        // Local paging is used whenever the caller passed songs, so pull-down and pull-up never
        // reach the network then.
        if (musicInfo != null && musicInfo.size() > 0) {
            // Example: with 25 songs, page 4 starts at 30, which is ≥ 25, so "no more" is shown
            // and pageIndex returns to 3.
            if ((pageIndex - 1) * 10 >= musicInfo.size()) {
                myProgressBar.hide();
                pageIndex--;
                // After 500 ms the background thread posts to errHandler, which ends the refresh
                // animation on the main thread.
                new Thread() {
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
            } else {
                dateList = new ArrayList<HotsInfo>();
                // 最后一页可能不足10条
                int end = Math.min(pageIndex * 10, musicInfo.size());
                for (int i = (pageIndex - 1) * 10; i < end; i++) {
                    dateList.add(musicInfo.get(i));
                }
            }
            // Runs in both branches. In the "no more" branch dateList still holds the previous
            // page, so the handler's containsAll checks keep that page from being added twice.
            new Thread() {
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
            // Remote path: posts the chart code, a fixed type "2" and the page number, and parses
            // the JSON reply into HotsInfo rows.
            OkHttpUtils
                    .post()
                    .url("https://api.music-service.example/listens/hots")
                    .addParams("music", getMusic)
                    .addParams("type", "2")
                    .addParams("page", Integer.toString(pageIndex))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            myProgressBar.setLoadError("获取数据失败");
                            if (pageIndex > 1) {
                                // Steps back so the next pull-up retries the failed page; page 1
                                // never drops below 1.
                                pageIndex--;
                            }
                            pullToRefreshListView.onRefreshComplete();
                        }

                        @Override
                        public void onResponse(String response) {
                            myProgressBar.hide();
                            pullToRefreshListView.onRefreshComplete();
                            dateList = JsonParse.jsonToArrayList(response, HotsInfo.class);
                            System.out.println("原创、飙升response:" + response);

                            // An empty page 1 takes the else branch and shows an empty list; an
                            // empty later page changes nothing except the toast.
                            if (dateList.size() == 0 & pageIndex != 1) {
                                UiUtils.toast("没有更多");
                            } else {
                                // Page 1 replaces the adapter, which drops earlier rows, and
                                // starts date afresh. Later pages append to both.
                                if (pageIndex == 1) {
                                    date.clear();
                                    yuanchuangAdapter = new YuanChuangAdapter(YuanchuangActivity.this, dateList);
                                } else if (pageIndex != 1) {
                                    yuanchuangAdapter.addData(dateList);
                                }
                                // Forces the next row click to copy the enlarged date into the
                                // shared playlist.
                                isAddDate = false;
                                date.addAll(dateList);
                                mListView.setAdapter(yuanchuangAdapter);
                                onCLickListen();
                            }
                        }
                    });


        }
    }

    /**
     * 底部view信息改变
     */
    private void setBottomViewDate(int postion) {
        // Network entries supply the singer through getName.
        tvBBTitle.setText(MusicUtils.sMusicHttp.get(postion).getTitle());
        tvBBSinger.setText(MusicUtils.sMusicHttp.get(postion).getName());
    }

    private void setBottomViewLocalDate(int postion) {
        tvBBTitle.setText(MusicUtils.sMusicList.get(postion).getTitle());
        // Local entries supply the singer through getArtist.
        tvBBSinger.setText(MusicUtils.sMusicList.get(postion).getArtist());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The play service is bound while the screen is in front; the click listeners and
        // callbacks reach it through mPlayService.
        allowBindService();
    }


    @Override
    protected void onPause() {
        // Unbinds before the superclass pause runs.
        allowUnbindService();
        super.onPause();
    }

    private void AddDate(int position) {
        if (!isAddDate){
            isAddDate = true;
            // Clearing and refilling keeps the positions in date and in sMusicHttp identical;
            // play(position, true) then selects from this network list.
            MusicUtils.sMusicHttp.clear();
            MusicUtils.sMusicHttp.addAll(date);
        }
        mPlayService.play(position, true);
        ibPlayPause.setImageResource(R.mipmap.music_zanting);
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views after the background thread's delay.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            pullToRefreshListView.onRefreshComplete();
            if (pageIndex == 1) {
                yuanchuangAdapter = new YuanChuangAdapter(YuanchuangActivity.this, dateList);
                date.clear();
            } else if (pageIndex != 1) {
                // Skips the append if this page is already in the adapter.
                if (!yuanchuangAdapter.getDate().containsAll(dateList)){
                    yuanchuangAdapter.addData(dateList);
                }
            }
            isAddDate = false;
            myProgressBar.hide();
            // Same guard for date, which keeps click indexes in step with the adapter's rows.
            if (!date.containsAll(dateList)){
                date.addAll(dateList);
            }
            mListView.setAdapter(yuanchuangAdapter);
            onCLickListen();
        }
    };

    /**
     * Only ends the pull-to-refresh animation; the list and date are left as they are.
     */
    private Handler errHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            pullToRefreshListView.onRefreshComplete();
        }
    };


}
