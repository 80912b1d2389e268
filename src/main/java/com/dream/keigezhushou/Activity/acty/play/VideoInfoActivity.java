/*
 * Shows one video's player, author header and comments, fetched by record id from the intent.
 * loadData runs on every resume and again after a successful like or report. Its reply either
 * shows the details or, on a network error, swaps in the no-network view, which retries when
 * tapped. showDetails refills the header and rebuilds the comment adapter each time, but asks
 * Aliyun for the cover only when the video's Aliyun id changes. Liking and reporting first pass
 * checkLogin, which sends guests to login instead; writing a comment opens PublishEvaluateActivity
 * directly.
 */
package com.dream.keigezhushou.Activity.acty.play;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.dream.keigezhushou.Activity.Uiutils.AliYunUtil;
import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.acty.login.LoginActivity;
import com.dream.keigezhushou.Activity.adapter.EvaluateAdapter;
import com.dream.keigezhushou.Activity.application.MyApplication;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.bean.VideoDetailsBean;
import com.dream.keigezhushou.Activity.bean.VideoPictureBean;
import com.dream.keigezhushou.Activity.pop.ReportPopupWindow;
import com.dream.keigezhushou.Activity.url.NetURL;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen of one video (extra StringUtils.VIDEOID = the server's record id): the player with
 * the video's cover, a header with author, text and likes, and the comments. Reloaded in onResume,
 * so a comment written on PublishEvaluateActivity shows on return. iv_set reports the video.
 */
public class VideoInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate and null before that call; they are package-visible
     * because the binding assigns them directly.
     */
    @BindView(R.id.video_player)
    AliyunVodPlayerView videoPlayer;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.lv_evaluate)
    ListView lvEvaluate;
    @BindView(R.id.rl_write_evaluate)
    RelativeLayout rlWriteEvaluate;
    @BindView(R.id.activity_video_info)
    FrameLayout activityVideoInfo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_videoinfo)
    LinearLayout llVideoinfo;
    @BindView(R.id.ll_no_net)
    LinearLayout llNoNet;
    @BindView(R.id.loading)
    MyProgressBar myProgressBar;

    /**
     * Sent as video_id in every request and passed on to the comment screen; null when the intent
     * lacks the extra.
     */
    private String videoId;
    /** Aliyun id of the video whose cover the player shows; looked up once. */
    private String coverVideoId;
    private ImageView ivUserPic;
    /**
     * Header views, found in the inflated header layout instead of bound, since they are not part
     * of the activity's own layout.
     */
    private TextView tvUserNick, tvDate, tvDescribe, tvZan, tvAllEvaluate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_info);
        ButterKnife.bind(this);
        videoId = getIntent().getStringExtra(StringUtils.VIDEOID);
        tvTitle.setText("视频详情");
        // Starts the player in its small, inline mode within the page.
        videoPlayer.changeScreenMode(AliyunScreenMode.Small);

        View head = View.inflate(this, R.layout.layout_video_info_head, null);
        ivUserPic = (ImageView) head.findViewById(R.id.iv_user_pic);
        tvUserNick = (TextView) head.findViewById(R.id.tv_user_nick);
        tvDate = (TextView) head.findViewById(R.id.tv_date);
        tvDescribe = (TextView) head.findViewById(R.id.tv_describe);
        tvZan = (TextView) head.findViewById(R.id.tv_zan);
        tvAllEvaluate = (TextView) head.findViewById(R.id.tv_all_evaluate);
        // Added as a non-selectable header, so it scrolls with the comments and is not a comment
        // row; it is added here, before showDetails ever calls setAdapter.
        lvEvaluate.addHeaderView(head, null, false);

        ivReturn.setOnClickListener(this);
        ivSet.setOnClickListener(this);
        rlWriteEvaluate.setOnClickListener(this);
        tvZan.setOnClickListener(this);
        llNoNet.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also covers the first show, so onCreate does not load separately.
        loadData();
    }

    @Override
    protected void onDestroy() {
        if (videoPlayer != null) {
            // Lets the player release what it holds before the activity is destroyed.
            videoPlayer.onDestroy();
        }
        super.onDestroy();
    }

    /** "" for guests, so the server can still answer whether the current user liked it. */
    private String userId() {
        // A login flag with no stored user also yields the empty id.
        if (PrefUtils.getBoolean(this, "isLogin", false)) {
            UserBean userBean = (UserBean) PrefUtils.getObjectFromShare(this);
            if (userBean != null) {
                return userBean.getId();
            }
        }
        return "";
    }

    private void loadData() {
        myProgressBar.showLoading();
        // A null videoId is sent as empty instead of leaving video_id out.
        OkHttpUtils.post()
                .url(NetURL.VideoDetails)
                .addParams("video_id", videoId == null ? "" : videoId)
                .addParams("userId", userId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        myProgressBar.hide();
                        llVideoinfo.setVisibility(View.GONE);
                        rlWriteEvaluate.setVisibility(View.GONE);
                        llNoNet.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(String response) {
                        myProgressBar.hide();
                        if (response == null || !JsonParse.isGoodJson(response)) {
                            UiUtils.toast("获取数据失败");
                            return;
                        }
                        VideoDetailsBean details = JsonParse.getFromJson(response, VideoDetailsBean.class);
                        if (details == null || details.getResults() == null) {
                            UiUtils.toast("获取数据失败");
                            return;
                        }
                        // Only a parsed reply with results restores the content views, so a retry
                        // from the no-network view switches back here.
                        llNoNet.setVisibility(View.GONE);
                        llVideoinfo.setVisibility(View.VISIBLE);
                        rlWriteEvaluate.setVisibility(View.VISIBLE);
                        showDetails(details);
                    }
                });
    }

    private void showDetails(VideoDetailsBean details) {
        VideoDetailsBean.ResultsBean video = details.getResults();
        tvUserNick.setText(video.getNickname());
        tvDate.setText(video.getDateline());
        tvDescribe.setText(video.getContent());
        tvZan.setText(video.getFabnums());
        // "1" in isfab marks the current user's like and picks the filled icon; any other value,
        // null included, shows the plain one.
        tvZan.setCompoundDrawablesWithIntrinsicBounds(
                "1".equals(video.getIsfab()) ? R.drawable.icon_zan_select : R.drawable.icon_zan, 0, 0, 0);
        // The placeholder shows until the avatar arrives.
        Picasso.with(this).load(video.getAvatar()).placeholder(R.mipmap.defult_img).into(ivUserPic);

        List<VideoDetailsBean.CommentsBean> comments = details.getComments();
        if (comments == null) {
            comments = new ArrayList<>();
        }
        // The count comes from the list in this reply: three comments give 全部评论(3), and a missing
        // list counts as 0.
        tvAllEvaluate.setText("全部评论(" + comments.size() + ")");
        // A new adapter each time replaces the old rows entirely instead of merging them.
        lvEvaluate.setAdapter(new EvaluateAdapter(this, details, comments));

        // Comparing with coverVideoId stops repeated reloads from fetching the same cover again; a
        // null Aliyun id leaves the cover as it was.
        if (video.getVideoId() != null && !video.getVideoId().equals(coverVideoId)) {
            coverVideoId = video.getVideoId();
            loadCover(coverVideoId);
        }
    }

    /** Asks Aliyun VOD for the video's cover, as the list rows do. */
    private void loadCover(String aliyunVideoId) {
        // The request is signed with AliYunUtil in three steps: build the string to sign, sign it,
        // then put the signature into the query URL.
        StringBuilder toSign = AliYunUtil.getSignatureEcode(aliyunVideoId);
        String signature = AliYunUtil.getSignature(toSign);
        String url = AliYunUtil.getPublicParameters(signature, aliyunVideoId);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            // A failed cover lookup is ignored and the player gets no new cover.
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                if (response != null && JsonParse.isGoodJson(response)) {
                    VideoPictureBean bean = JsonParse.getFromJson(response, VideoPictureBean.class);
                    if (bean != null && bean.getVideo() != null) {
                        videoPlayer.setCoverUri(bean.getVideo().getCoverURL());
                    }
                }
            }
        });
    }

    /**
     * Returns true for signed-in users; guests are sent to login and the caller does nothing, so
     * the action must be tapped again later.
     */
    private boolean checkLogin() {
        if (PrefUtils.getBoolean(this, "isLogin", false)) {
            return true;
        }
        startActivity(new Intent(this, LoginActivity.class));
        return false;
    }

    /** Likes the video, or takes the like back; the server toggles and the details reload. */
    private void admireVideo() {
        myProgressBar.showLoading();
        // The login flag was checked first, but userId can still be empty if no user object is
        // stored.
        OkHttpUtils.post()
                .url(NetURL.AdmireVideo)
                .addParams("userId", userId())
                .addParams("video_id", videoId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        myProgressBar.hide();
                        UiUtils.toast("点赞失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        myProgressBar.hide();
                        // Loading is hidden before handleMessage, which may start it again through
                        // loadData.
                        handleMessage(response, "点赞失败");
                    }
                });
    }

    private void reportVideo(String reason) {
        myProgressBar.showLoading();
        // The reason picked in the report popup is sent as content.
        OkHttpUtils.post()
                .url(NetURL.ReportVideo)
                .addParams("userId", userId())
                .addParams("video_id", videoId)
                .addParams("content", reason)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        myProgressBar.hide();
                        UiUtils.toast("举报失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        myProgressBar.hide();
                        handleMessage(response, "举报失败");
                    }
                });
    }

    /** Toasts the server's message; on status "0" the details are loaded again. */
    private void handleMessage(String response, String failText) {
        if (response == null || !JsonParse.isGoodJson(response)) {
            UiUtils.toast(failText);
            return;
        }
        MessageInfo message = JsonParse.getFromJson(response, MessageInfo.class);
        if (message == null) {
            UiUtils.toast(failText);
            return;
        }
        // The server's message is shown for any status, so a refusal is still explained.
        UiUtils.toast(message.getMessage() != null ? message.getMessage() : failText);
        // Only status "0" reloads, which refreshes the like count and icon after a toggle.
        if ("0".equals(message.getStatus())) {
            loadData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.rl_write_evaluate:
                // No login check here; the comment screen gets the same record id.
                Intent intent = new Intent(this, PublishEvaluateActivity.class);
                intent.putExtra(StringUtils.VIDEOID, videoId);
                startActivity(intent);
                break;
            case R.id.tv_zan:
                if (checkLogin()) {
                    admireVideo();
                }
                break;
            case R.id.iv_set:
                if (checkLogin()) {
                    // Full screen width, with the height wrapping the report layout.
                    ReportPopupWindow reportPopupWindow = new ReportPopupWindow(
                            View.inflate(this, R.layout.pop_report, null), this,
                            MyApplication.sScreenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Only picking a reason does anything; the other callback is left empty.
                    reportPopupWindow.setItemListener(new ReportPopupWindow.ItemClickListener() {
                        @Override
                        public void onSingDetail(String reason) {
                            reportVideo(reason);
                        }

                        @Override
                        public void onClick() {
                        }
                    });
                    reportPopupWindow.showPopAtLocation(v, Gravity.BOTTOM);
                    reportPopupWindow.backGroundAlpha(0.4f);
                }
                break;
            case R.id.ll_no_net:
                // Tapping the no-network view retries the whole details load.
                loadData();
                break;
            default:
                break;
        }
    }
}
