package com.dream.keigezhushou.Activity.acty.listen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.MusicPlayback.service.PlayService;
import com.dream.keigezhushou.Activity.MusicPlayback.ui.LrcView;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.activity.MainActivity;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.R;

import androidx.test.platform.app.InstrumentationRegistry;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends Listening {

    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static int icon(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The player's "previous" (-1) or "next" (+1) button, beside play. */
    private static void step(HotMusicWordsActivity player, int by) {
        View play = player.findViewById(R.id.ib_play_start);
        ViewGroup controls = (ViewGroup) play.getParent();
        controls.getChildAt(controls.indexOfChild(play) + by).performClick();
        Host.await(() -> true);
    }

    private static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    // L5: the bottom bar opens the player: song, singer and length; the lyric line follows the song and
    // a seek moves both
    @Test
    public void playerShowsSongAndLyricsInTime() {
        HotMusicWordsActivity player = player(0, "晚风里的歌/林小夏");
        Host.await(() -> text(player, R.id.play_singer).equals("林小夏") && text(player, R.id.timeend).equals("03:20"));
        SeekBar seek = player.findViewById(R.id.sb_play_progress);
        assertEquals(200_000, seek.getMax());
        seek(seek, 12_500);
        Host.await(() -> text(player, R.id.play_first_lrc).equals("街灯一盏一盏亮起来") && text(player, R.id.timestart).startsWith("00:1"));
        seek(seek, 26_000);
        assertEquals("晚风把旧歌轻轻唱", ((LrcView) player.findViewById(R.id.play_first_lrc_2)).getLrc());
    }

    // L5: a song the cloud has no lyric for shows the lyric host's, in time
    @Test
    public void lyricFromTheLyricHost() {
        YuanchuangActivity chart = Listening.chart(Host.start(), 2);
        play(chart, songs(chart, 5), 0, "雨后的街/苏晴");
        HotMusicWordsActivity player = player(chart, "雨后的街");
        Host.await(((LrcView) player.findViewById(R.id.play_first_lrc_2))::hasLrc);
        seek(player.findViewById(R.id.sb_play_progress), 16_000);
        Host.await(() -> text(player, R.id.play_first_lrc).equals("路灯下的水洼亮着"));
    }

    /** The user drags the seek bar to ms and lets go. */
    private static void seek(SeekBar seek, int ms) {
        seek.setProgress(ms);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
    }

    // L5: play pauses and resumes the online song; the mode button cycles random → list → single and the
    // next button follows the list; the queue popup plays the row tapped, and takes the playing last row off, which plays the first
    @Test
    public void playerControls() {
        HotMusicWordsActivity player = player(0, "晚风里的歌/林小夏");
        tap(screen(player), R.id.ib_play_start);
        assertFalse(service.isPlaying());
        assertEquals(R.mipmap.music_play, icon(player, R.id.ib_play_start));
        tap(screen(player), R.id.ib_play_start);
        Host.await(service::isPlaying);

        assertEquals(R.mipmap.suijibofang, icon(player, R.id.iv_words_else));
        tap(screen(player), R.id.iv_words_else);
        assertEquals(R.mipmap.shunxu, icon(player, R.id.iv_words_else));
        assertEquals(2, PrefUtils.getInt(player, "musicState", 1));
        step(player, 1);
        Host.await(() -> text(player, R.id.tv_music_title).equals("星光下的我们"));
        step(player, -1);
        Host.await(() -> text(player, R.id.tv_music_title).equals("晚风里的歌"));
        tap(screen(player), R.id.iv_words_else);
        tap(screen(player), R.id.iv_words_else);
        assertEquals(R.mipmap.suijibofang, icon(player, R.id.iv_words_else));

        tap(screen(player), R.id.iv_words_more);
        ListView queue = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        assertEquals(5, queue.getAdapter().getCount());
        queue.performItemClick(queue.getAdapter().getView(4, null, queue), 4, 4);
        Host.await(() -> text(player, R.id.tv_music_title).equals("追光的人") && service.isPlaying());
        tap(screen(player), R.id.iv_words_more);
        ListView again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        again.getAdapter().getView(4, null, again).findViewById(R.id.item_delete).performClick();
        Host.await(() -> text(player, R.id.tv_music_title).equals("晚风里的歌") && service.isPlaying());
    }

    // L6: the love icon asks a logged-out user to log in; logged in, it favourites the song on the server
    // and the icon follows; the next player shows it favoured, and a second tap removes it
    @Test
    public void loveIconFavouritesTheSong() {
        YuanchuangActivity chart = Listening.chart(Host.start(), 0);
        play(chart, songs(chart, 5), 1, "星光下的我们/林小夏");
        HotMusicWordsActivity player = player(chart, "星光下的我们");
        tap(screen(player), R.id.iv_words_love);
        assertEquals("您未登录，请先登录", ShadowToast.getTextOfLatestToast());
        Host.logIn("2");
        tap(screen(player), R.id.iv_words_love);
        Host.await(() -> toast("收藏成功") && icon(player, R.id.iv_words_love) == R.mipmap.coll_yes);

        HotMusicWordsActivity next = player(chart, "星光下的我们");
        Host.await(() -> icon(next, R.id.iv_words_love) == R.mipmap.coll_yes);
        tap(screen(next), R.id.iv_words_love);
        Host.await(() -> toast("取消成功") && icon(next, R.id.iv_words_love) == R.mipmap.shoucang);
    }

    // L7: the share icon offers the song; WeChat gets its title, singer and the app's page
    @Test
    public void shareSendsTheSong() {
        HotMusicWordsActivity player = player(0, "晚风里的歌/林小夏");
        tap(screen(player), R.id.iv_share);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        String[] shared = new String[1];
        Host.await(() -> {
            popup.findViewById(R.id.pop_message_weixin).performClick();
            Intent chooser = shadowOf(player).getNextStartedActivity();
            if (chooser == null) {
                return false;
            }
            shared[0] = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
            return !shared[0].isEmpty();
        });
        assertEquals("晚风里的歌\n林小夏\nhttp://a.app.qq.com/o/simple.jsp?pkgname=com.dream.keigezhushou", shared[0]);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    // L8: the download icon saves the playing chart song, an MP3, in the music folder; the next tap finds it there
    @Test
    public void downloadSavesTheSong() throws Exception {
        HotMusicWordsActivity player = player(2, "城南旧事/陈默");
        tap(screen(player), R.id.iv_words_download);
        Host.await(() -> toast("城南旧事 下载完成"));
        byte[] song = Files.readAllBytes(new File(MusicUtils.getMusicDir(), "城南旧事.mp3").toPath());
        assertTrue("an MP3 frame", (song[0] & 0xFF) == 0xFF && (song[1] & 0xE0) == 0xE0);
        tap(screen(player), R.id.iv_words_download);
        assertEquals("已下载", ShadowToast.getTextOfLatestToast());
    }

    // L10: the barrage button floats the song's barrage over the player; the pen opens an input row whose
    // text is sent, and floats by when the barrage is opened again; the button closes it
    @Test
    public void barrageShowsAndSends() {
        HotMusicWordsActivity player = player(0, "晚风里的歌/林小夏");
        StringBuilder floated = new StringBuilder();
        ((ViewGroup) player.findViewById(R.id.rl_centerBarrage)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                floated.append(((TextView) child).getText()).append('\n');
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        tap(screen(player), R.id.iv_barrage);
        Host.await(() -> floated.toString().startsWith("晚风吹过来了\n林小夏的声音太温柔\n晚风吹过来了\n"));

        tap(screen(player), R.id.iv_paint);
        assertEquals(View.VISIBLE, player.findViewById(R.id.rl_barrage).getVisibility());
        ((EditText) player.findViewById(R.id.et_barrage)).setText("  好听到哭 ");
        tap(screen(player), R.id.btn_send_barrage);
        Host.await(() -> toast("弹幕发送成功"));
        assertEquals(View.GONE, player.findViewById(R.id.rl_barrage).getVisibility());
        tap(screen(player), R.id.iv_barrage);
        tap(screen(player), R.id.iv_barrage);
        Host.await(() -> floated.toString().contains("好听到哭"));
        tap(screen(player), R.id.iv_barrage);
        assertEquals(View.GONE, player.findViewById(R.id.rl_centerBarrage).getVisibility());
    }

    private static String notification() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        View view = shadowOf(manager).getNotification(5).contentView.apply(app, new FrameLayout(app));
        return ((TextView) view.findViewById(R.id.music_name)).getText() + "/" + ((TextView) view.findViewById(R.id.music_author)).getText();
    }

    /** A tap on the notification's button (1 previous, 2 play/pause, 3 next). */
    private static void button(int which) {
        // the broadcast the button's PendingIntent holds (Robolectric keeps one Intent for all four)
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("PlayService").putExtra("BUTTON_NOTI", which));
        Host.await(() -> true);
    }

    // L12: the playing song shows in the notification, whose buttons pause, resume and skip it; a call
    // pauses the song and hanging up resumes it, but not a song the user paused
    @Test
    public void notificationAndCallsControlPlayback() {
        MainActivity main = Host.start();
        YuanchuangActivity chart = Listening.chart(main, 0);
        play(chart, songs(chart, 5), 0, "晚风里的歌/林小夏");
        Host.await(service::isPlaying);
        assertEquals("晚风里的歌/林小夏", notification());
        button(2);
        assertFalse(service.isPlaying());
        button(2);
        Host.await(service::isPlaying);
        button(3);
        Host.await(() -> notification().equals("星光下的我们/林小夏") && service.isPlaying());

        TelephonyManager phone = (TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        Host.await(() -> !service.isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        Host.await(service::isPlaying);
        button(2);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        Host.await(() -> true);
        assertFalse(service.isPlaying());
    }

    // L12: a song that ends while the app is in the background (its screen paused) ends without a crash
    @Test
    public void songEndsWhileTheAppIsInTheBackground() {
        YuanchuangActivity chart = Listening.chart(Host.start(), 0);
        play(chart, songs(chart, 5), 0, "晚风里的歌/林小夏");
        Host.await(service::isPlaying);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(chart);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(201));
    }
}
