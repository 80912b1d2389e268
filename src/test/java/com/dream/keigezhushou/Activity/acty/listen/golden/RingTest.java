/*
 * Exercises the ring features end to end: cutting a 30-second ring from a phone song after
 * dragging its lyrics, and the my-rings screen that plays, sets, shares and deletes ring files.
 * Each test starts from a fresh DeviceMusic store holding two songs and a started play service,
 * and records every MediaPlayer created so playing() can tell which file is started. Rings are
 * read back as files under MusicUtils.getRing(), ringtone settings through the content resolver,
 * and shares by posting to the backend.
 */
package com.dream.keigezhushou.Activity.acty.listen.golden;

import static com.dream.keigezhushou.Activity.acty.listen.golden.GoldenTest.post;
import static com.dream.keigezhushou.Activity.acty.listen.golden.GoldenTest.tap;
import static com.dream.keigezhushou.Activity.acty.listen.golden.GoldenTest.tapRow;
import static com.dream.keigezhushou.Activity.acty.listen.golden.GoldenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.MusicPlayback.ui.LrcView;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.activity.MainActivity;
import com.dream.keigezhushou.Activity.acty.listen.Golde30SecondsMainActivity;
import com.dream.keigezhushou.Activity.acty.listen.local.DeviceMusic;
import com.dream.keigezhushou.Activity.acty.personal.MyRingActivity;
import com.dream.keigezhushou.Activity.acty.personal.PersonCenterActivity;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.R;

import java.io.File;
import java.nio.file.Files;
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
public class RingTest {

    /**
     * Holds every MediaPlayer created during the test, appended by the create listener set in
     * device(); playing() scans it, so a player created before the listener is set is never seen.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    /**
     * The device's media store for this test; the ringtone and alarm checks read their rows back
     * from it.
     */
    private DeviceMusic store;

    @BeforeClass
    public static void server() {
        Host.backend();
    }

    @Before
    public void device() throws Exception {
        store = DeviceMusic.install();
        store.audio("Music/晚风里的歌.mp3", "晚风里的歌", "林小夏", 215_000, true);
        store.audio("Music/雨后的街.mp3", "雨后的街", "苏晴", 224_000, true);
        // The listener is set before the play service starts, so players the service creates are
        // recorded too.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Host.playService();
        // Waits until the music list holds both songs, so chooser() has a full count to compare
        // its rows against.
        Host.await(() -> MusicUtils.getsMusicList().size() == 2);
    }

    @After
    public void settle() {
        Host.settle();
    }

    private boolean playing(File file) {
        // True when any recorded player has the file's path as its data source and is in STARTED;
        // a paused or stopped player with that source does not count.
        return players.stream().anyMatch(p -> DataSource.toDataSource(file.getPath()).equals(shadowOf(p).getDataSource())
                && shadowOf(p).getState() == ShadowMediaPlayer.State.STARTED);
    }

    private static ChooseLocalMusicActivity chooser() {
        MainActivity main = Host.start();
        tap(main.findViewById(R.id.ThirtySecondsPicture));
        Golde30SecondsMainActivity g30 = Host.next(main);
        tap(g30.findViewById(R.id.ib_make_01));
        ChooseLocalMusicActivity choose = Host.next(g30);
        RecyclerView songs = choose.findViewById(R.id.rcv_Local);
        // Returns only once every song in the music list has its row, two here.
        Host.await(() -> songs.getChildCount() == MusicUtils.getsMusicList().size());
        return choose;
    }

    private static byte[] read(String path) {
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (Exception e) {
            // A missing or unreadable file reads as an empty array, so a check on its content or
            // length fails as an assertion rather than an exception.
            return new byte[0];
        }
    }

