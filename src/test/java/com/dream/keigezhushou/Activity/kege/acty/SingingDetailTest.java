/*
 * Robolectric tests of a recording's (or chorus's) detail screen, the flowers sent to it and its
 * gift list. Each detail is reached the user's way, from the start screen through the song's
 * ranking to the tapped row, and its header views are found by rebuilding the list's header rows,
 * which gives back the live header views. Flower balances are read from the backend's user record
 * before and after an action, so a send is checked against what the server moved. Popups are read
 * as the application's latest popup window, and the detail's worker threads are found by scanning
 * every thread's stack for frames of the detail's classes.
 */
package com.dream.keigezhushou.Activity.kege.acty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dream.keigezhushou.Activity.Fragment.SingFragment;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.acty.login.LoginActivity;
import com.dream.keigezhushou.Activity.acty.personal.SettingActivity;
import com.dream.keigezhushou.Activity.activity.HotDynamicActivity;
import com.dream.keigezhushou.Activity.bean.HotDynamicInfo;
import com.dream.keigezhushou.Activity.bean.KmusicInfo;
import com.dream.keigezhushou.Activity.bean.SingRankingInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.Hosted;
import com.dream.keigezhushou.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** K6 a recording's detail, K7 sending flowers, K8 the gift list. */
@RunWith(RobolectricTestRunner.class)
public class SingingDetailTest extends Hosted {

    /** Start → 唱歌 → the song → its K歌 (or 合唱) ranking → the recording (or chorus) with the id, once loaded. */
    private static SingingDetailActivity detail(String song, String id, boolean chorus) {
        // rankings() already waits for the K歌 list; the chorus list fills separately, hence the
        // await on the chosen list below.
        RankingListActivity ranking = SingSteps.rankings(song);
        ListView list = SingSteps.list(ranking, chorus ? 1 : 0);
        Host.await(() -> SingSteps.loaded(list));
        // K歌 rows hold KmusicInfo items and chorus rows SingRankingInfo items; either is accepted
        // when its id matches, and its item_ranking_linear view is tapped.
        SingSteps.tap(list, item -> item instanceof KmusicInfo ? id.equals(((KmusicInfo) item).getId())
                : item instanceof SingRankingInfo && id.equals(((SingRankingInfo) item).getId()), R.id.item_ranking_linear);
        SingingDetailActivity detail = Host.next(ranking);
        // Ready once the detail's list has an adapter; rows and header texts may still be loading,
        // so callers await what they read.
        Host.await(() -> SingSteps.list(detail.getWindow().getDecorView()).getAdapter() != null);
        return detail;
    }

    /** A view of the detail's header (the list's header row). */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(SingingDetailActivity detail, int id) {
        // The detail's list has the same list_lv id, so it is found from the window's decor view.
        ListView list = SingSteps.list(detail.getWindow().getDecorView());
        for (int i = 0; i < list.getHeaderViewsCount(); i++) {
            // For header positions a ListView's wrapping adapter returns the header view itself,
            // so the view found here is the live one and taps on it reach the screen.
            View view = list.getAdapter().getView(i, null, list).findViewById(id);
            if (view != null) return (T) view;
        }
        throw new AssertionError("no view " + id);
    }

    private static String text(SingingDetailActivity detail, int id) {
        return ((TextView) find(detail, id)).getText().toString();
    }

    private static int flowers(String user) {
        // Read through String.valueOf so parseInt gets the text form whatever type the record
        // stores.
        return Integer.parseInt(String.valueOf(Host.backend().user(user).get("flowers")));
    }

