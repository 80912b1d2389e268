package com.dream.keigezhushou.Activity.acty.login;

import static com.dream.keigezhushou.Activity.acty.login.LoginTest.loggedIn;
import static com.dream.keigezhushou.Activity.acty.login.LoginTest.open;
import static com.dream.keigezhushou.Activity.acty.login.LoginTest.stored;
import static com.dream.keigezhushou.Activity.acty.login.LoginTest.tap;
import static com.dream.keigezhushou.Activity.acty.login.LoginTest.text;
import static com.dream.keigezhushou.Activity.acty.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.activity.MainActivity;
import com.dream.keigezhushou.Activity.bean.ThirtLoginBean;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    @BeforeClass
    public static void backend() {
        Host.backend();
    }

    /** The phone-binding screen as LoginActivity starts it after a sign-in whose account has no phone yet. */
    private static PhoneVerificationActivity binding(ThirtLoginBean account, String type) {
        Intent intent = new Intent().putExtra(StringUtils.ThirtLogin, account).putExtra(StringUtils.ThirtLoginType, type);
        return open(PhoneVerificationActivity.class, intent);
    }

    private static void requestCode(PhoneVerificationActivity screen, String mobile) {
        type(screen, R.id.verification_phone_et_phone, mobile);
        tap(screen, R.id.verification_phone_btn_get_code);
        Host.await(() -> Host.backend().smsCode(mobile) != null && text(screen, R.id.verification_phone_btn_get_code).endsWith(")重新获取"));
    }

    // U4: WeChat sign-in cannot be had here and says "登录失败"; a signed-in WeChat account binds a phone with its
    // SMS code, which creates the user from the account and logs in, back on the main screen
    @Test
    public void bindAPhoneToAWeChatAccount() {
        LoginActivity login = open(LoginActivity.class, null);
        tap(login, R.id.ll_wei_login);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        ThirtLoginBean wechat = new ThirtLoginBean();
        wechat.setType("2");
        wechat.setOpenid("wx-" + System.nanoTime());
        wechat.setName("微信新朋友");
        wechat.setGender("女");
        wechat.setProfile_image_url(Host.backend().base() + "/files/wx.png");
        PhoneVerificationActivity bind = binding(wechat, "openid");
        assertEquals("绑定手机号", text(bind, R.id.tv_title));
        String mobile = String.format("136%08d", System.nanoTime() % 100_000_000L);
        requestCode(bind, mobile);
        type(bind, R.id.verification_phone_et_code, Host.backend().smsCode(mobile));
        tap(bind, R.id.verification_phone_btn_next);
        Host.await(bind::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(mobile, stored().getMobile());
        assertEquals("微信新朋友", stored().getNickname());
        assertEquals("0", stored().getSex());
        assertEquals(wechat.getOpenid(), Host.backend().user(stored().getId()).get("openid"));
        Intent main = shadowOf(bind).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, main.getFlags());
    }

    // U4: the number must be the one the code went to, and a wrong code logs no one in; a Weibo account bound to
    // a registered phone logs in as that phone's user
    @Test
    public void bindingRules() {
        ThirtLoginBean weibo = new ThirtLoginBean();
        weibo.setWid("wb-" + System.nanoTime());
        weibo.setName("微博昵称");
        weibo.setGender("男");
        weibo.setAvatar_hd(Host.backend().base() + "/files/wb.png");
        PhoneVerificationActivity bind = binding(weibo, "wid");
        requestCode(bind, "13900004007");
        type(bind, R.id.verification_phone_et_phone, "13900004006");
        type(bind, R.id.verification_phone_et_code, Host.backend().smsCode("13900004007"));
        tap(bind, R.id.verification_phone_btn_next);
        assertEquals("输入手机的手机号不正确", ShadowToast.getTextOfLatestToast());

        type(bind, R.id.verification_phone_et_phone, "13900004007");
        type(bind, R.id.verification_phone_et_code, "wrong");
        tap(bind, R.id.verification_phone_btn_next);
        Host.await(() -> !bind.findViewById(R.id.loading).isShown());
        assertFalse(bind.isFinishing());
        assertFalse(loggedIn());

        type(bind, R.id.verification_phone_et_code, Host.backend().smsCode("13900004007"));
        tap(bind, R.id.verification_phone_btn_next);
        Host.await(bind::isFinishing);
        assertEquals("4007", stored().getId());
        assertEquals("路过听众", stored().getNickname());
        assertEquals(weibo.getWid(), Host.backend().user("4007").get("wid"));
    }
}
