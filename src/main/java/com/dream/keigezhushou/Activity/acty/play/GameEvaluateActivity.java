/*
 * Screen for posting a comment on one article: the article id arrives in the "articleId" intent
 * extra, and the publish button sends the typed text with the stored user's id. Empty text only
 * shows a prompt, and a logged-out user is sent to LoginActivity instead of posting. The progress
 * bar is shown before the request and hidden in both callbacks. A reply with status "0" closes the
 * screen, and GameInfoActivity, which opens it, reloads its data in onResume, so the new comment
 * can show there.
 */
package com.dream.keigezhushou.Activity.acty.play;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.ToastUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.acty.login.LoginActivity;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class GameEvaluateActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Sent as article_id; GameInfoActivity supplies it under the same "articleId" key.
     */
    private String articleId;

    @BindView(R.id.loading)
    MyProgressBar myProgressBar;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_publish)
    Button btnPublish;

    private String content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_evaluate);
        ButterKnife.bind(this);
        // Read before initView and initData, so articleId is set before any publish click can
        // happen.
        articleId=getIntent().getStringExtra("articleId");
        initView();
        initData();
    }

    public void initView() {
        tvTitle.setText("发表评论");
    }

    public void initData() {
        ivReturn.setOnClickListener(this);
        btnPublish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.btn_publish:
                content = etContent.getText().toString();
                // Only an exactly empty string is rejected; text made only of spaces is posted.
                if (content.equals(null) || content.equals("")) {
                    UiUtils.toast("请输入评论内容");
                } else {
                    // Login is read from preferences on every click, so after logging in and
                    // coming back the typed text is still in the field and a second press posts
                    // it.
                    boolean isLogin = PrefUtils.getBoolean(this, "isLogin", false);
                    if (isLogin) {
                        publishData(content);

                    } else {
                        Intent intent=new Intent();
                        intent.setClass(GameEvaluateActivity.this,LoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * 发表评论
     */
    public void publishData(String content) {
        myProgressBar.showLoading();
        // The stored user object is read only after the isLogin check, since its id is needed for
        // the userId parameter.
        UserBean userBean = (UserBean) PrefUtils.getObjectFromShare(this);
        String userId= userBean.getId();
        OkHttpUtils.post()
                .addParams("userId", userId)
                .addParams("article_id", articleId)
                .addParams("content", content)
                .url("https://api.karaoke.example/cityplays/addAcomments")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        myProgressBar.hide();
                        // The screen stays open with the input kept, so the user can press publish
                        // again.
                        UiUtils.toast("请求数据失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        myProgressBar.hide();
                        // A reply that is not valid JSON only hides the progress bar and shows
                        // nothing.
                        if(JsonParse.isGoodJson(response)){
                            MessageInfo message = JsonParse.getFromJson(response, MessageInfo.class);
                            String strMessage = message.getMessage();
                            String strState = message.getStatus();
                            // "0" closes the screen; any other value shows the server message and
                            // keeps the input.
                            //判断如果是0代表成功
                            if ("0".equals(strState)) {
                                UiUtils.messageToast(GameEvaluateActivity.this,strMessage);
                                finish();
                            } else {
                                ToastUtils.showToast(GameEvaluateActivity.this,strMessage);
                            }
                        }
                    }
                });
    }


}
