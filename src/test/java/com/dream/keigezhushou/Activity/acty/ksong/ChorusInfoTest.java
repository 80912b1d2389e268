/*
 * Walks the karaoke recorder from three entry points: a song's K歌 on the sing tab, a song's 合唱 in
 * the chorus song list, and a chorus row on a song's ranking. Each path ends with the intent the
 * recorder starts for the finish screen. SingSteps.audio is given the backend path and length of
 * the audio the recorder plays, and Host.logIn picks the user. The mode shows in tv_author and in
 * the type extra: 1 for solo, 2 for starting a chorus, 3 for joining one. The chorus tests call
 * pickPart before singAndFinish, and the solo test calls singAndFinish alone.
 */
package com.dream.keigezhushou.Activity.acty.ksong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.dream.keigezhushou.Activity.Fragment.SingFragment;
import com.dream.keigezhushou.Activity.MusicPlayback.ui.LrcView;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.acty.login.LoginActivity;
import com.dream.keigezhushou.Activity.bean.SingInfo;
import com.dream.keigezhushou.Activity.bean.SingRankingInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.kege.acty.JoinChorusActivity;
import com.dream.keigezhushou.Activity.kege.acty.RankingListActivity;
import com.dream.keigezhushou.Activity.kege.acty.SingSteps;
import com.dream.keigezhushou.Activity.kege.acty.SingingFinishActivity;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.R;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** K2, K4, K5: singing a song alone, starting a chorus and joining one, each up to the recording handed on. */
@RunWith(RobolectricTestRunner.class)
public class ChorusInfoTest {

    @BeforeClass
    public static void backend() {
        Host.backend();
    }

