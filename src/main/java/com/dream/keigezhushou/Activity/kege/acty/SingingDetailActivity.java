/*
 * Shows the detail screen of one recording in one of two modes, picked by the intent extra stored
 * in getString and compared with "kege" for a solo recording and "hechang" for a chorus. onCreate
 * reads the extras, builds the list header in initView, wires its listeners in onClickView, and
 * then loads the detail with loadDate or loadSingDetail. Those callbacks fill singingDetailInfo or
 * singDetailsInfo and the header views. The click handlers for follow, like, comment, flowers,
 * join, share and gifts read those models, post to an endpoint for the current mode, and then
 * patch the views or reload the detail. Playback uses one MediaPlayer prepared on a worker thread
 * from getMsUrl, and a polling thread sends positions to mHandler; isThread, isPlay and anInt tie
 * that playback to the activity lifecycle.
 */
package com.dream.keigezhushou.Activity.kege.acty;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Recording.TimeUtils;
import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.acty.ksong.ChorusInfoActivity;
import com.dream.keigezhushou.Activity.acty.login.LoginActivity;
import com.dream.keigezhushou.Activity.application.MyApplication;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.MusicDetailInfo;
import com.dream.keigezhushou.Activity.bean.SingDetailsInfo;
import com.dream.keigezhushou.Activity.bean.SingingDetailInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.kege.adapter.MySingingDetailAdapter;
import com.dream.keigezhushou.Activity.pop.CustomPopWindow;
import com.dream.keigezhushou.Activity.pop.GiftPopWindow;
import com.dream.keigezhushou.Activity.pop.MoreWindowToShareMessage;
import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The OnBufferingUpdateListener interface lets PlayMusic register this activity on the player, but
 * onBufferingUpdate is empty. onPublish, onChange and onCompletioned are overrides required by
 * BaseMusicActivity and are also left empty. mPlayService, allowBindService and allowUnbindService
 * used below come from that base class.
 */
public class SingingDetailActivity extends BaseMusicActivity implements MediaPlayer.OnBufferingUpdateListener {
    /**
     * Injected by ButterKnife.bind in onCreate. initView turns pulling off, so this list only
     * holds the header view and the comment rows.
     */
    @BindView(R.id.list_lv)
    PullToRefreshListView mMPullToRefreshListView;
    @BindView(R.id.loading)
    MyProgressBar myProgressBar;
    @BindView(R.id.sing_detail_input_pinglun)
    EditText pinglunEt;
    @BindView(R.id.sing_detail_send_pinglun)
    Button sendPinglunBtn;
    /**
     * The header widgets are looked up in initView through mHeadView rather than bound by
     * ButterKnife, because the header is inflated apart from the activity layout.
     */
    private ImageView singDetialIv;
    private ImageView returnImg, shareImg, singIocnIv;
    private ListView mListlv;
    private TextView joinImage, singingDetailTv, singingNumber, pinglunTv, titleTv, flowsTv, zanTv, guanzhu, tvContent;
    private LinearLayout singsingNumberLinear, detailGift, detaiGiftList;
    private LinearLayout startLinear, faveLinear;
    private CheckBox startEndCb;
    private View mHeadView;
    private CircleImageView userIcon, userIconNumber;
    private TextView userTitleTv;
    private CircleImageView oneImage, twoImage, thereIamge, fourImage, fiveImage, sixIamge;
    /**
     * Holds the six flower-sender avatar slots in display order. The load callbacks fill at most
     * the first six, and getImage addresses a slot by its index.
     */
    private ArrayList<CircleImageView> imageList = new ArrayList<CircleImageView>();
    /**
     * Solo-mode model. loadDate replaces it with each parsed response, and the instance
     * initializer below gives it an object before the first load.
     */
    private SingingDetailInfo singingDetailInfo;
    private MySingingDetailAdapter adapter;
    /**
     * Chorus-mode model. It stays null until the loadSingDetail callback assigns it, so the chorus
     * branches of the click handlers read it only after a load has finished.
     */
    private SingDetailsInfo singDetailsInfo;
    /**
     * Read from preferences in onCreate and read again by most click handlers before they act. The
     * gift-list handler uses whatever value was read last.
     */
    private boolean isLogin;
    /**
     * Id of the shown entry, taken from the "lid" extra. Depending on the endpoint it is sent as
     * listId, cid, chorus_id or lid.
     */
    private String lid;
    private UserBean userBean;
    /**
     * Mode extra. onCreate and most handlers compare it with the literals "kege" and "hechang".
     * initView and the join handler compare it with StringUtils.KEGE and StringUtils.HECHANG
     * instead.
     */
    private String getString;
    /**
     * Sent as music_id by loadSendFlows. The join handler passes the id from the loaded model
     * instead.
     */
    private String getMusicId;
    private String getMusicName;
    private SeekBar sbTimeLine;
    /**
     * One player serves the whole activity. PlayMusic resets it before each new data source, so it
     * can be reused after a stop or an error.
     */
    private MediaPlayer mediaPlayer;
    private CustomPopWindow customPopWindow;

    {
        singingDetailInfo = new SingingDetailInfo();
    }

    /**
     * Used only by popupInputMethodWindow to post the keyboard toggle to the main thread.
     */
    private Handler handler = new Handler();
    private InputMethodManager imm;

