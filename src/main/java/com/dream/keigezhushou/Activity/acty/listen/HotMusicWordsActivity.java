/*
 * Drives a music playback screen for either an online track list (MusicUtils.sMusicHttp) or a
 * local one (MusicUtils.sMusicList), chosen by the type flag that onChange receives along with the
 * track index. onChange fans out to setBackground, onPlay and setLrc, which fill the title, CD
 * cover, seek bar and lyric views; onPublish then keeps the seek bar and lyrics in step with the
 * play service. Lyrics come from an existing .lrc file, a direct download, or a search-then-lyric
 * request chain whose results reach the LrcView through the LOAD_LRC handler on the main thread.
 * For online tracks the screen also handles favourites, comments, sharing, download and a looping
 * barrage feed driven by a background thread and a handler.
 */
package com.dream.keigezhushou.Activity.acty.listen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.GlobalConst.GlobalConst;
import com.dream.keigezhushou.Activity.MusicPlayback.ui.CDView;
import com.dream.keigezhushou.Activity.MusicPlayback.ui.LrcView;
import com.dream.keigezhushou.Activity.MusicPlayback.ui.PagerIndicator;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.ImageTools;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicIconLoader;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.PlayBgShape;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.PlayPageTransformer;
import com.dream.keigezhushou.Activity.Recording.TimeUtils;
import com.dream.keigezhushou.Activity.Uiutils.BitMapUtil;
import com.dream.keigezhushou.Activity.Uiutils.DownLoadMusic;
import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.MyBitmapCallback;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.acty.listen.geci.SearchGeCi;
import com.dream.keigezhushou.Activity.acty.login.LoginActivity;
import com.dream.keigezhushou.Activity.application.MyApplication;
import com.dream.keigezhushou.Activity.bean.BarrageInfo;
import com.dream.keigezhushou.Activity.bean.CloudLrcInfo;
import com.dream.keigezhushou.Activity.bean.CloudReash;
import com.dream.keigezhushou.Activity.bean.HotsInfo;
import com.dream.keigezhushou.Activity.bean.LocalMusicBean;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.MusicDetailInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.kege.acty.BaseMusicActivity;
import com.dream.keigezhushou.Activity.pop.ButoomPopWindow;
import com.dream.keigezhushou.Activity.pop.MoreWindowToShareMessage;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives track changes, progress and completion from BaseMusicActivity through the onChange,
 * onPublish and onCompletioned overrides, and issues play, pause, resume, seek, next and pre calls
 * on the inherited mPlayService; every clickable control funnels into onClick.
 */
public class HotMusicWordsActivity extends BaseMusicActivity implements View.OnClickListener{

    private ImageView mPlayBackImageView;
    private TextView mMusicTitle;
    private ViewPager mViewPager;
    /**
     * Holds the two pager pages in a fixed order, index 0 the CD page and index 1 the scrolling
     * lyric page, as filled by initViewPagerContent; the initial capacity of 2 matches that.
     */
    private ArrayList<View> mViewPagerContent = new ArrayList(2);
    private PagerIndicator mPagerIndicator;
    private ImageButton mStartPlayButton;
    private RelativeLayout mPlayContainer;

    private CDView mCdView;
    private TextView mSingerTextView;
    private TextView mLrcViewOnFirstPage;

    private LrcView mLrcViewOnSecondPage;

    private SeekBar mPlaySeekBar;
    /**
     * True when the current track comes from MusicUtils.sMusicHttp, false for
     * MusicUtils.sMusicList; it is set by onChange and cleared in onDestroy, and every list lookup
     * in this class picks its list by it.
     */
    private boolean type;
    /**
     * Index of the current track in the list chosen by type, set by onChange; the click handlers,
     * playState and httpHandler all read it.
     */
    private int positioning;
    private RelativeLayout rlCenter;
    private LinearLayout rlBarrage;
    private RelativeLayout rlCenterBarrage;
    private EditText etBarrage;
    private Button btnBarrage;
    /**
     * Barrage entries loaded for the current online track; threadBarrage iterates over it and the
     * barrage handler indexes it by message.what.
     */
    private ArrayList<BarrageInfo> barrageInfos;
    /**
     * Gates both posting and showing barrage bubbles; clearing it lets a running threadBarrage
     * loop fall through to its end.
     */
    private boolean isShowBarrage = true;
    private TextView timeStart;
    private TextView timeEnd;
    private ImageView iv_words_else;
    /**
     * Play mode read from the musicState preference, defaulting to 1; playState, pre, next,
     * onCompletioned and switchPlayMode compare it with GlobalConst.stateOne, stateTwo and
     * stateThree.
     */
    private int playStateEnd;
    private ImageView iv_words_more;
    private ImageView iv_message;
    private ImageView iv_downLoad;
    private MyProgressBar loading;
    private ImageView ivShare;
    /**
     * Read once in onCreate and used by onChange to decide whether to query favourite status; the
     * favourite and comment clicks re-read the preference instead.
     */
    private boolean isLogin;
    private ImageView ivWords;
    private ImageView ivBarrage;
    private ImageView ivPaint;
    private boolean isPlay=false;
    /**
     * Toggle state of the barrage button, mirrored into the button's selected state.
     */
    private boolean isSelect=false;
    private TextView tem;
    private InputMethodManager systemService;
    /**
     * True when the barrage list has to be fetched from the server on the next toggle on; it is
     * cleared after a non-empty list loads and set again after a barrage is sent, so the new entry
     * shows up.
     */
    private boolean isBarrage=true;
    /**
     * The only barrage thread allowed to post; a thread whose identity no longer matches stops
     * posting, so starting a new one retires the older loop. Volatile so a running loop sees the
     * reassignment.
     */
    private volatile Thread barrageThread;
    private AlphaAnimation alpha;
    private EditText itemEt;

