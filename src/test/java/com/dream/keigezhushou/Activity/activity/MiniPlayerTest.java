package com.dream.keigezhushou.Activity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dream.keigezhushou.Activity.MusicPlayback.service.PlayService;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.acty.listen.YuanchuangActivity;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MiniPlayerTest {

    private PlayService service;

    @BeforeClass
    public static void server() {
        Host.backend();
    }

    @Before
    public void setUp() {
        service = Host.playService();
        // the device's media player can open the seed's audio files
        for (int id = 186001; id <= 186008; id++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Host.backend().base() + "/files/song" + id + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(200000, 0));
        }
    }

    private static String bar(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tvBBTitle)).getText() + "/"
                + ((TextView) screen.findViewById(R.id.tvBBSinger)).getText();
    }

    private static void click(View screen, int id) {
        screen.findViewById(id).performClick();
        Host.await(() -> true);
    }

    /** The songs tab's first chart (原创榜) opened, its given row played, and the user back on the main screen. */
    private MainActivity playFromChart(int row) {
        MainActivity main = Host.start();
        RecyclerView charts = main.findViewById(R.id.rcl_biaoshengbang);
        Host.await(() -> charts.getChildCount() == 3);
        charts.getChildAt(0).findViewById(R.id.linear_item).performClick();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        YuanchuangActivity chart = Host.next(main);
        ListView list = chart.findViewById(R.id.list_lv).findViewById(android.R.id.list);
        Host.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > row + 1);
        ListAdapter rows = list.getAdapter();
        rows.getView(row + 1, null, list).findViewById(R.id.item_music_list).performClick();
        Host.await(service::isPlaying);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(chart);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        Host.await(() -> !bar(main).equals("歌曲名称/歌手名"));
        return main;
    }

    // S4: a chart song shows in the main screen's mini player; next/previous, pause/resume, the queue popup
    @Test
    public void miniPlayerOnTheSongsTab() {
        MainActivity main = playFromChart(1);
        assertEquals("星光下的我们/林小夏", bar(main));
        assertEquals(PlayService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        click(main.getWindow().getDecorView(), R.id.ib_Next);
        Host.await(service::isPlaying);
        assertEquals("城南旧事/陈默", bar(main));
        click(main.getWindow().getDecorView(), R.id.ib_previous);
        click(main.getWindow().getDecorView(), R.id.ib_previous);
        Host.await(service::isPlaying);
        assertEquals("晚风里的歌/林小夏", bar(main));

        click(main.getWindow().getDecorView(), R.id.ib_Play_pause);
        assertFalse(service.isPlaying());
        click(main.getWindow().getDecorView(), R.id.ib_Play_pause);
        Host.await(service::isPlaying);
        assertEquals("晚风里的歌/林小夏", bar(main));

        click(main.getWindow().getDecorView(), R.id.iv_more);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView queue = pop.findViewById(R.id.listview);
        assertEquals(5, queue.getAdapter().getCount());
        View fourth = queue.getAdapter().getView(3, null, queue);
        assertEquals("海边的列车", ((TextView) fourth.findViewById(R.id.item_tv_song)).getText().toString());
        queue.performItemClick(fourth, 3, 3);
        Host.await(service::isPlaying);
        assertEquals("海边的列车/周远", bar(main));

        click(main.getWindow().getDecorView(), R.id.iv_more);
        pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(pop, R.id.tv_delete);
        assertTrue(MusicUtils.sMusicHttp.isEmpty());
        assertFalse(service.isPlaying());
        assertEquals("歌曲名称/歌手名", bar(main));
    }
}
