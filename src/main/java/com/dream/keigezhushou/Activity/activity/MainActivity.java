/*
 * Main screen of the app. It hosts four fragment tabs in a ViewPager, with a top bar of tab labels
 * and a sliding indicator image, and a bottom bar that shows and controls the current track
 * through mPlayService inherited from BaseMusicActivity. Every tab change, by tap or by swipe,
 * goes through updateTopIcon and sets the shared StringUtils.SEACHTYPE that the search screen
 * receives. Accelerometer events and configuration changes keep requesting portrait orientation.
 * On creation it compares a stored date with today, and on the first open of a day it posts a
 * flower request for a logged-in user. The onChange and onCompletioned playback callbacks refresh
 * the bottom bar and pick the next track from a stored play mode.
 */
package com.dream.keigezhushou.Activity.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dream.keigezhushou.Activity.Fragment.BuyFragment;
import com.dream.keigezhushou.Activity.Fragment.PlayFragment;
import com.dream.keigezhushou.Activity.Fragment.SingFragment;
import com.dream.keigezhushou.Activity.Fragment.SongFragment;
import com.dream.keigezhushou.Activity.GlobalConst.GlobalConst;
import com.dream.keigezhushou.Activity.MusicPlayback.service.PlayService;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.MySensorHelper;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.SensorManagerHelper;
import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.citypicker.CityPickerActivity;
import com.dream.keigezhushou.Activity.acty.listen.HotMusicWordsActivity;
import com.dream.keigezhushou.Activity.acty.personal.PersonCenterActivity;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.been.ResultInfo;
import com.dream.keigezhushou.Activity.kege.acty.BaseMusicActivity;
import com.dream.keigezhushou.Activity.pop.ButoomPopWindow;
import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MainActivity extends BaseMusicActivity implements SensorEventListener {

    @BindView(R.id.iv_choose)
    ImageView mIvChoose;
    @BindView(R.id.tv_seach)
    TextView mTvSeach;
    @BindView(R.id.iv_personal_center)
    ImageView mIvPersonalCenter;
    @BindView(R.id.tv_songs)
    TextView mTvSongs;
    @BindView(R.id.tv_sing)
    TextView mTvSing;
    @BindView(R.id.tv_play)
    TextView mTvPlay;
    @BindView(R.id.tv_KTVbuy)
    TextView mTvKTVbuy;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.ivBBAlbum)
    CircleImageView ivBBAlbum;
    @BindView(R.id.tvBBTitle)
    TextView tvBBTitle;
    @BindView(R.id.tvBBSinger)
    TextView tvBBSinger;
    @BindView(R.id.rlBottomBar)
    RelativeLayout rlBottomBar;
    /**
     * Order matters: index 0 to 3 must match the tab positions used by updateTopIcon, onClick and
     * onPageSelected.
     */
    private ArrayList<Fragment> fragmentList;//界面List
    /**
     * Last selected page; onPageSelected uses it as the start point of the next indicator slide.
     */
    private int currIndex;//第一次开始的界面
    private int bmpW;//横线图片宽度
    private int offset;//图片移动的偏移量

    /**
     * onActivityResult never checks requestCode, so any RESULT_OK result carrying data is treated
     * as a city pick, including the searches started with request code 1.
     */
    private static final int CITY = 1;//选择城市

    private Sensor mSensor;
    /**
     * Last track index and list flag reported by onChange; true means MusicUtils.sMusicHttp and
     * false means MusicUtils.sMusicList. The play-pause button and the popup reuse them.
     */
    public int positioning = 0;
    public boolean type;
    @BindView(R.id.ib_Next)
    ImageView ibNext;
    @BindView(R.id.ib_Play_pause)
    ImageView ibPlayPause;
    @BindView(R.id.ib_previous)
    ImageView ibPrevious;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    Intent intent;
    /**
     * Starts at 0, so the first back press always exceeds the 2000 ms window and only shows the
     * toast.
     */
    private long exitTime = 0;
    /**
     * Current tab index as a string, passed to the search screen.
     */
    private String tag = "0";


    private String todayTime;
    /**
     * Play mode read from preferences in onCompletioned, defaulting to 1.
     */
    private int playStateEnd = 1;
    private GoogleApiClient mClient;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView so that every @BindView field resolves against the
        // inflated layout.
        ButterKnife.bind(MainActivity.this);

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Lets the window paint the status bar background itself instead of using a translucent
        // status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        mySensorHelper = new MySensorHelper(this);
        mySensorHelper.disable();

        sensorHelper = new SensorManagerHelper(this);
        // A detected shake only locks the screen to portrait.
        sensorHelper.setOnShakeListener(new SensorManagerHelper.OnShakeListener() {
            @Override
            public void onShake() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//摇动时保持竖屏
            }
        });
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (mSensorManager == null) {

        }
        // onResume registers again and onPause unregisters, so sensor events arrive only while the
        // screen is in front.
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        //内容视图适配系统窗口
        ViewGroup mContentView = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            // Makes the root layout leave room for system bars instead of drawing under the status
            // bar.
            ViewCompat.setFitsSystemWindows(mChildView, true);
        }

        //默认搜索类型
        StringUtils.SEACHTYPE = "0";
        // InitImage must run before InitViewPager, because MyOnPageChangeListener reads offset and
        // bmpW in its field initializer when InitViewPager creates it.
        InitImage();//初始化动画
        InitViewPager();//界面滑动
        // Selects the first tab and shows the bottom bar to match page 0.
        updateTopIcon(0);
        isTodayFirstLogin();
        intent = new Intent();
        // Holds the city text at creation only; later picks are written to getIntent() in
        // onActivityResult, not to this object.
        intent.putExtra("mCityName", mTvCity.getText().toString());

        ibNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlayService.next();
                // music_zanting is the icon shown while a track plays, and a_01_play is shown
                // while paused.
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
                // The popup gets the current track index and list flag, and it calls back through
                // the listener set just below.
                ButoomPopWindow pop = new ButoomPopWindow(positioning, type, View.inflate(MainActivity.this, R.layout.pop_listview_demo, null), MainActivity.this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                pop.showPopAtLocation(ivMore, Gravity.BOTTOM);
                pop.backGroundAlpha(0.4f);//0.0~1.0
                pop.setOnPlayMusicClickListener(new ButoomPopWindow.OnPlayMusicClickListener() {
                    @Override
                    public void PlayMusic(int position, boolean type) {
                        mPlayService.play(position, type);
                        ibPlayPause.setImageResource(R.mipmap.music_zanting);
                    }

                    @Override
                    public void removeMusic() {
                        // Stops only a track that is playing, then resets the bar to its
                        // placeholder title and singer.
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
                // Toggles playback: a pause keeps the position, and a resume replays positioning
                // from the list chosen by type.
                if (mPlayService.isPlaying()) {
                    mPlayService.pause();
                    ibPlayPause.setImageResource(R.mipmap.a_01_play);
                } else {
                    mPlayService.play(positioning, type);
                    ibPlayPause.setImageResource(R.mipmap.music_zanting);
                }
            }
        });
        rlBottomBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the bottom bar opens HotMusicWordsActivity.
                intent = new Intent(MainActivity.this, HotMusicWordsActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if(event.sensor == null) {

        } else {
            // This local type hides the field of the same name inside this method.
            int type = event.sensor.getType();
            if (Sensor.TYPE_ACCELEROMETER == type) {
                //获取三个方向值
                int x = (int) event.values[0];
                int y =  (int) event.values[1];
                int z = (int) event.values[2];
                mCalendar = Calendar.getInstance();
                // Seconds since the epoch, which the 30 second gap is measured in.
                long stamp = mCalendar.getTimeInMillis()/1000;
                int second = mCalendar.get(Calendar.SECOND);
                // The differences are taken against the previous sample; the first sample is
                // compared with 0.
                int px = Math.abs(mX - x);
                int py = Math.abs(mY - y);
                int pz = Math.abs(mZ - z);
                int maxvalue = getMaxValue(px, py, pz);
                // Example: mX was 0 and x is 4, so px is 4, which is above 2; if more than 30 s
                // have passed, lasttimestamp advances. Both branches request portrait, and the
                // test only decides whether the timestamp moves.
                if (maxvalue > 2 && (stamp - lasttimestamp > 30)) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    lasttimestamp = stamp;
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                // Keeps this sample as the reference for the next difference.
                mX = x;
                mY = y;
                mZ = z;
            }
        }
    }

    MySensorHelper mySensorHelper;
    private SensorManagerHelper sensorHelper;
    private SensorManager mSensorManager;

    private int mX;
    private int mY;
    private int mZ;
    private long lasttimestamp = 0;
    Calendar mCalendar;
    /**
     * Returns only a strictly largest difference; a tie at the top yields 0, so (3, 3, 1) gives 0
     * and fails the greater-than-2 test.
     */
    public int getMaxValue(int px, int py, int pz) {
        int maxs = 0;
        if (px > py && px > pz) {
            maxs = px;
        } else if (py > px && py > pz) {
            maxs = py;
        } else if (pz > px && pz > py) {
            maxs = pz;
        }
        return maxs;
    }
    /**
     * Updates tag, marks exactly one label as selected, and shows the bottom bar only on tab 0.
     */
    private void updateTopIcon(int position) {
        tag = position + "";
        mTvSongs.setSelected(position == 0);
        mTvSing.setSelected(position == 1);
        mTvPlay.setSelected(position == 2);
        mTvKTVbuy.setSelected(position == 3);

        if (position == 0){
            rlBottomBar.setVisibility(View.VISIBLE);
        }else {
            rlBottomBar.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results without data, so the city text stays unchanged.
        if (null != data && resultCode == RESULT_OK) {
            mTvCity.setText(data.getStringExtra("picked_city"));
            // BuyFragment reads it from this activity's intent on its next pull-down.
            getIntent().putExtra("mCityName", mTvCity.getText().toString());
        }
    }

    /**
     * 头部控件点击
     *
     * @param view
     */
    @OnClick({R.id.tv_city, R.id.tv_seach, R.id.iv_personal_center, R.id.tv_songs, R.id.tv_sing, R.id.tv_play, R.id.tv_KTVbuy})
    public void onClick(View view) {
        // SEACHTYPE follows the tab: 0 for songs and play, 1 for sing, 2 for buy, the same mapping
        // as onPageSelected. A false flag jumps without smooth scrolling; when the page changes,
        // ViewPager also calls onPageSelected, which repeats these updates and slides the
        // indicator.
        switch (view.getId()) {
            case R.id.tv_city:
                // The picked city comes back through onActivityResult under the picked_city extra.
                startActivityForResult(new Intent(this, CityPickerActivity.class),
                        CITY);
                break;
            case R.id.tv_seach:
                // The search screen receives the current tab and search type so it can search in
                // the matching category.
                Intent it = new Intent(this, SeachActivity.class);
                it.putExtra("tag", tag);
                it.putExtra("seachType", StringUtils.SEACHTYPE);
                startActivityForResult(it, 1);
                break;
            case R.id.iv_personal_center:
                startActivityForResult(new Intent(this, PersonCenterActivity.class), 1);
                break;
            case R.id.tv_songs:
                StringUtils.SEACHTYPE = "0";
                mViewPager.setCurrentItem(0, false);
                updateTopIcon(0);
                break;
            case R.id.tv_sing:
                StringUtils.SEACHTYPE = "1";
                mViewPager.setCurrentItem(1, false);
                updateTopIcon(1);
                break;
            case R.id.tv_play:
                StringUtils.SEACHTYPE = "0";
                mViewPager.setCurrentItem(2, false);
                updateTopIcon(2);
                break;
            case R.id.tv_KTVbuy:
                StringUtils.SEACHTYPE = "2";
                mViewPager.setCurrentItem(3, false);
                updateTopIcon(3);
                break;
            default:
                break;
        }
    }

    /**
     * Gives other code access to the playback service field held by BaseMusicActivity.
     */
    public PlayService getMusicServer() {
        return mPlayService;
    }

    /**
     * 初始化动画，matrix平移使用
     */
    public void InitImage() {
        // The indicator bitmap width decides how far it sits from the edge of each quarter.
        bmpW = BitmapFactory.decodeResource(getResources(), R.mipmap.yeqian)
                .getWidth();// 获取图片宽度

        DisplayMetrics dm = new DisplayMetrics();// 获取分辨率
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度

        // Centres the indicator in the first quarter: with a 1080 px screen and a 120 px bitmap,
        // (1080 / 4 − 120) / 2 = 75.
        offset = (screenW / 4 - bmpW) / 2;// 计算偏移量
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);

        mIvChoose.setImageMatrix(matrix);// 设置动画初始位置
    }

    /**
     * 初始化ViewPager页面切换效果
     */
    public void InitViewPager() {
        // The list order fixes the page index of each fragment.
        fragmentList = new ArrayList<Fragment>();
        Fragment btFragment = new SongFragment();
        Fragment secondFragment = new SingFragment();
        Fragment thirdFragment = new PlayFragment();
        Fragment fourthFragment = new BuyFragment();
        fragmentList.add(btFragment);
        fragmentList.add(secondFragment);
        fragmentList.add(thirdFragment);
        fragmentList.add(fourthFragment);

        mViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        mViewPager.setCurrentItem(0);
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

        // 设置viewpager预加载页数
        mViewPager.setOffscreenPageLimit(fragmentList.size());

    }

    @Override
    public void onPublish(int progress) {

    }

    @Override
    public void onChange(int position, final boolean type) {//改变底部控件
        // Stored so the play-pause button and the popup act on the track the service last
        // reported.
        this.positioning = position;
        this.type = type;

        SongFragment secondfragment = (SongFragment) fragmentList.get(0);
        if (type) {
            // Shows placeholders when the list is empty or the position is past its end; online
            // entries use getName for the singer, while local entries use getArtist.
            if(MusicUtils.sMusicHttp.size()>0&&MusicUtils.sMusicHttp != null&&MusicUtils.sMusicHttp.size()>position) {
                tvBBTitle.setText(MusicUtils.sMusicHttp.get(position).getTitle());
                tvBBSinger.setText(MusicUtils.sMusicHttp.get(position).getName());
            }else {
                tvBBTitle.setText("歌曲名称");
                tvBBSinger.setText("歌手名");
            }
        } else {
            if(MusicUtils.sMusicList.size()>0&&MusicUtils.sMusicList != null&&MusicUtils.sMusicList.size()>position) {
                System.out.println("size:" + MusicUtils.sMusicList.size());
                tvBBTitle.setText(MusicUtils.sMusicList.get(position).getTitle());
                tvBBSinger.setText(MusicUtils.sMusicList.get(position).getArtist());
            }else {
                System.out.println("size:" + MusicUtils.sMusicList.size());
                tvBBTitle.setText("歌曲名称");
                tvBBSinger.setText("歌手名");
            }
        }

        // The icon follows the service state rather than the callback, so it stays correct whether
        // the change came from play or from stop.
        if (mPlayService.isPlaying()) {
            if (ibPlayPause != null) {
                ibPlayPause.setImageResource(R.mipmap.music_zanting);
            }ibPlayPause.setImageResource(R.mipmap.music_zanting);
        } else {
            if (ibPlayPause != null) {
                ibPlayPause.setImageResource(R.mipmap.a_01_play);
            }ibPlayPause.setImageResource(R.mipmap.a_01_play);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        allowBindService();
        // Matches the unregister call in onPause, so each resume adds one registration after each
        // pause removes it.
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        // Sensor updates stop before the service is unbound and before the base class pauses.
        mSensorManager.unregisterListener(this);
        allowUnbindService();
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Stops the shake detector set up in onCreate before the activity goes away.
        sensorHelper.stop();
        super.onDestroy();
        System.out.println("MainActivity:onDestroy");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Either orientation ends in a portrait request, so a rotation that gets through is turned
        // back.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }
    }

    @Override
    public void onCompletioned(int position, boolean type) {
        // Reads the play mode from preferences, which defaults to 1, and compares it with the
        // three GlobalConst modes; any other value leaves playback stopped after the track ends.
        playStateEnd = PrefUtils.getInt(this, "musicState", 1);
        System.out.println("歌曲播放完成:" + playStateEnd);
        if (playStateEnd == GlobalConst.stateOne) {
            int positioning;
            if (type) {
                // Picks a random index in the same list: with 5 entries, Math.random() * 5 lies in
                // [0, 5) and truncates to 0 to 4.
                positioning = (int) (Math.random() * MusicUtils.sMusicHttp.size());
                mPlayService.play(positioning, type);
            } else {
                positioning = (int) (Math.random() * MusicUtils.sMusicList.size());
                mPlayService.play(positioning, type);
            }
            ibPlayPause.setImageResource(R.mipmap.music_zanting);
        }
        if (playStateEnd == GlobalConst.stateTwo) {
            // Plays the next track as the service orders it.
            mPlayService.next();
            ibPlayPause.setImageResource(R.mipmap.music_zanting);
        }
        if (playStateEnd == GlobalConst.stateThree) {
            // Replays the track that just finished.
            mPlayService.play(position, type);
            ibPlayPause.setImageResource(R.mipmap.music_zanting);
        }
    }

    /**
     * 页卡切换监听
     *
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Distance between neighbouring indicator positions, equal to a quarter of the screen: 75
         * * 2 + 120 = 270 for the example in InitImage. It is computed once, which is why
         * InitImage must run first.
         */
        private int one = offset * 2 + bmpW;// 页卡1(宽度+偏移量)

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageSelected(int pageIndex) {
            updateTopIcon(pageIndex);
            mViewPager.setCurrentItem(pageIndex);
            if (pageIndex == 0){
                StringUtils.SEACHTYPE = "0";
            }else if (pageIndex == 1){
                StringUtils.SEACHTYPE = "1";
            }else if (pageIndex == 2){
                StringUtils.SEACHTYPE = "0";
            }else if (pageIndex == 3){
                StringUtils.SEACHTYPE = "2";
            }
            // Slides from the old page to the new one: from page 0 to page 2 with one = 270, x
            // goes from 0 to 540. currIndex is updated only after this, so the start point uses
            // the old page.
            Animation animation = new TranslateAnimation(one * currIndex, one
                    * pageIndex, 0, 0);// 平移动画
            currIndex = pageIndex;
            animation.setFillAfter(true);// 动画终止时停留在最后一帧，不然会回到没有执行前的状态
            animation.setDuration(200);// 动画持续时间
            mIvChoose.startAnimation(animation);// 是用ImageView来显示动画的

            int i = currIndex + 1;
        }

    }

    private void saveExitTime(String extiLoginTime) {
        // Stores the date string under LoginTime in the LastLoginTime preferences; apply writes it
        // asynchronously.
        SharedPreferences sh = getSharedPreferences("LastLoginTime", MODE_PRIVATE);
        SharedPreferences.Editor editor = sh.edit();
        editor.putString("LoginTime", extiLoginTime);
        Log.e("mxmf", extiLoginTime + "=============" + "ppppppppppp");
        editor.apply();
    }

    private void isTodayFirstLogin() {
        SharedPreferences sharedPreferences1 = getSharedPreferences("LastLoginTime", MODE_PRIVATE);
        // Plain string equality works because both values use the same yyyy-MM-dd pattern.
        String date = sharedPreferences1.getString("LoginTime", "2017-04-08");
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        todayTime = df.format(new Date());
        Log.e("mxmf", date.equals(todayTime) + "=============" + date + "ppppppppppp" + todayTime);
        if (date.equals(todayTime)) {
            Log.e("Time", date);
        } else {
            Log.e("date", date);
            Log.e("todayDate", todayTime);
            // Today is saved before the request is sent, so the reward runs at most once per day,
            // even if the request fails.
            saveExitTime(todayTime);
            sengFllower();
        }
    }

    public void sengFllower() {
        // Does nothing unless the isLogin preference is true.
        boolean isLogin = PrefUtils.getBoolean(this, "isLogin", false);
        if (isLogin) {
            UserBean userBean = (UserBean) PrefUtils.getObjectFromShare(this);
            OkHttpUtils.post().url("https://api.karaoke-app.example/logins/loginFlowers").
                    addParams("userId", userBean.getId()).build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e("mxmf", e.getMessage() + "====OkHttpUtils====onError========");
                }

                @Override
                public void onResponse(String response) {
                    Log.e("mxmf", response + "====response========");
                    if (response != null) {
                        // The flower count is changed only on status 0.
                        ResultInfo messageInfo = JsonParse.getFromJson(response, ResultInfo.class);
                        // 0成功
                        if (messageInfo != null && "0".equals(messageInfo.getStatus())) {
                            //每天第一次登陆，送10朵花
                            UserBean userBean = (UserBean) PrefUtils.getObjectFromShare(MainActivity.this);
                            // Adds 10 to the stored count; a count that is not numeric makes
                            // parseInt throw here.
                            int getFlowers = (Integer.parseInt(userBean.getFlowers()) + 10);
                            userBean.setFlowers(Integer.toString(getFlowers));
                            PrefUtils.setObjectToShare(MainActivity.this, userBean);
                            UiUtils.messageToast(MainActivity.this, "今天您又收到10朵花");
                        }
                    }

                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two presses within 2000 ms exit: a press at 10000 ms shows the toast, and a second
            // press at 11500 ms (1500 ms later) saves today and finishes.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                todayTime = df.format(new Date());
                Log.e("mxmf", todayTime + "================todayTime");
                // Saving today on exit means a later launch on the same day skips the flower
                // request.
                saveExitTime(todayTime);
                finish();
            }
            // Consumes every back press, so the base class never handles it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 头部点击
     */
    public class txListener implements View.OnClickListener {
        /**
         * Page to show when this listener's view is clicked.
         */
        private int index = 0;

        public txListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Scrolls smoothly to the page, and ViewPager then calls onPageSelected, which updates
            // the labels and the indicator.
            mViewPager.setCurrentItem(index);
        }
    }

}
