/*
 * Changes the account password and forces a new login when the server accepts it. ChangePassword
 * reads the old password and the new one typed twice, checks them in a fixed order, and only then
 * calls LoadInformation. LoadInformation posts all three values with the user id in the query
 * string. On status 0 the login flag and stored user are cleared, the login screen is opened and
 * this one finishes; any other status shows the server's message.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.acty.login.Login2Activity;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class AlterPassActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tvPasswordago)
    TextView tvPasswordago;
    @BindView(R.id.edit_password_ago)
    EditText editPasswordAgo;
    @BindView(R.id.edit_passwordnew1)
    EditText editPasswordnew1;
    @BindView(R.id.edit_passwordnew2)
    EditText editPasswordnew2;
    @BindView(R.id.loading)
    MyProgressBar loading;
    @BindView(R.id.activity_alter_pass)
    LinearLayout activityAlterPass;

    private Intent intent;
    private UserBean userBean;
    /**
     * Parsed reply; its message is shown as-is when the status is not 0.
     */
    private MessageInfo passwrdmsg;
    private String passWordAgo,passWordNew1,passwordNew2;
    /**
     * Results of UiUtils.isPassWord for the three fields, recomputed on every tap of the confirm
     * button.
     */
    private boolean isPassWord,isPassWordnew1,isPassWordnew2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_pass);
        ButterKnife.bind(this);
        // The user is read once, here; its id goes into the request URL.
        userBean = (UserBean) PrefUtils.getObjectFromShare(AlterPassActivity.this);
        initView();
        initData();

    }

    protected void initView() {
        tvTitle.setText("修改密码");
    }

    protected void initData() {
        ivReturn.setOnClickListener(this);
        btnSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_return:
                finish();
                break;
            case R.id.btn_sure:
                ChangePassword();
                break;
        }
    }

    private void ChangePassword() {
        passWordAgo=editPasswordAgo.getText().toString();
        passWordNew1=editPasswordnew1.getText().toString();
        passwordNew2=editPasswordnew2.getText().toString();
        // The format checks run before the empty checks, so all three are evaluated even for blank
        // fields. Their result is used only after every other check passes.
        isPassWord = UiUtils.isPassWord(passWordAgo);
        isPassWordnew1 = UiUtils.isPassWord(passWordNew1);
        isPassWordnew2 = UiUtils.isPassWord(passwordNew2);
        // Checks stop at the first failure, in this order: old empty, first new empty, second new
        // empty, mismatch, format. E.g. "abc" and "abd" report the mismatch even if both would
        // also fail the format rule.
        if(passWordAgo==null||passWordAgo.equals(""))
        {
            UiUtils.toast("请输入原密码");
        }
        else if(passWordNew1.equals("")||passWordNew1.equals(null)){
            UiUtils.toast("请输入新密码");
        }else if(passwordNew2.equals("")||passwordNew2.equals(null))
        {
            UiUtils.toast("请再次输入新密码");
        }else if(!passWordNew1.equals(passwordNew2))
        {
            UiUtils.toast("两次密码不一致");
        }else if(!isPassWord||!isPassWordnew1||!isPassWordnew2)
        {
            UiUtils.toast("密码格式不正确");
        }
        else{
            Log.e("mxmf","https://api.songapp.example/center/password?userId"+userBean.getId()
                    +"========================修改密码");
            try {
                LoadInformation();
            } catch (Exception e) {
            }
        }
    }

    /**
     * The spinner is shown before sending and hidden in either callback. The reply is judged first
     * by JSON validity and then by its numeric status.
     */
    private  void LoadInformation(){
        loading.showLoading();
        try {
            OkHttpUtils
                    .post()
                    .url("https://api.songapp.example/center/password?userId="+userBean.getId())
                    .addParams("old", passWordAgo).addParams("new", passWordNew1).addParams("confirm", passwordNew2)

                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            loading.hide();
                            UiUtils.toast("请求数据失败");
                        }

                        @Override
                        public void onResponse(String response) {
                            loading.hide();
                            if (JsonParse.isGoodJson(response)) {
                                if (response != null) {
                                    passwrdmsg = JsonParse.getFromJson(response, MessageInfo.class);
                                    String msg = passwrdmsg.getMessage();
                                    String status = passwrdmsg.getStatus();
                                    // Status is compared as a number, so "0" and "00" both count
                                    // as success.
                                    int status1 = Integer.parseInt(status);
                                    if (status1 == 0) {
                                        // password changed: force a fresh login
                                        PrefUtils.putBoolean(AlterPassActivity.this,"isLogin",false);
                                        PrefUtils.setObjectToShare(AlterPassActivity.this, null);
                                        // Login2Activity is started and this screen finished, with
                                        // the stored session already emptied.
                                        intent = new Intent(AlterPassActivity.this,Login2Activity.class);
                                        startActivity(intent);
                                        finish();

                                        // The toast uses layout_set_toast, centred with a y offset
                                        // of 25. It is shown after finish because a Toast is not
                                        // tied to the activity window, so it still appears.
                                        View toastView = getLayoutInflater().inflate(R.layout.layout_set_toast, null);
                                        Toast toast = new Toast(AlterPassActivity.this);
                                        toast.setGravity(Gravity.CENTER, 0, 25);
                                        toast.setDuration(Toast.LENGTH_SHORT);
                                        toast.setView(toastView);
                                        toast.show();
                                    }
                                    else {
                                        // A non-zero status shows the message text from the reply
                                        // rather than a fixed string.
                                        UiUtils.toast(msg);
                                    }
                                } else {
                                    UiUtils.toast("啊哦，修改失败了啊....");
                                }
                            } else {
                                UiUtils.toast("啊哦，修改失败了啊...");
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }
}
