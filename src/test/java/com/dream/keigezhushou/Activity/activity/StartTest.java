/*
 * Checks the first-run path. On the first start LaunchActivity hands over to the guide, whose last
 * page shows the experience and login buttons. Tapping either button makes the next launch go
 * straight to MainActivity. launch() builds a fresh LaunchActivity each time and returns the
 * intent it started, so calling it again after a tap shows what the stored state now chooses.
 */
package com.dream.keigezhushou.Activity.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.dream.keigezhushou.Activity.acty.login.LoginActivity;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void settle() {
        Host.settle();
    }

    /**
     * setup() runs the launcher to resumed. The started intent is read from its shadow, not
     * followed.
     */
    private static Intent launch() {
        Activity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        return shadowOf(launcher).getNextStartedActivity();
    }

    /**
     * The guide is built from the launcher's own intent. Its login row must be hidden at first and
     * shown only once the pager is moved to index 3, the fourth page.
     */
    private static GuideActivity guideOnLastPage() {
        Intent next = launch();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        View loginRow = guide.findViewById(R.id.rl_showLogin);
        assertEquals(View.GONE, loginRow.getVisibility());
        guide.mViewPager.setCurrentItem(3);
        assertEquals(View.VISIBLE, loginRow.getVisibility());
        return guide;
    }

    // S1: first start shows the guide; "experience" opens MainActivity; the next start skips the guide
    @Test
    public void firstStartShowsGuideAndExperienceOpensMain() {
        GuideActivity guide = guideOnLastPage();
        Button experience = guide.findViewById(R.id.btn_experience);
        assertEquals("立即体验", experience.getText().toString());
        experience.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // A second launch in the same test, after the tap, must skip the guide.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    // S1: "login" opens LoginActivity and also marks the guide seen
    @Test
    public void loginFromGuideOpensLoginAndMarksGuideSeen() {
        GuideActivity guide = guideOnLastPage();
        Button login = guide.findViewById(R.id.btn_login);
        assertEquals("登录", login.getText().toString());
        login.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // The login button marks the guide as seen, just as the experience button does.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }
}
