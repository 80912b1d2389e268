/*
 * Plays three songs from a chart, opens 最近播放 from the songs tab, and checks its rows, count, store
 * and play queue through play-all, a slide-to-delete and a clear. The helpers feed raw
 * MotionEvents to the RecyclerView, so the rows' own touch handling decides between a slide and a
 * tap.
 */
package com.dream.keigezhushou.Activity.acty.listen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.activity.MainActivity;
import com.dream.keigezhushou.Activity.db.MusicPlayDao;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecentPlayTest extends Listening {

    /**
     * Reads adapter positions 1 to itemCount-2, skipping the first and last items, which are not
     * songs: 5 items give positions 1, 2 and 3. Each position must already be laid out, or
     * findViewHolderForAdapterPosition returns null; trim drops the trailing space.
     */
    private static String rows(RecyclerView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i < list.getAdapter().getItemCount() - 1; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.append(((TextView) row.findViewById(R.id.collected_music_name)).getText()).append(' ');
        }
        return rows.toString().trim();
    }

    private static void touch(RecyclerView list, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant; the event comes from the shared pool, so
        // it is recycled once dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The user's finger slides the row (adapter position) to the left, then taps the 删除 it reveals. */
    private static void slideAndDelete(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The finger starts at the row's vertical middle, 10 px inside the list's right edge, then
        // moves 60 and then 200 px left, so the row sees a horizontal slide before the lift.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 10;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_MOVE, x - 60, y);
        touch(list, MotionEvent.ACTION_MOVE, x - 200, y);
        touch(list, MotionEvent.ACTION_UP, x - 200, y);
        row.findViewById(R.id.btn_from_delete).performClick();
    }

    /** A tap on the row (adapter position). */
    private static void tapRow(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float y = row.getTop() + row.getHeight() / 2f;
        // Down and up at one point, 20 px from the left, with no move between them, so the row
        // sees a tap rather than a slide.
        touch(list, MotionEvent.ACTION_DOWN, 20, y);
        touch(list, MotionEvent.ACTION_UP, 20, y);
    }

    // L11: the songs played show in 最近播放, a row's details (logged in) name its singer and album; "play all"
    // plays them from the first; a row slid open and deleted leaves the list, the store and the play queue;
    // 清除播放记录 empties it
    @Test
    public void recentPlaysListPlayAndDelete() {
        MainActivity main = Host.start();
        YuanchuangActivity chart = Listening.chart(main, 0);
        play(chart, songs(chart, 5), 0, "晚风里的歌/林小夏");
        play(chart, songs(chart, 5), 2, "城南旧事/陈默");
        play(chart, songs(chart, 5), 1, "星光下的我们/林小夏");
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(chart);
        tap(songsTab(main), R.id.Recentplay);
        RecentPlayActivity recent = Host.next(main);
        RecyclerView list = recent.findViewById(R.id.rv_recent_play);
        // Five children are the three songs plus the two items that rows() skips.
        Host.await(() -> list.getChildCount() == 5);
        assertEquals("共3首", text(recent, R.id.text100));
        assertEquals("晚风里的歌 城南旧事 星光下的我们", rows(list));
        Host.logIn("1");
        assertEquals("歌手：林小夏/专辑：晚风", Listening.details(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_more)));

        tap(recent.getWindow().getDecorView(), R.id.iv_play_all_cllection);
        Host.await(() -> service.isPlaying() && service.getPlayingPosition() == 0 && MusicUtils.sMusicHttp.get(0).getTitle().equals("晚风里的歌"));

        // Adapter position 2 is the second song, 城南旧事; the delete asks for confirmation in a popup
        // window.
        slideAndDelete(list, 2);
        View dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(dialog, R.id.btnOk);
        Host.await(() -> list.getChildCount() == 4);
        assertEquals("共2首", text(recent, R.id.text100));
        assertEquals("晚风里的歌 星光下的我们", rows(list));
        assertEquals(2, new MusicPlayDao(recent).query().size());
        // Position 2 now holds 星光下的我们, so the play queue is rebuilt from the two songs left and
        // plays index 1.
        tapRow(list, 2);
        Host.await(() -> service.getPlayingPosition() == 1 && MusicUtils.sMusicHttp.size() == 2
                && MusicUtils.sMusicHttp.get(1).getTitle().equals("星光下的我们"));

        // With two songs, position 3 is the last, non-song item; clicking it clears the record.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("共0首", text(recent, R.id.text100));
        assertEquals(0, new MusicPlayDao(recent).query().size());
    }
}
