package com.dream.keigezhushou.Activity.acty.login;

import static com.dream.keigezhushou.Activity.acty.login.LoginTest.loggedIn;
import static com.dream.keigezhushou.Activity.acty.login.LoginTest.open;
import static com.dream.keigezhushou.Activity.acty.login.LoginTest.stored;
import static com.dream.keigezhushou.Activity.acty.login.LoginTest.tap;
import static com.dream.keigezhushou.Activity.acty.login.LoginTest.text;
import static com.dream.keigezhushou.Activity.acty.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.activity.MainActivity;
import com.dream.keigezhushou.Activity.acty.personal.PersonCenterActivity;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    @BeforeClass
    public static void backend() {
        Host.backend();
    }

    /** The device: the service the main screen binds, and the id every Android device has. */
    @Before
    public void device() {
        Host.playService();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c8e1a7b3d9046");
    }

    @After
    public void settle() {
        Host.settle();
    }

    /** LoginActivity's 微信 or 微博 tapped: the device signs in and LoginActivity moves on (binding or main screen). */
    private static Intent signIn(LoginActivity login, int platform) {
        tap(login, platform);
        Host.await(login::isFinishing);
        return shadowOf(login).peekNextStartedActivity();
    }

    private static void requestCode(PhoneVerificationActivity screen, String mobile) {
        type(screen, R.id.verification_phone_et_phone, mobile);
        tap(screen, R.id.verification_phone_btn_get_code);
        Host.await(() -> Host.backend().smsCode(mobile) != null && text(screen, R.id.verification_phone_btn_get_code).endsWith(")重新获取"));
    }

    // U4: from the launcher, 微信 on LoginActivity signs the device in; its new account binds a phone with the SMS
    // code, which creates the user from the account and logs in, back on the main screen; the next 微信 sign-in
    // logs straight in as that user
    @Test
    public void bindAPhoneToAWeChatAccount() {
        MainActivity main = Host.start();
        tap(main, R.id.iv_personal_center);
        PersonCenterActivity centre = Host.next(main);
        tap(centre, R.id.rl_no_login);
        LoginActivity login = Host.next(centre);
        assertEquals(PhoneVerificationActivity.class.getName(), signIn(login, R.id.ll_wei_login).getComponent().getClassName());
        PhoneVerificationActivity bind = Host.next(login);
        assertEquals("绑定手机号", text(bind, R.id.tv_title));
        String mobile = String.format("136%08d", System.nanoTime() % 100_000_000L);
        requestCode(bind, mobile);
        type(bind, R.id.verification_phone_et_code, Host.backend().smsCode(mobile));
        tap(bind, R.id.verification_phone_btn_next);
        Host.await(bind::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(mobile, stored().getMobile());
        assertTrue(stored().getNickname().startsWith("微信用户"));
        String user = stored().getId();
        assertNotNull(Host.backend().user(user).get("openid"));
        Intent back = shadowOf(bind).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());

        PrefUtils.setObjectToShare(bind, null); // logged out, as SettingActivity does
        PrefUtils.putBoolean(bind, "isLogin", false);
        assertEquals(MainActivity.class.getName(), signIn(open(LoginActivity.class, null), R.id.ll_wei_login).getComponent().getClassName());
        assertEquals(user, stored().getId());
        assertTrue(loggedIn());
    }

    // U4: the number must be the one the code went to, and a wrong code logs no one in; a Weibo account bound to
    // a registered phone logs in as that phone's user
    @Test
    public void bindingRules() {
        LoginActivity login = open(LoginActivity.class, null);
        signIn(login, R.id.ll_sina_login);
        PhoneVerificationActivity bind = Host.next(login);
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
        assertNotNull(Host.backend().user("4007").get("wid"));
    }
}
