/*
 * Checks the settings screens for user 4002: changing the password against the record the backend
 * keeps, the refusals of a bad change, clearing the cache, sending feedback, the about page and
 * logging out. The backend is started once per class and Host.settle runs after each test.
 * password() reads the password straight from the backend's user record, so assertions compare
 * against what the server stored rather than what the form held. changePassword fills the three
 * password fields and taps confirm, returning the screen so the caller can check whether it
 * finished and which toast it showed.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import static com.dream.keigezhushou.Activity.acty.login.LoginTest.loggedIn;
import static com.dream.keigezhushou.Activity.acty.login.LoginTest.open;
import static com.dream.keigezhushou.Activity.acty.login.LoginTest.stored;
import static com.dream.keigezhushou.Activity.acty.login.LoginTest.tap;
import static com.dream.keigezhushou.Activity.acty.login.LoginTest.text;
import static com.dream.keigezhushou.Activity.acty.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.dream.keigezhushou.Activity.acty.login.Login2Activity;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Interceptor;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void backend() {
        Host.backend();
    }

    @After
    public void settle() {
        Host.settle();
    }

    /**
     * Reads the stored password for user 4002 from the backend's record; a successful change must
     * alter this value and a refused one must leave it as it was.
     */
    private static String password() {
        return (String) Host.backend().user("4002").get("password");
    }

    /**
     * The old password goes in the first field and the new one twice in the next two; the screen
     * is returned unfinished or finishing, depending on how the tap was judged.
     */
    private static AlterPassActivity changePassword(String old, String new1, String new2) {
        AlterPassActivity pass = open(AlterPassActivity.class, null);
        type(pass, R.id.edit_password_ago, old);
        type(pass, R.id.edit_passwordnew1, new1);
        type(pass, R.id.edit_passwordnew2, new2);
        tap(pass, R.id.btn_sure);
        return pass;
    }

    // U8: settings → 修改密码 → the server takes the new password, the user is logged out and the login opens
    // with "密码设置成功"; the passwords stay out of the request's URL
    @Test
    public void changeThePassword() {
        Host.logIn("4002");
        SettingActivity settings = open(SettingActivity.class, null);
        tap(settings, R.id.rl_change_pass);
        assertEquals(AlterPassActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // A new password unlike the ones earlier runs set: a nanoTime ending in 1234567 gives
        // "np1234567", at most nine characters.
        String password = "np" + System.nanoTime() % 10_000_000L;
        StringBuilder urls = new StringBuilder();
        // Records the URL of every request the client sends, so the test can check the password
        // request reaches center/password without the password in its URL.
        Interceptor seen = chain -> {
            urls.append(chain.request().urlString());
            return chain.proceed(chain.request());
        };
        OkHttpUtils.getInstance().getOkHttpClient().interceptors().add(0, seen);
        // The old password is the one the server holds now, so the change is accepted and the
        // screen finishes.
        AlterPassActivity pass = changePassword(password(), password, password);
        Host.await(pass::isFinishing);
        OkHttpUtils.getInstance().getOkHttpClient().interceptors().remove(seen);
        assertTrue(urls.toString().contains("center/password") && !urls.toString().contains(password));
        assertEquals(password, password());
        assertFalse(loggedIn());
        assertNull(stored());
        assertEquals(Login2Activity.class.getName(), shadowOf(pass).getNextStartedActivity().getComponent().getClassName());
        // The success message is read from the text view inside the latest toast's view.
        assertEquals("密码设置成功", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    // U8: a wrong old password, differing new ones or a new one against the rule are refused, and the form stays
    @Test
    public void passwordChangeRules() {
        Host.logIn("4002");
        String before = password();
        // Prefixing "x" guarantees an old password that differs from the stored one; that refusal
        // comes from the server, so it is awaited.
        AlterPassActivity pass = changePassword("x" + before, "good1234", "good1234");
        Host.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pass.isFinishing());
        // Read at once without waiting, so the mismatch and the "ab" format refusal happen on the
        // tap itself, before any request.
        assertEquals("两次密码不一致", toastOf(changePassword(before, "good1234", "good4321")));
        assertEquals("密码格式不正确", toastOf(changePassword(before, "ab", "ab")));
        // None of the three refused attempts changed the stored password or logged the user out.
        assertEquals(before, password());
        assertTrue(loggedIn());
    }

    /**
     * Fails unless the form is still open, then returns the latest toast text for the caller to
     * compare.
     */
    private static String toastOf(AlterPassActivity pass) {
        assertFalse(pass.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    // U8: the cache size shows and is cleared, feedback is sent, about shows the version, and logging out
    // reopens the centre logged out
    @Test
    public void cacheFeedbackAboutAndLogout() throws IOException {
        Host.logIn("4002");
        // A 2048-byte file in the cache directory is shown as 2048 / 1024 = "2.00KB"; clearing
        // deletes it and the size then reads "0K".
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = open(SettingActivity.class, null);
        assertEquals("2.00KB", text(settings, R.id.tv_mes));
        tap(settings, R.id.rl_clear);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0K", text(settings, R.id.tv_mes));
        assertFalse(cached.exists());

        tap(settings, R.id.rl_advice);
        FeedBackActivity feedback = Host.next(settings);
        type(feedback, R.id.edit_feed, "希望多一些合唱歌曲");
        // The counter counts the nine characters of the feedback against a limit of 140.
        assertEquals("9/140", text(feedback, R.id.tv_word_num));
        tap(feedback, R.id.btn_commit);
        Host.await(feedback::isFinishing);
        assertEquals("意见反馈成功！", ShadowToast.getTextOfLatestToast());
        tap(settings, R.id.rl_about);
        assertEquals("当前版本：V1.0", text(Host.next(settings), R.id.t3));

        // Logging out clears the login flag and stored user, finishes settings and reopens the
        // centre, whose nickname then reads 点击登录.
        tap(settings, R.id.btn_exist);
        assertFalse(loggedIn());
        assertNull(stored());
        assertTrue(settings.isFinishing());
        assertEquals("点击登录", text(Host.next(settings), R.id.tv_user_nick));
    }
}