    /**
     * Serves the prebuilt pages from mViewPagerContent instead of inflating per position;
     * instantiateItem returns the page view itself as the key, which is why isViewFromObject
     * compares by identity.
     */
    private PagerAdapter mPagerAdapter = new PagerAdapter() {


        @Override
        public int getCount() {
            return mViewPagerContent.size();
        }


        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewPagerContent.get(position));
            return mViewPagerContent.get(position);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the page but keeps it in mViewPagerContent, so the same view is added back
            // when the pager instantiates that position again.
            container.removeView((View) object);
        }
    };
    /**
     * Google API client used only for App Indexing; it is connected in onStart and disconnected in
     * onStop.
     */
    private GoogleApiClient client;









    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests the no-title window before setContentView, since a window feature has to be
        // requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_hot_music_words);

        PrefUtils.getBoolean(HotMusicWordsActivity.this, "FROMSEACH", false);
        getIntent();

        isLogin = PrefUtils.getBoolean(HotMusicWordsActivity.this, "isLogin", false);

        setupViews();

        // Built here but connected only in onStart, which the framework runs after onCreate.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * Binds views, applies the saved play mode icon, sizes the seek bar, builds the pager and
     * registers click listeners. initViewPagerContent has to run before the pre-draw listener is
     * attached at the end, because that is where mCdView is created.
     */
    private void setupViews() {
        mPlayContainer = (RelativeLayout) findViewById(R.id.ll_play_container);
        mPlayBackImageView = (ImageView) findViewById(R.id.iv_play_back);
        mMusicTitle = (TextView) findViewById(R.id.tv_music_title);
        mViewPager = (ViewPager) findViewById(R.id.vp_play_container);
        mPlaySeekBar = (SeekBar) findViewById(R.id.sb_play_progress);
        mStartPlayButton = (ImageButton) findViewById(R.id.ib_play_start);
        mPagerIndicator = (PagerIndicator) findViewById(R.id.pi_play_indicator);
        iv_words_else = (ImageView) findViewById(R.id.iv_words_else);
        iv_words_more = (ImageView) findViewById(R.id.iv_words_more);
        iv_message = (ImageView) findViewById(R.id.iv_words_message);
        iv_downLoad = (ImageView) findViewById(R.id.iv_words_download);
        ivWords = (ImageView) findViewById(R.id.iv_words_love);
        loading = (MyProgressBar) findViewById(R.id.loading);
        ivBarrage = (ImageView) findViewById(R.id.iv_barrage);
        ivBarrage.setSelected(isSelect);

        ivPaint = (ImageView) findViewById(R.id.iv_paint);
        rlBarrage = (LinearLayout) findViewById(R.id.rl_barrage);
        etBarrage = (EditText) findViewById(R.id.et_barrage);
        btnBarrage = (Button) findViewById(R.id.btn_send_barrage);
        rlCenter = (RelativeLayout) findViewById(R.id.rl_center);
        rlCenterBarrage = (RelativeLayout) findViewById(R.id.rl_centerBarrage);
        timeStart = (TextView) findViewById(R.id.timestart);
        timeEnd = (TextView) findViewById(R.id.timeend);
        ivShare = (ImageView) findViewById(R.id.iv_share);

        // The default of 1 applies when no mode has been saved yet.
        playStateEnd = PrefUtils.getInt(HotMusicWordsActivity.this, "musicState", 1);
        initPlayMode(playStateEnd);

        // Insets the seek bar by 10% of the screen width on each side; on a 1080 px wide screen
        // each margin is (int) 108.0 = 108 px.
        final ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) mPlaySeekBar.getLayoutParams();
        p.leftMargin = (int) (MyApplication.sScreenWidth * 0.1);
        p.rightMargin = (int) (MyApplication.sScreenWidth * 0.1);
        mPlaySeekBar.setOnSeekBarChangeListener(mSeekBarChangeListener);

        // Creates mCdView and both lyric views; every later step that touches mCdView depends on
        // this call.
        initViewPagerContent();

        mViewPager.setPageTransformer(true, new PlayPageTransformer());


        // The indicator gets one dot per page, 2 with the pages built above.
        mPagerIndicator.create(mViewPagerContent.size());
        mViewPager.setOnPageChangeListener(mPageChangeListener);


        mViewPager.setAdapter(mPagerAdapter);

        mPlayBackImageView.setOnClickListener(this);
        iv_words_else.setOnClickListener(this);
        iv_words_more.setOnClickListener(this);
        iv_message.setOnClickListener(this);
        iv_downLoad.setOnClickListener(this);
        ivBarrage.setOnClickListener(this);
        ivPaint.setOnClickListener(this);
        ivWords.setOnClickListener(this);
        btnBarrage.setOnClickListener(this);
        ivShare.setOnClickListener(this);

        // Waits for layout so mCdView has a real height before a cover is scaled into it; the
        // listener stays registered and runs before every draw, not only once.
        ViewTreeObserver viewTreeObserver = mCdView.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // 获得容器的高度
                height = mCdView.getHeight();
                //获得容器的宽度
                int width = mCdView.getWidth();
                System.out.println("无奈的mCdView:宽度:"+width+",高度:"+height);

                // Only local tracks get their cover here; online covers are set by onPlay after
                // the download. The size check skips an index past the list end, such as
                // positioning 3 in a 3-track list.
                if (!type) {
                    if (! MusicUtils.sMusicList.isEmpty()&&MusicUtils.sMusicList.size()>positioning) {
                        LocalMusicBean music = MusicUtils.sMusicList.get(positioning);
                        Bitmap bmp = MusicIconLoader.getInstance().load(music.getImage());
                        if (bmp == null) {
                            bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.img_default1);
                        }
                        System.out.println("imgLocal:" + music.getImage());
                        // Passes 80% of the screen width and the CD view height as the target
                        // size; with a 1080 px screen and a 700 px tall view that is 864 by 700.
                        // The online cover callbacks reuse the same height field.
                        mCdView.setImage(ImageTools.scaleBitmap(bmp, (int) (MyApplication.sScreenWidth * 0.8), height));

                    }
                }
                // Returning true lets the pending draw go ahead.
                return true;
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with allowUnbindService in onPause; both come from BaseMusicActivity.
        allowBindService();
    }


    @Override
    protected void onPause() {
        // Unbinds before super.onPause, mirroring the bind that follows super.onResume.
        allowUnbindService();
        super.onPause();
    }


    /**
     * Inflates the CD page and the lyric page once and keeps them for the adapter; page 0 holds
     * mCdView, the singer line and a one-line lyric text, page 1 the full LrcView.
     */
    private void initViewPagerContent() {
        View view = View.inflate(this, R.layout.play_pager_item_1, null);
        mCdView = (CDView) view.findViewById(R.id.play_cdview);
        mSingerTextView = (TextView) view.findViewById(R.id.play_singer);
        mLrcViewOnFirstPage = (TextView) view.findViewById(R.id.play_first_lrc);


        View lrcView = View.inflate(this, R.layout.play_pager_item_2, null);
        mLrcViewOnSecondPage = (LrcView) lrcView.findViewById(R.id.play_first_lrc_2);

        // 两个页面都已获取,放到集合里面以便以后使用


        mViewPagerContent.add(view);
        // This add order fixes the page indices, and onPageSelected treats index 0 as the CD page.
        mViewPagerContent.add(lrcView);
    }


    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {


        @Override
        public void onPageSelected(int position) {
            // The CD spins only while page 0 is shown and the service is playing; moving to page 1
            // pauses it whatever the play state.
            if (position == 0) {
                if (mPlayService.isPlaying()) {// 返回当前播放状态
                    mCdView.start();
                }
            } else {
                mCdView.pause();
            }
            // Keeps the indicator dot in step with the swiped page.
            mPagerIndicator.current(position);
        }


        @Override
        public void onPageScrollStateChanged(int arg0) {

        }


        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }


    };

    private SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {


        // Seeks only when the finger lifts, not in onProgressChanged, because onPublish calls
        // setProgress on every update and would otherwise trigger a seek each time.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            mPlayService.seek(progress);
            // Refreshes the single-line lyric and jumps the LrcView to the new progress at once
            // instead of waiting for the next onPublish.
            mLrcViewOnFirstPage.setText(mLrcViewOnSecondPage.getLrc());
            mLrcViewOnSecondPage.onDrag(progress);
        }


        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }


        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


        }
    };

    /**
     * Paints the current track's cover behind the whole player through PlayBgShape: online tracks
     * download the cover URL, local ones use MusicIconLoader, and each falls back to a bundled
     * image. Position 0 returns at once and leaves the existing background.
     */
    private void setBackground(int position) {
        if (position == 0) {
            return;
        }
        if (type) {
            // An out-of-range position, such as 5 in a 5-item list, returns without changing
            // anything.
            if (MusicUtils.sMusicHttp.size() == 0 || MusicUtils.sMusicHttp.size() <= position) {
                return;
            }
            final HotsInfo recommendsInfo = MusicUtils.sMusicHttp.get(position);
            OkHttpUtils
                    .get()
                    .url(recommendsInfo.getCover())
                    .build()
                    .execute(new MyBitmapCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            Bitmap bmp = BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.img_default1);
                            mPlayContainer.setBackgroundDrawable(new ShapeDrawable(new PlayBgShape(bmp)));
                        }

                        @Override
                        public void onResponse(Bitmap bitmap) {
                            Bitmap bmp;
                            if (bitmap != null) {
                                // A downloaded cover goes through BitMapUtil.cQuality before it is
                                // wrapped; a null bitmap uses the same default image as onError.
                                bmp = BitMapUtil.cQuality(bitmap);
                            } else {
                                bmp = BitmapFactory.decodeResource(getResources(),
                                        R.mipmap.img_default1);
                            }

                            mPlayContainer.setBackgroundDrawable(new ShapeDrawable(new PlayBgShape(bmp)));
                        }
                    });
        } else {
            if (MusicUtils.sMusicList.size() == 0 || MusicUtils.sMusicList.size() <= position) {
                return;
            }
            LocalMusicBean currentMusic = MusicUtils.sMusicList.get(position);
            Bitmap bgBitmap = MusicIconLoader.getInstance().load(
                    currentMusic.getImage());
            if (bgBitmap == null) {
                // The local fallback is hot_recommend, whereas both online paths use img_default1.
                bgBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.hot_recommend);
            }
            mPlayContainer.setBackgroundDrawable(new ShapeDrawable(new PlayBgShape(bgBitmap)));
        }
    }

    public void pre(View v) {
        // playState runs first so random and single-repeat modes start their own track; stepping
        // back with mPlayService.pre happens only in the stateTwo mode.
        playState();
        if (playStateEnd == GlobalConst.stateTwo) {

            mPlayService.pre();
            mStartPlayButton.setImageResource(R.mipmap.music_zanting);

        }
    }

    public void play(View v) {


        // Picks the list matching type, so pressing play with an empty list does nothing at all.
        if (!(type ? MusicUtils.sMusicHttp : MusicUtils.sMusicList).isEmpty()) {
            if (mPlayService.isPlaying()) {
                mPlayService.pause();
                mCdView.pause();
                mStartPlayButton.setImageResource(R.mipmap.music_play);
            } else {
                // resume returns an index that onPlay uses to refresh the title, cover, CD
                // animation and button for the resumed track.
                onPlay(mPlayService.resume());
                mStartPlayButton.setImageResource(R.mipmap.music_zanting);
            }

        }
    }

    public void next(View v) {
        // Same pattern as pre: playState handles modes one and three, and only stateTwo advances
        // with mPlayService.next.
        playState();
        if (playStateEnd == GlobalConst.stateTwo) {

            mPlayService.next();
            mStartPlayButton.setImageResource(R.mipmap.music_zanting);
        }
    }

    /**
     * Height of mCdView captured by the pre-draw listener; it stays 0 until the first layout pass
     * has run.
     */
    private int height;
    /**
     * True once the current online cover has arrived; httpHandler checks it so the 10 second
     * fallback does not overwrite a cover that already loaded.
     */
    private boolean isCDimg;

    /* 播放音乐: 1. 获取到当前的播放音乐数据 2. 填充各个控件 */
    private void onPlay(final int position) {
        // Fills title, singer and seek bar maximum from the track at position, starts the cover
        // download for online tracks, then syncs the CD animation and play button with the
        // service. The online branch takes the length from the service duration, the local branch
        // from the track bean.
        if (type) {
            if (!MusicUtils.sMusicHttp.isEmpty() && MusicUtils.sMusicHttp.size() > position) {
                final HotsInfo recommendsInfo = MusicUtils.sMusicHttp.get(position);

                loading.showLoading();
                // Reset before each request so httpHandler can tell whether this particular song's
                // cover has loaded.
                isCDimg = false;

                mMusicTitle.setText(recommendsInfo.getTitle());
                mSingerTextView.setText(recommendsInfo.getName());
                mPlaySeekBar.setMax(mPlayService.getDuration());

                System.out.println("imgHttp:" + recommendsInfo.getCover());
                try {
                    // 10秒后封面仍未加载完成则显示默认图片
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(10000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            // what carries the song index so httpHandler can ignore a timer left
                            // over from an earlier track.
                            Message message = new Message();
                            message.what = position;
                            httpHandler.sendMessage(message);
                        }
                    };
                    thread.start();
                    // Tags the request with the position, which lets httpHandler cancel it through
                    // cancelTag when the 10 second timer fires first.
                    OkHttpUtils
                            .get()
                            .url(recommendsInfo.getCover())
                            .tag(position)
                            .build()
                            .execute(new MyBitmapCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    // Failure hides the spinner and shows the default cover but
                                    // leaves isCDimg false, so when the timer fires it sets the
                                    // default cover once more.
                                    loading.hide();
                                    Bitmap bmpHttp = BitmapFactory.decodeResource
                                            (getResources(), R.mipmap.img_default1);
                                    mCdView.setImage(ImageTools.scaleBitmap(bmpHttp, (int)
                                            (MyApplication.sScreenWidth * 0.8), height));
                                }

                                @Override
                                public void onResponse(Bitmap bitmap) {
                                    loading.hide();
                                    // Set true only here, and cleared in onPlay for each new song.
                                    // Once true, httpHandler no longer replaces the cover with the
                                    // default.
                                    isCDimg = true;
                                    Bitmap bmpHttp;
                                    if (bitmap != null) {
                                        System.out.println("bitmap.size:" + bitmap.getByteCount());
                                        bmpHttp = bitmap;
                                    } else {
                                        bmpHttp = BitmapFactory.decodeResource
                                                (getResources(), R.mipmap.img_default1);
                                    }
                                    mCdView.setImage(ImageTools.scaleBitmap(bmpHttp, (int)
                                            (MyApplication.sScreenWidth * 0.8), height));
                                }
                            });
                } catch (Exception e) {
                    // Hides the spinner if starting the timer thread or building the request
                    // throws.
                    loading.hide();
                }
            }

        } else {
            if (!MusicUtils.sMusicList.isEmpty() && MusicUtils.sMusicList.size() > position) {
                LocalMusicBean music = MusicUtils.sMusicList.get(position);
                mMusicTitle.setText(music.getTitle());
                mSingerTextView.setText(music.getArtist());
                mPlaySeekBar.setMax(music.getLength());
            }

        }

        // Runs for both list types and even when position was out of range, so the button icon and
        // the CD spin always match mPlayService.isPlaying after a change.
        if (mPlayService.isPlaying()) {// 返回当前播放状态
            mCdView.start();
            mStartPlayButton.setImageResource(R.mipmap.music_zanting);
        } else {
            mCdView.pause();
            mStartPlayButton.setImageResource(R.mipmap.music_play);
        }
    }

    Handler httpHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // Acts only if no cover arrived and the timer's index still equals positioning; a
            // timer for song 2 firing after the user moved to song 3 is ignored. It then hides the
            // spinner, cancels the tagged request and shows the default cover.
            if (!isCDimg    && positioning == what) {
                loading.hide();
                OkHttpUtils.getInstance().cancelTag(positioning);
                Bitmap bmpHttp = BitmapFactory.decodeResource
                        (getResources(), R.mipmap.img_default1);
                mCdView.setImage(ImageTools.scaleBitmap(bmpHttp, (int)
                        (MyApplication.sScreenWidth * 0.8), height));
            }
        }
    };

    /**
     * Picks the lyric source for the track at position. An online lyric URL containing '?' is
     * treated as a JSON lyric API, any other online URL is downloaded straight to <lrc
     * dir>/<title>.lrc, and a local track loads its existing file or starts the search chain in
     * httpWWW.
     */
    private void setLrc(final int position) {

        if (type) { // 在线
            // This branch has no separate empty check, but size <= position covers it: with size 0
            // every position from 0 up returns here.
            if (MusicUtils.sMusicHttp.size() <= position) {
                return;
            }
            final HotsInfo recommendsInfo = MusicUtils.sMusicHttp.get(position);
            System.out.println("服务器歌词：" + recommendsInfo.getLrc());
            if (recommendsInfo.getLrc().contains("?")) {
                OkHttpUtils
                        .get()
                        .url(recommendsInfo.getLrc())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                System.out.println("请检查网络:" + request + "  " + e.getMessage());
                            }

                            @Override
                            public void onResponse(String response) {
                                System.out.println("百度云Lrc:http://lyrics.example/lyric  " + response);
                                String newLrcPath = MusicUtils.getLrcDir()
                                        + recommendsInfo.getTitle() + ".lrc";
                                // Writes only when the title-based path stays inside the lyric
                                // directory and the body parses as JSON; a title such as ../x
                                // gives a path outside the directory and is skipped.
                                if (isInsideLrcDir(newLrcPath) && JsonParse.isGoodJson(response)) {
                                    CloudLrcInfo lrcBean = JsonParse.getFromJson(response, CloudLrcInfo.class);
                                    if (lrcBean != null) {
                                        // nolyric means the API has no lyric for this entry, so
                                        // the title and singer go to the two-argument geCi search
                                        // instead.
                                        if (!lrcBean.nolyric) {
                                            if (lrcBean.lrc != null) {
                                                MusicUtils.saveLrcFile(newLrcPath, lrcBean.lrc.lyric);
                                                // Loading goes through handler as LOAD_LRC with the
                                                // saved path, the same route getMusicLrc and geCi
                                                // use.
                                                Message message = new Message();
                                                message.what = LOAD_LRC;
                                                message.obj = MusicUtils.getLrcDir()
                                                        + recommendsInfo.getTitle() + ".lrc";
                                                handler.sendMessage(message);
                                            }

                                        } else {// 数据库找不到歌词 继续找
                                            geCi(recommendsInfo.getTitle(), recommendsInfo.getName());
                                        }
                                    }

                                }
                            }
                        });
            } else {
                // Same directory check as the JSON branch; a title that resolves outside the lyric
                // directory skips the download entirely.
                if (!isInsideLrcDir(MusicUtils.getLrcDir() + recommendsInfo.getTitle() + ".lrc")) {
                    return;
                }

                try {
                    OkHttpUtils
                            .get()
                            .url(recommendsInfo.getLrc())
                            .build()
                            .execute(new FileCallBack(MusicUtils.getLrcDir(), recommendsInfo.getTitle() + ".lrc") {
                                @Override
                                public void onError(Request request, Exception e) {

                                }

                                @Override
                                public void inProgress(float progress) {

                                }

                                @Override
                                public void onResponse(File file) {
                                    System.out.println("File:" + file.getAbsolutePath());
                                    // The file callback hands the LrcView the downloaded path
                                    // directly, without going through the LOAD_LRC handler.
                                    mLrcViewOnSecondPage.setLrcPath(file.getAbsolutePath());

                                }
                            });

                } catch (Exception e) {
                }
            }
        } else { // 本地
            if (MusicUtils.sMusicList.size() == 0 || MusicUtils.sMusicList.size() <= position) {
                return;
            }
            LocalMusicBean music = MusicUtils.sMusicList.get(position);
            String title = music.getTitle();
            String artist = music.getArtist();
            String lrcPath = MusicUtils.getLrcDir() + title + ".lrc";
            // An existing <title>.lrc is reused without any request; a track titled Song loads
            // <lrc dir>/Song.lrc.
            if (!MusicUtils.exists(lrcPath)) {
                httpWWW(title, artist);
            } else {
                Log.d("lrcPath=========", lrcPath);
                this.loadLrc(lrcPath);
            }
        }
    }

    /**
     * 从网络请求 歌词
     */
    private void geCi(String musicName, String attrs) {

        // Runs SearchGeCi off the main thread and, once its constructor returns, posts LOAD_LRC
        // with <lrc dir>/<musicName>.lrc so the LrcView is set on the main thread.
        Thread thread = new Thread() {
            @Override
            public void run() {

                SearchGeCi searchHttpLrc = new SearchGeCi(musicName, attrs);
                // 歌词存好后再加载
                Message message = new Message();
                message.what = LOAD_LRC;
                message.obj = MusicUtils.getLrcDir() + musicName + ".lrc";
                handler.sendMessage(message);

            }
        };
        thread.start();
    }

    /**
     * 从网络下载歌词
     */
    private void geCi(String lrc) {


        // This one-argument overload downloads through SearchGeCi.downLoadLrc on a background
        // thread and posts no load message afterwards.
        Thread thread = new Thread() {
            @Override
            public void run() {
                SearchGeCi searchHttpLrc = new SearchGeCi();
                searchHttpLrc.downLoadLrc(lrc);

            }
        };
        thread.start();
    }

    /**
     * 加载歌词
     *
     * @param path
     */
    private void loadLrc(String path) {
        // Every lyric route ends here, either directly or through the LOAD_LRC handler.
        mLrcViewOnSecondPage.setLrcPath(path);
    }

    /**
     * Resolves both paths canonically, which collapses .. segments and symbolic links, then
     * requires the target to start with the base plus a separator. With base /data/lrc,
     * /data/lrc/a.lrc passes while /data/lrc2/a.lrc and /data/lrc/../a.lrc fail; any IOException
     * counts as outside.
     */
    private static boolean isInsideLrcDir(String path) {
        try {
            String base = new File(MusicUtils.getLrcDir()).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 从服务器请求 歌词id
     */
    private void httpWWW(final String musicName, final String attrs) {
        // Searches by title and singer joined by a space and URL-encoded as one keyword string;
        // limit=1 asks for a single match.
        String url = "http://lyrics.example/search?keywords=" + Uri.encode(musicName + " " + attrs)
                + "&limit=1";
        // The spinner is hidden on every exit of this chain: request error, bad JSON, null result,
        // exception, or getMusicLrc's own callbacks.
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
                    }

                    @Override
                    public void onResponse(String response) {
                        System.out.println("URLhttp://lyrics.example/search?keywords=" + musicName + " " + attrs
                                + "&limit=1" + "  " + "response:" + response);
                        // Any exception while parsing or reading the result, including an empty
                        // songs list, ends up hiding the spinner instead of propagating.
                        try {
                            if (JsonParse.isGoodJson(response)
                                    && !response.equals("")) {

                                CloudReash search =
                                        JsonParse.getFromJson(response, CloudReash.class);
                                if (search != null) {
                                    List<CloudReash.ResultBean.SongsBean>
                                            songsBeanList = search.result.songs;
                                    // Uses the id of the first returned song as the lyric lookup
                                    // key for the second request.
                                    getMusicLrc("http://lyrics.example/lyric?id="
                                            + songsBeanList.get(0).id, musicName, attrs);
                                } else {
                                    loading.hide();
                                }
                            } else {
                                loading.hide();
                            }
                        } catch (Exception e) {
                            loading.hide();
                        }


                    }
                });

    }

    /**
     * 通过歌曲id获取歌词
     */
    public void getMusicLrc(final String musicLrc, final String musicName, final String attrs) {
        // Second step of the search chain: fetches lyrics for the id, saves them as <lrc
        // dir>/<musicName>.lrc and posts LOAD_LRC, or falls back to the two-argument geCi when the
        // API reports nolyric.
        OkHttpUtils
                .get()
                .url(musicLrc)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        loading.hide();
                        System.out.println("请检查网络:" + request + "  " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        // The spinner started in httpWWW is hidden as soon as this second request
                        // answers, before the body is checked.
                        loading.hide();
                        System.out.println("百度云Lrc:" + musicLrc + "  " + response);
                        String newLrcPath = MusicUtils.getLrcDir() + musicName + ".lrc";
                        if (isInsideLrcDir(newLrcPath) && JsonParse.isGoodJson(response)) {
                            CloudLrcInfo lrcBean = JsonParse.getFromJson(response, CloudLrcInfo.class);
                            if (lrcBean != null) {
                                if (!lrcBean.nolyric) {
                                    if (lrcBean.lrc != null) {
                                        MusicUtils.saveLrcFile(newLrcPath, lrcBean.lrc.lyric);
                                        Message message = new Message();
                                        message.what = LOAD_LRC;
                                        message.obj = MusicUtils.getLrcDir() + musicName + ".lrc";
                                        handler.sendMessage(message);
                                    }

                                } else {// 数据库找不到歌词 继续找
                                    geCi(musicName, attrs);
                                }
                            }

                        }
                    }
                });
    }

    /*
     * 加载歌词的Handler消息,在主线程更新UI时使用
     */
    static final int LOAD_LRC = 1;

    /**
     * Loads a lyric file on the main thread. msg.obj is the file path, and only LOAD_LRC is handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_LRC:
                    String lrcPaths = (String) msg.obj;
                    Log.d("lrcPaths=========", lrcPaths);
                    loadLrc(lrcPaths);
                    break;
            }
        }
    };

    /**
     * Runs on the main thread for each tick from threadBarrage, where msg.what is the index into
     * barrageInfos; it rechecks isShowBarrage because a tick may already be queued when the toggle
     * goes off.
     */
    private Handler barrage = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (isShowBarrage) {
                setBarrage(barrageInfos.get(what).content);
            }
        }
    };

    /**
     * Posts one barrage index per second and wraps back to 0 after the last, so it loops until
     * stopped; with 4 entries it posts 0,1,2,3,0,1 and so on. Once isShowBarrage is false or
     * another thread has replaced barrageThread, the body is skipped and i simply runs to the list
     * end, which ends the thread.
     */
    private Runnable threadBarrage = new Runnable() {
        @Override
        public void run() {
            if (isShowBarrage) {
                for (int i = 0; i < barrageInfos.size(); i++) {
                    if (isShowBarrage && Thread.currentThread() == barrageThread) {
                        System.out.println("threadBarrage:" + i);
                        Message message = new Message();
                        message.what = i;
                        barrage.sendMessage(message);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // 循环播放弹幕,从第一条重新开始
                        if (i == barrageInfos.size() - 1) {
                            // Set to -1 because the loop's i++ then brings it back to 0.
                            i = -1;
                        }
                    }
                }

            }
        }
    };

    /**
     * 播放进度更新时调用
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onPublish(final int progress) {
        // Posts to the UI thread so a caller on any thread can update views; the same progress
        // feeds the elapsed time text, the seek bar and the one-line lyric.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                timeStart.setText(TimeUtils.long2String(progress));
                mPlaySeekBar.setProgress(progress);// 设置当前播放位置

                mLrcViewOnFirstPage.setText(mLrcViewOnSecondPage.getLrc());// 歌词文本

                // 如果当前歌词有效
                if (mLrcViewOnSecondPage.hasLrc()) {
                    // changeCurrent runs only with a loaded lyric, so a track without lyrics
                    // leaves the LrcView as it is.
                    mLrcViewOnSecondPage.changeCurrent(progress);
                }

            }
        });
    }

    /**
     * 音乐发生变化时
     */
    @Override
    public void onChange(int position, boolean type) {
        // Stores type and positioning before anything else because setBackground, onPlay, setLrc
        // and every click handler read them.
        this.type = type;
        positioning = position;
        // The end time uses the service duration for both list types.
        timeEnd.setText(TimeUtils.long2String(mPlayService.getDuration()));
        setBackground(position);

        /* 根据当前播放音乐重新布局 */
        onPlay(position);
        setLrc(position);
        UserBean userBean = (UserBean) PrefUtils.getObjectFromShare(this);
        // Favourite status is queried only for an online track with a logged-in user and an index
        // inside sMusicHttp.
        if (type && isLogin && userBean != null && MusicUtils.sMusicHttp.size() > position) {
            isCollection(userBean.getId(), MusicUtils.sMusicHttp.get(position).getId());
        }
    }

    @Override
    public void onCompletioned(int position, boolean type) {

        // playState may already start a new track in modes one and three; in mode two the track
        // advances with next.
        playState();

        if (playStateEnd == GlobalConst.stateTwo) {

            mPlayService.next();
            mStartPlayButton.setImageResource(R.mipmap.music_zanting);
        }

    }

    /**
     * Re-reads the mode from preferences on each call. stateOne plays a random index, e.g.
     * Math.random() of 0.73 with 5 tracks gives (int) 3.65 = 3; stateThree replays positioning;
     * stateTwo does nothing here and is left to the caller. An empty list gives index 0.
     */
    private void playState() {
        playStateEnd = PrefUtils.getInt(HotMusicWordsActivity.this, "musicState", 1);
        System.out.println("歌曲播放完成:" + playStateEnd);
        if (playStateEnd == GlobalConst.stateOne) {

            int random;
            if (type) {
                random = (int) (Math.random() * MusicUtils.sMusicHttp.size());
            } else {
                random = (int) (Math.random() * MusicUtils.sMusicList.size());
            }
            mPlayService.play(random, type);

            mStartPlayButton.setImageResource(R.mipmap.music_zanting);

        }
        if (playStateEnd == GlobalConst.stateThree) {

            mPlayService.play(positioning, type);

            mStartPlayButton.setImageResource(R.mipmap.music_zanting);

        }
    }

    /**
     * Dispatches by view id. Most actions work on the current online track, reached as
     * MusicUtils.sMusicHttp.get(positioning), and answer local tracks with a toast.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_play_back:
                finish();
                break;

            case R.id.iv_share:
                if (type) {
                    // The share popup is as wide as the full display.
                    WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
                    int width = wm.getDefaultDisplay().getWidth();
                    wm.getDefaultDisplay().getHeight();
                    MoreWindowToShareMessage moreWindowToShareMessage = new MoreWindowToShareMessage(
                            View.inflate(this, R.layout.pop_share_message, null), this, width,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            MusicUtils.sMusicHttp.get(positioning).getMc_url(),
                            MusicUtils.sMusicHttp.get(positioning).getTitle(),
                            MusicUtils.sMusicHttp.get(positioning).getName(),
                            MusicUtils.sMusicHttp.get(positioning).getCover());
                    moreWindowToShareMessage.showPopAtLocation(v, Gravity.BOTTOM);
                } else {
                    UiUtils.toast("本地音乐不支持分享");
                }
                break;

            case R.id.iv_words_love: {
                // Login is re-read here, so a login completed after onCreate counts.
                boolean isLogin = PrefUtils.getBoolean(HotMusicWordsActivity.this, "isLogin", false);
                if (isLogin) {
                    UserBean userBean = (UserBean) PrefUtils.getObjectFromShare(HotMusicWordsActivity.this);
                    if (userBean != null) {
                        if (type) {
                            // The same call toggles a favourite on and off; addCollection sets the
                            // icon from the server's reply.
                            addCollection(MusicUtils.sMusicHttp.get(positioning).getId(), userBean.getId());
                        } else {
                            UiUtils.toast("本地音乐不支持收藏");
                        }
                    }
                } else {
                    UiUtils.toast("您未登录，请先登录");
                }
                break;
            }

            case R.id.iv_words_else:
                switchPlayMode();
                break;
            // The existence check looks for "<title>.mp3" in the music directory, where DownLoadMusic
            // saves it. Local tracks are always reported as already downloaded.
            case R.id.iv_words_download:
                if (type) {
                    String newLrcPath = MusicUtils.getMusicDir() + MusicUtils.sMusicHttp.get(positioning).getTitle() + ".mp3";
                    if (!MusicUtils.exists(newLrcPath)) {
                        DownLoadMusic.downMusicLrc(MusicUtils.sMusicHttp.get(positioning).getTitle(), MusicUtils.sMusicHttp.get(positioning).getMc_url(), "");

                    } else {
                        UiUtils.toast("已下载");
                    }
                } else {
                    UiUtils.toast("已下载");
                }
                break;

            case R.id.iv_words_message:
                if (type) {
                    boolean isLogin = PrefUtils.getBoolean(HotMusicWordsActivity.this, "isLogin", false);
                    if (isLogin) {
                        // The comment screen receives the online track id under the musicId extra.
                        Intent intent = new Intent(HotMusicWordsActivity.this, PingLunActivity.class);
                        intent.putExtra("musicId", MusicUtils.sMusicHttp.get(positioning).getId());
                        startActivity(intent);
                    } else {
                        UiUtils.toast("您未登录，请先登录");
                        Intent intent = new Intent();
                        intent.setClass(this, LoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    UiUtils.toast("本地音乐不支持评论");
                }
                break;
            case R.id.iv_words_more:
                // The popup gets the current index and list type; picking an entry there plays it
                // through mPlayService.play and shows the pause icon.
                ButoomPopWindow pop = new ButoomPopWindow(positioning, type,
                        View.inflate(this, R.layout.pop_listview_demo, null), this,
                        ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                pop.showPopAtLocation(iv_words_more, Gravity.BOTTOM);
                pop.backGroundAlpha(0.4f);
                pop.setOnPlayMusicClickListener(new ButoomPopWindow.OnPlayMusicClickListener() {
                    @Override
                    public void PlayMusic(int position, boolean type) {
                        mPlayService.play(position, type);
                        mStartPlayButton.setImageResource(R.mipmap.music_zanting);
                    }

                    @Override
                    public void removeMusic() {

                    }

                });
                break;
            case R.id.iv_barrage:
                if (type) {
                    isSelect = !isSelect;
                    ivBarrage.setSelected(isSelect);
                    if (isSelect) {
                        ivPaint.setVisibility(View.VISIBLE);
                        rlCenterBarrage.setVisibility(View.VISIBLE);
                        isShowBarrage = true;
                        // The first toggle on, or the first after sending a barrage, fetches the
                        // list; later toggles restart the loop over the cached barrageInfos.
                        if(isBarrage) {

                        OkHttpUtils
                                .post()
                                .addParams("music_id", MusicUtils.sMusicHttp.get(positioning).getId())
                                .url("https://service.example/listens/barragelist")
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        System.out.println("弹幕列表失败：" + request + "   " + e.getMessage());
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        System.out.println("弹幕列表：" + response);
                                        if (JsonParse.isGoodJson(response)) {
                                            barrageInfos = JsonParse.jsonToArrayList(response, BarrageInfo.class);
                                            // An empty list leaves isBarrage true, so the next
                                            // toggle on tries the fetch again.
                                            if (barrageInfos.size() > 0) {
                                                isBarrage=false;
                                                // Assigning a new thread to barrageThread makes any
                                                // older loop stop posting.
                                                barrageThread = new Thread(threadBarrage);
                                                barrageThread.start();
                                            }
                                        }
                                    }
                                });
                        }else {
                            barrageThread = new Thread(threadBarrage);
                            barrageThread.start();
                        }
                    } else {
                        ivPaint.setVisibility(View.GONE);
                        rlCenterBarrage.setVisibility(View.GONE);
                        // Clearing the flag stops threadBarrage from posting further ticks and
                        // makes the handler drop queued ones.
                        isShowBarrage = false;
                    }

                } else {
                    UiUtils.toast("本地不支持");
                }
                break;
            case R.id.iv_paint:
                if (type) {
                    rlBarrage.setVisibility(View.VISIBLE);
                    //设置可获得焦点
                    etBarrage.setFocusable(true);
                    etBarrage.setFocusableInTouchMode(true);
                    //请求获得焦点
                    etBarrage.requestFocus();

                    // Kept in systemService because the send branch hides the keyboard through it.
                    systemService = (InputMethodManager) etBarrage.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    //显示软件盘
                    systemService.showSoftInput(etBarrage, 0);
                } else {
                    UiUtils.toast("本地不支持");
                }
                break;
            case R.id.btn_send_barrage:
                // Whitespace-only input trims to empty and is rejected with a toast.
                String trim = etBarrage.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    UiUtils.toast("请输入内容");
                } else {
                    OkHttpUtils
                            .post()
                            .addParams("music_id", MusicUtils.sMusicHttp.get(positioning).getId())
                            .addParams("content", trim)
                            .url("https://service.example/listens/addbarrage")
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    UiUtils.toast("发弹幕失败");
                                }

                                @Override
                                public void onResponse(String response) {
                                    if (JsonParse.isGoodJson(response)) {
                                        MessageInfo messageInfo = JsonParse.getFromJson(response, MessageInfo.class);
                                        UiUtils.toast(messageInfo.getMessage());
                                        // Forces a refetch on the next barrage toggle so the sent
                                        // entry appears in the loop.
                                        isBarrage=true;
                                    }
                                }
                            });
                    // The input box is cleared and hidden right away, before the server replies.
                    etBarrage.setText("");
                    rlBarrage.setVisibility(View.GONE);
                    systemService.hideSoftInputFromWindow(etBarrage.getWindowToken(), 0);
                }
                break;
        }
    }




    /**
     * Adds one text bubble for content at the bottom of rlCenterBarrage and floats it up by the
     * container's height over 5 seconds. The width is the measured text width plus 50 px, so 200
     * px of text gives a 250 px wide, 120 px tall bubble.
     */
    private void setBarrage(String content) {
        rlCenterBarrage.measure(0, 0);
        // This local height is the container's laid-out height, not the CD height field; it sets
        // both the vertical margins and the travel distance.
        int height = rlCenterBarrage.getHeight();
        tem = new TextView(this);
        tem.setTextSize(18);
        tem.setTextColor(Color.parseColor("#FFFFFF"));
        TextPaint paint = tem.getPaint();
        int v = (int) paint.measureText(content, 0, content.length());

        tem.setBackgroundResource(R.drawable.img_hot_barrage);
        tem.setText(content);
        tem.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(v + 50, 120);
        params.addRule(RelativeLayout.ALIGN_BOTTOM);
        params.setMargins(50, height, v + 50, height);
        tem.setLayoutParams(params);
        rlCenterBarrage.addView(tem);
        System.out.println("V:" + v + " rlCenter.getWidth():" + rlCenterBarrage.getWidth() + "rlCenter.getHeight():" + height);

        TranslateAnimation translate = new TranslateAnimation(0, 0, 0, -height);
        translate.setDuration(5000);
        // setAnimation schedules the animation to start when the view is next drawn, which follows
        // the addView above.
        tem.setAnimation(translate);
        // tem holds the newest bubble by the time this one ends, so each removes itself.
        final TextView bubble = tem;

        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlCenterBarrage.removeView(bubble);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }

    /**
     * Cycles stateOne to stateTwo to stateThree and back, saves the result under musicState and
     * refreshes the icon; a saved value matching none of the three is saved unchanged.
     */
    private void switchPlayMode() {


        if (playStateEnd == GlobalConst.stateOne) {
            playStateEnd = GlobalConst.stateTwo;
        } else if (playStateEnd == GlobalConst.stateTwo) {
            playStateEnd = GlobalConst.stateThree;
        } else if (playStateEnd == GlobalConst.stateThree) {
            playStateEnd = GlobalConst.stateOne;
        }
        PrefUtils.putInt(HotMusicWordsActivity.this, "musicState", playStateEnd);
        initPlayMode(playStateEnd);


    }

    /**
     * Each of the three states maps to its own icon; any other value keeps the current image.
     */
    private void initPlayMode(int playModel) {
        if (playModel == GlobalConst.stateOne) {
            iv_words_else.setImageResource(R.mipmap.suijibofang);
        }

        if (playModel == GlobalConst.stateTwo) {
            iv_words_else.setImageResource(R.mipmap.shunxu);
        }

        if (playModel == GlobalConst.stateThree) {
            iv_words_else.setImageResource(R.mipmap.danqu);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears type, the online flag, stops the barrage loop, and resets the FROMSEACH preference
        // to false when the screen is destroyed.
        super.onDestroy();
        type = false;
        isShowBarrage = false;
        PrefUtils.putBoolean(HotMusicWordsActivity.this, "FROMSEACH", false);

    }

    /**
     * 添加收藏
     */
    public void addCollection(final String rid, String userId) {
        // Posts the track id and user id; the server reply both confirms the change and tells
        // which way it toggled. Status "0" with 取消成功 sets the shoucang icon, with 收藏成功 sets
        // coll_yes, and any other status shows the server's message.
        OkHttpUtils
                .post()
                .url("https://service.example/listens/musicFavs")
                .addParams("mid", rid)
                .addParams("userId", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UiUtils.toast("收藏歌曲失败！");
                    }

                    @Override
                    public void onResponse(String response) {
                        System.out.println("url:https://service.example/listens/addfavs" + "rid:" + rid + "userId" + userId + " " + "response:" + response);
                        if (JsonParse.isGoodJson(response)) {
                            MessageInfo messageInfo = JsonParse.getFromJson(response, MessageInfo.class);
                            if (messageInfo.getStatus().equals("0")) {
                                if (messageInfo.getMessage().equals("取消成功")) {
                                    ivWords.setImageResource(R.mipmap.shoucang);
                                    UiUtils.toast("取消成功");
                                } else if (messageInfo.getMessage().equals("收藏成功")) {
                                    ivWords.setImageResource(R.mipmap.coll_yes);
                                    UiUtils.toast("收藏成功");
                                }
                            } else {
                                UiUtils.toast(messageInfo.getMessage());
                            }
                        }


                    }
                });
    }


    /**
     * 查询歌曲是否已收藏
     */
    public void isCollection(String userId, String id) {
        // Asks whether the user has favourited the track; isfav 0 shows the shoucang icon, 1 shows
        // coll_yes, and any other value leaves the icon as it is.
        OkHttpUtils.get().url("https://service.example/listens/musics?userId=" + userId + "&music_id=" + id).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UiUtils.toast("删除数据失败！");
            }

            @Override
            public void onResponse(String response) {
                Log.e("mxmf", response + "===========response");
                MusicDetailInfo musicDetailInfo = JsonParse.getFromJson(response, MusicDetailInfo.class);
                if (musicDetailInfo.getIsfav() == 0) {
                    ivWords.setImageResource(R.mipmap.shoucang);
                } else if (musicDetailInfo.getIsfav() == 1) {
                    ivWords.setImageResource(R.mipmap.coll_yes);
                }
            }
        });
    }

    /**
     * Describes this screen as a completed view action for App Indexing; onStart and onStop each
     * build a fresh one.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("HotMusicWords Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Connect comes before AppIndexApi.start, and in onStop end comes before disconnect, so
        // the index calls run while the client is connected.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }
}
