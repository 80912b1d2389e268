package com.dream.keigezhushou.Activity.acty.listen.golden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.MusicPlayback.service.PlayService;
import com.dream.keigezhushou.Activity.activity.MainActivity;
import com.dream.keigezhushou.Activity.adapter.HomeAdapter;
import com.dream.keigezhushou.Activity.activity.SeachReaultActivity;
import com.dream.keigezhushou.Activity.acty.listen.Golde30SecondsMainActivity;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class GoldenTest {

    private final List<MediaPlayer> players = new ArrayList<>();
    private PlayService service;

    @BeforeClass
    public static void server() {
        Host.backend();
    }

    @Before
    public void device() {
        service = Host.playService();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        for (int rid = 8101; rid <= 8112; rid++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(preview(rid)), new ShadowMediaPlayer.MediaInfo(30_000, 0));
        }
    }

    @After
    public void settle() {
        Host.settle();
    }

    static String preview(int rid) {
        return Host.backend().base() + "/files/g30_" + rid + ".mp3";
    }

    /** Whether a player of the screen's is playing the audio. */
    private boolean playing(String url) {
        for (MediaPlayer p : players) {
            ShadowMediaPlayer shadow = shadowOf(p);
            if (DataSource.toDataSource(url).equals(shadow.getDataSource()) && shadow.getState() == ShadowMediaPlayer.State.STARTED) {
                return true;
            }
        }
        return false;
    }

    public static void tap(View view) {
        view.performClick();
        Host.await(() -> true);
    }

    /** What the server answers to a form post (the state it keeps). */
    static String post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Host.backend().base() + path).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static Golde30SecondsMainActivity golden(String user) {
        Host.logIn(user);
        MainActivity main = Host.start();
        tap(main.findViewById(R.id.ThirtySecondsPicture));
        Golde30SecondsMainActivity g30 = Host.next(main);
        Host.await(() -> "晚风里的歌".equals(text(g30, R.id.song_name)));
        return g30;
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Golde30MyCollectedActivity favourites(Activity from, int id, String count) {
        tap(from.findViewById(id));
        Golde30MyCollectedActivity favs = Host.next(from);
        Host.await(() -> Host.texts(favs.findViewById(R.id.lv_collect)).contains(count));
        return favs;
    }

    /** A tap on the list's row at the adapter position, as a finger gives it. */
    public static void tapRow(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + 10, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Host.await(() -> true);
    }

    /** A left swipe on the row, then a tap on the delete button it reveals and on "确定". */
    private static void swipeDelete(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getRight() - 5, y, 0));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, row.getRight() - 5 - step * 40, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, row.getRight() - 405, y, 0));
        tap(row.findViewById(R.id.btn_from_delete));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnOk));
    }

    // G1: the golden-30 card plays a preview; "next" plays the next one and the counter follows; the search icon
    // picks the song (it is kept in 挑歌历史) and opens the search for the whole song; a tap on play pauses
    @Test
    public void previewsPlayStepAndArePicked() {
        Golde30SecondsMainActivity g30 = golden("8001");
        assertTrue(text(g30, R.id.listened_music_counts).startsWith("已试听：1/"));
        tap(g30.findViewById(R.id.imageView3));
        Host.await(() -> playing(preview(8101)));

        tap(g30.findViewById(R.id.iv_next));
        Host.await(() -> playing(preview(8102)));
        assertFalse(playing(preview(8101)));
        assertEquals("海边的列车", text(g30, R.id.song_name));
        assertTrue(text(g30, R.id.listened_music_counts).startsWith("已试听：2/"));
        tap(g30.findViewById(R.id.imageView3));
        assertFalse(playing(preview(8102)));

        tap(g30.findViewById(R.id.collection));
        Intent search = shadowOf(g30).getNextStartedActivity();
        assertEquals(SeachReaultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("海边的列车", search.getStringExtra("name"));
        Host.await(() -> post("/listens/allfavs", "userId=8001").contains("海边的列车"));
        Golde30MyCollectedActivity history = favourites(g30, R.id.ib_collected, "共1首");
        assertEquals("挑歌历史", text(history, R.id.tv_title));
        assertTrue(Host.texts(history.findViewById(R.id.lv_collect)).contains("海边的列车\n周远"));
    }

    // G2: 我的收藏 from the songs tab lists the user's favourites (a page of ten); a row plays the list from it,
    // and a swipe deletes the favourite on the server, after which the rows still play their own songs
    @Test
    public void favouritesPlayAndDelete() {
        Host.logIn("8002");
        MainActivity main = Host.start();
        Golde30MyCollectedActivity favs = favourites(main, R.id.MyCollect, "共11首");
        RecyclerView list = favs.findViewById(R.id.lv_collect);
        assertEquals("我的收藏", text(favs, R.id.tv_title));
        assertEquals(12, list.getAdapter().getItemCount()); // header, 10 rows, footer
        tapRow(list, 2);
        Host.await(() -> "纸飞机/林小夏".equals(text(favs, R.id.tvBBTitle) + "/" + text(favs, R.id.tvBBSinger)));
        assertTrue(service.isPlaying());

        swipeDelete(list, 2);
        Host.await(() -> "删除数据成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Host.texts(list).contains("纸飞机"));
        assertFalse(post("/listens/allfavs", "userId=8002").contains("纸飞机"));
        tapRow(list, 2);
        Host.await(() -> "夏夜的蝉".equals(text(favs, R.id.tvBBTitle)));
    }

    /** The list dragged down at its top, or up at its end (the user's pull to refresh). */
    private static void pull(Golde30MyCollectedActivity favs, boolean up) {
        PullToRefreshScrollView scroll = favs.findViewById(R.id.list);
        scroll.getRefreshableView().scrollTo(0, up ? Integer.MAX_VALUE / 2 : 0);
        float x = scroll.getWidth() / 2f, y = scroll.getHeight() / 2f, dy = up ? -40 : 40;
        long t = SystemClock.uptimeMillis();
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, y + step * dy, 0));
        }
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + 10 * dy, 0));
        Host.await(() -> !scroll.isRefreshing());
    }

    // G2: pulling up appends the next page until the server has no more; a delete the server refuses (the
    // favourite is already gone) says why and keeps the row
    @Test
    public void favouritesPageAndRefusedDelete() {
        Host.logIn("8003");
        Golde30MyCollectedActivity favs = favourites(Host.start(), R.id.MyCollect, "共11首");
        RecyclerView list = favs.findViewById(R.id.lv_collect);
        pull(favs, true);
        Host.await(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("晚风里的歌", ((HomeAdapter) list.getAdapter()).getDate(10).getTitle());
        pull(favs, true);
        Host.await(() -> "没有更多".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, list.getAdapter().getItemCount());

        post("/listens/dfavs", "userId=8003&type=1&fid=8222"); // removed on another device
        swipeDelete(list, 1);
        Host.await(() -> "收藏不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Host.texts(list).contains("北方的雪"));
    }

    // G2: the footer clears every favourite of the user
    @Test
    public void footerDeletesAllFavourites() {
        Host.logIn("8004");
        Golde30MyCollectedActivity favs = favourites(Host.start(), R.id.MyCollect, "共2首");
        tap((View) favs.findViewById(R.id.collected_music_delete).getParent());
        Host.await(() -> Host.texts(favs.findViewById(R.id.lv_collect)).contains("共0首"));
        assertTrue(post("/listens/allfavs", "userId=8004").contains("\"count\":0"));
    }

    // G1, G2: logged out, the card loads no previews, and 挑歌历史 asks to log in; pulling its list asks nothing
    @Test
    public void loggedOutLoadsNothing() {
        MainActivity main = Host.start();
        tap(main.findViewById(R.id.ThirtySecondsPicture));
        Golde30SecondsMainActivity g30 = Host.next(main);
        String before = text(g30, R.id.song_name);
        tap(g30.findViewById(R.id.imageView3));
        Host.await(() -> true);
        assertEquals(before, text(g30, R.id.song_name));
        assertTrue(players.stream().noneMatch(p -> shadowOf(p).getState() == ShadowMediaPlayer.State.STARTED));

        tap(g30.findViewById(R.id.ib_collected));
        Golde30MyCollectedActivity history = Host.next(g30);
        assertEquals("您未登录，请先登录", ShadowToast.getTextOfLatestToast());
        pull(history, false);
        assertEquals(0, ((RecyclerView) history.findViewById(R.id.lv_collect)).getChildCount());
    }

    // G9: the message icon opens the golden-30 notes, whose back arrow closes them
    @Test
    public void messageScreenOpensAndCloses() {
        Golde30SecondsMainActivity g30 = golden("8001");
        tap(g30.findViewById(R.id.ib_msg_01));
        Golde30MessageActivity notes = Host.next(g30);
        tap(notes.findViewById(R.id.ib_return));
        assertTrue(notes.isFinishing());
    }
}
