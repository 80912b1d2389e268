/*
 * Drives the 飙升 and 新歌 chart screens under Robolectric, building each one directly instead of
 * reaching it from the songs tab. Two helpers carry the shared steps. `rows` waits for the list to
 * lay out and flattens its text. `more` taps the header's more icon and checks the title of the
 * screen that opens. The single test walks both screens in turn, using these helpers.
 */
package com.dream.keigezhushou.Activity.acty.listen;

import static com.dream.keigezhushou.Activity.acty.listen.Listening.started;
import static com.dream.keigezhushou.Activity.acty.listen.Listening.tap;
import static com.dream.keigezhushou.Activity.acty.listen.Listening.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChartScreensTest {

    @After
    public void settle() {
        Host.settle();
    }

    /** The letter rows under the header, once laid out. */
    private static String rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // Twelve children are the header plus the eleven letter rows A to K, so a short list fails
        // here, not in the text check.
        Host.await(() -> list.getChildCount() == 12);
        // `Host.texts` puts each text on its own line, and runs of line breaks collapse to one
        // space, so A and B on separate lines come back as "A B".
        return Host.texts(list).replaceAll("\n+", " ").trim();
    }

    /** The chart screen's header "more" tapped: BSMore, titled after the chart. */
    private static BSMoreActivity more(Activity chart, String title) {
        tap(chart.getWindow().getDecorView(), R.id.iv_headermore);
        BSMoreActivity more = Host.next(chart);
        assertEquals(title, text(more, R.id.tv_title));
        return more;
    }

    // L13: the unlinked chart screens 飙升 and 新歌 list their rows; their header's "more" opens BSMore
    // under the chart's name, where 全选 ticks every row shown and 完成 closes it; "play all" opens the player
    @Test
    public void unlinkedChartScreens() {
        BiaoshengActivity soaring = Robolectric.buildActivity(BiaoshengActivity.class).setup().get();
        assertTrue(rows(soaring).endsWith("A B C D E F G H I J K"));
        BSMoreActivity more = more(soaring, "飙升榜");
        RecyclerView checks = more.findViewById(R.id.bs_recyclerview);
        Host.await(() -> checks.getChildCount() > 0);
        ((CheckBox) more.findViewById(R.id.checkboxbarall)).setChecked(true);
        // This always-true wait only lets the main looper run, so the rows re-bound after
        // select-all are updated before they are read.
        Host.await(() -> true);
        for (int i = 0; i < checks.getChildCount(); i++) {
            assertTrue(((CheckBox) checks.getChildAt(i).findViewById(R.id.checkboxbar)).isChecked());
        }
        tap(more.getWindow().getDecorView(), R.id.wancheng);
        assertTrue(more.isFinishing());

        NewMusicActivity newest = Robolectric.buildActivity(NewMusicActivity.class).setup().get();
        assertTrue(rows(newest).endsWith("A B C D E F G H I J K"));
        // Child 0 is the header, so child 1 is the first letter row.
        View firstRow = ((RecyclerView) newest.findViewById(R.id.rv_list)).getChildAt(1);
        firstRow.findViewById(R.id.item_music_list).performClick();
        assertEquals("Item播放", ShadowToast.getTextOfLatestToast());
        more(newest, "新歌榜");
        tap(newest.getWindow().getDecorView(), R.id.tv_playall);
        assertEquals(HotMusicWordsActivity.class.getName(), started(newest).getComponent().getClassName());
    }
}
