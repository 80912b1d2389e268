/*
 * Binds a phone number to a third-party login. The user requests an SMS code, types it in, and the
 * activity posts it together with the sign-in data passed in by the launching intent, opening the
 * main screen when the server reports success. The intent supplies a ThirtLoginBean and a type
 * string, and the type decides which of the two login requests the next button sends. Requesting a
 * code records the typed number in phoneStr and starts a one-second countdown on a timer thread,
 * which a main-thread handler turns into button text. Both login paths require the field to still
 * hold that recorded number.
 */
package com.dream.keigezhushou.Activity.acty.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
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
import com.dream.keigezhushou.Activity.activity.MainActivity;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.ThirtLoginBean;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneVerificationActivity extends AppCompatActivity {

    @BindView(R.id.iv_return)
    ImageView returnImage;

    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.verification_phone_et_phone)
    EditText etPhone;

    @BindView(R.id.verification_phone_et_code)
    EditText etCode;

    @BindView(R.id.verification_phone_btn_get_code)
    Button btnGetCode;

    @BindView(R.id.verification_phone_btn_next)
    Button btnNext;

    @BindView(R.id.loading)
    MyProgressBar myProgressBar;

    /**
     * Number a code was last requested for. Only getCheckCode sets it, and both login paths
     * compare the field against it, so it stays null until a code has been requested.
     */
    private String phoneStr;
    /**
     * Field text captured when the next button is pressed; it is sent as the mobile parameter.
     */
    private String thirtPhoneStr;
    private String codeStr;

    /**
     * Sign-in data from the launching intent. Its getters fill the login request parameters, so it
     * must be present before the next button is used.
     */
    private ThirtLoginBean thirtLoginBean;
    /**
     * Current countdown timer. A successful code request replaces it, and the handler or onDestroy
     * cancels it.
     */
    private Timer timer;
    /**
     * Chooses the login request: "openid" sends thirtLogins and "wid" sends thirtLoginsSine.
     */
    private String getType;
    /**
     * Created while the activity is built on the main thread, so messages sent from the timer
     * thread are handled there and may touch the button. The what field carries the seconds left.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Counts from 60 down to 0 keep the button disabled and show the count. The first
            // negative value ends the countdown.
            if (msg.what >= 0) {
                btnGetCode.setText("(" + msg.what + ")" + "重新获取");
                btnGetCode.setBackgroundResource(R.drawable.shape_unclick);
                btnGetCode.setClickable(false);
            } else {
                // Stops the timer so no further negative values arrive after the button is
                // restored.
                timer.cancel();
                btnGetCode.setText("获取验证码");
                btnGetCode.setBackgroundResource(R.drawable.shape_get);
                btnGetCode.setClickable(true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_verification);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Both extras are read once here, and later clicks rely on them.
        thirtLoginBean = (ThirtLoginBean) intent.getSerializableExtra(StringUtils.ThirtLogin);
        getType = intent.getStringExtra(StringUtils.ThirtLoginType);
        initView();
    }

    public void initView() {
        titleTv.setText("绑定手机号");
        returnImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCheckCode();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("getType"+getType);
                // getType must come from the launching intent. Any value other than the two leaves
                // the button doing nothing.
                if(getType.equals("openid")){
                    thirtLogins();
                }else if(getType.equals("wid")){
                    thirtLoginsSine();
                }

            }
        });
    }


    /**
     * 获取验证码
     */
    private void getCheckCode() {
        // The number is stored before validation, so phoneStr holds the typed text even when the
        // checks below refuse the request.
        phoneStr = etPhone.getText().toString();
        boolean isPhone = isPhoneNumber(phoneStr);
        // Empty is tested before the pattern, so an empty field gets the enter-number message
        // rather than the format one.
        if (phoneStr == null || phoneStr.equals("")) {
            ToastUtils.showToast(this, "请输入手机号码");
            return;
        }

        if (!isPhone) {
            ToastUtils.showToast(this, "请输入正确的手机号码");
            return;
        }
        myProgressBar.showLoading();
        OkHttpUtils
                .post()
                .url("https://api.karaoke.example/Sendsms/sendsms")
                .addParams("mobile", phoneStr)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        myProgressBar.hide();
                        UiUtils.toast("获取验证码失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        myProgressBar.hide();

                        System.out.println("URLhttps://api.karaoke.example/Sendsms/sendsms   " + response);
                        if (response != null) {
                            try {
                                // The countdown starts only when JsonParse accepts the body as
                                // JSON. An exception while parsing is swallowed, which leaves the
                                // button clickable with no message.
                                if (JsonParse.isGoodJson(response)) {
                                    MessageInfo messageInfo = JsonParse.getFromJson(response, MessageInfo.class);
                                    timeThread();
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                });

    }


    /**
     * openid 类型的第三方登录，绑定手机号
     */
    private void thirtLogins() {
        codeStr = etCode.getText().toString();
        thirtPhoneStr = etPhone.getText().toString();
        boolean isPhone = isPhoneNumber(thirtPhoneStr);
        // If no code has been requested yet, phoneStr is null and this shows the enter-number
        // message.
        if (phoneStr == null || thirtPhoneStr.equals("")) {
            ToastUtils.showToast(this, "请输入手机号码");
            return;
        }

        // A number edited after the code was requested is refused, so the code and the number sent
        // stay paired.
        if (!thirtPhoneStr.equals(phoneStr)) {
            ToastUtils.showToast(this, "输入手机的手机号不正确");
            return;
        }

        // An invalid number gets here only when getCheckCode stored it and then refused it. The
        // method returns without a message.
        if (!isPhone) {
            return;
        }
        myProgressBar.showLoading();
        // Sends the openid sign-in fields from the bean, the typed number and the trimmed code.
        OkHttpUtils
                .post()
                .addParams("type", thirtLoginBean.getType())
                .addParams("openid", thirtLoginBean.getOpenid())
                .addParams("name", thirtLoginBean.getName())
                .addParams("gender", thirtLoginBean.getGender())
                .addParams("mobile", thirtPhoneStr)
                .addParams("profile_image_url", thirtLoginBean.getProfile_image_url())
                .addParams("codes", codeStr.trim())
                .url("https://api.karaoke.example/logins/ThirtLogins")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        myProgressBar.hide();
                        UiUtils.toast("请求失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        myProgressBar.hide();

                        System.out.println("URL:https://api.karaoke.example/logins/ThirtLogins"
                                + "type"+ thirtLoginBean.getType()
                        +"openid"+thirtLoginBean.getOpenid()+"name"
                                +thirtLoginBean.getName()
                        +"gender"+thirtLoginBean.getGender()
                                +"mobile" + thirtPhoneStr
                        +"profile_image_url"+ thirtLoginBean.getProfile_image_url()
                        +response);

                        if (response != null) {
                            try {
                                if (JsonParse.isGoodJson(response)) {
                                    UserBean userBean = JsonParse.getFromJson(response, UserBean.class);
                                    // Success is recognised only by this exact message text. Any
                                    // other reply leaves the screen unchanged and shows nothing.
                                    if(userBean.getMessage().equals("登录成功")){
                                        // The user and the isLogin flag are saved before
                                        // MainActivity starts, so the next screen can read them.
                                        // finish then takes this screen off the back stack.
                                        PrefUtils.setObjectToShare(PhoneVerificationActivity.this,userBean);
                                        PrefUtils.putBoolean(PhoneVerificationActivity.this,"isLogin",true);
                                        UiUtils.toast(userBean.getMessage());
                                        startActivity(new Intent(PhoneVerificationActivity.this, MainActivity.class));
                                        finish();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }


    /**
     * Same checks and result handling as thirtLogins, but it sends wid, avatar_hd and the shared
     * fields to the WebLogins endpoint.
     */
    private void thirtLoginsSine() {
        codeStr = etCode.getText().toString();
        thirtPhoneStr = etPhone.getText().toString();
        boolean isPhone = isPhoneNumber(thirtPhoneStr);
        if (phoneStr == null || thirtPhoneStr.equals("")) {
            ToastUtils.showToast(this, "请输入手机号码");
            return;
        }
        if (!thirtPhoneStr.equals(phoneStr)) {
            ToastUtils.showToast(this, "输入手机的手机号不正确");
            return;
        }

        if (!isPhone) {
            return;
        }
        myProgressBar.showLoading();
        OkHttpUtils
                .post()
                .addParams("wid", thirtLoginBean.getWid())
                .addParams("name", thirtLoginBean.getName())
                .addParams("gender", thirtLoginBean.getGender())
                .addParams("mobile", thirtPhoneStr)
                .addParams("avatar_hd", thirtLoginBean.getAvatar_hd())
                .addParams("codes", codeStr.trim())
                .url("https://api.karaoke.example/logins/WebLogins")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        myProgressBar.hide();
                        UiUtils.toast("请求失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        myProgressBar.hide();

                        if (response != null) {
                            try {
                                if (JsonParse.isGoodJson(response)) {
                                    UserBean userBean = JsonParse.getFromJson(response, UserBean.class);
                                    if(userBean.getMessage().equals("登录成功")){
                                        PrefUtils.setObjectToShare(PhoneVerificationActivity.this,userBean);
                                        PrefUtils.putBoolean(PhoneVerificationActivity.this,"isLogin",true);
                                        UiUtils.toast(userBean.getMessage());
                                        startActivity(new Intent(PhoneVerificationActivity.this, MainActivity.class));
                                        finish();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }



    /**
     * Matches the whole string as 11 digits. The prefix is 13x, 145, 147, 15x other than 154, 176
     * to 178, or 18x, followed by eight digits; or 1700, 1705 or 1709 followed by seven. For
     * example, 13812345678 passes and 15412345678 fails.
     */
    private boolean isPhoneNumber(String phoneStr) {
        String pattern = "(13\\d|14[57]|15[^4,\\D]|17[678]|18\\d)\\d{8}|170[059]\\d{7}";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(phoneStr);
        return m.matches();
    }


    //开启定时器，60秒倒计时
    private void timeThread() {
        // Each run sends the current count and then decrements it. That gives 60 at once, 0 after
        // sixty seconds, and -1 one second later, which the handler uses to reset the button.
        TimerTask task = new TimerTask() {
            int i = 60;

            @Override
            public void run() {
                mHandler.sendEmptyMessage(i--);
            }
        };
        // Cancelling the previous timer first keeps two countdowns from sending interleaved
        // counts.
        if (timer != null) {
            timer.cancel();
        }
        // The daemon thread does not keep the process alive. The task runs every 1000 ms with no
        // initial delay.
        timer = new Timer(true);
        timer.schedule(task, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and drops queued messages, so the handler never updates the buttons
        // of a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
    }


}
