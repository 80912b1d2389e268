package com.dream.keigezhushou.Activity.kege.acty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.activity.MainActivity;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.R;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

/** 清唱 (K13) and the finished recording's effects and saving (K14). */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

    /** Sample i of a 440 Hz tone at the recorder's 44100 Hz. */
    static short tone(long i) {
        return (short) (10000 * Math.sin(2 * Math.PI * 440 * i / 44100));
    }

    /** The device's microphone: a singer holding a loud 440 Hz note. */
    private static final class Singer implements ShadowAudioRecord.AudioRecordSource {
        private long heard;

        @Override
        public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
            for (int i = 0; i < size; i++) buffer[offset + i] = tone(heard++);
            return size;
        }
    }

    /** A recording as the recorder leaves it: ms of the tone, 16-bit little-endian PCM. */
    static String pcm(String name, int ms) throws IOException {
        String path = MusicUtils.getCodecDir() + name + ".pcm";
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(path))) {
            for (int i = 0; i < 44100 * ms / 1000; i++) out.writeShort(Short.reverseBytes(tone(i)));
        }
        return path;
    }

    @BeforeClass
    public static void backend() {
        Host.backend();
    }

    @Before
    public void device() {
        Host.playService();
        ShadowAudioRecord.setSource(new Singer());
    }

    @After
    public void settle() {
        Host.settle();
    }

    @After
    public void micOff() {
        ShadowAudioRecord.clearSource();
    }

    private static void await(long ms, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Host.await(() -> true);
        }
    }

    /** Start → 唱歌 → 清唱, through the 4..0 countdown until it records. */
    private static CantataActivity recording() {
        MainActivity main = Host.start();
        main.findViewById(R.id.tv_sing).performClick();
        main.findViewById(R.id.oratorio).performClick();
        CantataActivity cantata = Host.next(main);
        TextView countdown = cantata.findViewById(R.id.cantata_countdown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("4", countdown.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, countdown.getVisibility());
        return cantata;
    }

    private static int shownImage(Activity screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    // K13: 清唱 counts down, then records the microphone (the clock runs, a loud voice lights all three level
    // bars); after 10 s "保存" hands the recorded PCM to the finish screen
    @Test
    public void cappellaRecordsTheMicrophoneAndSaves() throws IOException {
        CantataActivity cantata = recording();
        TextView clock = cantata.findViewById(R.id.tv_recorder_time);
        await(15000, () -> clock.getText().toString().compareTo("录制：00:10") >= 0);
        assertEquals(R.mipmap.cantant_red_1, shownImage(cantata, R.id.cantata_back_1));

        cantata.findViewById(R.id.cantata_baocun_tv).performClick();
        Intent finish = shadowOf(cantata).getNextStartedActivity();
        assertEquals(SingingFinishActivity.class.getName(), finish.getComponent().getClassName());
        assertEquals("保存", finish.getStringExtra("source"));
        assertTrue(cantata.isFinishing());
        File take = new File(finish.getStringExtra("audioMusicPath"));
        await(3000, () -> take.length() >= 9 * 88200);
        try (RandomAccessFile in = new RandomAccessFile(take, "r")) {
            for (int i = 0; i < 1000; i++) assertEquals(tone(i), Short.reverseBytes(in.readShort()));
        }
    }

    // K13: "保存" before 10 s is refused; leaving while recording asks first, then drops the take
    @Test
    public void shortTakeIsRefusedAndLeavingDropsIt() {
        CantataActivity cantata = recording();
        cantata.findViewById(R.id.cantata_baocun_tv).performClick();
        assertEquals("录音时间不足10秒,再等等吧", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cantata).getNextStartedActivity());

        File take = new File(cantata.path);
        await(3000, take::exists);
        cantata.onBackPressed();
        assertFalse(cantata.isFinishing());
        popup().findViewById(R.id.pop_window_makesure).performClick();
        assertTrue(cantata.isFinishing());
        assertFalse(take.exists());
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The finish screen for the take, opened with the recorder's extras (清唱's "保存": source only). */
    static SingingFinishActivity finished(String pcm, Intent extras) {
        Intent intent = new Intent(extras).setClass(RuntimeEnvironment.getApplication(), SingingFinishActivity.class)
                .putExtra("audioMusicPath", pcm);
        return Robolectric.buildActivity(SingingFinishActivity.class, intent).setup().get();
    }

    static final Intent CAPPELLA = new Intent().putExtra("source", "保存");

    /** 保存 under the name. */
    private static void save(Activity screen, String name) {
        screen.findViewById(R.id.singing_finish_save).performClick();
        ((EditText) popup().findViewById(R.id.et_music_name)).setText(name);
        popup().findViewById(R.id.pop_window_makesure).performClick();
    }

    // K14: the finished take (3 s): with the 猫 voice, 保存 under a name writes it as a WAV to
    // the record folder and drops the raw take; the end page's button opens 本地录音, which lists it
    @Test
    public void finishedTakeSavesWithTheChosenVoice() throws IOException {
        String take = pcm("清唱_k14", 3000);
        SingingFinishActivity finish = finished(take, CAPPELLA);
        assertEquals("00:03", ((TextView) finish.findViewById(R.id.tv_play_countDuration)).getText().toString());
        finish.findViewById(R.id.ll_btn_cat).performClick();
        save(finish, "猫声清唱");

        File wav = new File(MusicUtils.getRecord() + "猫声清唱.wav");
        assertEquals("录音保存在：" + wav.getPath(), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(take).exists());

        RecoderEndActivity end = Host.next(finish);
        end.findViewById(R.id.btn_seebell).performClick();
        Activity records = Host.next(end);
        Host.await(() -> Host.texts(records.getWindow().getDecorView()).contains("猫声清唱"));
    }

    // K14: a name already saved is refused (the dialog stays); 重唱 drops the take and records again
    @Test
    public void usedNameIsRefusedAndResingStartsOver() throws IOException {
        save(finished(pcm("清唱_a", 1000), CAPPELLA), "同名");
        assertTrue(new File(MusicUtils.getRecord() + "同名.wav").exists());
        String take = pcm("清唱_b", 1000);
        SingingFinishActivity again = finished(take, CAPPELLA);
        save(again, "同名");
        assertEquals("文件已存在，请重新输入文件名", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        again.findViewById(R.id.singing_finish_chongchang).performClick();
        assertFalse(new File(take).exists());
        assertEquals(CantataActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
