/*
 * Shows a song's ranking page with the title, singer and cover from the SingInfo passed in the
 * intent, above a two-page pager of karaoke and chorus rankings. The header tabs and the pager
 * stay in step through updateTopIcon, which both tab clicks and page swipes call. Tapping the
 * original-song area streams the song's mc_url in a private MediaPlayer, prepared on a worker
 * thread, and pauses mPlayService if it is playing. The karaoke and chorus entries need a stored
 * login; each posts the song id to the server and, on a success reply, opens ChorusInfoActivity.
 * onPause stops playback and blocks late prepares, onResume reopens that gate, and onDestroy
 * releases the player.
 */
package com.dream.keigezhushou.Activity.kege.acty;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Fragment.KeRankingFragment;
import com.dream.keigezhushou.Activity.Fragment.SingRankingFragment;
import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.acty.ksong.ChorusInfoActivity;
import com.dream.keigezhushou.Activity.acty.login.LoginActivity;
import com.dream.keigezhushou.Activity.bean.HotsInfo;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.SingInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.kege.view.BoxBlurFilter;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 排行榜页面
 */
public class RankingListActivity extends BaseMusicActivity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener {

    @BindView(R.id.ib_return)
    ImageView ibReturn;

    @BindView(R.id.ranking_icon_image)
    ImageView rankingIconImage;

    @BindView(R.id.ranking_name_tv)
    TextView rankingNameTv;

    @BindView(R.id.ranking_singer_tv)
    TextView rankingSingerTv;

    @BindView(R.id.ll_oSing)
    LinearLayout llOSing;

    @BindView(R.id.kege_linear)
    LinearLayout kegeLinear;

    @BindView(R.id.hechang_linear)
    LinearLayout hechangLinear;

    @BindView(R.id.yuanchang_linear)
    LinearLayout yuanchangLinear;

    @BindView(R.id.my_ke_song_tv)
    TextView myKeSongTv;

    @BindView(R.id.my_ke_song_img)
    ImageView myKeSongImg;

    @BindView(R.id.my_singing_tv)
    TextView mySingingTv;

