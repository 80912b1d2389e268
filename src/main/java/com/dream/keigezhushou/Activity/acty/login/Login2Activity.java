/*
 * Signs a user in with phone number and password. The login button posts both fields as typed,
 * with no local format check, while a progress view shows; the callback hides it and, when the
 * JSON reply has status 0, saves a login flag and the parsed user object in preferences and closes
 * the screen. Any other status shows the server's message, and the forgot-password link opens
 * FindPassActivity.
 */
package com.dream.keigezhushou.Activity.acty.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.ToastUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.activity.MainActivity;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class Login2Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.iv_delete_pass)
    ImageView ivDeletePass;
    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.tv_forget_pass)
    TextView tvForgetPass;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.loading)
    MyProgressBar loading;

    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        ivReturn.setOnClickListener(this);
        ivDeletePass.setOnClickListener(this);
        tvForgetPass.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_delete_pass:
                etPassword.setText("");
                break;
            case R.id.btn_login:
                loginRequest();
                break;

            case R.id.tv_forget_pass:
                intent = new Intent(this, FindPassActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void loginRequest() {
        String phoneNum = etPhone.getText().toString();
        String passWord = etPassword.getText().toString();
        // Both callbacks hide the loading view, so it stays visible until the request either
        // answers or fails.
        loading.showLoading();
        OkHttpUtils.post().
                url("https://api.songhelper.example/logins/login").
                addParams("mobile", phoneNum).
                addParams("password", passWord).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        loading.hide();
                        UiUtils.toast(" 请求失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        loading.hide();
                        Log.e("mxmf", response + "=========response");
                        // Replies that JsonParse.isGoodJson rejects are dropped silently once the
                        // progress view is hidden.
                        if (JsonParse.isGoodJson(response)) {
                            // Gson maps the reply straight into UserBean, which carries the status
                            // and message as well as the user data saved on success.
                            UserBean user = new  Gson().fromJson(response, UserBean.class);
                            String message = user.getMessage();
                            String status = user.getStatus();
                            user.getId();
                            int state = Integer.parseInt(status);
                            // Success is status 0, the same code the password reset uses.
                            if (state == 0) {
                                ToastUtils.showToast(Login2Activity.this, "登录成功");
                                PrefUtils.putBoolean(Login2Activity.this, "isLogin", true);
                                PrefUtils.setObjectToShare(Login2Activity.this,user);
                                // finish() only schedules the close, so the lines below still run:
                                // if the isNew preference is true or was never set, nothing else
                                // opens; otherwise MainActivity is started as this screen closes.
                                finish();
                                //判断是否是第一次打开
                                boolean isNew = PrefUtils.getBoolean(getApplicationContext(), "isNew", true);
                                if (isNew) {
                                    finish();
                                } else {
                                    startActivity(new Intent(Login2Activity.this, MainActivity.class));
                                }
                            } else {
                                ToastUtils.showToast(Login2Activity.this, message);
                            }
                        }
                    }
                });
    }

}
