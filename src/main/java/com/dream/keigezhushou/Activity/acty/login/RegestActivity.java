/*
 * Registers a new account with a phone number, an SMS code and a password. Requesting a code
 * validates the number and records it in phoneStr. Once the server answers, a timer thread and a
 * main-thread handler run a 60-second countdown on the code button. The next button posts the
 * recorded number with the typed code and password. A numeric status of 0 opens the registration
 * success screen, and other statuses show the server's message.
 */
package com.dream.keigezhushou.Activity.acty.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.ToastUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegestActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_get_test)
    Button btnGetTest;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_delete_pass)
    ImageView ivDeletePass;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.loading)
    MyProgressBar loading;
    /**
     * Starts empty. Each code request replaces it, valid or not, before its checks run.
     */
    private String phoneStr = "";
    private int coded;
    private String passWord;
    private Timer timer;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regest);
        ButterKnife.bind(this);

        initData();
    }

    protected void initData() {
        ivReturn.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnGetTest.setOnClickListener(this);
        ivDeletePass.setOnClickListener(this);
    }

    /**
     * One listener serves all four views and dispatches on the view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_delete_pass:
                etPassword.setText("");
                break;
            case R.id.btn_get_test:
                getCheckCode();//获取验证码
                break;
            case R.id.btn_next:
                startRegister();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCheckCode() {
        // The number is stored before validation, so a refused number still replaces the recorded
        // one.
        phoneStr = etPhone.getText().toString();

        boolean isPhone = isPhoneNumber(phoneStr);
        Log.i("122", "是否到这？");

        // Empty is tested before the pattern so that it gets its own message.
        if (phoneStr == null || phoneStr.equals("")) {
            ToastUtils.showToast(this, "请输入手机号码");
            return;
        }

        if (!isPhone) {
            ToastUtils.showToast(this, "请输入正确的手机号码");
            return;
        }
        loading.showLoading();
        OkHttpUtils.post()
                .url("https://api.karaoke.example/Sendsms/sendsms")
                .addParams("mobile", phoneStr)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        loading.hide();
                        UiUtils.toast("请求数据错误");
                        Log.i("123", "是否到这？");

                    }

                    @Override
                    public void onResponse(String response) {
                        loading.hide();
                        // The countdown starts on any HTTP response, whatever its content. Only
                        // onError leaves the button clickable.
                        timeThread();
                        Log.i("124", "是否到这？");

                    }
                });

    }

    /**
     * 注册
     */
    public void startRegister() {
        passWord = etPassword.getText().toString();
        String getCode = etCode.getText().toString();
        // Only an empty password or code is rejected locally; the server judges everything else.
        if (passWord.equals(null) || passWord.equals("")) {
            UiUtils.toast("请输入密码");
            return;
        }

        if (getCode.equals(null) || getCode.equals("")) {
            UiUtils.toast("请输入验证码");
            return;
        }
        loading.showLoading();

        // phoneStr is the number the code was requested for, not the field's current text. It is
        // empty until a code has been requested, and the server refuses an empty number.
        OkHttpUtils
                .post()
                .addParams("mobile", phoneStr)
                .addParams("mobile_code", getCode)
                .addParams("password", passWord)
                .url("https://api.karaoke.example/logins/register")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        loading.hide();
                        UiUtils.toast(e.getMessage());
                        Log.i("125", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response) {
                        loading.hide();
                        Log.e("MXMG",response + "============");
                        // A null parse result ends handling silently, with the loader already
                        // hidden.
                        MessageInfo message = JsonParse.getFromJson(response, MessageInfo.class);
                        if (message == null) {
                            return;
                        }
                        String strMsg = message.getMessage();
                        String status = message.getStatus();

                        // The status arrives as a string, and a non-numeric value is ignored. A
                        // status of "0" means success, while a status such as "1" toasts strMsg
                        // and keeps the form open.
                        int state;
                        try {
                            state = Integer.parseInt(status);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        if (state == 0) {
                            // finish removes the form, so back from the success screen does not
                            // return to it.
                            intent = new Intent(RegestActivity.this, RegesitSuccessActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtils.showToast(RegestActivity.this, strMsg);
                        }
                    }
                });


    }


    /**
     * Same pattern as in PhoneVerificationActivity: an 11-digit number with one of the listed
     * prefixes, matched against the whole string.
     */
    private boolean isPhoneNumber(String phoneStr) {
        String pattern = "(13\\d|14[57]|15[^4,\\D]|17[678]|18\\d)\\d{8}|170[059]\\d{7}";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(phoneStr);
        return m.matches();
    }

    /**
     * 判断密码是否为 6 到 12 位的字母或数字
     */
    private boolean isPassWord(String passWord) {
        String passRegex = "^[a-zA-Z0-9]{6,12}$";
        Pattern pattern = Pattern.compile(passRegex);
        Matcher matcher = pattern.matcher(passWord);
        return matcher.find();
    }

    //开启定时器，60秒倒计时
    private void timeThread() {
        // Sends 60 immediately and one less each second. The -1 sent at 61 seconds is the reset
        // signal.
        TimerTask task = new TimerTask() {
            int i = 60;

            @Override
            public void run() {
                mHandler.sendEmptyMessage(i--);
            }
        };
        // Replaces any earlier timer, so only one countdown ever feeds the handler.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer(true);
        timer.schedule(task, 0, 1000);
    }

    /**
     * The field initialiser runs while the activity is built on the main thread, so timer-thread
     * messages are handled there. Values from 60 to 0 show the count and disable the button.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what >= 0) {
                btnGetTest.setText("(" + msg.what + ")" + "重新获取");
                btnGetTest.setBackgroundResource(R.drawable.shape_unclick);
                btnGetTest.setClickable(false);
            } else {
                // Cancels the timer on the first negative value, so the restored button is not
                // overwritten by further ticks.
                timer.cancel();
                btnGetTest.setText("获取验证码");
                btnGetTest.setBackgroundResource(R.drawable.shape_get);
                btnGetTest.setClickable(true);

            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and removes pending messages, so no button update reaches a
        // destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
    }
}
