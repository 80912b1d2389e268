/*
 * Resets a forgotten password in two steps: the get-code button validates the phone and new
 * password and asks the server to text a code, and the done button also requires that code and
 * posts all three as the reset. onClick copies the inputs into fields before each request, and
 * both request methods read those fields, so they must run only after that copy. A successful code
 * reply starts a Timer whose task counts down through mHandler, which disables and relabels the
 * get-code button each second and restores it afterwards. Both callbacks share the reply fields.
 */
package com.dream.keigezhushou.Activity.acty.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.ToastUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FindPassActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.iv_delete_pass)
    ImageView ivDeletePass;

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.btn_done)
    Button btnDone;
    @BindView(R.id.btn_get_test)
    Button btnGetTest;

    /**
     * Filled from the inputs in onClick; findPassword and getVinCode send these values, so the
     * server gets whatever was typed at the last button press.
     */
    private String phoneNum;
    private String vinCode;
    private String password;

    /**
     * Results of the two format checks, set and read only inside onClick.
     */
    private boolean isPhone,isPassword;

    /**
     * Last parsed server reply, overwritten by both request callbacks; strMessage and strStatus
     * hold its message and status strings.
     */
    private MessageInfo registerResponse;
    private String strMessage;
    private String strStatus;


    /**
     * Countdown timer for the get-code button; replaced on each successful code request and
     * cancelled by the handler once the count goes negative, or in onDestroy.
     */
    private Timer timer;
    /**
     * Receives the countdown value as msg.what from the timer task; it is created with the
     * activity, so the button is changed on that thread rather than on the timer's own thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Values 60 down to 0 keep the button disabled and show the seconds left, e.g.
            // "(5)重新获取"; the first negative value, -1, comes about 61 seconds after the start and
            // ends the countdown.
            if(msg.what>=0){
                btnGetTest.setText("("+msg.what+")重新获取");
                btnGetTest.setBackgroundResource(R.drawable.shape_unclick);
                btnGetTest.setClickable(false);
            }else {
                // Stopping the timer here keeps the task from sending -2, -3 and so on; the button
                // then gets its normal text, background and clickability back.
                timer.cancel();
                btnGetTest.setText("获取验证码");
                btnGetTest.setBackgroundResource(R.drawable.shape_get);
                btnGetTest.setClickable(true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pass);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        ivReturn.setOnClickListener(this);
        ivDeletePass.setOnClickListener(this);
        btnDone.setOnClickListener(this);
        btnGetTest.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_delete_pass:
                etPassword.setText("");
                break;

            // Checks run in the order empty phone, empty password, phone format, password format,
            // and only the first failure is shown, so a blank phone gets the phone prompt even
            // when the password is blank too.
            case R.id.btn_get_test:
                phoneNum=etPhone.getText().toString();
                password=etPassword.getText().toString();
                if(!phoneNum.equals("")&&!phoneNum.equals(null)){
                    if(!password.equals("")&&!password.equals(null)){
                        isPhone = isPhoneNumber(phoneNum);
                        isPassword=isPassWord(password);
                        if(!isPhone){
                            UiUtils.toast("手机格式不正确");
                        }else if(!isPassword){
                            UiUtils.toast("密码格式不正确");
                        }else {
                            getVinCode();
                        }
                    }else {
                        UiUtils.toast("请输入密码");
                    }
                }else {
                    UiUtils.toast("请输入电话号码");
                }
                break;

            // Same checks as for the code request plus a non-empty code, which is tested before
            // either format; vinCode is stored only once the code is non-empty.
            case R.id.btn_done:
                phoneNum=etPhone.getText().toString();
                password=etPassword.getText().toString();
                if(!phoneNum.equals("")&&!phoneNum.equals(null)){
                    if(!password.equals("")&&!password.equals(null)){
                        if(!etCode.getText().toString().equals("")&&!etCode.getText().toString().equals(null)){
                            vinCode = etCode.getText().toString();
                            isPhone = isPhoneNumber(phoneNum);
                            isPassword=isPassWord(password);
                            if(!isPhone){
                                UiUtils.toast("手机格式不正确");
                            }
                            else if(!isPassword){
                                UiUtils.toast("密码格式不正确");
                            }else {
                                findPassword();
                            }
                        }else {
                            UiUtils.toast("请输入验证码");
                        }
                    }else {
                        UiUtils.toast("请输入密码");
                    }
                }else {
                    UiUtils.toast("请输入电话号码");
                }
                break;
        }
    }

    /**
     * A reply that does not parse or whose status is not an integer is dropped with no message;
     * status 0 shows the custom toast layout, any other status shows the server's message, and the
     * screen stays open either way.
     */
    public void findPassword(){
        Log.e("mxmf","==============忘记密码");
        OkHttpUtils.post().
                addParams("mobile",phoneNum).
                addParams("password",password).
                addParams("coding",vinCode).
                url("https://api.songhelper.example/logins/forget").build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UiUtils.toast("请求失败");
                    }
                    @Override
                    public void onResponse(String response) {
                        registerResponse = JsonParse.getFromJson(response, MessageInfo.class);
                        if (registerResponse == null) {
                            return;
                        }
                        strMessage = registerResponse.getMessage();
                        strStatus = registerResponse.getStatus();
                        final int state;
                        try {
                            state = Integer.parseInt(strStatus);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        if(state==0){
                            final View view = getLayoutInflater().inflate(R.layout.layout_set_toast, null);
                            final Toast toast=new Toast(FindPassActivity.this);
                            toast.setGravity(Gravity.CENTER,0,25);
                            toast.setDuration(Toast.LENGTH_SHORT);
                            toast.setView(view);
                            toast.show();
                        }else {
                            ToastUtils.showToast(FindPassActivity.this, strMessage);
                        }
                    }
                });
    }
    /**
     * Only replies accepted by JsonParse.isGoodJson with an integer status are handled; here
     * status 1 means the code was sent and starts the countdown, unlike findPassword where success
     * is 0, and any other status shows the server's message.
     */
    public void getVinCode(){
        OkHttpUtils.post().
                url("https://api.songhelper.example/Sendsms/forgetsend").
                addParams("mobile",phoneNum).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UiUtils.toast("请求失败");
                    }
                    @Override
                    public void onResponse(String response) {
                        if (JsonParse.isGoodJson(response)){
                            registerResponse = JsonParse.getFromJson(response, MessageInfo.class);
                            if (registerResponse == null) {
                                return;
                            }
                            strMessage = registerResponse.getMessage();
                            strStatus = registerResponse.getStatus();
                            int state;
                            try {
                                state = Integer.parseInt(strStatus);
                            } catch (NumberFormatException e) {
                                return;
                            }
                            if(state==1){
                                timeThread();
                            }else {
                                ToastUtils.showToast(FindPassActivity.this, strMessage);
                            }
                        }
                    }
                });
    }
    private boolean isPhoneNumber(String phoneNum) {
        // Accepts 11 digits starting with 13x, 145/147, 15x except 154, 176–178 or 18x, and also
        // 1700, 1705 or 1709 followed by 7 digits. matches() needs the whole text to be such a
        // number.
        String pattern = "(13\\d|14[57]|15[^4,\\D]|17[678]|18\\d)\\d{8}|170[059]\\d{7}";
        Pattern r = Pattern.compile(pattern);
        //Create matcher object.
        Matcher m = r.matcher(phoneNum);
        return m.matches();
    }

    /**
     * Accepts 6 to 12 ASCII letters or digits, with the anchors tying the match to both ends of
     * the text: "abc123" passes, while "abc12" (too short) and "abc_123" (underscore) fail.
     */
    private boolean isPassWord(String passWord) {
        String passRegex = "^[a-zA-Z0-9]{6,12}$";
        Pattern pattern = Pattern.compile(passRegex);
        Matcher matcher = pattern.matcher(passWord);
        return matcher.find();
    }

    /**
     * The task sends 60, 59, and so on once a second, starting at once, and the handler stops the
     * timer when it receives -1.
     */
    private void timeThread() {
        TimerTask task = new TimerTask() {
            int i=60;
            public void run() {
                mHandler.sendEmptyMessage(i);
                i--;
            }
        };
        // Cancelling an earlier timer first means a second successful request restarts from 60
        // instead of running two countdowns at once.
        if (timer != null) {
            timer.cancel();
        }
        // The argument makes the timer run on a daemon thread.
        timer = new Timer(true);
        timer.schedule(task, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the countdown and dropping queued messages keeps the handler from touching the
        // button of a destroyed screen.
        if (timer != null) {
            timer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

}
