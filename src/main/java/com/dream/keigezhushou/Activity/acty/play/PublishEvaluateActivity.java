/*
 * Screen for posting a comment on a video. The video id arrives as the StringUtils.VIDEOID intent
 * extra. On publish, empty text only shows a prompt toast. If the stored isLogin flag is off, the
 * login screen opens instead. Otherwise userId, video_id and content are posted through
 * OkHttpUtils, with a progress bar shown until the callback arrives. A status of "0" shows the
 * server message and closes the screen; any other status shows the message and keeps the typed
 * text for another try.
 */
package com.dream.keigezhushou.Activity.acty.play;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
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

public class PublishEvaluateActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.publish_evaluate_et)
    EditText contentEvaluate;
    @BindView(R.id.btn_publish)
    Button btnPublish;
    @BindView(R.id.loading)
    MyProgressBar myProgressBar;
    /**
     * Read once in onCreate and sent as video_id with every publish from this screen.
     */
    private String getVideoId;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_evaluate);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // getStringExtra gives null if the extra is absent, and that value is passed on as
        // video_id.
        getVideoId = intent.getStringExtra(StringUtils.VIDEOID);
        initView();
        initData();
    }

    protected void initView() {
        tvTitle.setText("发表评论");
    }

    protected void initData() {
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
                content = contentEvaluate.getText().toString();
                // An absent login flag reads as false, which sends the user to LoginActivity.
                boolean isLogin = PrefUtils.getBoolean(this, "isLogin", false);
                // The text is not trimmed, so input made only of spaces passes this check and is
                // posted.
                if (!content.equals("") && !content.equals(null)) {
                    if (isLogin) {
                        publishData(content);
                    } else {
                        // This screen is not finished, so after login the user returns here with
                        // the text intact and must tap publish again.
                        Intent intent = new Intent();
                        intent.setClass(this, LoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    UiUtils.toast("请输入评论内容");
                }
                break;
            default:
                break;
        }
    }

    public void publishData(String content) {
        myProgressBar.showLoading();
        // The logged-in user is read back from preferences, and its id is sent as the userId
        // param.
        UserBean userBean = (UserBean) PrefUtils.getObjectFromShare(this);
        String userId = userBean.getId();
        OkHttpUtils.post()
                .addParams("userId", userId)
                .addParams("video_id", getVideoId)
                .addParams("content", content)
                .url("https://api.karaoke-app.example/cityplays/addcomments")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On a network failure the loader is hidden and a generic failure toast is
                        // shown; the screen stays open.
                        myProgressBar.hide();
                        UiUtils.toast("请求数据失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        myProgressBar.hide();
                        // A response that is not valid JSON only hides the loader, with no message
                        // to the user.
                        if (JsonParse.isGoodJson(response)) {
                            MessageInfo message = JsonParse.getFromJson(response, MessageInfo.class);
                            String strMessage = message.getMessage();
                            String strState = message.getStatus();

                            // Only the string status "0" counts as success; the comparison puts
                            // the literal first, so a null status falls to the else branch.
                            if ("0".equals(strState)) {
                                UiUtils.messageToast(PublishEvaluateActivity.this, strMessage);
                                finish();
                            } else {
                                ToastUtils.showToast(PublishEvaluateActivity.this, strMessage);
                            }
                        }
                    }
                });
    }
}
