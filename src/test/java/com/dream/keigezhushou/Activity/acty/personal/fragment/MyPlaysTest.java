/*
 * Drives the personal centre's my-plays screen under Robolectric for user "5001". It has a video
 * page and, after the tv_game tab, an article page; each is a pull-to-refresh list inside a
 * fragment. Each test first calls list, which waits for the page's loads and the wanted row. Then
 * tapThenDelete taps one row, long-presses another and answers the confirm dialog. Results are
 * checked twice: on the list's texts, and on the server's own reply through mine, where type "1"
 * holds videos and "2" articles. The last test also clears the login flag and expects the same
 * entry to lead to LoginActivity.
 */
package com.dream.keigezhushou.Activity.acty.personal.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.acty.login.LoginActivity;
import com.dream.keigezhushou.Activity.acty.personal.CentreSteps;
import com.dream.keigezhushou.Activity.acty.personal.MyGamesActivity;
import com.dream.keigezhushou.Activity.acty.play.GameInfoActivity;
import com.dream.keigezhushou.Activity.acty.play.PlayHost;
import com.dream.keigezhushou.Activity.acty.play.VideoInfoActivity;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyPlaysTest extends CentreSteps {

    /**
     * Finds the first attached fragment of the page's class and unwraps the ListView inside its
     * PullToRefreshListView. It returns that list only once the wanted row has shown; an
     * AssertionError naming the class is thrown when no such fragment is attached.
     */
    private static ListView list(MyGamesActivity screen, Class<? extends Fragment> page, String row) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                ListView list = ((PullToRefreshListView) fragment.getView().findViewById(R.id.list)).getRefreshableView();
                Host.await(() -> list.getCount() > 1 && Host.answered()); // both loads (onCreateView, onResume) answered
                // Used only as a wait: row keeps looking, scrolling the list, until the text
                // shows; the row itself is discarded.
                PlayHost.row(list, row);
                return list;
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** Taps the row, then long-presses it and answers the confirmation with the button: the screen the tap opened. */
    private static Intent tapThenDelete(MyGamesActivity screen, ListView list, String open, String delete, int button) {
        PlayHost.row(list, open).performClick();
        // Read right after the tap, so the intent taken from Robolectric's queue is the one the
        // tap started, before the long press can add anything.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        // The long press is expected to raise an AlertDialog; the latest dialog's button of the
        // given kind is then clicked, BUTTON_POSITIVE to delete and BUTTON_NEGATIVE to cancel.
        PlayHost.row(list, delete).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        return opened;
    }

    /**
     * The server's raw reply listing user "5001"'s plays of the given type; callers only test it
     * for substrings.
     */
    private static String mine(String type) {
        return PlayHost.server("center/myplays", "userId", "5001", "type", type);
    }

    // P11: 我的城会玩 lists the user's videos; a tap opens one, a long press and 删除 removes one here and on the server
    @Test
    public void myVideosOpenAndDelete() {
        MyGamesActivity screen = open(centre("5001"), R.id.rl_my_games);
        ListView videos = list(screen, MyVideoFragment.class, "试唱一段，不满意就删");
        // Opens one video and deletes a different one, so the survivor can still be checked on the
        // server at the end.
        Intent opened = tapThenDelete(screen, videos, "KTV里的生日惊喜", "试唱一段，不满意就删", DialogInterface.BUTTON_POSITIVE);
        assertEquals(VideoInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("5001", opened.getStringExtra(StringUtils.VIDEOID));
        // The toast and the row's disappearance both follow the server's answer, so they are
        // awaited rather than asserted at once.
        Host.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && !Host.texts(videos).contains("试唱一段"));
        assertFalse(mine("1").contains("试唱一段"));
        // Only the long-pressed entry is removed; the one opened earlier stays.
        assertTrue(mine("1").contains("KTV里的生日惊喜"));
    }

    // P12: the 游戏 tab lists the user's articles; a tap opens one, a long press and 删除 removes one here and on the server
    @Test
    public void myArticlesOpenAndDelete() {
        MyGamesActivity screen = open(centre("5001"), R.id.rl_my_games);
        // Switches to the article page first, so that list finds a MyGameFragment.
        screen.findViewById(R.id.tv_game).performClick();
        ListView articles = list(screen, MyGameFragment.class, "草稿：周末唱什么");
        Intent opened = tapThenDelete(screen, articles, "第一次去量贩KTV要知道的事", "草稿：周末唱什么", DialogInterface.BUTTON_POSITIVE);
        assertEquals(GameInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("5001", opened.getStringExtra(StringUtils.GAMEID));
        Host.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && !Host.texts(articles).contains("草稿"));
        assertFalse(mine("2").contains("草稿：周末唱什么"));
    }

    // P11, P12: 取消 keeps the entry; a guest is sent to log in instead
    @Test
    public void cancelKeepsAndGuestLogsIn() {
        MyGamesActivity screen = open(centre("5001"), R.id.rl_my_games);
        ListView videos = list(screen, MyVideoFragment.class, "KTV里的生日惊喜");
        // The same row is opened and long-pressed, but the dialog is answered with
        // BUTTON_NEGATIVE, so nothing should be removed.
        tapThenDelete(screen, videos, "KTV里的生日惊喜", "KTV里的生日惊喜", DialogInterface.BUTTON_NEGATIVE);
        Host.await(() -> true);
        assertTrue(Host.texts(videos).contains("KTV里的生日惊喜") && mine("1").contains("KTV里的生日惊喜"));

        // With the login flag cleared, a fresh start through the personal centre to the same entry
        // must land on LoginActivity; open returns the screen it reached, and that screen's class
        // is compared.
        PrefUtils.putBoolean(screen, "isLogin", false);
        assertEquals(LoginActivity.class.getName(), open(open(Host.start(), R.id.iv_personal_center), R.id.rl_my_games).getClass().getName());
    }
}
