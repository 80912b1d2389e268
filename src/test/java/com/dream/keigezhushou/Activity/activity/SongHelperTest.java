package com.dream.keigezhushou.Activity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.Hosted;
import com.dream.keigezhushou.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

/** 听歌识曲 (K17): the song playing near the phone is recognised and can be sung along. */
@RunWith(RobolectricTestRunner.class)
public class SongHelperTest extends Hosted {

    @After
    public void micOff() {
        ShadowAudioRecord.clearSource();
    }

    /** The microphone hears notes (MIDI numbers, one per 500 ms) played from the given ms on, then silence. */
    private static void playing(int[] notes, long fromMs) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private long heard;
            private double phase;

            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++, heard++) {
                    int note = (int) ((fromMs + heard * 1000 / 44100) / 500);
                    phase += note < notes.length ? 2 * Math.PI * 440 * Math.pow(2, (notes[note] - 69) / 12.0) / 44100 : 0;
                    buffer[offset + i] = (short) (note < notes.length ? 8000 * Math.sin(phase) : 0);
                }
                return size;
            }
        });
    }

    /** The opening of a song as the seed's song data holds it. */
    private static int[] tune(String songId) {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                SongHelperTest.class.getResourceAsStream("/backend/seed-chorus.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (var melody : seed.getAsJsonArray("melodies")) {
            if (melody.getAsJsonObject().get("id").getAsString().equals(songId)) {
                var notes = melody.getAsJsonObject().getAsJsonArray("notes");
                int[] tune = new int[notes.size()];
                for (int i = 0; i < tune.length; i++) tune[i] = notes.get(i).getAsInt();
                return tune;
            }
        }
        throw new AssertionError(songId);
    }

    /** Start → 唱歌 → 听歌识曲. */
    private static SongHelperActivity helper() {
        MainActivity main = Host.start();
        main.findViewById(R.id.tv_sing).performClick();
        main.findViewById(R.id.song_helper).performClick();
        return Host.next(main);
    }

    /** Taps the button; once 5 s of sound are recorded, the 8 s listening ends and the answer is awaited. */
    private static String listen(SongHelperActivity helper, int button) {
        TextView text = helper.findViewById(R.id.text);
        helper.findViewById(button).performClick();
        assertEquals("正在聆听，请靠近音源", text.getText().toString());
        File clip = new File(MusicUtils.getCodecDir() + "识别.pcm");
        long end = System.currentTimeMillis() + 10000;
        while (clip.length() < 5 * 88200) {
            // the main looper is left alone meanwhile: running the ripple animation's frames moves its clock on
            assertTrue("no sound recorded", System.currentTimeMillis() < end);
            SystemClock.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        Host.await(() -> !text.getText().toString().startsWith("正在"));
        return text.getText().toString();
    }

    // K17: 识曲 listens to 星光下的我们 playing from its 3rd second: the song and singer are shown, it joins the
    // history, and tapping it opens the sing-along lyrics at the point the song has reached
    @Test
    public void identifiesThePlayingSongAndSingsAlong() {
        playing(tune("186003"), 3000);
        SongHelperActivity helper = helper();
        assertEquals("识别成功，点歌曲跟着唱", listen(helper, R.id.discern));
        assertEquals("星光下的我们 - 林小夏", ((TextView) helper.findViewById(R.id.tv)).getText().toString());

        helper.findViewById(R.id.rl).performClick();
        Intent lyrics = shadowOf(helper).getNextStartedActivity();
        assertEquals(SongLyricActivity.class.getName(), lyrics.getComponent().getClassName());
        assertEquals("星光下的我们", lyrics.getStringExtra("songName"));
        assertTrue(lyrics.getStringExtra("songLink").endsWith("music/url?id=186003"));
        int at = lyrics.getIntExtra("play_offset_ms", 0);
        assertTrue(at + " ms", at >= 3000 && at < 3000 + 60000);

        helper.findViewById(R.id.discern_history).performClick();
        ListView history = helper.findViewById(R.id.lvlist);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals("星光下的我们 - 林小夏", history.getAdapter().getItem(0));
    }

    // K17: silence is not recognised, and 重新识别 is offered
    @Test
    public void silenceIsNotRecognised() {
        playing(new int[0], 0);
        SongHelperActivity helper = helper();
        assertEquals("没有识别出这首歌", listen(helper, R.id.discern));
        assertEquals(View.VISIBLE, helper.findViewById(R.id.btn).getVisibility());
    }
}
