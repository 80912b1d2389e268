/*
 * Robolectric tests of the app's main screen: that its four tabs load their first lists, that the
 * tab bar and top bar switch pages and start the right screens, and that a day's first start
 * grants flowers. A backend is brought up once per class, and before each test the play service
 * and a Shenzhen location are set up through Host; Host.settle runs after each one. Tab text is
 * read through the support FragmentManager, and server state is checked through Host.backend()
 * user records.
 */
package com.dream.keigezhushou.Activity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.Fragment.BuyFragment;
import com.dream.keigezhushou.Activity.Fragment.PlayFragment;
import com.dream.keigezhushou.Activity.Fragment.SingFragment;
import com.dream.keigezhushou.Activity.Fragment.SongFragment;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.acty.personal.PersonCenterActivity;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.activity.citypicker.CityPickerActivity;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs once for the class, so every test shares one backend and its user records; the flower
     * tests therefore read counts relative to a "before" value, not absolute ones.
     */
    @BeforeClass
    public static void backend() {
        Host.backend();
    }

    @Before
    public void device() {
        Host.playService();
        // The Buy tab assertions rely on this: they expect the 福田店 venue and no 北京 venue.
        Host.fixInShenzhen();
    }

    @After
    public void settle() {
        Host.settle();
    }

    /**
     * Takes the first attached fragment of the given type and returns Host.texts of its view, so
     * one call checks a whole tab.
     */
    private static String tab(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return Host.texts(fragment.getView());
        }
        // A missing tab fails the test here instead of yielding empty text that a contains check
        // would just report as false.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A tap; ButterKnife takes the next tap only after the main looper has run. */
    private static void tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        Host.await(() -> true);
    }

    // S2: the four tabs load their first lists from the server; tabs (the current one's label in red) and the
    // top bar work
    @Test
    public void shellShowsFourTabsAndTopBar() {
        MainActivity main = Host.start();
        // Polls until all four tabs hold their first server item, so the server answers may arrive
        // in any order.
        Host.await(() -> tab(main, SongFragment.class).contains("晚风里的歌")
                && tab(main, SingFragment.class).contains("一起唱吧")
                && tab(main, PlayFragment.class).contains("聚会必点的十首合唱歌")
                && tab(main, BuyFragment.class).contains("星光KTV（福田店）"));
        assertTrue(tab(main, PlayFragment.class).contains("午场畅唱，五个小时不停歇"));
        assertFalse("another city's venue", tab(main, BuyFragment.class).contains("北京"));

        tap(main, R.id.tv_KTVbuy);
        // tv_KTVbuy maps to pager page 3, the fourth tab.
        assertEquals(3, main.mViewPager.getCurrentItem());
        // The current tab's label turns red (0xFFFF453F) while the others stay gray (0xFF666666).
        assertEquals(0xFFFF453F, ((TextView) main.findViewById(R.id.tv_KTVbuy)).getCurrentTextColor());
        assertEquals(0xFF666666, ((TextView) main.findViewById(R.id.tv_songs)).getCurrentTextColor());
        // On the KTV tab the bottom bar is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.rlBottomBar).getVisibility());
        tap(main, R.id.tv_seach);
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SeachActivity.class.getName(), search.getComponent().getClassName());
        // The search screen inherits the KTV tab's context: tag "3" and seachType "2".
        assertEquals("3", search.getStringExtra("tag"));
        assertEquals("2", search.getStringExtra("seachType"));
        tap(main, R.id.tv_sing);
        // Switching tabs also updates the static StringUtils.SEACHTYPE, which is state shared
        // across screens.
        assertEquals("1", StringUtils.SEACHTYPE);
        tap(main, R.id.tv_city);
        assertEquals(CityPickerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main, R.id.iv_personal_center);
        assertEquals(PersonCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }


    private static int flowers(String id) {
        // String.valueOf accepts the field whether the backend stored it as a number or as a
        // string.
        return Integer.parseInt(String.valueOf(Host.backend().user(id).get("flowers")));
    }

    // S3: a logged-in user's first start of the day earns 10 flowers, once
    @Test
    public void firstStartOfTheDayEarnsFlowersOnce() {
        // User "3" is logged in locally before the start.
        UserBean user = Host.logIn("3");
        int before = flowers("3");
        Host.start();
        // The reward shows both on the server (+10) and as a toast.
        Host.await(() -> flowers("3") == before + 10 && "今天您又收到10朵花".equals(ShadowToast.getTextOfLatestToast()));
        UserBean stored = (UserBean) PrefUtils.getObjectFromShare(RuntimeEnvironment.getApplication());
        // The UserBean cached in preferences is also raised by 10, for example 25 at login becomes
        // 35.
        assertEquals(Integer.parseInt(user.getFlowers()) + 10, Integer.parseInt(stored.getFlowers()));
        // Today's date in yyyy-MM-dd under LastLoginTime/LoginTime is what marks the day as
        // already rewarded.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), RuntimeEnvironment.getApplication()
                .getSharedPreferences("LastLoginTime", Context.MODE_PRIVATE).getString("LoginTime", ""));

        // A second start on the same day must leave the count at before + 10.
        Host.start();
        Host.await(() -> true);
        assertEquals(before + 10, flowers("3"));
    }

    // S3: logged out, the first start of the day records the day but asks for no flowers
    @Test
    public void loggedOutStartAsksForNoFlowers() {
        // Without Host.logIn no user is logged in, yet the backend still holds user "3", so its
        // count can be compared.
        int before = flowers("3");
        Host.start();
        Host.await(() -> true);
        assertEquals(before, flowers("3"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), RuntimeEnvironment.getApplication()
                .getSharedPreferences("LastLoginTime", Context.MODE_PRIVATE).getString("LoginTime", ""));
    }
}
