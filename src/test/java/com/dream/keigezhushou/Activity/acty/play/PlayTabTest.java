/*
 * Exercises the main screen's play tab and the screens it opens. It covers pull-to-refresh after
 * another client publishes, the hot and new video pages, paging past the end, the recommended
 * articles, and sharing through the system chooser. playTab is the entry point for every test here
 * and for GameInfoTest and PublishTest: it selects the tab and waits until both a known video and
 * a known article show. Rows are found with PlayHost.row, which scrolls until the text shows.
 * Started screens are read from Robolectric's queue of started intents rather than launched.
 */
package com.dream.keigezhushou.Activity.acty.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.Fragment.PlayFragment;
import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.activity.MainActivity;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.Hosted;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayTabTest extends Hosted {

    /** The main screen's play tab, once both its lists have come. */
    static View playTab(MainActivity main) {
        main.findViewById(R.id.tv_play).performClick();
        Host.await(() -> true);
        // The last attached PlayFragment's view wins; tab stays null if none is attached.
        View tab = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PlayFragment) tab = fragment.getView();
        }
        // Copied into a final local so the lambda below can read it.
        View view = tab;
        Host.await(() -> Host.texts(view).contains("KTV里的生日惊喜") && Host.texts(view).contains("第一次去量贩KTV要知道的事"));
        return view;
    }

    /** The list of a pull-to-refresh screen or page. */
    static ListView list(View screen) {
        // Returns the ListView inside the PullToRefreshListView with id list; callers pass a
        // fragment's view or a window's decor view.
        return ((PullToRefreshListView) screen.findViewById(R.id.list)).getRefreshableView();
    }

    // P1: the play tab lists videos and articles; pulling the page down loads what was published since
    @Test
    public void pullDownLoadsWhatWasPublishedSince() {
        View tab = playTab(Host.start());
        String title = "新鲜出炉的玩法" + System.nanoTime();
        // Published as user "5003" straight to the server, outside the app, so the tab can only
        // learn of it by refreshing.
        PlayHost.server("cityplays/addArticles", "userId", "5003", "title", title, "content", "刚写好");
        Host.await(() -> true);
        // Absent before the pull, which shows that the refresh below is what brings it.
        assertFalse(Host.texts(tab).contains(title));
        // Drags from y 40 to y 740 in twenty timed steps and then lets the main looper idle for a
        // second, the pull-down gesture.
        PlayHost.drag(tab.findViewById(R.id.list), 40, 700);
        Host.await(() -> Host.texts(tab).contains(title));
    }

    // P2: 热门视频 shows the most liked first, 最新 the newest first; a row opens its video
    @Test
    public void hotAndNewVideos() {
        MainActivity main = Host.start();
        playTab(main).findViewById(R.id.rl_hot_video).performClick();
        HotVideoActivity screen = Host.next(main);
        List<Fragment> pages = screen.getSupportFragmentManager().getFragments();
        // Assumes the first attached fragment is the hot page and the second the newest page.
        ListView hot = list(pages.get(0).getView());
        ListView fresh = list(pages.get(1).getView());
        Host.await(() -> hot.getCount() > 1 && fresh.getCount() > 1);
        // Adapter position 1, the entry after position 0, must be the most liked video; getView
        // builds a fresh row for it instead of reading an on-screen child.
        assertTrue(Host.texts(hot.getAdapter().getView(1, null, hot)).contains("午场畅唱，五个小时不停歇"));

        screen.findViewById(R.id.tv_new_video).performClick();
        Host.await(() -> true);
        List<String> dates = new ArrayList<>();
        // Runs from position 1 to just before the footers; for example a count of 6 with one
        // footer reads positions 1 to 4.
        for (int i = 1; i < fresh.getCount() - fresh.getFooterViewsCount(); i++) {
            dates.add(((TextView) fresh.getAdapter().getView(i, null, fresh).findViewById(R.id.tv_date)).getText().toString());
        }
        List<String> newestFirst = new ArrayList<>(dates);
        // Sorted as text, so the check holds only while the date labels sort the same way as the
        // dates they show.
        newestFirst.sort(java.util.Comparator.reverseOrder());
        assertEquals(newestFirst, dates);

        View row = PlayHost.row(hot, "KTV里的生日惊喜");
        // performItemClick with the row's own position fires the list's item listener as a tap
        // would.
        hot.performItemClick(row, hot.getPositionForView(row), 0);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("5001", open.getStringExtra(StringUtils.VIDEOID));
    }

    // P2: pulling up past the last page says so and keeps the rows
    @Test
    public void pullUpPastTheLastPageKeepsTheRows() {
        MainActivity main = Host.start();
        playTab(main).findViewById(R.id.rl_hot_video).performClick();
        HotVideoActivity screen = Host.next(main);
        View page = screen.getSupportFragmentManager().getFragments().get(0).getView();
        ListView hot = list(page);
        Host.await(() -> hot.getCount() > 1);
        // The adapter count before the pull-up; the same count afterwards shows that no rows were
        // added or dropped.
        int rows = hot.getAdapter().getCount();
        hot.setSelection(hot.getCount() - 2); // the last row, scrolled to its end (the footer follows it)
        Host.await(() -> true);
        // Scrolls by one row height so the list rests at its very end before the upward drag.
        hot.scrollListBy(hot.getChildAt(0).getHeight());
        Host.await(() -> true);
        // Drags 700 px upward from 20 px above the list's bottom, the pull-up gesture.
        PlayHost.drag(page.findViewById(R.id.list), hot.getHeight() - 20, -700);
        Host.await(() -> "没有更多".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(rows, hot.getAdapter().getCount());
    }

    // P7: 推荐玩法 lists the articles, the most liked first; a row opens the article
    @Test
    public void recommendedArticles() {
        MainActivity main = Host.start();
        playTab(main).findViewById(R.id.rl_recommend_video).performClick();
        RecommendGameActivity screen = Host.next(main);
        // The list is looked up from the window's decor view, not from a fragment.
        ListView list = list(screen.getWindow().getDecorView());
        // Waits for rows and checks that the entry at position 1 is the most liked article.
        Host.await(() -> list.getCount() > 1 && Host.texts(list.getAdapter().getView(1, null, list)).contains("聚会必点的十首合唱歌"));
        View row = PlayHost.row(list, "第一次去量贩KTV要知道的事");
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(GameInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("5001", open.getStringExtra(StringUtils.GAMEID));
    }

    /** Taps the row's share, then the platform in the share popup: the share sheet's text. */
    private static String share(MainActivity main, ViewGroup list, String row, int platform) {
        // Taps the row's own share button, then the platform's view in the latest popup window,
        // found through the application's shadow.
        PlayHost.row(list, row).findViewById(R.id.tv_share).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(platform).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The sheet is a chooser wrapping an ACTION_SEND intent; the success toast is already
        // shown once the chooser starts, before any app is picked.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    // P10: sharing a video or an article hands its title and link to the device's share sheet
    @Test
    public void shareVideoAndArticle() {
        MainActivity main = Host.start();
        View tab = playTab(main);
        String video = share(main, tab.findViewById(R.id.lv_video), "KTV里的生日惊喜", R.id.pop_message_weixin);
        // The video's share text must name the author shown on its row and end with the video
        // share link for lid=5001.
        assertTrue(video, video.contains("玩乐小达人") && video.endsWith("/share/video?lid=5001"));
        String article = share(main, tab.findViewById(R.id.lv_recommend_video), "第一次去量贩KTV要知道的事", R.id.pop_message_qq);
        // The article's share text must start with its title and end with the article share link
        // for lid=5001.
        assertTrue(article, article.startsWith("第一次去量贩KTV要知道的事") && article.endsWith("/share/article?lid=5001"));
    }
}