    /**
     * Before each test the play service is set up, and microphone and storage are granted;
     * singAndFinish checks the recording as a file on storage.
     */
    @Before
    public void device() {
        Host.playService();
        // the user lets the app use the microphone and storage
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void settle() {
        Host.settle();
    }

    /**
     * Matches list items by title. Any item that is not a SingInfo, including a null one, never
     * matches.
     */
    private static Predicate<Object> song(String title) {
        return item -> item instanceof SingInfo && title.equals(((SingInfo) item).getTitle());
    }

    /** Sings on the recorder: "完成" is refused before 10 s, taken after 13 s; the recording goes on to the finish screen. */
    private static Intent singAndFinish(ChorusInfoActivity rec) {
        // Recording must have begun before the clock is moved. The first 完成 tap, at about 0 s,
        // only shows the too-short toast.
        Host.await(() -> "录音中".equals(SingSteps.text(rec, R.id.tv_rec)));
        rec.findViewById(R.id.tv_finish).performClick();
        assertEquals("录音时间不足10秒,再等等吧", ShadowToast.getTextOfLatestToast());
        // Idling the main looper for 13 s moves Robolectric's clock, so the total time reads
        // 00:13, past the 10 s minimum. Only the first five characters of the label are compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertEquals("00:13", SingSteps.text(rec, R.id.tv_total_time).substring(0, 5));
        rec.findViewById(R.id.tv_finish).performClick();
        SingSteps.started(rec, SingingFinishActivity.class);
        // The finish intent names the recorded file in audioMusicPath. The await holds until that
        // file is non-empty.
        Intent done = shadowOf(rec).getNextStartedActivity();
        File pcm = new File(done.getStringExtra("audioMusicPath"));
        Host.await(() -> pcm.length() > 0);
        return done;
    }

    /** The part picker the recorder opened: the user takes the red (or green) part, the recorder gets the pick. */
    public static void pickPart(ChorusInfoActivity rec, int part) {
        // Peeked rather than taken, so the request intent stays in the started list. It is later
        // passed to receiveResult with the picker's result code and intent, which delivers them to
        // the recorder's onActivityResult.
        Intent ask = shadowOf(rec).peekNextStartedActivity();
        KsongInfoActivity picker = Host.next(rec);
        // The part buttons are tapped only once the picker's lyric view has its lyrics.
        Host.await(() -> ((LrcView) picker.findViewById(R.id.lrc_ksong)).hasLrc());
        picker.findViewById(part).performClick();
        shadowOf(rec).receiveResult(ask, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    // K2: a song's "K歌" opens the recorder over the accompaniment with the lyrics; after 10 s "完成" hands the voice on
    @Test
    public void soloKaraokeRecordsOverTheAccompaniment() {
        // User 7301 sings song 186007, whose accompaniment is 188 000 ms long. The finish intent
        // must carry that id as musicId.
        Host.logIn("7301");
        SingSteps.audio("/files/acc186007.mp3", 188000);
        SingFragment sing = SingSteps.singTab();
        SingSteps.tap(SingSteps.list(sing.getView()), song("一起唱吧"), R.id.tv_kg);
        SingSteps.started(sing.getActivity(), ChorusInfoActivity.class);
        ChorusInfoActivity rec = Host.next(sing.getActivity());
        assertEquals("一起唱吧", SingSteps.text(rec, R.id.tv_song_name));
        assertEquals("独唱", SingSteps.text(rec, R.id.tv_author));
        Host.await(() -> ((LrcView) rec.findViewById(R.id.lrc_chorus)).hasLrc());

        Intent done = singAndFinish(rec);
        assertEquals("一起唱吧", ((LrcView) rec.findViewById(R.id.lrc_chorus)).getLrc());
        // type "1" marks solo singing.
        assertEquals("1", done.getStringExtra("type"));
        assertEquals("186007", done.getStringExtra("musicId"));
        assertEquals("一起唱吧", done.getStringExtra("name"));
    }

    // K4: "合唱" on the sing tab lists songs; one opens the part picker, and the red part is sung over the accompaniment
    @Test
    public void startChorusSingsThePickedPart() {
        Host.logIn("7301");
        SingSteps.audio("/files/acc186002.mp3", 242000);
        SingFragment sing = SingSteps.singTab();
        // The 合唱 button is found in the row whose adapter item is null, which this predicate picks
        // out.
        SingSteps.tap(SingSteps.list(sing.getView()), item -> item == null, R.id.chorus);
        JoinChorusActivity songs = Host.next(sing.getActivity());
        // The song list is reached through the decor view, and the row is awaited before it is
        // tapped.
        Host.await(() -> SingSteps.rows(SingSteps.list(songs.getWindow().getDecorView())).contains("海边的列车"));
        SingSteps.tap(SingSteps.list(songs.getWindow().getDecorView()), song("海边的列车"), R.id.my_singing_join);
        SingSteps.started(songs, ChorusInfoActivity.class);
        ChorusInfoActivity rec = Host.next(songs);
        assertEquals("发起合唱", SingSteps.text(rec, R.id.tv_author));

        // Picking a part turns tv_author from the mode label into the part the user sings. type
        // "2" then marks a started chorus.
        pickPart(rec, R.id.tv_songRed);
        assertEquals("你唱红色部分", SingSteps.text(rec, R.id.tv_author));
        Intent done = singAndFinish(rec);
        assertEquals("2", done.getStringExtra("type"));
        assertEquals("186002", done.getStringExtra("musicId"));
    }

    // K5: a chorus on the song's 合唱 ranking is joined: the green part is sung over the starter's recording
    @Test
    public void joinChorusSingsOverTheStartersRecording() {
        // User 3 joins. SingSteps.audio returns the starter recording's address, which the finish
        // intent must hand back as musicUrl.
        Host.logIn("3");
        String starter = SingSteps.audio("/files/chorus7101.mp3", 188000);
        RankingListActivity ranking = SingSteps.rankings("一起唱吧");
        ranking.findViewById(R.id.my_singing_tv).performClick();
        // After my_singing_tv is tapped, the list at index 1 must be loaded before the state
        // button of chorus 7101 is tapped.
        Host.await(() -> SingSteps.loaded(SingSteps.list(ranking, 1)));
        SingSteps.tap(SingSteps.list(ranking, 1),
                item -> item instanceof SingRankingInfo && "7101".equals(((SingRankingInfo) item).getId()), R.id.item_ranking_state);
        ChorusInfoActivity rec = Host.next(ranking);
        assertEquals("加入合唱", SingSteps.text(rec, R.id.tv_author));

        pickPart(rec, R.id.tv_songGrend);
        assertEquals("你唱绿色部分", SingSteps.text(rec, R.id.tv_author));
        Intent done = singAndFinish(rec);
        // type "3" marks joining. lid carries the joined chorus's id, and time comes back as the
        // string 5000.
        assertEquals("3", done.getStringExtra("type"));
        assertEquals("7101", done.getStringExtra("lid"));
        assertEquals(starter, done.getStringExtra("musicUrl"));
        assertEquals("5000", done.getStringExtra("time"));
    }

    // K2: "K歌" needs a login; a login the server does not know is refused ("K歌失败"); no accompaniment, no recording
    @Test
    public void karaokeRefusedWithoutLoginOrAccompaniment() {
        // Logged out, K歌 shows the login toast and starts LoginActivity instead of the recorder.
        SingFragment sing = SingSteps.singTab();
        SingSteps.tap(SingSteps.list(sing.getView()), song("一起唱吧"), R.id.tv_kg);
        assertEquals("您未登录，请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(sing.getActivity()).getNextStartedActivity().getComponent().getClassName());

        // A stored user with id 999, flagged as logged in, passes the local login check. The
        // refusal therefore shows as the K歌失败 toast, and nothing is started.
        UserBean stale = new Gson().fromJson("{\"id\":\"999\",\"nickname\":\"x\",\"flowers\":\"0\"}", UserBean.class);
        PrefUtils.setObjectToShare(RuntimeEnvironment.getApplication(), stale);
        PrefUtils.putBoolean(RuntimeEnvironment.getApplication(), "isLogin", true);
        SingSteps.tap(SingSteps.list(sing.getView()), song("一起唱吧"), R.id.tv_kg);
        Host.await(() -> "K歌失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(sing.getActivity()).getNextStartedActivity());

        Host.logIn("1");
        String accompaniment = Host.backend().base() + "/files/acc186005.mp3";
        // Setting this data source now throws IOException. The recorder still opens, but it stays
        // at 准备中, and 完成 starts nothing.
        ShadowMediaPlayer.addException(DataSource.toDataSource(accompaniment), new IOException("no such file"));
        SingSteps.tap(SingSteps.list(sing.getView()), song("不说再见"), R.id.tv_kg);
        SingSteps.started(sing.getActivity(), ChorusInfoActivity.class);
        ChorusInfoActivity rec = Host.next(sing.getActivity());
        Host.await(() -> "伴奏加载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("准备中", SingSteps.text(rec, R.id.tv_rec));
        rec.findViewById(R.id.tv_finish).performClick();
        assertEquals(null, shadowOf(rec).getNextStartedActivity());
    }

    // K4: logged out, the song list comes with a pull; a song's 合唱 asks for a login
    @Test
    public void startChorusLoggedOutAsksToLogIn() throws ReflectiveOperationException {
        // Built directly, with no login; its list is filled by a pull on the decor view before the
        // song row is awaited.
        JoinChorusActivity songs = Robolectric.buildActivity(JoinChorusActivity.class).setup().get();
        SingSteps.pull(songs.getWindow().getDecorView(), false);
        ListView list = SingSteps.list(songs.getWindow().getDecorView());
        Host.await(() -> SingSteps.rows(list).contains("海边的列车"));
        SingSteps.tap(list, song("海边的列车"), R.id.my_singing_join);
        assertEquals("您未登录，请先登录", ShadowToast.getTextOfLatestToast());
        // Without a login the 合唱 tap only shows the toast and starts no activity.
        assertNull(shadowOf(songs).getNextStartedActivity());
    }
}