    /** A finger on the lyrics moved by dy pixels (up is positive: later in the song), then lifted. */
    private static void drag(View lyrics, int dy) {
        long t = SystemClock.uptimeMillis();
        // With dy=100 the finger moves from y=300 up to 200; with dy=-100 it moves down to 400.
        lyrics.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        lyrics.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300 - dy, 0));
        lyrics.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300 - dy, 0));
    }

    private static File[] rings() {
        File[] rings = new File(MusicUtils.getRing()).listFiles();
        // listFiles gives null when the ring directory is absent or unreadable, which counts here
        // as no rings.
        return rings == null ? new File[0] : rings;
    }

    // G3: from the golden-30 screen, "制作" lists the phone's songs; a song's lyrics come from the cloud, the user
    // plays it, drags the lyrics 10 s on, and gets a 30-second ring cut from there; "去看看" opens my rings
    @Test
    public void ringIsCutFromALocalSong() {
        ChooseLocalMusicActivity choose = chooser();
        assertTrue(Host.texts(choose.findViewById(R.id.rcv_Local)).contains("晚风里的歌\n林小夏"));
        tapRow(choose.findViewById(R.id.rcv_Local), 0);
        Golde30sMuscWordsActivity words = Host.next(choose);
        // Waits until the lyrics view holds lyrics; the next line checks they were also saved
        // under the lyrics directory by song title.
        Host.await(((LrcView) words.findViewById(R.id.lrc_golde30))::hasLrc);
        assertTrue(new String(read(MusicUtils.getLrcDir() + "晚风里的歌.lrc")).contains("街灯一盏一盏亮起来"));
        File song = new File(words.getIntent().getStringExtra("path"));
        tap(words.findViewById(R.id.iv_play_geci));
        assertTrue(playing(song));

        drag(words.findViewById(R.id.lrc_golde30), 100);
        tap(words.findViewById(R.id.button2));
        File[] rings = rings();
        assertEquals(1, rings.length);
        // The ring is named after the song title, a dash and 14 digits, with the .mp3 extension.
        assertTrue(rings[0].getName().matches("晚风里的歌-\\d{14}\\.mp3"));
        byte[] ring = read(rings[0].getPath());
        // The byte checks expect 100 bytes per second, each byte holding its second: 3000 bytes
        // make 30 s, starting at 10 after the drag and ending at 10 + 29 = 39.
        assertEquals(3000, ring.length); // 30 s
        assertEquals(10, ring[0]);       // from second 10
        assertEquals(39, ring[2999]);
        assertTrue(words.isFinishing());

        MakeTheBellActivity made = Host.next(words);
        tap(made.findViewById(R.id.bt_seebell));
        assertEquals("去看看我的铃声", ShadowToast.getTextOfLatestToast());
        MyRingActivity mine = Host.next(made);
        Host.await(() -> Host.texts(mine.findViewById(R.id.lv_ring)).contains(rings[0].getName()));
    }

    // G3: the first row can be swiped away; the song then in its place is cut with its own lyrics (the lyric
    // host's: the cloud has none), and a drag to before the start cuts from the start
    @Test
    public void firstRowDeletedAndDragClamped() {
        ChooseLocalMusicActivity choose = chooser();
        RecyclerView songs = choose.findViewById(R.id.rcv_Local);
        tapRow(songs, 0); // the first song's lyrics get cached
        Golde30sMuscWordsActivity first = Host.next(choose);
        Host.await(((LrcView) first.findViewById(R.id.lrc_golde30))::hasLrc);
        first.onBackPressed();
        View row = songs.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        // A left swipe across the first row, from x=300 to 0 in two moves, uncovers its delete
        // button.
        songs.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        songs.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, y, 0));
        songs.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 0, y, 0));
        songs.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 0, y, 0));
        View delete = row.findViewById(R.id.btn_from_delete);
        int[] at = new int[2];
        delete.getLocationInWindow(at);
        int[] list = new int[2];
        songs.getLocationInWindow(list);
        // The delete button's centre in the list's coordinates: its window x minus the list's
        // window x, plus half its width; the tap is sent through the list so it takes the path a
        // finger would.
        float dx = at[0] - list[0] + delete.getWidth() / 2f;
        songs.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_DOWN, dx, y, 0));
        songs.dispatchTouchEvent(MotionEvent.obtain(t, t + 350, MotionEvent.ACTION_UP, dx, y, 0));
        // One child left means the first song's row is gone and 雨后的街 now sits at position 0.
        Host.await(() -> songs.getChildCount() == 1);

        tapRow(songs, 0);
        Golde30sMuscWordsActivity words = Host.next(choose);
        Host.await(((LrcView) words.findViewById(R.id.lrc_golde30))::hasLrc);
        assertTrue(new String(read(MusicUtils.getLrcDir() + "雨后的街.lrc")).contains("雨停了街道还湿着"));
        // A drag of -100 asks to start before the song's beginning; the first byte 0 then shows
        // the cut starts at second 0.
        drag(words.findViewById(R.id.lrc_golde30), -100);
        tap(words.findViewById(R.id.button2));
        assertEquals(1, rings().length);
        assertEquals(0, read(rings()[0].getPath())[0]);
    }

    private static MyRingActivity myRings() {
        MainActivity main = Host.start();
        tap(main.findViewById(R.id.iv_personal_center));
        PersonCenterActivity centre = Host.next(main);
        tap(centre.findViewById(R.id.rl_my_ring));
        MyRingActivity mine = Host.next(centre);
        ListView list = mine.findViewById(R.id.lv_ring);
        // Waits for at least one ring row before a test looks rows up by name.
        Host.await(() -> list.getChildCount() > 0);
        return mine;
    }

    /** The ring list's row showing the file. */
    private static View row(MyRingActivity mine, File ring) {
        ListView list = mine.findViewById(R.id.lv_ring);
        // Only rows currently on screen are searched; a ring without a visible row fails the test
        // with its file name.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_song_name)).getText().toString().equals(ring.getName())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + ring.getName());
    }

    /** The row's action from its menu (set ring, alarm, post, delete). */
    private static void menu(MyRingActivity mine, File ring, int action) {
        tap(row(mine, ring).findViewById(R.id.iv_dialog));
        // The action is tapped in the latest popup window, the one the row's menu icon has just
        // opened.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(action));
    }

    // G4: my rings (personal centre) lists the cut rings; a row plays and pauses, its menu sets it as the ringtone
    // and the alarm, shares it to the golden-30 previews, and deletes it
    @Test
    public void ringsPlaySetShareAndDelete() throws Exception {
        Host.logIn("8003");
        File ring = DeviceMusic.file("liteplayer/ring/晚风里的歌-20170620200000.mp3", 30_000);
        File other = DeviceMusic.file("liteplayer/ring/城南旧事-20170621200000.mp3", 30_000);
        MyRingActivity mine = myRings();
        assertEquals(2, ((ListView) mine.findViewById(R.id.lv_ring)).getChildCount());
        // The same row is tapped twice: the first tap plays the ring, the second pauses it.
        tap(row(mine, ring).findViewById(R.id.rl_item));
        assertTrue(playing(ring));
        tap(row(mine, ring).findViewById(R.id.rl_item));
        assertFalse(playing(ring));

        ContentResolver resolver = mine.getContentResolver();
        menu(mine, ring, R.id.rl_set_ring);
        assertEquals("设置来电铃声成功！", ShadowToast.getTextOfLatestToast());
        // The ringtone setting holds a media-store URI; that row's _data must be the ring's path
        // and its is_ringtone flag 1.
        Uri tone = Uri.parse(Settings.System.getString(resolver, Settings.System.RINGTONE));
        assertEquals(ring.getPath(), store.value(tone, "_data"));
        assertEquals(1, store.value(tone, "is_ringtone"));
        menu(mine, other, R.id.rl_set_clock);
        assertEquals(other.getPath(), store.value(Uri.parse(Settings.System.getString(resolver, Settings.System.ALARM_ALERT)), "_data"));

        menu(mine, ring, R.id.rl_post_ring);
        // String.valueOf turns a null toast text into "null", so the wait keeps polling instead of
        // throwing.
        Host.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).equals("上传成功" + ring.getPath()));
        // Page 1 of the server's previews must list the shared ring, with its file name as the
        // title.
        assertTrue(post("/listens/index", "page=1").contains("\"title\":\"" + ring.getName() + "\""));

        menu(mine, ring, R.id.rl_delete);
        assertFalse(ring.exists());
        // Deleting removes both the file and its row, leaving one of the two rows.
        assertEquals(1, ((ListView) mine.findViewById(R.id.lv_ring)).getAdapter().getCount());
    }

    // G4: deleting the playing ring stops it, and the next tap plays the row tapped
    @Test
    public void deletingThePlayingRing() throws Exception {
        Host.logIn("8003");
        File first = DeviceMusic.file("liteplayer/ring/a-20170620200000.mp3", 30_000);
        File second = DeviceMusic.file("liteplayer/ring/b-20170620200000.mp3", 30_000);
        MyRingActivity mine = myRings();
        tap(row(mine, first).findViewById(R.id.rl_item));
        assertTrue(playing(first));
        menu(mine, first, R.id.rl_delete);
        // Deleting the ring that plays must stop its player; the tap on the other row then starts
        // that ring.
        assertFalse(playing(first));
        tap(row(mine, second).findViewById(R.id.rl_item));
        assertTrue(playing(second));
    }

    // G4: an empty ring is refused by the upload: the spinner goes, the user is told, no preview is added
    @Test
    public void emptyRingIsNotShared() throws Exception {
        Host.logIn("8003");
        File empty = new File(MusicUtils.getRing(), "空白-20170620200000.mp3");
        // A zero-byte ring file written straight into the ring directory.
        Files.write(empty.toPath(), new byte[0]);
        MyRingActivity mine = myRings();
        menu(mine, empty, R.id.rl_post_ring);
        Host.await(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed upload the loading view is gone and the server lists no preview with
        // that name.
        assertEquals(View.GONE, mine.findViewById(R.id.loading).getVisibility());
        assertFalse(post("/listens/index", "page=1").contains(empty.getName()));
    }
}