    /**
     * Set to true as soon as PlayMusic starts loading, so later taps on the checkbox pause or
     * resume instead of loading again. A failed data source clears it so the next tap retries, and
     * onResume clears it as well.
     */
    private boolean isPlay = false;
    /**
     * isThread lets onPrepared start playback only while the screen is in the foreground. onPause
     * clears it, so a prepare that finishes after the user left does not start audio, and the
     * position polling thread ends.
     */
    private volatile boolean isThread = true;
    /**
     * Last position in milliseconds delivered to mHandler. onPrepared seeks to it, so a replay
     * after onPause and onResume continues from where polling last reported, or from 0 on the
     * first play.
     */
    private int anInt = 0;
    /**
     * Runs on the main thread and applies the position that the polling thread packs into
     * msg.what. For example, what = 65000 sets the seek bar to 65000 on a scale whose maximum is
     * the duration in ms, stores 65000 in anInt, and shows TimeUtils.long2String(65000) in tvMin.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            anInt = msg.what;
            sbTimeLine.setProgress(anInt);
            tvMin.setText(TimeUtils.long2String(anInt));
        }
    };
    private TextView tvMin;
    private TextView tvMax;
    /**
     * Starts as the MS_URL extra. Each detail load overwrites it with the model's audio url, and
     * PlayMusic plays whatever value it holds at the time of the tap.
     */
    private String getMsUrl;
    /**
     * Like count text captured from zanTv inside the like callbacks, then parsed to show the count
     * plus or minus one.
     */
    String getNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singing_detail);
        ButterKnife.bind(this);
        // Read once here for the initial load. userBean is loaded only when logged in, so the load
        // methods use it only under the same flag.
        isLogin = PrefUtils.getBoolean(this, "isLogin", false);
        if (isLogin) {
            userBean = (UserBean) PrefUtils.getObjectFromShare(this);
        }
        Intent intent = getIntent();
        getString = intent.getStringExtra(StringUtils.KEGESTATE);
        getMusicId = intent.getStringExtra(StringUtils.KEGEMUSICID);
        getMsUrl = intent.getStringExtra(StringUtils.MS_URL);
        getMusicName = intent.getStringExtra(StringUtils.MUSICNAME);
        lid = intent.getStringExtra("lid");
        Log.i("wxw", "lid===" + lid + "============");
        //创建播放器
        mediaPlayer = new MediaPlayer();

        // initView must run before onClickView, because the listeners attach to the header views
        // that initView looks up. Both run before a load, so the callbacks can fill those views.
        initView();
        onClickView();
        // Only the two known modes start a load. Any other mode value leaves the header unfilled.
        if (getString.equals("kege")) {
            loadDate();
        } else if (getString.equals("hechang")) {
            loadSingDetail();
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

    }

    public void initView() {
        // Pulling is disabled, so onRefreshComplete in karoakClicks has no pull state to end.
        mMPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // The adapter is built now but attached only inside the load callbacks, after setDeta has
        // given it the comments.
        adapter = new MySingingDetailAdapter(SingingDetailActivity.this);
        mListlv = mMPullToRefreshListView.getRefreshableView();
        // The header is inflated on its own, which is why every widget below is found through
        // mHeadView.
        mHeadView = UiUtils.inflateView(R.layout.head_singing_detail);
        tvContent = (TextView) mHeadView.findViewById(R.id.tv_content);
        singIocnIv = (ImageView) mHeadView.findViewById(R.id.sing_detail_heard_icon);
        singDetialIv = (ImageView) mHeadView.findViewById(R.id.sing_detail_next);
        joinImage = (TextView) mHeadView.findViewById(R.id.singing_detail_join);
        pinglunTv = (TextView) mHeadView.findViewById(R.id.sing_detail_pinglun_number);
        returnImg = (ImageView) mHeadView.findViewById(R.id.ib_return);
        shareImg = (ImageView) mHeadView.findViewById(R.id.singing_detail_share);
        singingDetailTv = (TextView) mHeadView.findViewById(R.id.singing_detail_add_tv);
        singsingNumberLinear = (LinearLayout) mHeadView.findViewById(R.id.singing_detail_number_linear);
        singingNumber = (TextView) mHeadView.findViewById(R.id.singing_detail_number_tv);
        detailGift = (LinearLayout) mHeadView.findViewById(R.id.singing_detail_gift);
        detaiGiftList = (LinearLayout) mHeadView.findViewById(R.id.detail_gift_list);
        startLinear = (LinearLayout) mHeadView.findViewById(R.id.sing_detail_start_linear);
        faveLinear = (LinearLayout) mHeadView.findViewById(R.id.sing_detail_favs_linear);
        sbTimeLine = (SeekBar) mHeadView.findViewById(R.id.timeline);
        startEndCb = (CheckBox) mHeadView.findViewById(R.id.sing_detail_start_end);
        titleTv = (TextView) mHeadView.findViewById(R.id.sing_detail_title_tv);
        flowsTv = (TextView) mHeadView.findViewById(R.id.sing_detail_send_flows);
        zanTv = (TextView) mHeadView.findViewById(R.id.sing_detail_zan_tv);
        guanzhu = (TextView) mHeadView.findViewById(R.id.sing_detail_favs_tv);
        userIcon = (CircleImageView) mHeadView.findViewById(R.id.singdetail_hread_user_icon);
        userIconNumber = (CircleImageView) mHeadView.findViewById(R.id.sing_detail_hread_singnumber);
        userTitleTv = (TextView) mHeadView.findViewById(R.id.sing_detail_hread_title);
        oneImage = (CircleImageView) mHeadView.findViewById(R.id.detail_gift_image_one);
        twoImage = (CircleImageView) mHeadView.findViewById(R.id.detail_gift_image_two);
        thereIamge = (CircleImageView) mHeadView.findViewById(R.id.detail_gift_image_there);
        fourImage = (CircleImageView) mHeadView.findViewById(R.id.detail_gift_image_four);
        fiveImage = (CircleImageView) mHeadView.findViewById(R.id.detail_gift_image_five);
        sixIamge = (CircleImageView) mHeadView.findViewById(R.id.detail_gift_image_six);
        tvMax = (TextView) mHeadView.findViewById(R.id.tv_seek_max);
        tvMin = (TextView) mHeadView.findViewById(R.id.tv_seek_min);
        // The order of insertion sets which flower sender fills which slot: index 0 is the first
        // avatar in the list.
        imageList.add(oneImage);
        imageList.add(twoImage);
        imageList.add(thereIamge);
        imageList.add(fourImage);
        imageList.add(fiveImage);
        imageList.add(sixIamge);
        // Both modes show the same three views and differ only in the join label. loadDate later
        // hides singingDetailTv again in solo mode.
        if (getString.equals(StringUtils.HECHANG)) {
            singingDetailTv.setVisibility(View.VISIBLE);
            singsingNumberLinear.setVisibility(View.VISIBLE);
            detailGift.setVisibility(View.VISIBLE);
            joinImage.setText("合唱");
        } else if (getString.equals(StringUtils.KEGE)) {
            singingDetailTv.setVisibility(View.VISIBLE);
            singsingNumberLinear.setVisibility(View.VISIBLE);
            detailGift.setVisibility(View.VISIBLE);
            joinImage.setText("Ｋ歌");
        }
        // The header is added before any setAdapter call in the load callbacks, which ListView on
        // older Android versions requires.
        mListlv.addHeaderView(mHeadView);
        //当MediaPlayer播放结束之后回调
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                startEndCb.setChecked(false);
            }
        });
    }

    /**
     * Attaches every header and footer listener. Each network action checks the login flag first
     * and otherwise sends the user to LoginActivity.
     */
    public void onClickView() {
        guanzhu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Read again on each tap, because the user may have logged in through
                // LoginActivity since onCreate.
                isLogin = PrefUtils.getBoolean(SingingDetailActivity.this, "isLogin", false);
                userBean = (UserBean) PrefUtils.getObjectFromShare(SingingDetailActivity.this);
                if (isLogin) {
                    // The server toggles the follow state, and loadMusicfavsDate sets the label
                    // from the returned message.
                    loadMusicfavsDate();
                } else {
                    UiUtils.toast("您未登录，请先登录");
                    Intent intent = new Intent();
                    intent.setClass(SingingDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        zanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLogin = PrefUtils.getBoolean(SingingDetailActivity.this, "isLogin", false);
                userBean = (UserBean) PrefUtils.getObjectFromShare(SingingDetailActivity.this);
                // Likes go to different endpoints per mode: loadDianZan for solo and
                // loadHeChaneDianZan for chorus.
                if (getString.equals("kege")) {
                    if (isLogin) {
                        System.out.println("点击了点赞");
                        loadDianZan();
                    } else {
                        UiUtils.toast("您未登录，请先登录");
                        Intent intent = new Intent();
                        intent.setClass(SingingDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                } else if (getString.equals("hechang")) {
                    if (isLogin) {
                        System.out.println("点击了点赞");
                        loadHeChaneDianZan();
                    } else {
                        UiUtils.toast("您未登录，请先登录");
                        Intent intent = new Intent();
                        intent.setClass(SingingDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

        sendPinglunBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLogin = PrefUtils.getBoolean(SingingDetailActivity.this, "isLogin", false);
                userBean = (UserBean) PrefUtils.getObjectFromShare(SingingDetailActivity.this);
                if (isLogin) {
                    // Only an empty field is rejected. Whitespace-only text is sent as a comment.
                    if (pinglunEt.getText().toString().equals(null) || pinglunEt.getText().toString().equals("")) {
                        UiUtils.toast("请输入评论内容");
                    } else {
                        if (getString.equals("kege")) {
                            loadAddComments(pinglunEt.getText().toString());
                        } else if (getString.equals("hechang")) {
                            singAddComments(pinglunEt.getText().toString());
                        }
                    }

                } else {
                    UiUtils.toast("您未登录，请先登录");
                    Intent intent = new Intent();
                    intent.setClass(SingingDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }

            }
        });

        // In chorus mode, a tap opens ChorusInfoActivity directly with type "3" and the song data
        // from singDetailsInfo. In solo mode, it first posts to the clicks endpoint through
        // karoakClicks, which opens the same activity with type "1" only when that call succeeds.
        joinImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLogin = PrefUtils.getBoolean(SingingDetailActivity.this, "isLogin", false);
                userBean = (UserBean) PrefUtils.getObjectFromShare(SingingDetailActivity.this);
                if (isLogin) {
                    if (getString.equals(StringUtils.HECHANG)) {
                        singingDetailTv.setVisibility(View.VISIBLE);
                        singsingNumberLinear.setVisibility(View.VISIBLE);
                        detailGift.setVisibility(View.VISIBLE);
                        joinImage.setText("合唱");
                        Intent intent = new Intent();
                        intent.setClass(SingingDetailActivity.this, ChorusInfoActivity.class);
                        intent.putExtra("name", getMusicName);
                        // Reads singDetailsInfo, so this branch relies on loadSingDetail having
                        // already assigned it.
                        intent.putExtra("musicId", singDetailsInfo.getMid());
                        intent.putExtra("musicUrl", singDetailsInfo.getUrl());
                        intent.putExtra("time", singDetailsInfo.getTime());
                        intent.putExtra("lid", lid);
                        intent.putExtra("type", "3");
                        startActivity(intent);

                    } else if (getString.equals(StringUtils.KEGE)) {
                        karoakClicks(singingDetailInfo.getUsers().getMusic_id(), singingDetailInfo.getUsers().getTitle());
                    }
                } else {
                    UiUtils.toast("您未登录，请先登录");
                    Intent intent = new Intent();
                    intent.setClass(SingingDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        returnImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the current mode's model into a MusicDetailInfo. The share window then
                // receives its mc_url, title, name and cover.
                final MusicDetailInfo musicDetailInfo = new MusicDetailInfo();
                if (getString.equals("kege")) {
                    musicDetailInfo.setTitle(singingDetailInfo.getUsers().getTitle());
                    musicDetailInfo.setName(singingDetailInfo.getUsers().getName());
                    musicDetailInfo.setMc_url(singingDetailInfo.getUsers().getMc_url());
                    musicDetailInfo.setLc_url(singingDetailInfo.getUsers().getLc_url());
                    musicDetailInfo.setCover(singingDetailInfo.getUsers().getCover());
                } else if (getString.equals("hechang")) {
                    musicDetailInfo.setTitle(singDetailsInfo.getTitle());
                    musicDetailInfo.setName(singDetailsInfo.getName());
                    musicDetailInfo.setMc_url(singDetailsInfo.getUrl());
                    musicDetailInfo.setLc_url(singDetailsInfo.getLc_url());
                    musicDetailInfo.setCover(singDetailsInfo.getCover());
                }

                // The share window takes the full screen width and its content height. It is
                // anchored at the bottom, and the background is dimmed to 0.4 alpha while it
                // shows.
                MoreWindowToShareMessage moreWindowToShareMessage = new MoreWindowToShareMessage(View.inflate(SingingDetailActivity.this,
                        R.layout.pop_share_message, null), SingingDetailActivity.this,
                        MyApplication.sScreenWidth, ViewGroup.LayoutParams.WRAP_CONTENT,musicDetailInfo.getMc_url(),musicDetailInfo.getTitle(),
                        musicDetailInfo.getName(),musicDetailInfo.getCover());
                moreWindowToShareMessage.showPopAtLocation(v, Gravity.BOTTOM);
                moreWindowToShareMessage.backGroundAlpha(0.4F);
            }
        });

        detailGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the login flag as last read by any handler or by onCreate, without reading
                // preferences again.
                if (isLogin) {
                    if (getString.equals("kege")) {
                        // Records the mode in the shared static StringUtils.GiftList and passes
                        // the whole model of that mode as an extra.
                        StringUtils.GiftList = "kege";
                        Intent intent = new Intent();
                        intent.putExtra("lid", lid);
                        intent.putExtra(StringUtils.GIFTlIST, singingDetailInfo);
                        intent.setClass(SingingDetailActivity.this, GiftListActivity.class);
                        startActivity(intent);
                    } else if (getString.equals("hechang")) {
                        StringUtils.GiftList = "hechang";
                        Intent intent = new Intent();
                        intent.putExtra("lid", lid);
                        intent.putExtra(StringUtils.GIFTlIST, singDetailsInfo);
                        intent.setClass(SingingDetailActivity.this, GiftListActivity.class);
                        startActivity(intent);
                    }

                } else {
                    UiUtils.toast("您未登录，请先登录");
                    Intent intent = new Intent();
                    intent.setClass(SingingDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }

            }
        });

        // Checking resumes only when isPlay shows that a load was already started. Unchecking
        // pauses only a player that is actually playing.
        startEndCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (isPlay) {
                        System.out.println("继续播放 ");
                        mediaPlayer.start();
                    }
                } else {
                    if (mediaPlayer.isPlaying()) {
                        System.out.println("暂停播放 ");
                        mediaPlayer.pause();
                    }
                }
            }
        });


        // Android toggles a CompoundButton before it calls its click listener. On the first tap,
        // the checked listener therefore sees isPlay false and does nothing, and this listener
        // then calls PlayMusic. On later taps isPlay is true, so only the checked listener acts
        // and it pauses or resumes.
        startEndCb.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                if (!isPlay) {

                    // Pauses the inherited play service's track, if one is playing, so it does not
                    // sound together with this recording.
                    if (mPlayService != null
                            && mPlayService.isPlaying()) {

                        mPlayService.pause();

                    }

                    PlayMusic();

                }

            }

        });

        flowsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gift window and both send paths read the stored user, which a logout removes.
                isLogin = PrefUtils.getBoolean(SingingDetailActivity.this, "isLogin", false);
                if (!isLogin) {
                    UiUtils.toast("您未登录，请先登录");
                    Intent intent = new Intent();
                    intent.setClass(SingingDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // Total flowers the recording has received, taken from the model of the current
                // mode and handed to GiftPopWindow.
                String userFlowers = null;
                if (getString.equals("kege")) {
                    userFlowers = singingDetailInfo.getUsers().getFlowers();
                } else if (getString.equals("hechang")) {
                    userFlowers = singDetailsInfo.getFlowers();
                }
                Log.e("mxmf", "================送花");
                // The popup offers preset amounts through onClick and a custom-amount path through
                // onSingDetail. Both paths check the stored balance before sending.
                final GiftPopWindow giftPopWindow = new GiftPopWindow(View.inflate(SingingDetailActivity.this,
                        R.layout.pop_gift_ranking, null), SingingDetailActivity.this, userFlowers, UiUtils.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                giftPopWindow.showPopAtLocation(v, Gravity.BOTTOM);
                giftPopWindow.setItemListener(new GiftPopWindow.ItemClickListener() {
                    @Override
                    public void onClick(String getNumber) {
                        userBean = (UserBean) PrefUtils.getObjectFromShare(SingingDetailActivity.this);
                        // Both values are parsed as ints. For example, with a stored balance of
                        // "10", choosing "20" shows the not-enough toast and leaves the popup
                        // open, while choosing "5" sends and dismisses it.
                        int getFlowsNumber = Integer.parseInt(userBean.getFlowers());
                        int getNumberInt = Integer.parseInt(getNumber);
                        if (getNumberInt > getFlowsNumber) {
                            UiUtils.toast("鲜花数量不够");
                        } else {
                            if (getString.equals("kege")) {
                                loadSendFlows(getNumber);
                            } else if (getString.equals("hechang")) {
                                loadHeChangSendFlows(getNumber);
                            }
                            giftPopWindow.dismiss();
                        }
                    }

                    @Override
                    public void onSingDetail(View view) {
                        // The preset popup closes first. Then the custom-amount window opens at
                        // the bottom, and the keyboard is raised for typing a number.
                        giftPopWindow.dismiss();
                        customPopWindow = new CustomPopWindow(View.inflate(SingingDetailActivity.this,
                                R.layout.pop_custom_window, null), SingingDetailActivity.this, UiUtils.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                        customPopWindow.showPopAtLocation(view, Gravity.BOTTOM);
                        popupInputMethodWindow();
                        customPopWindow.setItemListener(new CustomPopWindow.ItemClickListener() {
                            @Override
                            public void onClick(String getNumber) {
                                // Re-read like the preset click above, since a send lowers only
                                // the stored balance.
                                userBean = (UserBean) PrefUtils.getObjectFromShare(SingingDetailActivity.this);
                                int getFlowsNumber = Integer.parseInt(userBean.getFlowers());
                                int getNumberInt = Integer.parseInt(getNumber);
                                if (getNumberInt > getFlowsNumber) {
                                    UiUtils.toast("鲜花数量不够");
                                } else {
                                    if (getString.equals("kege")) {
                                        loadSendFlows(getNumber);
                                    } else if (getString.equals("hechang")) {
                                        loadHeChangSendFlows(getNumber);
                                    }
                                    customPopWindow.dismiss();
                                }
                            }
                        });
                    }
                });
            }
        });

        // The player seeks only when the finger is lifted, not on every drag step. Progress is in
        // milliseconds because onPrepared sets the maximum to the duration.
        sbTimeLine.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                mediaPlayer.seekTo(progress);
            }
        });
    }

    /**
     * Posts listId and userId, where userId is an empty string when logged out. If the response is
     * valid JSON, it replaces singingDetailInfo and fills the header, the comment list and the
     * avatars; otherwise it shows the load error.
     */
    public void loadDate() {
        myProgressBar.showLoading();
        String getUserId = "";
        if (isLogin) {
            getUserId = userBean.getId();
            Log.i("wxw", "用户ID，getUserid=======" + getUserId + "=======");
        }
        OkHttpUtils.post().addParams("listId", lid).addParams("userId", getUserId)
                .url("https://api.karaoke-app.example/karoak/karoakLists")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                myProgressBar.setLoadError("获取数据失败");
            }

            @Override
            public void onResponse(String response) {
                myProgressBar.hide();
                System.out.println("urlhttps://api.karaoke-app.example/karoak/karoakListslistId" + lid + " response:" + response);
                if (JsonParse.isGoodJson(response)) {
                    singingDetailInfo = JsonParse.getFromJson(response, SingingDetailInfo.class);
                    // setDeta and setAdapter run on every load, so a reload after commenting or
                    // sending flowers rebinds the list with fresh comments.
                    adapter.setDeta(singingDetailInfo.getComments());
                    mListlv.setAdapter(adapter);
                    pinglunTv.setText("评论  " + singingDetailInfo.getComments().size());
                    titleTv.setText(singingDetailInfo.getUsers().getTitle());
                    flowsTv.setText(singingDetailInfo.getUsers().getFlowers());
                    zanTv.setText(singingDetailInfo.getUsers().getFabnums());
                    tvContent.setText(singingDetailInfo.getUsers().getContent());
                    userTitleTv.setText(singingDetailInfo.getUsers().getNickname());
                    // The detail's own audio url replaces the MS_URL extra, so playback uses the
                    // loaded recording.
                    getMsUrl = singingDetailInfo.getUsers().getMc_url();
                    // Solo mode has no chorus count, so the count views are hidden and
                    // singingDetailTv is removed again after initView showed it.
                    userIconNumber.setVisibility(View.INVISIBLE);
                    singingNumber.setVisibility(View.INVISIBLE);
                    singingDetailTv.setVisibility(View.GONE);
                    // When isme is "1", the follow button is hidden and the like icon is left as
                    // laid out. Only isme "0" sets the follow label and the like icon.
                    if (singingDetailInfo.getUsers().getIsme().equals("1")) {
                        guanzhu.setVisibility(View.INVISIBLE);
                    } else if (singingDetailInfo.getUsers().getIsme().equals("0")) {
                        guanzhu.setVisibility(View.VISIBLE);
                        if (singingDetailInfo.getUsers().getIsfocus().equals("0")) {
                            guanzhu.setText("+ 关注");
                        } else if (singingDetailInfo.getUsers().getIsfocus().equals("1")) {
                            guanzhu.setText("已关注");
                        }
                        if (singingDetailInfo.getUsers().getIsfab().equals("1")) {
                            Drawable img_off = getResources().getDrawable(R.drawable.icon_zan_select);
                            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                            zanTv.setCompoundDrawables(img_off, null, null, null);
                        } else if (singingDetailInfo.getUsers().getIsfab().equals("0")) {
                            Drawable img_off = getResources().getDrawable(R.drawable.icon_zan);
                            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                            zanTv.setCompoundDrawables(img_off, null, null, null);
                        }
                    }
                    Picasso.with(SingingDetailActivity.this).load(singingDetailInfo.getUsers().getAvatar()).placeholder(R.mipmap.defult_img).into(userIcon);
                    Picasso.with(SingingDetailActivity.this).load(singingDetailInfo.getUsers().getAvatar()).placeholder(R.mipmap.defult_img).into(userIconNumber);
                    Picasso.with(SingingDetailActivity.this).load(singingDetailInfo.getUsers().getCover()).placeholder(R.mipmap.defult_img).into(singIocnIv);
                    // Fills at most six slots. For example, 9 senders fill slots 0 to 5 with the
                    // first six, while 4 senders fill slots 0 to 3 and leave slots 4 and 5 as they
                    // were.
                    if (singingDetailInfo.getFlowers().size() > 6) {
                        for (int i = 0; i < 6; i++) {
                            Picasso.with(SingingDetailActivity.this).load(singingDetailInfo.getFlowers().get(i).getAvatar()).placeholder(R.mipmap.defult_img)
                                    .into(imageList.get(i));
                        }
                    } else {
                        for (int i = 0; i < singingDetailInfo.getFlowers().size(); i++) {
                            Picasso.with(SingingDetailActivity.this).load(singingDetailInfo.getFlowers().get(i).getAvatar()).placeholder(R.mipmap.defult_img)
                                    .into(imageList.get(i));
                        }
                    }
                } else {
                    myProgressBar.setLoadError("获取数据失败");
                }
            }
        });
    }

    /**
     * Chorus counterpart of loadDate. It posts cid and userId, where userId is empty when logged
     * out, and fills singDetailsInfo and the header.
     */
    public void loadSingDetail() {
        myProgressBar.showLoading();
        String userId = "";
        if (isLogin) {
            userId = userBean.getId();
        }
        OkHttpUtils.post().addParams("cid", lid).addParams("userId", userId)
                .url("https://api.karaoke-app.example/karoak/song_details")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                myProgressBar.hide();
                UiUtils.toast("请求数据失败");
            }

            @Override
            public void onResponse(String response) {
                myProgressBar.hide();
                System.out.println("URL:https://api.karaoke-app.example/karoak/song_details response:" + response);
                // Only a null response is skipped. The body is parsed without the isGoodJson check
                // that loadDate applies.
                if (response != null) {
                    singDetailsInfo = JsonParse.getFromJson(response, SingDetailsInfo.class);
                    // Comments may be absent here. The list is then left without an adapter, and
                    // the count falls back to 0.
                    if(singDetailsInfo.getComments()!=null) {
                        adapter.setDeta(singDetailsInfo.getComments());
                        mListlv.setAdapter(adapter);
                    }
                    pinglunTv.setText("评论  " + (singDetailsInfo.getComments() != null ? singDetailsInfo.getComments().size() : 0));
                    titleTv.setText(singDetailsInfo.getTitle());
                    tvContent.setText(singDetailsInfo.getContent());
                    flowsTv.setText(singDetailsInfo.getFlowers());
                    // In this model isfab is compared as an int, while the solo model compares
                    // isfab as a string.
                    if (singDetailsInfo.getIsfab() == 1) {
                        Drawable img_off = getResources().getDrawable(R.drawable.icon_zan_select);
                        img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                        zanTv.setCompoundDrawables(img_off, null, null, null);
                    } else if (singDetailsInfo.getIsfab() == 0) {
                        Drawable img_off = getResources().getDrawable(R.drawable.icon_zan);
                        img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                        zanTv.setCompoundDrawables(img_off, null, null, null);
                    }
                    zanTv.setText(singDetailsInfo.getFabnums());
                    userTitleTv.setText(singDetailsInfo.getNickname());
                    singingNumber.setText("合唱过" + singDetailsInfo.getChorus() + "次");
                    // The avatar and cover are fetched here as bitmaps and also by Picasso below
                    // into the same userIcon and singIocnIv. Whichever result arrives last is what
                    // shows.
                    if (singDetailsInfo.getAvatar() != null) {
                        getUserSingImage(singDetailsInfo.getAvatar());
                    }
                    if (singDetailsInfo.getCover() != null) {
                        getSingImage(singDetailsInfo.getCover());
                    }

                    Picasso.with(SingingDetailActivity.this).load(singDetailsInfo.getAvatar()).placeholder(R.mipmap.defult_img).into(userIcon);
                    Picasso.with(SingingDetailActivity.this).load(singDetailsInfo.getAvatar()).placeholder(R.mipmap.defult_img).into(userIconNumber);
                    Picasso.with(SingingDetailActivity.this).load(singDetailsInfo.getCover()).placeholder(R.mipmap.defult_img).into(singIocnIv);
                    // Same six-slot cap as in loadDate, but reading the flower list of the chorus
                    // model.
                    if (singDetailsInfo.getFlower().size() > 6) {
                        for (int i = 0; i < 6; i++) {
                            Picasso.with(SingingDetailActivity.this).load(singDetailsInfo.getFlower().get(i).getAvatar()).placeholder(R.mipmap.defult_img)
                                    .into(imageList.get(i));
                        }
                    } else {
                        for (int i = 0; i < singDetailsInfo.getFlower().size(); i++) {
                            Picasso.with(SingingDetailActivity.this).load(singDetailsInfo.getFlower().get(i).getAvatar()).placeholder(R.mipmap.defult_img)
                                    .into(imageList.get(i));
                        }

                    }
                    // Sets the url that the next PlayMusic call will play.
                    getMsUrl = singDetailsInfo.getUrl();
                }
            }
        });

    }


    public void loadMusicfavsDate() {
        myProgressBar.showLoading();
        // Reads the stored user into a local variable. The server decides whether this call
        // follows or unfollows.
        final UserBean userBean = (UserBean) PrefUtils.getObjectFromShare(SingingDetailActivity.this);
        OkHttpUtils.post().addParams("listId", lid).addParams("userId", userBean.getId())
                .url("https://api.karaoke-app.example/karoak/musicfavs")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                myProgressBar.hide();
                UiUtils.toast("请求数据失败");
            }

            @Override
            public void onResponse(String response) {
                myProgressBar.hide();
                if (response != null) {
                    MessageInfo messageInfo = JsonParse.getFromJson(response, MessageInfo.class);
                    UiUtils.toast(messageInfo.getMessage());
                    // The label changes only when the message matches one of these two texts
                    // exactly. Any other message is shown as a toast and leaves the label
                    // unchanged.
                    if (messageInfo.getMessage().equals("取消成功")) {
                        guanzhu.setText("+ 关注");
                    } else if (messageInfo.getMessage().equals("关注成功")) {
                        guanzhu.setText("已关注");
                    }
                }
            }
        });
    }


    /**
     * Posts a solo comment. On the exact success message it clears the input and reloads the whole
     * detail through loadDate, which also refreshes the comment count.
     */
    public void loadAddComments(String content) {
        myProgressBar.showLoading();
        OkHttpUtils.post().addParams("listId", lid).addParams("userId", userBean.getId()).addParams("content", content)
                .url("https://api.karaoke-app.example/karoak/add_comments")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                myProgressBar.hide();
                UiUtils.toast("请求数据失败");
            }

            @Override
            public void onResponse(String response) {
                myProgressBar.hide();
                if (response != null) {
                    System.out.println("SingingDetailActivity:response" + response);
                    MessageInfo messageInfo = JsonParse.getFromJson(response, MessageInfo.class);
                    UiUtils.toast(messageInfo.getMessage());
                    if (messageInfo.getMessage().equals("添加成功")) {
                        pinglunEt.setText("");
                        loadDate();
                    }
                }
            }
        });
    }

    /**
     * Chorus counterpart of loadAddComments. It uses chorus_id and its own success text, and it
     * reloads through loadSingDetail.
     */
    private void singAddComments(String s) {
        myProgressBar.showLoading();
        OkHttpUtils.post().addParams("chorus_id", lid).addParams("userId", userBean.getId()).addParams("content", s)
                .url("https://api.karaoke-app.example/karoak/chorus_comments")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                myProgressBar.hide();
                UiUtils.toast("请求数据失败");
            }

            @Override
            public void onResponse(String response) {
                myProgressBar.hide();
                if (response != null) {
                    System.out.println("SingingDetailActivity:response" + response);
                    MessageInfo messageInfo = JsonParse.getFromJson(response, MessageInfo.class);
                    UiUtils.toast(messageInfo.getMessage());
                    if (messageInfo.getMessage().equals("操作成功")) {
                        pinglunEt.setText("");
                        loadSingDetail();
                    }
                }
            }
        });
    }


    /**
     * Loads one flower-sender avatar into slot i of imageList. On error it shows the default image
     * and a toast. i must be from 0 to 5.
     */
    public void getImage(SingingDetailInfo.FlowersBean info, final int i) {
        OkHttpUtils.get().url(info.getAvatar()).build().execute(new BitmapCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Bitmap bmp = BitmapFactory.decodeResource(SingingDetailActivity.this.getResources(), R.mipmap.defult_img);
                imageList.get(i).setImageBitmap(bmp);
                UiUtils.toast("获取图片失败");
            }

            @Override
            public void onResponse(Bitmap bitmap) {
                imageList.get(i).setImageBitmap(bitmap);
            }
        });
    }


    /**
     * Loads the cover into singIocnIv and falls back to the default image on error.
     */
    public void getSingImage(String info) {
        OkHttpUtils.get().url(info).build().execute(new BitmapCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Bitmap bmp = BitmapFactory.decodeResource(SingingDetailActivity.this.getResources(), R.mipmap.defult_img);
                singIocnIv.setImageBitmap(bmp);
            }

            @Override
            public void onResponse(Bitmap bitmap) {
                singIocnIv.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * Loads the singer avatar into userIcon and falls back to the default image on error.
     */
    public void getUserSingImage(String info) {
        OkHttpUtils.get().url(info).build().execute(new BitmapCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Bitmap bmp = BitmapFactory.decodeResource(SingingDetailActivity.this.getResources(), R.mipmap.defult_img);
                userIcon.setImageBitmap(bmp);
            }

            @Override
            public void onResponse(Bitmap bitmap) {
                userIcon.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * Same as getUserSingImage, but the target is userIconNumber.
     */
    public void getUserSongSingImage(String info) {
        OkHttpUtils.get().url(info).build().execute(new BitmapCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Bitmap bmp = BitmapFactory.decodeResource(SingingDetailActivity.this.getResources(), R.mipmap.defult_img);
                userIconNumber.setImageBitmap(bmp);
            }

            @Override
            public void onResponse(Bitmap bitmap) {
                userIconNumber.setImageBitmap(bitmap);
            }
        });
    }


    /**
     * Sends flowers to a solo recording. The call is refused before any network request when isme
     * is "1". On status "0" it reloads the detail, lowers the stored balance, and shows the new
     * total at once.
     */
    public void loadSendFlows(final String number) {
        myProgressBar.showLoading();
        if (singingDetailInfo.getUsers().getIsme().equals("1")) {
            myProgressBar.hide();
            UiUtils.toast("不能给自己送花");
        } else {
            OkHttpUtils.post().addParams("userId", userBean.getId()).addParams("music_id", getMusicId)
                    .addParams("lid", lid).addParams("nums", number)
                    .url("https://api.karaoke-app.example/karoak/flowers")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    myProgressBar.hide();
                    UiUtils.toast("请求数据失败");
                }

                @Override
                public void onResponse(String response) {
                    myProgressBar.hide();
                    if (response != null) {
                        MessageInfo messageInfo = JsonParse.getFromJson(response, MessageInfo.class);
                        if (messageInfo.getStatus().equals("0")) {
                            loadDate();
                            UserBean userBean = (UserBean) PrefUtils.getObjectFromShare(SingingDetailActivity.this);
                            // For example, with a stored balance of 10, sending 3 stores 7. A
                            // recording showing 20 now shows 23 until the loadDate started above
                            // replaces the header.
                            int getFlowsNum = Integer.parseInt(userBean.getFlowers()) - Integer.parseInt(number);
                            userBean.setFlowers(Integer.toString(getFlowsNum));
                            PrefUtils.setObjectToShare(SingingDetailActivity.this, userBean);
                            int getFlows = Integer.parseInt(singingDetailInfo.getUsers().getFlowers()) + Integer.parseInt(number);
                            System.out.println("用户鲜花：" + singingDetailInfo.getUsers().getFlowers() + "现送的鲜花：" + number);
                            flowsTv.setText("" + getFlows);
                            UiUtils.toast(messageInfo.getMessage());
                        } else {
                            UiUtils.toast(messageInfo.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * Chorus counterpart of loadSendFlows. It has no check for sending to oneself and does not
     * send music_id. After status "0" it reloads according to the current mode.
     */
    public void loadHeChangSendFlows(final String number) {
        myProgressBar.showLoading();
        OkHttpUtils.post().addParams("userId", userBean.getId()).addParams("lid", lid).addParams("nums", number)
                .url("https://api.karaoke-app.example/karoak/chorus_flowers")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                myProgressBar.hide();
                UiUtils.toast("请求数据失败");
            }

            @Override
            public void onResponse(String response) {
                myProgressBar.hide();
                if (response != null) {
                    MessageInfo messageInfo = JsonParse.getFromJson(response, MessageInfo.class);
                    if (messageInfo.getStatus().equals("0")) {
                        if (getString.equals("kege")) {
                            loadDate();
                        } else if (getString.equals("hechang")) {
                            loadSingDetail();
                        }
                        UserBean userBean = (UserBean) PrefUtils.getObjectFromShare(SingingDetailActivity.this);
                        // Same arithmetic as the solo path. The displayed total uses the flower
                        // count of the chorus model as it was before the reload finishes.
                        int getFlowsNum = Integer.parseInt(userBean.getFlowers()) - Integer.parseInt(number);
                        userBean.setFlowers(Integer.toString(getFlowsNum));
                        PrefUtils.setObjectToShare(SingingDetailActivity.this, userBean);
                        int getFlows = Integer.parseInt(singDetailsInfo.getFlowers()) + Integer.parseInt(number);
                        System.out.println("用户鲜花：" + singDetailsInfo.getFlowers() + "现送的鲜花：" + number);
                        flowsTv.setText("" + getFlows);
                        UiUtils.toast(messageInfo.getMessage());
                    } else {
                        UiUtils.toast(messageInfo.getMessage());
                    }
                }
            }
        });
    }


    /**
     * Toggles a like on a solo recording. The server's message decides the direction, and the
     * count is derived from the current zanTv text: for example, "12" becomes "13" after a like
     * and "11" after a cancel.
     */
    public void loadDianZan() {
        myProgressBar.showLoading();
        OkHttpUtils.post().addParams("lid", lid).addParams("userId", userBean.getId())
                .url("https://api.karaoke-app.example/karoak/fabnums")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                myProgressBar.hide();
                UiUtils.toast("请求数据失败");
            }

            @Override
            public void onResponse(String response) {
                myProgressBar.hide();
                // 取出文本框的内容
                getNumber = zanTv.getText().toString();
                System.out.println("点赞response:" + response);
                if (response != null) {
                    MessageInfo messageInfo = JsonParse.getFromJson(response, MessageInfo.class);
                    if (messageInfo.getMessage().equals("点赞成功")) {
                        UiUtils.toast(messageInfo.getMessage());
                        Drawable img_off = getResources().getDrawable(R.drawable.icon_zan_select);
                        img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                        zanTv.setCompoundDrawables(img_off, null, null, null);
                        zanTv.setText("" + (Integer.parseInt(getNumber) + 1));
                    } else if (messageInfo.getMessage().equals("取消成功")) {
                        Drawable img_off = getResources().getDrawable(R.drawable.icon_zan);
                        img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                        zanTv.setCompoundDrawables(img_off, null, null, null);
                        zanTv.setText("" + (Integer.parseInt(getNumber) - 1));
                        UiUtils.toast(messageInfo.getMessage());
                    } else {
                        UiUtils.toast(messageInfo.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Chorus counterpart of loadDianZan, posting to the chorus like endpoint with the same
     * parameters and the same handling of the count.
     */
    public void loadHeChaneDianZan() {
        myProgressBar.showLoading();
        OkHttpUtils.post().addParams("lid", lid).addParams("userId", userBean.getId())
                .url("https://api.karaoke-app.example/karoak/chorus_fabs")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                myProgressBar.hide();
                UiUtils.toast("请求数据失败");
            }

            @Override
            public void onResponse(String response) {
                myProgressBar.hide();
                // 取出文本框的内容
                getNumber = zanTv.getText().toString();
                System.out.println("点赞response:" + response);
                Log.e("mxmf", response + "=====response=========response");
                if (response != null) {
                    MessageInfo messageInfo = JsonParse.getFromJson(response, MessageInfo.class);
                    if (messageInfo.getMessage().equals("点赞成功")) {
                        UiUtils.toast(messageInfo.getMessage());
                        Drawable img_off = getResources().getDrawable(R.drawable.icon_zan_select);
                        img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                        zanTv.setCompoundDrawables(img_off, null, null, null);
                        zanTv.setText("" + (Integer.parseInt(getNumber) + 1));
                    } else if (messageInfo.getMessage().equals("取消成功")) {
                        Drawable img_off = getResources().getDrawable(R.drawable.icon_zan);
                        img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                        zanTv.setCompoundDrawables(img_off, null, null, null);
                        zanTv.setText("" + (Integer.parseInt(getNumber) - 1));
                        UiUtils.toast(messageInfo.getMessage());
                    } else {
                        UiUtils.toast(messageInfo.getMessage());
                    }
                }
            }
        });
    }


    /**
     * Posts the music id before karaoke starts. Only the exact success message opens
     * ChorusInfoActivity with type "1"; any other message shows a failure toast.
     */
    public void karoakClicks(final String getMusicId, final String title) {
        myProgressBar.showLoading();
        OkHttpUtils.post().url("https://api.karaoke-app.example/karoak/clicks")
                .addParams("userId", userBean.getId()).addParams("music_id", getMusicId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // Ends any refresh state on the list on both paths. The error path also replaces
                // the loading view with an error.
                mMPullToRefreshListView.onRefreshComplete();
                myProgressBar.setLoadError("获取数据失败");
            }

            @Override
            public void onResponse(String response) {
                mMPullToRefreshListView.onRefreshComplete();
                myProgressBar.hide();
                if (response != null) {
                    MessageInfo messageInfo = JsonParse.getFromJson(response, MessageInfo.class);
                    if (messageInfo.getMessage().equals("操作成功")) {
                        Intent intent = new Intent(SingingDetailActivity.this, ChorusInfoActivity.class);
                        intent.putExtra("musicId", getMusicId);
                        intent.putExtra("name", title);
                        intent.putExtra("type", "1");
                        startActivity(intent);
                    } else {
                        UiUtils.messageToast(SingingDetailActivity.this, "K歌失败");
                    }
                }
            }
        });
    }

    /**
     * 弹出软键盘
     */
    private void popupInputMethodWindow() {
        // A delay of 0 still posts the toggle to a later turn of the main thread, after the custom
        // popup has been shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // toggleSoftInput shows the keyboard when it is hidden. HIDE_NOT_ALWAYS lets it
                // hide again when it was not forced open.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity. The custom flower window, if one was
        // opened, is then dismissed so it does not outlive the screen.
        super.onBackPressed();
        if (customPopWindow != null) {
            customPopWindow.dismiss();
        }
        finish();
    }


    /**
     * Sets isPlay and the stream type, then prepares getMsUrl on a worker thread, because prepare
     * blocks while the network source loads. The prepared listener starts playback and the polling
     * thread. With a null url, nothing loads but isPlay stays true.
     */
    private void PlayMusic() {
        UiUtils.toast("正在加载，请稍等...");
        System.out.println("music_url:" + getMsUrl);
        isPlay = true;
        //设置音频流的类型
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        //监听缓冲进度
        mediaPlayer.setOnBufferingUpdateListener(this);
        if (getMsUrl != null) {
            //开子线程加载音频
            new Thread() {
                @Override
                public void run() {
                    try {
                        // reset returns the player to its idle state, so setDataSource is allowed
                        // after an earlier play, stop or error.
                        mediaPlayer.reset();
                        //设置音频的数据源
                        mediaPlayer.setDataSource(getMsUrl);
                        //准备播放音频
                        mediaPlayer.prepare();

                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        // Each failure clears isPlay, so the next tap on the checkbox calls
                        // PlayMusic again.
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

            //prepare()方法结束，表示音频加载结束之后就会回调这个方法
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The isThread gate is checked at prepare time, so a prepare that finishes
                    // after onPause neither starts audio nor starts polling.
                    if (isThread) {

                        //把音频的时长设置给进度条最大值
                        sbTimeLine.setMax(mediaPlayer.getDuration());
                        tvMax.setText(TimeUtils.long2String(mediaPlayer.getDuration()));
                        // Resumes from the last polled position. For example, after onPause
                        // stopped playback at about 65000 ms, the next play after onResume starts
                        // near 65 seconds.
                        mediaPlayer.seekTo(anInt);
                        mediaPlayer.start();
                        System.out.println("加载完直接播放 ");

                        //每隔200毫秒把当前播放位置发给mHandler，更新进度条
                        new Thread() {

                            @Override
                            public void run() {
                                super.run();
                                // Every 200 ms, while audio is playing, the current position is
                                // posted to mHandler, which owns the view updates. For example,
                                // about five updates per second of playback. The loop ends once
                                // onPause clears isThread; the next play after onResume starts a
                                // new one.
                                while (isThread) {
                                    if (mediaPlayer != null) {
                                        if (mediaPlayer.isPlaying()) {
                                            int currentPosition = mediaPlayer.getCurrentPosition();
                                            System.out.print("currentPosition" + currentPosition);

                                            Message message = new Message();
                                            message.what = currentPosition;
                                            mHandler.sendMessage(message);
                                        }
                                    }
                                    // The sleep runs even while paused, so a paused player keeps
                                    // the loop alive but sends no messages.
                                    SystemClock.sleep(200);
                                }
                            }

                        }.start();
                    }

                }
            });


        }
    }


    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    /**
     * Stops both playback and polling when the screen leaves the foreground. Because stop needs a
     * new prepare before the player can start again, onResume sends the next tap through
     * PlayMusic.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isThread = false;
        // While isPlay is true, a tap on the checkbox does not call PlayMusic. onResume sets it
        // back to false before the screen takes input again.
        isPlay = true;
        // Releases the inherited play service binding, which onResume takes again through
        // allowBindService.
        allowUnbindService();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the checkbox to unchecked and isPlay to false, so the first tap after returning
        // calls PlayMusic. isThread is set to true so that the new prepare may start playback and
        // polling.
        startEndCb.setChecked(false);
        isPlay = false;
        isThread = true;
        allowBindService();


    }
}
