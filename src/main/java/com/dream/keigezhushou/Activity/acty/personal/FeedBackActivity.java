/*
 * Lets a user type feedback of up to 140 characters with a live count, then posts it with their
 * user id and closes on success. onCreate binds the views, sets the title and back button, and
 * installs the length watcher. It then reads the login flag, and only when it is true does it load
 * the stored UserBean and attach the submit handler; otherwise it shows a toast and the commit
 * button gets no listener. The response is checked as JSON and parsed into MessageInfo, whose
 * status "0" means success; any other status shows the server's message.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class FeedBackActivity extends AppCompatActivity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_word_num)
    TextView tvWordNum;
    @BindView(R.id.tv01)
    TextView tv01;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.activity_feed_back)
    LinearLayout activityFeedBack;
    @BindView(R.id.edit_feed)
    EditText editFeed;
    @BindView(R.id.loading)
    MyProgressBar loading;
    private TextWatcher textWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        // Binding comes first, because initView and limitLength use the bound views right away.
        ButterKnife.bind(this);
        initView();
        limitLength();
        // Read from preferences; when the key is absent the default is false, so the user is
        // treated as logged out.
        isLogin = PrefUtils.getBoolean(this, "isLogin", false);
        if (isLogin == true) {
            // The stored user supplies the userId sent with each submission.
            userBean = (UserBean) PrefUtils.getObjectFromShare(this);

            // Only reached when logged in, so when logged out, taps on the commit button do
            // nothing.
            initData();
        } else {
            UiUtils.toast("您未登录，请先登录");
        }
    }


    protected void initView() {
        tvTitle.setText("意见反馈");
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private UserBean userBean;
    private boolean isLogin;
    /**
     * Holds the text of the most recent submission attempt.
     */
    private String msg;
    /**
     * 初始化数据
     */
    protected void initData() {

        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msg = editFeed.getText().toString();
                // Only zero-length text is rejected, so input made only of spaces is still sent.
                if (msg.toString().length() == 0) {
                    UiUtils.toast("请输入反馈意见");
                } else {
                    try{
                        //发送请求
                        loading.showLoading();
                        // Posts form fields userId and content; the result arrives through the
                        // StringCallback below.
                        OkHttpUtils
                                .post()
                                .url("https://api.karaoke-app.example/center/feeds")
                                .addParams("userId", userBean.getId())
                                .addParams("content", msg)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        UiUtils.toast("请求数据失败");
                                        loading.hide();
                                    }

                                    @Override
                                    public void onResponse(String result) {
                                        loading.hide();
                                        // The JSON shape is checked before parsing, so a malformed
                                        // body produces a toast instead of a parse attempt.
                                        if (JsonParse.isGoodJson(result)) {
                                            if (result != null) {
                                                messageInfo = JsonParse.getFromJson(result, MessageInfo.class);
                                                // Status "0" shows a success toast and closes the
                                                // screen; any other status shows the server's
                                                // message and keeps the form open.
                                                if (messageInfo.getStatus().equals("0")) {
                                                    UiUtils.toast("意见反馈成功！");
                                                    finish();
                                                } else {
                                                    UiUtils.toast(messageInfo.getMessage());
                                                }
                                            } else {
                                                UiUtils.toast("返回参数为空");
                                            }

                                        } else {
                                            UiUtils.toast("数据格式不正确");
                                        }
                                    }

                                });
                    }catch (Exception e){

                    }

                }
            }
        });
    }
    /**
     * The last parsed server reply, set inside onResponse.
     */
    private MessageInfo messageInfo;
    private void limitLength() {
        editFeed.addTextChangedListener(new TextWatcher() {
            // temp keeps the sequence passed to beforeTextChanged, and its length is what is
            // tested against 140 after the edit.
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = editFeed.getSelectionStart();
                editEnd = editFeed.getSelectionEnd();

                // For example, 37 characters display as "37/140".
                int num = s.length();    //num是当前输入的字符数

                tvWordNum.setText(num + "/140");

                // Over the limit, the range from one before the selection start to the selection
                // end is removed. For example, typing a 141st character leaves the cursor at 141,
                // so delete(140, 141) drops it and the cursor returns to 140.
                if (temp.length() > 140) {
                    UiUtils.toast("输入的字数已经超过了限制呢！");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart - 1;
                    // Setting the text runs this watcher again, which refreshes the counter to the
                    // trimmed length.
                    editFeed.setText(s);
                    editFeed.setSelection(tempSelection);
                }
            }
        });
    }

}