    private static View popup() {
        // Always the newest popup: once a tap opens another window (the custom amount one),
        // callers must call this again to reach it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The live threads running the detail's code (its loading and position loops). */
    private static Set<Thread> detailThreads() {
        Set<Thread> threads = new HashSet<>();
        // Matching by prefix also catches inner and anonymous classes of the detail, whose names
        // begin with its name; the set keeps each thread once.
        Thread.getAllStackTraces().forEach((thread, frames) -> {
            for (StackTraceElement frame : frames) {
                if (frame.getClassName().startsWith(SingingDetailActivity.class.getName())) threads.add(thread);
            }
        });
        return threads;
    }

    private static void tap(View view) {
        view.performClick();
        // Lets the work queued by the click run before the caller reads the screen.
        Host.await(() -> true);
    }

    // K6: a recording's detail shows the song, the singer and the comments; it plays and seeks, takes a like, a follow
    // and a comment, and is shared; a chorus's detail follows its starter
    @Test
    public void recordingDetailPlaysAndTakesLikeFollowAndComment() {
        // Logged in as user 7301 so likes, follows and comments are sent as that user.
        Host.logIn("7301");
        // The recording's URL and its 188000 ms length, which the seek bar's maximum must match.
        String recording = SingSteps.audio("/files/rec7001.mp3", 188000);
        List<MediaPlayer> players = SingSteps.players();
        SingingDetailActivity detail = detail("一起唱吧", "7001", false);
        assertEquals("一起唱吧", text(detail, R.id.sing_detail_title_tv));
        assertEquals("夜莺阿琳", text(detail, R.id.sing_detail_hread_title));
        assertEquals("和大家一起唱吧", text(detail, R.id.tv_content));
        // The comment label as shown; substring(4) skips "评论" and the two spaces, e.g. "评论  3"
        // gives 3, and the new comment must make it "评论  4".
        String comments = text(detail, R.id.sing_detail_pinglun_number);
        assertTrue(SingSteps.rows(SingSteps.list(detail.getWindow().getDecorView())).contains("麦霸小王\n"));

        tap(find(detail, R.id.sing_detail_start_end));
        Host.await(() -> SingSteps.playing(players, recording));
        SeekBar bar = find(detail, R.id.timeline);
        assertEquals(188000, bar.getMax());
        bar.setProgress(60000);
        // setProgress alone does not seek; the listener's stop-tracking call is what a finished
        // drag triggers, and the newest player must then reach 60000 ms.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        Host.await(() -> players.get(players.size() - 1).getCurrentPosition() >= 60000);
        // A second tap on the same button pauses playback.
        tap(find(detail, R.id.sing_detail_start_end));
        assertTrue(!SingSteps.playing(players, recording));

        int likes = Integer.parseInt(text(detail, R.id.sing_detail_zan_tv));
        tap(find(detail, R.id.sing_detail_zan_tv));
        Host.await(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(String.valueOf(likes + 1), text(detail, R.id.sing_detail_zan_tv));
        // The recording's singer is not followed yet, so the tap below must turn it into "已关注".
        assertEquals("+ 关注", text(detail, R.id.sing_detail_favs_tv));
        tap(find(detail, R.id.sing_detail_favs_tv));
        Host.await(() -> "已关注".equals(text(detail, R.id.sing_detail_favs_tv)));

        ((EditText) detail.findViewById(R.id.sing_detail_input_pinglun)).setText("副歌唱得真好");
        tap(detail.findViewById(R.id.sing_detail_send_pinglun));
        Host.await(() -> SingSteps.rows(SingSteps.list(detail.getWindow().getDecorView())).startsWith("歌迷小周\n"));
        assertTrue(SingSteps.rows(SingSteps.list(detail.getWindow().getDecorView())).contains("副歌唱得真好"));
        // The count must be one higher than before the comment, and the like count must survive
        // the reloaded comments.
        assertEquals("评论  " + (Integer.parseInt(comments.substring(4)) + 1), text(detail, R.id.sing_detail_pinglun_number));
        assertEquals(String.valueOf(likes + 1), text(detail, R.id.sing_detail_zan_tv));

        tap(find(detail, R.id.singing_detail_share));
        View share = popup();
        // The click is repeated inside the await: each pass takes the chooser started by its own
        // click and checks the wrapped share intent's text, which must begin with the title and
        // singer.
        Host.await(() -> {
            share.findViewById(R.id.pop_message_weixin).performClick();
            Intent chooser = shadowOf(detail).getNextStartedActivity();
            return chooser != null && ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT))
                    .getStringExtra(Intent.EXTRA_TEXT).startsWith("一起唱吧\nK歌合唱团\n");
        });

        // A chorus opened from the chorus tab, whose follow button follows the chorus's starter.
        SingingDetailActivity chorus = detail("一起唱吧", "7101", true);
        tap(find(chorus, R.id.sing_detail_favs_tv));
        Host.await(() -> "已关注".equals(text(chorus, R.id.sing_detail_favs_tv)));
    }

