/*
 * Drives the sing-along lyric screen in Robolectric the way the song helper opens it: an intent
 * carries the song name, artist, audio and lyric links and the offset at which the song was heard.
 * Every MediaPlayer the screen creates is collected through the shadow's create listener. The
 * backend URLs of both songs are registered with a 215 s duration, so the test can read the live
 * player's position and play state. Each test first waits, through Host.await, for the clock
 * labels or the lyric view, and only then reads the player.
 */
package com.dream.keigezhushou.Activity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.MusicPlayback.ui.LrcView;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SongLyricTest {

    /**
     * Filled by the create listener set in device(). The last entry is taken as the screen's
     * player. JUnit makes a new instance per test, so players from earlier tests never appear
     * here.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    /**
     * Runs once before the class's tests. The same Host.backend() call later supplies the base URL
     * that the media infos are keyed on.
     */
    @BeforeClass
    public static void server() {
        Host.backend();
    }

    @Before
    public void device() {
        // Set before any activity is built, so the screen's player is caught as soon as it is
        // created.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Both song ids used below get a MediaInfo of 215 000 ms with zero preparation delay,
        // which is why timeEnd reads 03:35 (215 s = 3 min 35 s).
        for (int id : new int[]{186001, 186008}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Host.backend().base() + "/files/song" + id + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(215_000, 0));
        }
    }

    @After
    public void settle() {
        Host.settle();
    }

    /** The sing-along screen as the song helper opens it for an identified song heard at the offset. */
    private static ActivityController<SongLyricActivity> singAlong(int id, String song, String artist, int offsetMs) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SongLyricActivity.class);
        intent.putExtra("songName", song);
        intent.putExtra("artistName", artist);
        intent.putExtra("songLink", "http://api.music.app.example/music/url?id=" + id);
        intent.putExtra("lrcLink", "http://api.music.app.example/lyric?id=" + id);
        intent.putExtra("play_offset_ms", offsetMs);
        intent.putExtra("type", "0");
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(SongLyricActivity.class, intent).setup();
    }

    /** The player's clock runs on while the test looks, by a little. */
    private static void assertNear(int expected, int actual) {
        // Allows up to 199 ms either way: for an expected 62 900, any position from 62 701 to 63
        // 099 passes.
        assertTrue(actual + " is not about " + expected, Math.abs(actual - expected) < 200);
    }

    private static String text(SongLyricActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    // G8: an identified song is sung along: its audio from the cloud plays from where it was heard (plus the
    // 2.9 s the recognition took), the lyrics and the clock follow it, and the offset buttons nudge it
    @Test
    public void singAlongFollowsTheHeardPosition() throws Exception {
        // Heard at 60 000 ms, so playback is expected near 62 900 (the offset plus 2 900 ms) and
        // timestart at 01:02.
        ActivityController<SongLyricActivity> controller = singAlong(186001, "晚风里的歌", "林小夏", 60_000);
        SongLyricActivity screen = controller.get();
        assertEquals("晚风里的歌", text(screen, R.id.tv_music_title));
        assertEquals("林小夏", text(screen, R.id.text_singer));
        assertEquals("戴耳机唱K效果更好", ShadowToast.getTextOfLatestToast());
        // 215 000 ms formats as 03:35 and 62 900 ms as 01:02, since only whole seconds are shown.
        Host.await(() -> "03:35".equals(text(screen, R.id.timeEnd)) && "01:02".equals(text(screen, R.id.timestart)));
        // The most recently created player is taken as the one this screen plays.
        MediaPlayer player = players.get(players.size() - 1);
        assertTrue(player.isPlaying());
        assertNear(62_900, player.getCurrentPosition());
        Host.await(((LrcView) screen.findViewById(R.id.lrc_song_lyric))::hasLrc);
        // The lyrics are expected to be saved under the song title, as a .lrc file in the lyric
        // directory, in UTF-8.
        assertTrue(new String(Files.readAllBytes(new File(MusicUtils.getLrcDir(), "晚风里的歌.lrc").toPath()), "UTF-8").contains("街灯一盏一盏亮起来"));

        int before = player.getCurrentPosition();
        // tv_go_5 is expected to move the position by +500 ms, and tv_words_1 below by -100 ms.
        // Each is checked against the position read just before its tap, within assertNear's
        // margin.
        screen.findViewById(R.id.tv_go_5).performClick();
        Host.await(() -> true);
        assertNear(before + 500, player.getCurrentPosition());
        before = player.getCurrentPosition();
        Host.await(() -> "01:03".equals(text(screen, R.id.timestart)));
        screen.findViewById(R.id.tv_words_1).performClick();
        Host.await(() -> true);
        assertNear(before - 100, player.getCurrentPosition());
        // Back must both stop the player and finish the screen. The controller is then run through
        // pause, stop and destroy so the activity is torn down before the next test.
        screen.findViewById(R.id.iv_play_back).performClick();
        assertFalse(player.isPlaying());
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
    }

    // G8: a song the cloud has no lyrics for still plays; the lyric view stays empty
    @Test
    public void songWithoutLyricsStillPlays() {
        // Offset 0, and an id for which the cloud holds no lyrics.
        ActivityController<SongLyricActivity> controller = singAlong(186008, "雨后的街", "苏晴", 0);
        SongLyricActivity screen = controller.get();
        Host.await(() -> "03:35".equals(text(screen, R.id.timeEnd)));
        assertTrue(players.get(players.size() - 1).isPlaying());
        // Missing lyrics leave the lyric view empty, and no .lrc file is written under the title.
        assertFalse(((LrcView) screen.findViewById(R.id.lrc_song_lyric)).hasLrc());
        assertFalse(new File(MusicUtils.getLrcDir(), "雨后的街.lrc").exists());
        controller.pause().stop().destroy();
    }
}
