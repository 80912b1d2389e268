package com.dream.keigezhushou.Activity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dream.keigezhushou.Activity.MusicPlayback.service.PlayService;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.acty.listen.YuanchuangActivity;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.Hosted;
import com.dream.keigezhushou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiniPlayerTest extends Hosted {

    private static String bar(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tvBBTitle)).getText() + "/"
                + ((TextView) screen.findViewById(R.id.tvBBSinger)).getText();
    }

    /** Waits for the bar to show the song (a song's address is looked up first, so it changes a moment later). */
    private static void expectBar(Activity screen, String song) {
        Host.await(() -> bar(screen).equals(song));
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        Host.await(() -> true);
    }

    private static View queuePopup(MainActivity main) {
        tap(main.getWindow().getDecorView(), R.id.iv_more);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void leaveAndReturn(Activity from, MainActivity main) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(from);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        Host.await(() -> true);
    }

    /** The songs tab's first chart (原创榜) opened, the given row played there, and the user back on the main screen. */
    private MainActivity playFromChart(int row) {
        MainActivity main = Host.start();
        RecyclerView charts = main.findViewById(R.id.rcl_biaoshengbang);
        Host.await(() -> charts.getChildCount() == 3);
        charts.getChildAt(0).findViewById(R.id.linear_item).performClick();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        YuanchuangActivity chart = Host.next(main);
        ListView list = chart.findViewById(R.id.list_lv).findViewById(android.R.id.list);
        Host.await(() -> list.getAdapter() != null
                && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() > row);
        list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list).findViewById(R.id.item_music_list).performClick();
        Host.await(service::isPlaying);
        leaveAndReturn(chart, main);
        return main;
    }

    // S4: a chart song played from the songs tab shows in the main screen's mini player, which steps, pauses
    // and resumes it; the queue popup lists the queue, plays a row, and 清空 empties it and stops
    @Test
    public void miniPlayerDrivesTheQueue() {
        MainActivity main = playFromChart(1);
        View bar = main.getWindow().getDecorView();
        expectBar(main, "星光下的我们/林小夏");
        tap(bar, R.id.ib_Next);
        expectBar(main, "城南旧事/陈默");
        tap(bar, R.id.ib_previous);
        expectBar(main, "星光下的我们/林小夏");
        tap(bar, R.id.ib_previous);
        expectBar(main, "晚风里的歌/林小夏");
        Host.await(service::isPlaying);

        tap(bar, R.id.ib_Play_pause);
        assertFalse(service.isPlaying());
        assertEquals(R.mipmap.a_01_play, shadowOf(((ImageView) main.findViewById(R.id.ib_Play_pause)).getDrawable()).getCreatedFromResId());
        tap(bar, R.id.ib_Play_pause);
        Host.await(service::isPlaying);
        assertEquals("晚风里的歌/林小夏", bar(main));

        ListView queue = queuePopup(main).findViewById(R.id.listview);
        assertEquals(5, queue.getAdapter().getCount());
        View row = queue.getAdapter().getView(3, null, queue);
        assertEquals("海边的列车", ((TextView) row.findViewById(R.id.item_tv_song)).getText().toString());
        queue.performItemClick(row, 3, 3);
        expectBar(main, "海边的列车/周远");

        tap(queuePopup(main), R.id.tv_delete);
        assertTrue(MusicUtils.sMusicHttp.isEmpty());
        assertFalse(service.isPlaying());
        assertEquals("歌曲名称/歌手名", bar(main));
    }

    // S4: the playing row removed from the queue (the popup's row ×) plays the row that takes its place, the
    // first when it was the last; the bar follows, also after the user leaves the app and comes back, and
    // "next" goes on in queue order
    @Test
    public void removingThePlayingRowPlaysTheNext() {
        MainActivity main = playFromChart(2);
        ListView queue = queuePopup(main).findViewById(R.id.listview);
        queue.getAdapter().getView(2, null, queue).findViewById(R.id.item_delete).performClick();
        expectBar(main, "海边的列车/周远");
        tap(main.getWindow().getDecorView(), R.id.ib_Next);
        expectBar(main, "追光的人/周远");
        queue = queuePopup(main).findViewById(R.id.listview);
        queue.getAdapter().getView(3, null, queue).findViewById(R.id.item_delete).performClick();
        assertEquals(3, queue.getAdapter().getCount());
        leaveAndReturn(main, main);
        expectBar(main, "晚风里的歌/林小夏");
        Host.await(service::isPlaying);
        tap(main.getWindow().getDecorView(), R.id.ib_Next);
        expectBar(main, "星光下的我们/林小夏");
    }

    // S4: a row above the playing song removed from the queue: the song plays on, the bar names it, and "next"
    // plays the song after it
    @Test
    public void removingARowAboveKeepsThePlayingSong() {
        MainActivity main = playFromChart(3);
        ListView queue = queuePopup(main).findViewById(R.id.listview);
        queue.getAdapter().getView(0, null, queue).findViewById(R.id.item_delete).performClick();
        leaveAndReturn(main, main);
        assertEquals("海边的列车/周远", bar(main));
        assertEquals("海边的列车", MusicUtils.sMusicHttp.get(service.getPlayingPosition()).getTitle());
        tap(main.getWindow().getDecorView(), R.id.ib_Next);
        expectBar(main, "追光的人/周远");
    }

    // S4: the main screen starts the service as well as binding it, so that it outlives the screens, which only
    // bind it while shown
    @Test
    public void mainScreenStartsTheService() {
        Host.start();
        assertEquals(PlayService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }
}