    @BindView(R.id.my_singing_img)
    ImageView mySingingImg;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.ranking_head_img)
    LinearLayout ranking_head_img;
    private ArrayList<Fragment> fragmentList;
    private UserBean userBean;
    /**
     * Public and static, so it holds the song of the most recently created instance; each onCreate
     * overwrites it from the intent.
     */
    public static SingInfo singInfo;
    /**
     * Set true on the first tap of llOSing and cleared in onPause or when preparation fails, so the original track starts at
     * most once per visit.
     */
    private boolean isPlay;
    private MediaPlayer mediaPlayer;
    /**
     * Gates onPrepared: once onPause sets this false, a prepare that finishes later does not start
     * playback. onResume sets it back to true.
     */
    private boolean isThread = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_list);
        ButterKnife.bind(this);
        // Stored user read once here; the two entry click handlers read it again, since a login
        // may happen after this page opens.
        userBean = (UserBean) PrefUtils.getObjectFromShare(this);
        Intent intent = getIntent();
        // Must be non-null: initView and loadPictureDate both dereference it straight away.
        singInfo = (SingInfo) intent.getSerializableExtra(StringUtils.KEGESTATE);
        // One player per activity instance, reused for every tap and released only in onDestroy.
        mediaPlayer = new MediaPlayer();
        // The views are bound by ButterKnife above, so initView, loadPictureDate and InitViewPager
        // can all use them.
        initView();
        loadPictureDate();
        InitViewPager();
    }

    /**
     * Callbacks of the base music activity; this page takes no action on them.
     */
    @Override
    public void onPublish(int progress) {

    }

    @Override
    public void onChange(int position, boolean isChang) {
    }

    @Override

    public void onCompletioned(int duration, boolean isCompleted) {
    }

    public ArrayList<HotsInfo> dateList;

    public void initView() {
        myKeSongTv.setText("K歌排行榜");
        mySingingTv.setText("合唱排行榜");
        rankingNameTv.setText(singInfo.getTitle());
        rankingSingerTv.setText(singInfo.getName());
        ibReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        myKeSongTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateTopIcon(0);
            }
        });
        mySingingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateTopIcon(1);
            }
        });
        llOSing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PlayMusic returns at once because preparation runs on a thread, so mPlayService
                // is paused before the local track has started.
                if (!isPlay) {
                    PlayMusic();
                    if (mPlayService != null && mPlayService.isPlaying()) {
                        mPlayService.pause();
                    }
                }
            }
        });
        kegeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login flag defaults to false when it was never stored, which sends the user
                // to LoginActivity.
                boolean isLoigin = PrefUtils.getBoolean(RankingListActivity.this, "isLogin", false);
                userBean = (UserBean) PrefUtils.getObjectFromShare(RankingListActivity.this);
                if (isLoigin) {
                    // Karaoke path: passes only id and title; karoakClicks sets type "1" itself on
                    // success.
                    karoakClicks(singInfo.getId(), singInfo.getTitle());
                } else {
                    UiUtils.toast("您未登录，请先登录");
                    Intent intent = new Intent();
                    intent.setClass(RankingListActivity.this, LoginActivity.class);
                    startActivity(intent);
                }

            }
        });
        hechangLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isLoigin = PrefUtils.getBoolean(RankingListActivity.this, "isLogin", false);
                userBean = (UserBean) PrefUtils.getObjectFromShare(RankingListActivity.this);
                if (isLoigin) {
                    // Chorus path: type "2" is forwarded unchanged to ChorusInfoActivity on a
                    // status "0" reply.
                    initSingData(singInfo.getId(), singInfo.getTitle(), "2");
                } else {
                    UiUtils.toast("您未登录，请先登录");
                    Intent intent = new Intent();
                    intent.setClass(RankingListActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Page 0 is the karaoke ranking and page 1 the chorus ranking, matching the indexes
     * updateTopIcon handles.
     */
    public void InitViewPager() {
        fragmentList = new ArrayList<>();
        Fragment kegeFragment = new KeRankingFragment();
        Fragment singingFragment = new SingRankingFragment();
        fragmentList.add(kegeFragment);
        fragmentList.add(singingFragment);
        mViewPager.setAdapter(new KeFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        //设置默认显示第几页
        mViewPager.setCurrentItem(0);
        //设置顶部图标
        updateTopIcon(0);
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Swipes arrive here, so the tab colours and indicators follow the page the user
            // dragged to, not only tab clicks.
            updateTopIcon(arg0);
            mViewPager.setCurrentItem(arg0);
        }

    }

    /**
     * The chosen tab gets colorRefund and a visible indicator, the other color_666666 and an
     * INVISIBLE indicator that keeps its layout space. For example index 1 highlights the chorus
     * tab and shows page 1. Any index other than 0 or 1 changes nothing.
     */
    public void updateTopIcon(int index) {
        if (index == 0) {
            myKeSongTv.setTextColor(getResources().getColor(R.color.colorRefund));
            myKeSongImg.setVisibility(View.VISIBLE);
            mySingingTv.setTextColor(getResources().getColor(R.color.color_666666));
            mySingingImg.setVisibility(View.INVISIBLE);
            mViewPager.setCurrentItem(0);
        } else if (index == 1) {
            myKeSongTv.setTextColor(getResources().getColor(R.color.color_666666));
            myKeSongImg.setVisibility(View.INVISIBLE);
            mySingingTv.setTextColor(getResources().getColor(R.color.colorRefund));
            mySingingImg.setVisibility(View.VISIBLE);
            mViewPager.setCurrentItem(1);
        }
    }

    /**
     * 加载图片数据
     */
    public void loadPictureDate() {
        // Fetches the cover by URL. On failure only the icon gets the default image and the header
        // background is left as it was; on success the header gets a blurred copy and the icon the
        // sharp bitmap.
        OkHttpUtils.get().url(singInfo.getCover()).build().execute(new BitmapCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Bitmap bmp = BitmapFactory.decodeResource(RankingListActivity.this.getResources(), R.mipmap.defult_img);
                rankingIconImage.setImageBitmap(bmp);
            }

            @Override
            public void onResponse(Bitmap bitmap) {
                ranking_head_img.setBackground(BoxBlurFilter.Filter(bitmap));
                rankingIconImage.setImageBitmap(bitmap);
            }
        });

    }

    /**
     * Posts the user id and music id. Only a reply whose message equals "操作成功" opens
     * ChorusInfoActivity with type "1"; any other message shows "K歌失败", a null reply does nothing,
     * and a network error is silent. userBean must be loaded and non-null, because its id is read
     * when the request is built and again in the response handler.
     */
    public void karoakClicks(final String getMusicId, final String name) {
        OkHttpUtils.post()
                .url("https://api.karaoke-app.example/karoak/clicks")
                .addParams("userId", userBean.getId())
                .addParams("music_id", getMusicId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        System.out.println("url:https://api.karaoke-app.example/karoak/clicks" + "userId:" + userBean.getId() + "music_id" + getMusicId + " response:" + response);
                        if (response != null) {
                            MessageInfo messageInfo = JsonParse.getFromJson(response, MessageInfo.class);
                            if (messageInfo.getMessage().equals("操作成功")) {
                                Intent intent = new Intent(RankingListActivity.this, ChorusInfoActivity.class);
                                intent.putExtra("musicId", getMusicId);
                                intent.putExtra("name", name);
                                intent.putExtra("type", "1");
                                startActivity(intent);
                            } else {
                                UiUtils.messageToast(RankingListActivity.this, "K歌失败");
                            }
                        }

                    }
                });

    }

    //播放歌曲并加载
    private void PlayMusic() {
        UiUtils.toast("正在加载，请稍等...");
        isPlay = true;
        // The listeners are set before the worker thread starts, so they are in place when
        // preparation completes.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnPreparedListener(this);
        new Thread() {
            @Override
            public void run() {
                try {
                    // reset brings the player back to the idle state from any earlier state
                    // (stopped, prepared or failed), since setDataSource is only accepted there.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(singInfo.getMc_url());
                    // prepare blocks until the stream is ready, which is why this runs off the UI
                    // thread.
                    mediaPlayer.prepare();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    isPlay = false;
                } catch (SecurityException e) {
                    e.printStackTrace();
                    isPlay = false;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    isPlay = false;
                } catch (IOException e) {
                    e.printStackTrace();
                    isPlay = false;
                }
            }
        }.start();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        //缓冲完成执行
        if (isThread) {
            mediaPlayer.start();//开始播放音乐
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with allowBindService in onResume.
        allowUnbindService();
        isThread = false;
        isPlay = false;
        // Only a playing player is stopped; a prepare still running is left to finish and is then
        // ignored by onPrepared because isThread is now false.
        if (mediaPlayer.isPlaying()) {
            // A stopped player needs a reset before it can be prepared again; PlayMusic does that
            // reset.
            mediaPlayer.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isThread = true;
        allowBindService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After release the player cannot be used again; the next onCreate makes a new one.
        mediaPlayer.release();
    }


    /**
     * 提交创建或加入合唱
     */
    private void initSingData(final String choralInfo, final String name, final String type) {
        // Despite its name, choralInfo is the music id posted to the server and forwarded as
        // "musicId". A network error shows "加入合唱失败"; a reply that is not valid JSON or whose
        // status is not "0" does nothing. Like karoakClicks, it needs a non-null userBean.
        OkHttpUtils.post()
                .url("https://api.karaoke-app.example/karoak/songs")
                .addParams("music_id", choralInfo)
                .addParams("userId", userBean.getId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UiUtils.toast("加入合唱失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        System.out.println("URL: https://api.karaoke-app.example/karoak/songs response:" + response);
                        // Checking the JSON first keeps a malformed reply from reaching the
                        // parser.
                        if (JsonParse.isGoodJson(response)) {
                            MessageInfo singData = JsonParse.getFromJson(response, MessageInfo.class);
                            if (singData.getStatus().equals("0")) {
                                Intent intent = new Intent();
                                intent.setClass(RankingListActivity.this, ChorusInfoActivity.class);
                                intent.putExtra("musicId", choralInfo);
                                intent.putExtra("name", name);
                                intent.putExtra("type", type);
                                startActivity(intent);
                            }
                        }
                    }
                });

    }
}
