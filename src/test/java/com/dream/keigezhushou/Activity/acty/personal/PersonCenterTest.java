/*
 * Checks the personal centre's screen when logged in and when logged out. Logged in, the test
 * waits for the user's data from the server, then taps each row with LoginActivity's tap and
 * reads, through opened, which screen that tap started. Logged out, a row either only shows a
 * toast or sends the user to LoginActivity and closes the centre.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import static com.dream.keigezhushou.Activity.acty.login.LoginTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dream.keigezhushou.Activity.acty.login.LoginActivity;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonCenterTest extends CentreSteps {

    /**
     * Taps a row and returns the class name of the screen it started. Taking the intent removes
     * it, so each call reads the start made by its own tap.
     */
    private static String opened(PersonCenterActivity centre, int row) {
        tap(centre, row);
        return shadowOf(centre).getNextStartedActivity().getComponent().getClassName();
    }

    // U5: logged in, the centre shows the user from the server with the unread-message dot, and its rows open
    // the user's screens
    @Test
    public void loggedInCentreOpensTheUsersScreens() {
        PersonCenterActivity centre = centre("4005");
        Host.await(() -> text(centre, R.id.tv_user_nick).equals("主页小唱"));
        assertEquals("合唱爱好者", text(centre, R.id.tv_sign));
        assertEquals(View.GONE, centre.findViewById(R.id.rl_no_login).getVisibility());
        // The dot is visible only because user 4005 has an unread message on the server.
        assertEquals("an unread message", View.VISIBLE, centre.findViewById(R.id.iv_not_read).getVisibility());
        tap(centre, R.id.iv_user_pic);
        Intent homepage = shadowOf(centre).getNextStartedActivity();
        assertEquals(PersonalHomepageActivity.class.getName(), homepage.getComponent().getClassName());
        // The default of 0 makes a missing usermsg extra fail the check instead of passing.
        assertEquals(100, homepage.getIntExtra("usermsg", 0));
        assertEquals(UserInfoActivity.class.getName(), opened(centre, R.id.iv_user_edit));
        assertEquals(MyFansActivity.class.getName(), opened(centre, R.id.rl_my_fans));
        assertEquals(MyAttentionActivity.class.getName(), opened(centre, R.id.rl_my_attention));
        assertEquals(MyKgeActivity.class.getName(), opened(centre, R.id.rl_ksong));
        assertEquals(MyChorusActivity.class.getName(), opened(centre, R.id.rl_hechang));
        assertEquals(MyBuyCarActivity.class.getName(), opened(centre, R.id.rl_my_buycar));
        // The centre stays open through every row above; only the settings tap closes it.
        assertFalse(centre.isFinishing());
        assertEquals(SettingActivity.class.getName(), opened(centre, R.id.iv_set));
        assertTrue(centre.isFinishing());
    }

    // U5: logged out, a row asks for a login (toast, LoginActivity, the centre closes); 本地录音 only says so
    @Test
    public void loggedOutRowsAskForLogin() {
        // No login comes first, so the centre opens logged out.
        PersonCenterActivity centre = open(Host.start(), R.id.iv_personal_center);
        tap(centre, R.id.rl_native_record);
        assertEquals("您未登录，请先登录", ShadowToast.getTextOfLatestToast());
        // The 本地录音 row shows only a toast and starts no screen.
        assertNull(shadowOf(centre).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), opened(centre, R.id.rl_my_fans));
        // The fans row starts LoginActivity and closes the centre.
        assertTrue(centre.isFinishing());
    }
}
