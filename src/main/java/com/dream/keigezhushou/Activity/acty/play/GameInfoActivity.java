/*
 * Shows one article's details: author avatar and nickname, date, title, text, like count and icon,
 * an image list and a comment list, for the article whose id comes from the intent extra named by
 * StringUtils.GAMEID. onResume reads the login flag and the stored user into userId and then calls
 * loadData, which posts article_id and userId and fills every view from the parsed GameBean, so
 * the page is fetched again each time it returns to the foreground. Tapping the like count calls
 * fabulousGame, which toggles the like on the server and updates the icon and count locally from
 * the reply message. The write-comment bar opens GameEvaluateActivity for the same article.
 */
package com.dream.keigezhushou.Activity.acty.play;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.acty.login.LoginActivity;
import com.dream.keigezhushou.Activity.adapter.GameEvaluateAdapter;
import com.dream.keigezhushou.Activity.adapter.GameImageAdapter;
import com.dream.keigezhushou.Activity.bean.GameBean;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.Activity.wigdt.SpacingItem;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

public class GameInfoActivity extends BaseActivity implements View.OnClickListener{
    private String articleId;

    @BindView(R.id.loading)
    MyProgressBar myProgressBar;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_user_pic)
    CircleImageView ivUserPic;
    @BindView(R.id.tv_user_nick)
    TextView tvUserNick;
    @BindView(R.id.tv_report)
    TextView tvReport;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.tv_all_evaluate)
    TextView tvAllEvaluate;
    @BindView(R.id.rv_evaluate)
    RecyclerView rvEvaluate;
    @BindView(R.id.scroll_bottom)
    ScrollView scrollBottom;
    @BindView(R.id.rl_write_evaluate)
    RelativeLayout rlWriteEvaluate;
    @BindView(R.id.ll_no_net)
    LinearLayout llNoNet;
    @BindView(R.id.tv_describe_title)
    TextView tvDescribeTitle;

    /**
     * Set only in onResume while logged in, and kept when logged out; fabulousGame reads its id,
     * and the like click reaches it only after a fresh isLogin check.
     */
    private UserBean userBean;
    private Intent intent;
    /**
     * Copy of the login flag from the last onResume; the like click reads the flag anew instead.
     */
    private boolean isLogin;
    private GameImageAdapter imageAdapter;
    private GameEvaluateAdapter evaluateAdapter;
    /**
     * Sent as the userId parameter of every detail request; it is an empty string while logged
     * out.
     */
    private String userId="";
    //图片间距只添加一次,避免每次刷新叠加
    private boolean imageDecorationAdded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_info);
        ButterKnife.bind(this);
        // The id is read under StringUtils.GAMEID, a different key from the "articleId" key this
        // screen uses to pass it on to GameEvaluateActivity.
        articleId=getIntent().getStringExtra(StringUtils.GAMEID);
        // Logs the received id; a missing extra shows as null.
        Log.e("YUYUYYU",articleId+"===============gameListBean.getId()");
        initView();
        initData();
    }

    public void initView() {
        tvTitle.setText("玩法详情");
        scrollBottom.smoothScrollTo(0, 44);
        // Keeps the nested comment list from taking focus, which would make the outer ScrollView
        // jump to it when it fills.
        rvEvaluate.setFocusable(false);
    }

    /**
     * Called from onResume and from the no-network panel's retry tap; each success rebuilds both
     * lists and rebinds every view.
     */
    public void loadData() {
        myProgressBar.showLoading();
        OkHttpUtils.post()
                .url("https://api.karaoke.example/cityplays/play_details")
                .addParams("article_id", articleId)
                .addParams("userId",userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        myProgressBar.hide();
                        // Failure hides the content and the write-comment bar and shows the
                        // no-network panel, whose tap retries; the listener is set again on each
                        // failure.
                        scrollBottom.setVisibility(View.GONE);
                        llNoNet.setVisibility(View.VISIBLE);
                        rlWriteEvaluate.setVisibility(View.GONE);
                        llNoNet.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response) {
                        myProgressBar.hide();
                        // Visibility is restored before parsing, so even an invalid reply shows
                        // the content area with whatever the views held.
                        scrollBottom.setVisibility(View.VISIBLE);
                        llNoNet.setVisibility(View.GONE);
                        rlWriteEvaluate.setVisibility(View.VISIBLE);
                        boolean good = JsonParse.isGoodJson(response);
                        if (good) {
                            if (response != null) {
                                GameBean gameInfo = JsonParse.getFromJson(response, GameBean.class);
                                tvUserNick.setText(gameInfo.getResults().getNickname());
                                tvDate.setText(gameInfo.getResults().getDateline());
                                tvDescribe.setText(gameInfo.getResults().getContent());
                                // The like count goes in as text; fabulousGame later parses this
                                // text as an int to add or subtract one.
                                tvZan.setText(gameInfo.getResults().getFabnums());
                                tvDescribeTitle.setText(gameInfo.getResults().getTitle());
                                Picasso.with(GameInfoActivity.this)
                                        .load(gameInfo.getResults().getAvatar())
                                        .placeholder(R.mipmap.defult_img)
                                        .into(ivUserPic);

                                //点赞
                                if (gameInfo.getResults().getIsfab().equals("0")) {
                                    Drawable drawable = getResources().getDrawable(R.drawable.icon_zan);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    tvZan.setCompoundDrawables(drawable, null, null, null);
                                } else if (gameInfo.getResults().getIsfab().equals("1")) {
                                    Drawable drawable = getResources().getDrawable(R.drawable.icon_zan_select);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                            drawable.getMinimumHeight());
                                    tvZan.setCompoundDrawables(drawable, null, null, null);
                                }
                                // Replaced on every load. Login is checked at tap time, and a
                                // logged-out user goes to LoginActivity, after which onResume
                                // reloads with the user's id.
                                tvZan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        boolean isLogin = PrefUtils.getBoolean(GameInfoActivity.this, "isLogin", false);
                                        if (isLogin) {
                                            //进行点赞
                                            fabulousGame();
                                        } else {
                                            Intent intent=new Intent();
                                            intent.setClass(GameInfoActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                        }
                                    }
                                });
                                //举报
                                tvReport.setVisibility(View.GONE);
                                //全部评论
                                tvAllEvaluate.setText("全部评论(" + gameInfo.getResults().getComments() + ")");
                                // Disabling vertical scrolling leaves all scrolling to the outer
                                // ScrollView, so the image list does not scroll inside it.
                                rvImage.setLayoutManager(new LinearLayoutManager(GameInfoActivity.this, LinearLayoutManager.VERTICAL, false) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                });


                                List<String> imageList = gameInfo.getResults().getCover();
                                int spacing = 24;
                                // onResume calls loadData on every return, so without this flag
                                // each return would add another SpacingItem and widen the gaps.
                                if (!imageDecorationAdded) {
                                    rvImage.addItemDecoration(new SpacingItem(spacing));
                                    imageDecorationAdded = true;
                                }
                                rvImage.setFocusable(false);
                                // A new adapter over the freshly parsed list replaces the previous
                                // one on each load.
                                imageAdapter = new GameImageAdapter(GameInfoActivity.this, imageList);
                                rvImage.setAdapter(imageAdapter);


                                rvEvaluate.setLayoutManager(new LinearLayoutManager(GameInfoActivity.this, LinearLayoutManager.VERTICAL, false) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                });

                                // Comments come from the top level of GameBean, not from
                                // getResults like the other fields.
                                List<GameBean.CommentsBean> commentsList = gameInfo.getComments();
                                rvEvaluate.setFocusable(false);
                                evaluateAdapter = new GameEvaluateAdapter(GameInfoActivity.this, commentsList);
                                rvEvaluate.setAdapter(evaluateAdapter);
                            }
                        }
                    }
                });
    }

    /**
     * 点赞
     */
    public void fabulousGame() {
        // Posts the like toggle for the current user; userBean is set by onResume whenever the
        // login flag is true, which the tap listener checks first.
        myProgressBar.showLoading();
        OkHttpUtils.post()
                .url("https://api.karaoke.example/cityplays/articleFabs")
                .addParams("userId", userBean.getId())
                .addParams("article_id", articleId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Failure only hides the progress bar and shows a toast; the icon and
                        // count stay unchanged.
                        myProgressBar.hide();
                        UiUtils.toast("获取数据失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        myProgressBar.hide();
                        if (JsonParse.isGoodJson(response) && response != null) {
                            boolean goodJson = JsonParse.isGoodJson(response);
                            if (goodJson) {
                                MessageInfo message = JsonParse.getFromJson(response, MessageInfo.class);
                                // Every parsed reply toasts the server message first; unmatched
                                // replies also toast the fixed failure text.
                                UiUtils.toast(message.getMessage());
                                String strMessage = message.getMessage();
                                String strState = message.getStatus();
                                int status = Integer.parseInt(strState);

                                // Status "0" with the message "点赞成功" means the article is now
                                // liked: selected icon and count plus one. Status "0" with "取消成功"
                                // means the like was removed: plain icon and count minus one.
                                if (message.getStatus().equals("0") & message.getMessage().equals("点赞成功")) {
                                    Drawable drawable = getResources().getDrawable(R.drawable.icon_zan_select);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    tvZan.setCompoundDrawables(drawable, null, null, null);
                                    // The count is updated from the view's own text, for example
                                    // "12" becomes "13", without fetching the details again.
                                    int getNumber = Integer.parseInt(tvZan.getText().toString());
                                    tvZan.setText("" + (getNumber + 1));
                                } else if (message.getStatus().equals("0") & message.getMessage().equals("取消成功")) {
                                    Drawable drawable = getResources().getDrawable(R.drawable.icon_zan);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    tvZan.setCompoundDrawables(drawable, null, null, null);
                                    int getNumber = Integer.parseInt(tvZan.getText().toString());
                                    tvZan.setText("" + (getNumber - 1));
                                } else {
                                    UiUtils.toast("点赞失败");
                                }

                            }

                        }
                    }
                });
    }

    public void initData() {
        ivReturn.setOnClickListener(this);
        // Only the back arrow and the write-comment bar use this activity's onClick; the like and
        // retry views get their own listeners in loadData.
        rlWriteEvaluate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.rl_write_evaluate:
                intent = new Intent(GameInfoActivity.this, GameEvaluateActivity.class);
                // The key "articleId" matches what GameEvaluateActivity reads.
                intent.putExtra("articleId",articleId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login state is read again on each resume. When logged out, userBean keeps its previous
        // value and userId is cleared.
        isLogin =PrefUtils.getBoolean(this, "isLogin", false);
        if (isLogin){
            userBean=(UserBean)PrefUtils.getObjectFromShare(this);
            userId=userBean.getId();
        } else {
            userId="";
        }
        // onResume follows onCreate on first start, so this single call does the initial load as
        // well as reloads after returning from the comment or login screens.
        loadData();
    }
}
