/*
 * Registration and password-reset tests that drive the screens with the helpers from `LoginTest`.
 * The backend that `Host.backend()` returns supplies the SMS and reset codes it issued and the
 * user records the server keeps. Each registration uses a fresh 137 number from `newMobile`. The
 * reset tests work on user 4003 and check its stored password and reset code directly.
 */
package com.dream.keigezhushou.Activity.acty.login;

import static com.dream.keigezhushou.Activity.acty.login.LoginTest.logIn;
import static com.dream.keigezhushou.Activity.acty.login.LoginTest.open;
import static com.dream.keigezhushou.Activity.acty.login.LoginTest.stored;
import static com.dream.keigezhushou.Activity.acty.login.LoginTest.tap;
import static com.dream.keigezhushou.Activity.acty.login.LoginTest.text;
import static com.dream.keigezhushou.Activity.acty.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @BeforeClass
    public static void backend() {
        Host.backend();
    }

    @After
    public void settle() {
        Host.settle();
    }

    /** A phone number no one has registered yet. */
    private static String newMobile() {
        // "137" plus `nanoTime` mod 10^8, zero-padded to eight digits, makes an 11-digit number;
        // for example, a remainder of 23456789 gives 13723456789.
        return String.format("137%08d", System.nanoTime() % 100_000_000L);
    }

    private static void awaitToast(String text) {
        Host.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static RegestActivity regest() {
        LoginActivity login = open(LoginActivity.class, null);
        tap(login, R.id.rl_regesit);
        return Host.next(login);
    }

    // U2: "注册" → phone → "获取验证码" counts down → the SMS code and a password → "注册成功" → "开始K歌" opens the
    // login, where the new account logs in
    @Test
    public void registerWithSmsCode() {
        RegestActivity regest = regest();
        String mobile = newMobile();
        type(regest, R.id.et_phone, mobile);
        tap(regest, R.id.btn_get_test);
        // The countdown text ending ")重新获取" shows that the code request was sent.
        Host.await(() -> text(regest, R.id.btn_get_test).endsWith(")重新获取"));
        // The code is read from the backend's record for this phone, not from a real SMS.
        type(regest, R.id.et_code, Host.backend().smsCode(mobile));
        type(regest, R.id.et_password, "newbie123");
        tap(regest, R.id.btn_next);
        Host.await(regest::isFinishing);
        RegesitSuccessActivity success = Host.next(regest);
        assertTrue(Host.texts(success.getWindow().getDecorView()).contains("注册成功"));
        tap(success, R.id.btn_start_k);
        Login2Activity login = logIn(Host.next(success), mobile, "newbie123");
        Host.await(login::isFinishing);
        assertEquals(mobile, stored().getMobile());
        // The default nickname is "用户" plus the last four digits: `substring(7)` of an 11-digit
        // number leaves four characters, e.g. 13723456789 gives 用户6789.
        assertEquals("用户" + mobile.substring(7), stored().getNickname());
    }

    // U2: a bad phone number gets no code; registering with a wrong code is refused with the server's message
    @Test
    public void registrationRules() {
        RegestActivity regest = regest();
        type(regest, R.id.et_phone, "12345678901");
        tap(regest, R.id.btn_get_test);
        // The refusal is checked right after the tap with no wait, so the number is rejected on
        // the device.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // The backend holds no code for that number, so no request reached it.
        assertNull(Host.backend().smsCode("12345678901"));

        String mobile = newMobile();
        type(regest, R.id.et_phone, mobile);
        tap(regest, R.id.btn_get_test);
        Host.await(() -> Host.backend().smsCode(mobile) != null);
        String code = Host.backend().smsCode(mobile);
        // Picks a code that always differs from the real one: "111111" when the real code is
        // "000000", otherwise "000000".
        type(regest, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        type(regest, R.id.et_password, "newbie123");
        tap(regest, R.id.btn_next);
        awaitToast("验证码错误");
        assertFalse(regest.isFinishing());
    }

    // U3: Login2 "忘记密码" → phone and new password → code → "完成" shows "密码设置成功" and the new password is the
    // account's
    @Test
    public void resetAForgottenPassword() {
        Login2Activity login = open(Login2Activity.class, null);
        tap(login, R.id.tv_forget_pass);
        FindPassActivity find = Host.next(login);
        // A new password on every run, so the later equality can only hold once this reset has
        // been saved.
        String password = "re" + System.nanoTime() % 10_000_000L;
        type(find, R.id.et_phone, "13900004003");
        type(find, R.id.et_password, password);
        tap(find, R.id.btn_get_test);
        Host.await(() -> text(find, R.id.btn_get_test).endsWith(")重新获取"));
        // The reset code is read from the user record, where the request stored it under
        // `reset_code`.
        type(find, R.id.et_code, (String) Host.backend().user("4003").get("reset_code"));
        tap(find, R.id.btn_done);
        Host.await(() -> password.equals(Host.backend().user("4003").get("password")));
        // This toast uses a custom view, so its text is read from that view as a `TextView`.
        Host.await(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null);
        assertEquals("密码设置成功", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    // U3: a new password that breaks the rule is refused before a code is sent; an unregistered phone and a
    // wrong code are refused by the server
    @Test
    public void resetRules() {
        FindPassActivity find = open(FindPassActivity.class, null);
        type(find, R.id.et_phone, "13900004003");
        type(find, R.id.et_password, "short");
        tap(find, R.id.btn_get_test);
        assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());
        // No `reset_code` was stored, so the bad password stopped the request before the server.
        assertNull(Host.backend().user("4003").get("reset_code"));

        type(find, R.id.et_phone, "13912345670");
        type(find, R.id.et_password, "good1234");
        tap(find, R.id.btn_get_test);
        // Awaited because this refusal comes from the server.
        awaitToast("该手机号未注册");

        // The password is saved before the wrong-code attempt, so the check after it shows that
        // the account was left unchanged.
        String before = (String) Host.backend().user("4003").get("password");
        type(find, R.id.et_phone, "13900004003");
        type(find, R.id.et_code, "999999x");
        tap(find, R.id.btn_done);
        awaitToast("验证码错误");
        assertEquals(before, Host.backend().user("4003").get("password"));
    }
}
