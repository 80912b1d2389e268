/*
 * Runs the sign-in entry screen. Buttons open the account login screen or the registration screen,
 * or start a WeChat, QQ or Sina authorization through UMShareAPI. The shared umAuthListener copies
 * the returned profile into the thirtLoginBean field, then asks the server whether that
 * third-party id is bound to a phone. If it is unbound, the bean goes to
 * PhoneVerificationActivity. If it is bound, a second request logs in, saves the UserBean and an
 * "isLogin" flag in preferences, and opens MainActivity. onActivityResult hands activity results
 * to UMShareAPI so the SDK can finish the authorization.
 */
package com.dream.keigezhushou.Activity.acty.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.activity.MainActivity;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.ThirtLoginBean;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.Activity.wigdt.SystemBarTintManager;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    @BindView(R.id.rl_regesit)
    RelativeLayout rlRegesit;
    private Intent mIntent;

    @BindView(R.id.ll_sina_login)
    LinearLayout llSinaLogin;
    @BindView(R.id.ll_wei_login)
    LinearLayout llWeiLogin;
    @BindView(R.id.ll_tecent_login)
    LinearLayout llTecentLogin;
    /**
     * Loading indicator, shown when authorization starts; the callbacks below hide it when the
     * flow ends.
     */
    @BindView(R.id.loading)
    MyProgressBar myProgressBar;

    private UserBean userBean;
    private boolean isLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置 statuslabar背景为半透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.getConfig();
            Window window = getWindow();
            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Translucent navigation bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // The layout must be set before ButterKnife.bind, because binding looks up every view in
        // the window's decor view and throws if a required id is absent.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    /**
     * Filled in onComplete and read later inside the network callbacks, which pass it to
     * PhoneVerificationActivity; each new authorization replaces it, so a response is paired with
     * the most recent profile.
     */
    private ThirtLoginBean thirtLoginBean;

    @OnClick(R.id.rl_login)
    void OnToLogin() {
        mIntent = new Intent(this, Login2Activity.class);
        startActivity(mIntent);
        // Finishing here removes this screen from the back stack, so Back from Login2Activity does
        // not return to it; toRegsit below does not finish, so Back from registration does return
        // here.
        finish();  //注意此处的生命周期
    }

    @OnClick(R.id.rl_regesit)
    void toRegsit() {
        mIntent = new Intent(this, RegestActivity.class);
        startActivity(mIntent);
    }

    @OnClick(R.id.ll_wei_login)
    void weiXinOnClick(View view) {
        UMShareAPI mShareAPI = UMShareAPI.get(this);
        // Requests authorization plus the user profile; success, error and cancel all come back
        // through umAuthListener.
        mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
    }
    @OnClick(R.id.ll_sina_login)
    void weiBoOnClick(View view) {
        UMShareAPI mShareAPI = UMShareAPI.get(this);
        mShareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);
    }
    @OnClick(R.id.ll_tecent_login)
    void tecentOnClick(View view) {
        UMShareAPI mShareAPI = UMShareAPI.get(this);
        mShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
    }
    /**
     * Shared by all three platform buttons; the platform argument decides which profile keys are
     * read and which server endpoints are called next.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
//授权开始的回调
            myProgressBar.showLoading();

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // WeChat and QQ read the same map keys and differ only in type, "2" versus "1". Both
            // go through isBuildPhone, which uses the openid endpoints. Any other platform builds
            // nothing and sends no request.
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                thirtLoginBean = new ThirtLoginBean();
                thirtLoginBean.setType("2");
                thirtLoginBean.setOpenid(data.get("openid"));
                thirtLoginBean.setProfile_image_url(data.get("iconurl"));
                thirtLoginBean.setGender(data.get("gender"));
                thirtLoginBean.setName(data.get("name"));
                isBuildPhone(data.get("openid"));
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                thirtLoginBean = new ThirtLoginBean();
                thirtLoginBean.setType("1");
                thirtLoginBean.setOpenid(data.get("openid"));
                thirtLoginBean.setProfile_image_url(data.get("iconurl"));
                thirtLoginBean.setGender(data.get("gender"));
                thirtLoginBean.setName(data.get("name"));
                isBuildPhone(data.get("openid"));
            } else if (platform.equals(SHARE_MEDIA.SINA)) {
                // Sina stores its "id" as wid and uses "avatar_hd" instead of "iconurl". It sets
                // no type and uses its own pair of endpoints through isSineBuildPhone.
                thirtLoginBean = new ThirtLoginBean();
                thirtLoginBean.setWid(data.get("id"));
                thirtLoginBean.setAvatar_hd(data.get("avatar_hd"));
                thirtLoginBean.setGender(data.get("gender"));
                thirtLoginBean.setName(data.get("name"));
                isSineBuildPhone(data.get("id"));
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Ends the flow: hide the loader and show the login-failed toast.
            myProgressBar.hide();
            Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            myProgressBar.hide();
            Toast.makeText(getApplicationContext(), "已取消登录", Toast.LENGTH_SHORT).show();
        }
    };

    // 将授权结果交给 UMShareAPI 处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gives the SDK the result of the authorization activity it launched, so that the
        // umAuthListener callbacks can be delivered.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode, data);
        Log.e("mxmf", data + "==========onActivityResult=======data");
    }

    //    查询手机
    public void isBuildPhone(String openid) {
        // Posts the openid to the binding check. Status "0" sends the bean to phone verification,
        // tagged "openid" (the Sina path tags "wid"). Status "1" continues to HavePhone. Any other
        // outcome ends with the failure toast.
        OkHttpUtils.post()
                .addParams("openid", openid)
                .url("https://api.karaoke.example/logins/binding")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        myProgressBar.hide();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            try {
                                MessageInfo messageInfo = JsonParse.getFromJson(response, MessageInfo.class);
                                // A null MessageInfo or null status throws here; the catch
                                // swallows it, and control falls through to the failure toast.
                                if (messageInfo.getStatus().equals("0")) {
                                    myProgressBar.hide();
                                    Intent intent = new Intent();
                                    intent.putExtra(StringUtils.ThirtLogin, thirtLoginBean);
                                    intent.putExtra(StringUtils.ThirtLoginType, "openid");
                                    intent.setClass(LoginActivity.this, PhoneVerificationActivity.class);
                                    startActivity(intent);
                                    finish();
                                    // Returning skips the shared failure handling at the end of
                                    // the try block.
                                    return;
                                } else if (messageInfo.getStatus().equals("1")) {
                                    // The loader stays visible on purpose here, because HavePhone
                                    // hides it once its own request finishes.
                                    HavePhone(openid);
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Reached when parsing fails, a field is null, or the status is
                            // neither "0" nor "1".
                            myProgressBar.hide();
                            Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //    查询手机
    public void isSineBuildPhone(String openid) {
        // Same decision as isBuildPhone, but posts the id as "wid" to the Sina endpoints. Status
        // "1" continues to HavePhoneSine.
        OkHttpUtils.post()
                .addParams("wid", openid)
                .url("https://api.karaoke.example/logins/Weibos")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        myProgressBar.hide();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            try {
                                MessageInfo messageInfo = JsonParse.getFromJson(response, MessageInfo.class);
                                if (messageInfo.getStatus().equals("0")) {
                                    myProgressBar.hide();
                                    Intent intent = new Intent();
                                    intent.putExtra(StringUtils.ThirtLogin, thirtLoginBean);
                                    // The type extra is "wid" here, so the verification screen
                                    // receives the same bean class with a different id key.
                                    intent.putExtra(StringUtils.ThirtLoginType, "wid");
                                    intent.setClass(LoginActivity.this, PhoneVerificationActivity.class);
                                    startActivity(intent);
                                    finish();
                                    return;
                                } else if (messageInfo.getStatus().equals("1")) {
                                    HavePhoneSine(openid);
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            myProgressBar.hide();
                            Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //   第三方授权登录
    public void HavePhone(String openid) {
        // Logs in an already-bound openid. The login counts as successful only when the response
        // passes isGoodJson and the trimmed message equals the fixed success text. The user object
        // and the "isLogin" flag are then written to preferences before MainActivity starts.
        OkHttpUtils.post()
                .addParams("openid", openid)
                .url("https://api.karaoke.example/logins/Thirds")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        myProgressBar.hide();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Every outcome ends the flow, so the loader is hidden before the response
                        // is examined.
                        myProgressBar.hide();
                        if (response != null) {
                            try {
                                if (JsonParse.isGoodJson(response)) {
                                    UserBean userBean = JsonParse.getFromJson(response, UserBean.class);
                                    // The check compares the message text, not a status code. A
                                    // missing message throws, is caught, and ends in the failure
                                    // toast.
                                    if (userBean.getMessage().trim().equals("登录成功")) {
                                        PrefUtils.setObjectToShare(LoginActivity.this, userBean);
                                        PrefUtils.putBoolean(LoginActivity.this, "isLogin", true);
                                        UiUtils.toast(userBean.getMessage());
                                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                        finish();
                                        return;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Reached for invalid JSON, a message other than the success text, or
                            // any exception while parsing.
                            Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //   第三方授权登录
    public void HavePhoneSine(String openid) {
        // Sina counterpart of HavePhone: it sends the id as "wid" to its own endpoint and applies
        // the same success-text check and preference writes.
        OkHttpUtils.post()
                .addParams("wid", openid)
                .url("https://api.karaoke.example/logins/webs")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        myProgressBar.hide();
                    }

                    @Override
                    public void onResponse(String response) {
                        myProgressBar.hide();
                        if (response != null) {
                            try {
                                if (JsonParse.isGoodJson(response)) {
                                    UserBean userBean = JsonParse.getFromJson(response, UserBean.class);
                                    if (userBean.getMessage().trim().equals("登录成功")) {
                                        PrefUtils.setObjectToShare(LoginActivity.this, userBean);
                                        PrefUtils.putBoolean(LoginActivity.this, "isLogin", true);
                                        UiUtils.toast(userBean.getMessage());
                                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                        finish();
                                        return;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
