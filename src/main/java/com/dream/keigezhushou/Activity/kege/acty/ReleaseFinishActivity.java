/*
 * Shows the screen after a post is published: a header with the song title and five share buttons
 * sits above a list of hot recommendations loaded from the server. onCreate reads title, songPath,
 * imgPath and userName from the launching intent. It then runs initView, initOnClick and initdata
 * in that order, because initOnClick attaches listeners to header views and to the adapter that
 * initView creates, and wraps the intent values in one UMusic share object. initdata posts a
 * page-1 request, and on valid JSON it fills the adapter and attaches it to the list. Tapping a
 * row opens SingingDetailActivity, and its share action opens a share popup.
 */
package com.dream.keigezhushou.Activity.kege.acty;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.application.MyApplication;
import com.dream.keigezhushou.Activity.bean.HotDynamicInfo;
import com.dream.keigezhushou.Activity.bean.MusicDetailInfo;
import com.dream.keigezhushou.Activity.kege.adapter.ReleaseFinishAdapter;
import com.dream.keigezhushou.Activity.pop.MoreWindowToShareMessage;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMusic;
import com.umeng.socialize.utils.SocializeUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

/**
 * 功能: 发布动态完成
 */
public class ReleaseFinishActivity extends AppCompatActivity {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_lv)
    PullToRefreshListView mPullToRefreshListView;
    @BindView(R.id.release_edittext_linear)
    EditText evaluateEt;
    /**
     * Replaced as a whole by each successful parse in initdata, so it holds only the latest
     * response; it stays empty until then.
     */
    private ArrayList<HotDynamicInfo> dateList = new ArrayList<>();
    private ReleaseFinishAdapter adapter;
    private ListView mListView;
    /**
     * Header inflated in initView; it holds the five share icons and a second title view, separate
     * from the bound toolbar title.
     */
    private View heardView;
    private String title;
    private String userName;
    private String songPath;
    private String imgPath;
    /**
     * These icons come from the inflated header, not from ButterKnife, so they stay null until
     * initView runs; initOnClick depends on that order.
     */
    ImageView imageWeixin;
    ImageView imageQq;
    ImageView imageQqKongJian;
    ImageView imagePengYouQuan;
    ImageView imageSine;
    /**
     * Built once in initOnClick from the intent extras and reused by all five share buttons, so a
     * share sends whatever the launching intent carried.
     */
    private UMusic music;
    /**
     * Closed by shareListener on result, error or cancel through SocializeUtils.safeCloseDialog.
     */
    private ProgressDialog dialog;
    private TextView tvTitle1;
    @BindView(R.id.loading)
    MyProgressBar myProgressBar;

    /**
     * One listener is shared by every share button. onStart only shows a toast, while the other
     * three callbacks also close the dialog.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            UiUtils.toast("请稍等");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            UiUtils.toast("分享成功");
            SocializeUtils.safeCloseDialog(dialog);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // If the throwable carries no message, the toast text ends in "null".
            UiUtils.toast("失败 " + t.getMessage());
            SocializeUtils.safeCloseDialog(dialog);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            UiUtils.toast("已取消");
            SocializeUtils.safeCloseDialog(dialog);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come after setContentView, because the binding looks the views up
        // in the inflated layout and throws for any id it cannot find.
        setContentView(R.layout.activity_release_finish);
        ButterKnife.bind(this);
        //获取传递参数
        Intent intent = getIntent();
        // When an extra is absent, getStringExtra yields null, so the title view and share
        // metadata would carry null.
        if (intent != null) {
            title = intent.getStringExtra("title");
            songPath = intent.getStringExtra("songPath");
            imgPath = intent.getStringExtra("imgPath");
            userName = intent.getStringExtra("userName");
        }
        // initView must run before initOnClick, because the header icons and the adapter it
        // creates are what initOnClick attaches listeners to.
        initView();
        initOnClick();
        initdata();


    }


    public void initView() {
        tvTitle.setText("动态");
        // The comment input from the shared layout is hidden, because this screen only shows and
        // shares.
        evaluateEt.setVisibility(View.GONE);

        // Both pull directions are disabled, so this list shows only the single page requested in
        // initdata.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // Header and adapter go on the inner ListView that the pull-to-refresh wrapper returns.
        mListView = mPullToRefreshListView.getRefreshableView();

        heardView = UiUtils.inflateView(R.layout.release_finish_heard);
        imageWeixin = ((ImageView) heardView.findViewById(R.id.release_weixin));
        imageQq = ((ImageView) heardView.findViewById(R.id.release_qq));
        imagePengYouQuan = ((ImageView) heardView.findViewById(R.id.release_pengyouquan));
        imageQqKongJian = ((ImageView) heardView.findViewById(R.id.release_qq_kongjian));
        imageSine = ((ImageView) heardView.findViewById(R.id.release_sine));
        tvTitle1 = (TextView) heardView.findViewById(R.id.tv_title);
        tvTitle1.setText(title);
        // The header is added before any adapter is set, since older Android versions reject
        // addHeaderView once an adapter is attached; initdata sets the adapter later.
        mListView.addHeaderView(heardView);
        // The adapter is created here but attached only when data arrives, so initOnClick can
        // register its item listener first.
        adapter = new ReleaseFinishAdapter(this);


    }

    public void initOnClick() {
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The song path becomes the shared music link, title and description come from the same
        // extras, and the thumbnail is the app icon.
        music = new UMusic(songPath);
        music.setTitle(title);//歌曲的名称
        music.setThumb(new UMImage(this, R.mipmap.icon));
        music.setDescription(userName);//歌曲的演唱者
        // The click-through target is a fixed link that is the same for every song.
        music.setmTargetUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.dream.keigezhushou");

        dialog = new ProgressDialog(this);

        /**
         * 微信
         */
        imageWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new ShareAction. The five buttons differ only in the
                // SHARE_MEDIA platform they pass.
                new ShareAction(ReleaseFinishActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(music).setCallback(shareListener).share();
            }
        });
        /**
         * 朋友圈
         */
        imagePengYouQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(ReleaseFinishActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(music).setCallback(shareListener).share();
            }
        });
        /**
         * qq
         */
        imageQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(ReleaseFinishActivity.this).setPlatform(SHARE_MEDIA.QQ).withMedia(music).setCallback(shareListener).share();
            }
        });
        /**
         * qq空间
         */
        imageQqKongJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(ReleaseFinishActivity.this).setPlatform(SHARE_MEDIA.QZONE).withMedia(music).setCallback(shareListener).share();
            }
        });
        /**
         * 新浪
         */
        imageSine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(ReleaseFinishActivity.this).setPlatform(SHARE_MEDIA.SINA).withMedia(music).setCallback(shareListener).share();
            }
        });
        // The three row callbacks all receive the HotDynamicInfo of the tapped row.
        adapter.setItemOnClickListening(new ReleaseFinishAdapter.ItemOnClickListening() {
            @Override
            public void onItemClick(HotDynamicInfo info) {
                Intent intent = new Intent();
                // The song id goes out under KEGEMUSICID, and the same keys are filled again in
                // onEvaluateClick.
                intent.putExtra(StringUtils.KEGEMUSICID, info.getMid());
                // A null lid marks a chorus entry: cid is sent as "lid" with state HECHANG.
                // Otherwise lid is sent with state KEGE.
                if (info.getLid()==null){
                    intent.putExtra("lid", info.getCid());
                    intent.putExtra(StringUtils.KEGESTATE,StringUtils.HECHANG);
                }else{
                    intent.putExtra("lid", info.getLid());
                    intent.putExtra(StringUtils.KEGESTATE,StringUtils.KEGE);
                }
                // The song URL and title travel along so SingingDetailActivity can show and play
                // the entry.
                intent.putExtra(StringUtils.MS_URL, info.getMc_url());
                intent.putExtra(StringUtils.MUSICNAME, info.getTitle());
                intent.setClass(ReleaseFinishActivity.this, SingingDetailActivity.class);
                startActivity(intent);

            }

            // Builds exactly the same intent as onItemClick, so the evaluate tap opens the same
            // detail screen.
            @Override
            public void onEvaluateClick(HotDynamicInfo info) {
                Intent intent = new Intent();
                intent.putExtra(StringUtils.KEGEMUSICID, info.getMid());
                if (info.getLid()==null){
                    intent.putExtra("lid", info.getCid());
                    intent.putExtra(StringUtils.KEGESTATE,StringUtils.HECHANG);
                }else{
                    intent.putExtra("lid", info.getLid());
                    intent.putExtra(StringUtils.KEGESTATE,StringUtils.KEGE);
                }
                intent.putExtra(StringUtils.MS_URL, info.getMc_url());
                intent.putExtra(StringUtils.MUSICNAME, info.getTitle());
                intent.setClass(ReleaseFinishActivity.this, SingingDetailActivity.class);
                startActivity(intent);

            }

            @Override
            public void onShareClick(HotDynamicInfo info) {
                // Row fields are copied into a MusicDetailInfo. The popup then receives its
                // mc_url, title, name and cover.
                MusicDetailInfo musicDetailInfo = new MusicDetailInfo();
                musicDetailInfo.setTitle(info.getTitle());
                musicDetailInfo.setName(info.getName());
                musicDetailInfo.setMc_url(info.getMc_url());
                musicDetailInfo.setLc_url(info.getLc_url());
                musicDetailInfo.setCover(info.getCover());
                // The popup spans the full screen width from MyApplication, and its height wraps
                // its content.
                MoreWindowToShareMessage moreWindowToShareMessage = new MoreWindowToShareMessage(View.inflate(ReleaseFinishActivity.this, R.layout.pop_share_message, null), ReleaseFinishActivity.this, MyApplication.sScreenWidth, FrameLayout.LayoutParams.WRAP_CONTENT, musicDetailInfo.getMc_url(), musicDetailInfo.getTitle(), musicDetailInfo.getName(),musicDetailInfo.getCover()
                );
                // Anchored to the list at the bottom, then the window behind is dimmed to 0.4
                // alpha.
                moreWindowToShareMessage.showPopAtLocation(mPullToRefreshListView, Gravity.BOTTOM);
                moreWindowToShareMessage.backGroundAlpha(0.4f);

            }
        });

    }

    /**
     * Requests page 1 of hot recommendations and swaps the loading view for the list or an error
     * state.
     */
    private void initdata() {
        // The loading view stays up until one of the callbacks hides it or shows an error.
        myProgressBar.showLoading();
        OkHttpUtils.post()
                .addParams("page", "1")
                .url("https://api.karaoke.example/karoak/hotRecommends")//接口
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println("发布完成request:" + request + "exception" + e.getMessage());
                // Ends any refresh indicator even though pulling is disabled, so the list is left
                // idle.
                mPullToRefreshListView.onRefreshComplete();
                // On a network error the adapter is never attached, so the list shows only the
                // header.
                myProgressBar.setLoadError("获取数据失败");
            }

            @Override
            public void onResponse(String response) {
                mPullToRefreshListView.onRefreshComplete();
                System.out.println("发布完成response:" + response);
                // Hidden before the JSON check, so invalid JSON leaves no loading view and no
                // error message, only the header.
                myProgressBar.hide();

                if (JsonParse.isGoodJson(response)) {
                    System.out.println("发布完成response:家在布局");
                    dateList = JsonParse.jsonToArrayList(response, HotDynamicInfo.class);
                    // Data is set first and the adapter attached second, so the first layout pass
                    // already has the rows.
                    adapter.setData(dateList);
                    mListView.setAdapter(adapter);
                }
            }
        });

    }
}