    // K6: like and follow toggle back; an empty comment is refused; one's own recording has no follow; a chorus shows its
    // caption and takes comments too, and one's own refuses the follow
    @Test
    public void likeFollowToggleEmptyCommentRefusedAndChorusComments() {
        // User 1 here; the like's starting state comes from the server, so the toast expected
        // below follows the direction the count moved.
        Host.logIn("1");
        SingingDetailActivity detail = detail("一起唱吧", "7001", false);
        String likes = text(detail, R.id.sing_detail_zan_tv);
        tap(find(detail, R.id.sing_detail_zan_tv));
        Host.await(() -> !likes.equals(text(detail, R.id.sing_detail_zan_tv)));
        int liked = Integer.parseInt(text(detail, R.id.sing_detail_zan_tv));
        // A rise by one means "点赞成功" and a fall by one "取消成功"; any other change fails the next
        // assertion.
        assertEquals(liked > Integer.parseInt(likes) ? "点赞成功" : "取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Math.abs(liked - Integer.parseInt(likes)));
        // A second tap must restore the original count, and likewise for the follow label below.
        tap(find(detail, R.id.sing_detail_zan_tv));
        Host.await(() -> likes.equals(text(detail, R.id.sing_detail_zan_tv)));
        String follow = text(detail, R.id.sing_detail_favs_tv);
        tap(find(detail, R.id.sing_detail_favs_tv));
        Host.await(() -> !follow.equals(text(detail, R.id.sing_detail_favs_tv)));
        tap(find(detail, R.id.sing_detail_favs_tv));
        Host.await(() -> follow.equals(text(detail, R.id.sing_detail_favs_tv)));
        // The input is empty here; the refusal toast is checked at once, with no request awaited.
        tap(detail.findViewById(R.id.sing_detail_send_pinglun));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        // Recording 7003 is user 1's own, so the follow view is kept invisible.
        SingingDetailActivity own = detail("一起唱吧", "7003", false);
        assertEquals(View.INVISIBLE, find(own, R.id.sing_detail_favs_tv).getVisibility());

        SingingDetailActivity chorus = detail("一起唱吧", "7101", true);
        assertEquals("合唱过1次", text(chorus, R.id.singing_detail_number_tv));
        assertEquals("谁来和我合唱", text(chorus, R.id.tv_content));
        ((EditText) chorus.findViewById(R.id.sing_detail_input_pinglun)).setText("下次一起合唱");
        tap(chorus.findViewById(R.id.sing_detail_send_pinglun));
        Host.await(() -> SingSteps.rows(SingSteps.list(chorus.getWindow().getDecorView())).startsWith("麦霸小王\n"));
        assertTrue(SingSteps.rows(SingSteps.list(chorus.getWindow().getDecorView())).contains("下次一起合唱"));
        // This chorus was started by user 1, so the follow is refused with a toast instead.
        tap(find(chorus, R.id.sing_detail_favs_tv));
        Host.await(() -> "不能关注自己".equals(ShadowToast.getTextOfLatestToast()));
    }

    // K6: the position updates end when the screen goes to the background; a play after the return starts them again
    @Test
    public void positionUpdatesEndWhenTheScreenPauses() {
        Host.logIn("7301");
        String recording = SingSteps.audio("/files/rec7001.mp3", 188000);
        List<MediaPlayer> players = SingSteps.players();
        // Taken before the detail opens; a thread running detail code that is not in this set was
        // started by the detail.
        Set<Thread> before = detailThreads();
        SingingDetailActivity detail = detail("一起唱吧", "7001", false);
        tap(find(detail, R.id.sing_detail_start_end));
        // Playing must start at least one new thread running detail code.
        Host.await(() -> SingSteps.playing(players, recording) && !before.containsAll(detailThreads()));
        // Paused straight through the instrumentation, since the detail was opened by the app
        // rather than built by a controller.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail);
        // Every new detail thread must be gone once the screen has paused.
        Host.await(() -> before.containsAll(detailThreads()));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        // After the resume a new play must start such a thread again.
        tap(find(detail, R.id.sing_detail_start_end));
        Host.await(() -> SingSteps.playing(players, recording) && !before.containsAll(detailThreads()));
    }

    // K7: the flowers label opens the gift window; 20 are sent, the server moves them from the user to the recording;
    // the detail opened by the hot feed's 评论 sends them too
    @Test
    public void sendFlowersFromTheGiftWindow() {
        Host.logIn("2");
        SingingDetailActivity detail = detail("星光下的我们", "7004", false);
        // Read after the detail opens, when the day's flowers from singTab have already been
        // added.
        int balance = flowers("2");
        int received = Integer.parseInt(text(detail, R.id.sing_detail_send_flows));
        tap(find(detail, R.id.sing_detail_send_flows));
        View gifts = popup();
        // The gift window shows the user's balance as the server has it.
        assertTrue(Host.texts(gifts).contains("数量：" + balance + "朵"));
        tap(gifts.findViewById(R.id.pop_gift_20));
        tap(gifts.findViewById(R.id.pop_gift_makesure));
        // Waits for both the success toast and the label grown by exactly 20.
        Host.await(() -> "送花成功".equals(ShadowToast.getTextOfLatestToast())
                && String.valueOf(received + 20).equals(text(detail, R.id.sing_detail_send_flows)));
        assertEquals(balance - 20, flowers("2"));
        // The user stored in preferences must show the new balance too, not only the server.
        UserBean stored = (UserBean) PrefUtils.getObjectFromShare(RuntimeEnvironment.getApplication());
        assertEquals(String.valueOf(balance - 20), stored.getFlowers());

        SingFragment sing = SingSteps.singTab();
        // The header row is part of the main screen's view tree, so its entry is reached through
        // the activity.
        sing.getActivity().findViewById(R.id.hot_recommend).performClick();
        HotDynamicActivity hot = Host.next(sing.getActivity());
        ListView feed = hot.findViewById(android.R.id.list);
        Host.await(() -> SingSteps.loaded(feed));
        // Taps the 评论 view of feed item 9103, which opens a detail outside the ranking path.
        SingSteps.tap(feed, item -> item instanceof HotDynamicInfo && "9103".equals(((HotDynamicInfo) item).getLid()), R.id.common);
        SingingDetailActivity fromFeed = Host.next(hot);
        Host.await(() -> SingSteps.list(fromFeed.getWindow().getDecorView()).getAdapter() != null);
        int left = flowers("2");
        // Cleared so the await below waits for the toast of this send.
        ShadowToast.reset();
        tap(find(fromFeed, R.id.sing_detail_send_flows));
        tap(popup().findViewById(R.id.pop_gift_1));
        tap(popup().findViewById(R.id.pop_gift_makesure));
        // Any toast ends the wait and is then checked, so a refusal fails with its text rather
        // than a timeout.
        Host.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("送花成功", ShadowToast.getTextOfLatestToast());
        assertEquals(left - 1, flowers("2"));
    }

    // K7: nothing is sent without a pick, nor more than the user has, nor to one's own recording
    @Test
    public void flowersRefusedWithoutPickBeyondBalanceOrToOneself() {
        Host.logIn("2");
        // 7005 is user 2's own recording, so every attempt below must be refused and the balance
        // stay unchanged.
        SingingDetailActivity own = detail("星光下的我们", "7005", false);
        int balance = flowers("2");
        tap(find(own, R.id.sing_detail_send_flows));
        View gifts = popup();
        int toasts = ShadowToast.shownToastCount();
        tap(gifts.findViewById(R.id.pop_gift_makesure));
        // Confirming with no amount picked shows no toast at all.
        assertEquals(toasts, ShadowToast.shownToastCount());
        tap(gifts.findViewById(R.id.pop_gift_custom));
        // The custom amount window opens as the newest popup.
        View custom = popup();
        ((EditText) custom.findViewById(R.id.pop_custom_edit)).setText(String.valueOf(balance + 1));
        tap(custom.findViewById(R.id.pop_custom_makesure_btn));
        assertEquals("鲜花数量不够", ShadowToast.getTextOfLatestToast());
        ((EditText) custom.findViewById(R.id.pop_custom_edit)).setText("1");
        tap(custom.findViewById(R.id.pop_custom_makesure_btn));
        assertEquals("不能给自己送花", ShadowToast.getTextOfLatestToast());
        assertEquals(balance, flowers("2"));
    }

    // K7: once the user has logged out on another screen (设置 → 退出登录), a tap on the detail's flowers asks for a login
    @Test
    public void flowersAskALoggedOutUserToLogIn() {
        Host.logIn("2");
        SingingDetailActivity detail = detail("星光下的我们", "7004", false);
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.btn_exist).performClick();
        tap(find(detail, R.id.sing_detail_send_flows));
        assertEquals("您未登录，请先登录", ShadowToast.getTextOfLatestToast());
        SingSteps.started(detail, LoginActivity.class);
    }

