/*
 * Login tests, together with the static helpers that `RegisterTest` and `ThirdPartyLoginTest`
 * import. `open` builds a screen directly, `tap` clicks and then awaits, `type` and `text` set and
 * read a view's text, and `stored` and `loggedIn` read what the app saved to preferences. One test
 * logs in from the personal centre and checks that the centre then shows the server's nickname and
 * sign. The other checks that a wrong password leaves nothing stored.
 */
package com.dream.keigezhushou.Activity.acty.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.activity.MainActivity;
import com.dream.keigezhushou.Activity.acty.personal.PersonCenterActivity;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.Hosted;
import com.dream.keigezhushou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends Hosted {

    /** A screen built directly takes ButterKnife taps only once the last test's tap has been released. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Without this release, a screen built directly would ignore taps while the previous
        // test's tap was still held.
        Host.releaseTaps();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // The condition is already true, so this waits on nothing from the screen; it only runs
        // `Host.await` once after every click.
        Host.await(() -> true);
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static UserBean stored() {
        return (UserBean) PrefUtils.getObjectFromShare(RuntimeEnvironment.getApplication());
    }

    public static boolean loggedIn() {
        // False when the flag was never written, as in a fresh test.
        return PrefUtils.getBoolean(RuntimeEnvironment.getApplication(), "isLogin", false);
    }

    /** Login2Activity with the phone and password typed and "登录" tapped. */
    public static Login2Activity logIn(Login2Activity login, String mobile, String password) {
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_password, password);
        tap(login, R.id.btn_login);
        return login;
    }

    // U1: logged out, the centre offers "点击登录"; phone + password log in and start the main screen, and
    // the centre then shows the user's nickname and sign from the server
    @Test
    public void logInFromThePersonalCentre() {
        MainActivity main = Host.start();
        tap(main, R.id.iv_personal_center);
        PersonCenterActivity centre = Host.next(main);
        assertEquals("点击登录", text(centre, R.id.tv_user_nick));
        tap(centre, R.id.rl_no_login);
        LoginActivity login = Host.next(centre);
        // Opening the login finishes the centre, so the centre reached again later is a new screen
        // from `Host.next(main)`.
        assertTrue(centre.isFinishing());
        tap(login, R.id.rl_login);
        Login2Activity login2 = logIn(Host.next(login), "13900004001", "sing4001");
        Host.await(login2::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(loggedIn());
        // Id and nickname come from the server's reply, which the app stored.
        assertEquals("4001", stored().getId());
        assertEquals("晚风歌手", stored().getNickname());
        Intent back = shadowOf(login2).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());

        tap(main, R.id.iv_personal_center);
        PersonCenterActivity again = Host.next(main);
        // Awaited rather than read at once, since the nickname is filled in from the server after
        // the screen opens.
        Host.await(() -> text(again, R.id.tv_user_nick).equals("晚风歌手"));
        assertEquals("唱歌让我快乐", text(again, R.id.tv_sign));
    }

    // U1: a wrong password is refused with the server's message, and nothing is stored
    @Test
    public void wrongPasswordIsRefused() {
        Login2Activity login = open(Login2Activity.class, null);
        logIn(login, "13900004001", "wrong4001");
        Host.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(loggedIn());
        // A null `stored()` means the refused login saved no user object.
        assertNull(stored());
    }
}