    // K7: after a send, a custom amount is checked against the flowers left
    @Test
    public void customFlowersCheckedAgainstWhatIsLeft() {
        Host.logIn("2");
        SingingDetailActivity detail = detail("星光下的我们", "7004", false);
        // The balance before sending; e.g. 50 leaves 30 after the 20 below, and 40 (balance - 10)
        // is then refused even though it is below the starting balance.
        int balance = flowers("2");
        tap(find(detail, R.id.sing_detail_send_flows));
        tap(popup().findViewById(R.id.pop_gift_20));
        tap(popup().findViewById(R.id.pop_gift_makesure));
        Host.await(() -> "送花成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(find(detail, R.id.sing_detail_send_flows));
        tap(popup().findViewById(R.id.pop_gift_custom));
        ((EditText) popup().findViewById(R.id.pop_custom_edit)).setText(String.valueOf(balance - 10));
        tap(popup().findViewById(R.id.pop_custom_makesure_btn));
        assertEquals("鲜花数量不够", ShadowToast.getTextOfLatestToast());
        // The server balance confirms only the first send of 20 went through.
        assertEquals(balance - 20, flowers("2"));
    }

    // K8: the gift list ranks who gave the recording flowers (medals for the first three); the user sends 3 more from it
    @Test
    public void giftListRanksGiversAndSends() {
        Host.logIn("1");
        SingingDetailActivity detail = detail("星光下的我们", "7006", false);
        int balance = flowers("1");
        tap(find(detail, R.id.singing_detail_gift));
        GiftListActivity gifts = Host.next(detail);
        assertEquals("星光下的我们", SingSteps.text(gifts, R.id.gift_list_title));
        // The recording's received total, 14 before this test sends anything.
        assertEquals("14", SingSteps.text(gifts, R.id.gift_flows_number));
        assertEquals("您还有" + balance + "鲜花", SingSteps.text(gifts, R.id.gift_list_flows_number));
        ListView ranking = SingSteps.list(gifts.getWindow().getDecorView());
        // Exactly two givers, in ranking order.
        assertEquals("夜莺阿琳\n麦霸小王\n", SingSteps.rows(ranking));
        // The first giver's row shows the medal view.
        assertEquals(View.VISIBLE, ranking.getAdapter().getView(ranking.getHeaderViewsCount(), null, ranking).findViewById(R.id.item_ranking_gift).getVisibility());

        tap(gifts.findViewById(R.id.gift_ranking_send_linear));
        tap(popup().findViewById(R.id.pop_gift_custom));
        View custom = popup();
        ((EditText) custom.findViewById(R.id.pop_custom_edit)).setText("3");
        tap(custom.findViewById(R.id.pop_custom_makesure_btn));
        Host.await(() -> "送花成功".equals(ShadowToast.getTextOfLatestToast()));
        // 14 plus the 3 just sent.
        assertEquals("17", SingSteps.text(gifts, R.id.gift_flows_number));
        assertEquals(balance - 3, flowers("1"));

        tap(gifts.findViewById(R.id.gift_ranking_send_linear));
        tap(popup().findViewById(R.id.pop_gift_custom));
        ((EditText) popup().findViewById(R.id.pop_custom_edit)).setText("2");
        tap(popup().findViewById(R.id.pop_custom_makesure_btn));
        // Another 2 raises the total to 19, and the label of what is left drops by 5 in all.
        Host.await(() -> "19".equals(SingSteps.text(gifts, R.id.gift_flows_number)));
        assertEquals("您还有" + (balance - 5) + "鲜花", SingSteps.text(gifts, R.id.gift_list_flows_number));
    }

    // K8: a volume key leaves the gift list open; back closes it
    @Test
    public void giftListClosesOnBackOnly() {
        Host.logIn("1");
        SingingDetailActivity detail = detail("星光下的我们", "7006", false);
        tap(find(detail, R.id.singing_detail_gift));
        GiftListActivity gifts = Host.next(detail);
        // Sent straight to onKeyDown; a volume key must not finish the screen, while back must.
        gifts.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(!gifts.isFinishing());
        gifts.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(gifts.isFinishing());
    }
}
