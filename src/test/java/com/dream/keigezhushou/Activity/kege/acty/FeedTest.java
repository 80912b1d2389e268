package com.dream.keigezhushou.Activity.kege.acty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import com.dream.keigezhushou.Activity.Fragment.SingFragment;
import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.activity.HotDynamicActivity;
import com.dream.keigezhushou.Activity.activity.MainActivity;
import com.dream.keigezhushou.Activity.acty.ksong.ChorusInfoActivity;
import com.dream.keigezhushou.Activity.acty.login.LoginActivity;
import com.dream.keigezhushou.Activity.bean.SingInfo;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.Hosted;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The sing tab's requested songs (K10), my follows feed (K11) and the hot feed (K12). */
@RunWith(RobolectricTestRunner.class)
public class FeedTest extends Hosted {

    /** Start → tab "唱歌" → the header entry; the screen it opens. */
    private static <T extends Activity> T open(int entry) {
        MainActivity main = Host.start();
        main.findViewById(R.id.tv_sing).performClick();
        Host.await(() -> true);
        main.findViewById(entry).performClick();
        return Host.next(main);
    }

    private static String screen(Activity activity) {
        return Host.texts(activity.getWindow().getDecorView());
    }

    /** The shown list row (or recycler item) whose texts hold the words. */
    private static View row(ViewGroup list, String words) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Host.texts(list.getChildAt(i)).contains(words)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + words + " in " + Host.texts(list));
    }

    /** The list's item (as its row shows it, header included) whose texts hold the words, scrolled to or not. */
    private static int item(ListView list, String words) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (Host.texts(list.getAdapter().getView(i, null, list)).contains(words)) return i;
        }
        throw new AssertionError("no item " + words);
    }

    private static View itemView(ListView list, String words) {
        return list.getAdapter().getView(item(list, words), null, list);
    }

    private static String items(ListView list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            all.append(Host.texts(list.getAdapter().getView(i, null, list)));
        }
        return all.toString();
    }

    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    // K10: 已点 lists the user's requested songs (a song just sung first), newest first, each with its way to sing;
    // the label starts that recording (合唱 → start a chorus of the song), the row opens the song's rankings
    @Test
    public void requestedSongsOpenRecordingAndRankings() {
        Host.logIn("9001");
        SingFragment tab = SingSteps.singTab();
        SingSteps.tap(SingSteps.list(tab.getView()), item -> item instanceof SingInfo && "不说再见".equals(((SingInfo) item).getTitle()), R.id.tv_kg);
        SingSteps.started(tab.getActivity(), ChorusInfoActivity.class);
        started(tab.getActivity());
        tab.getActivity().findViewById(R.id.hand_sowing).performClick();
        RemoteMusicActivity remote = Host.next(tab.getActivity());
        RecyclerView list = remote.findViewById(R.id.rv_recent_play);
        Host.await(() -> Host.texts(list).contains("一起唱吧"));
        String rows = Host.texts(list);
        assertTrue(rows, rows.indexOf("不说再见") < rows.indexOf("一起唱吧") && rows.indexOf("一起唱吧") < rows.indexOf("晚风里的歌"));
        assertTrue(Host.texts(row(list, "不说再见")).contains("Ｋ歌"));
        assertTrue(Host.texts(row(list, "一起唱吧")).contains("合唱"));

        row(list, "一起唱吧").findViewById(R.id.my_singing_join).performClick();
        Intent sing = started(remote);
        assertEquals(ChorusInfoActivity.class.getName(), sing.getComponent().getClassName());
        assertEquals("186007", sing.getStringExtra("musicId"));
        assertEquals("一起唱吧", sing.getStringExtra("name"));
        assertEquals("2", sing.getStringExtra("type"));

        row(list, "晚风里的歌").findViewById(R.id.item_music_list_recent).performClick();
        Intent rankings = started(remote);
        assertEquals(RankingListActivity.class.getName(), rankings.getComponent().getClassName());
        SingInfo song = (SingInfo) rankings.getSerializableExtra(StringUtils.KEGESTATE);
        assertEquals("186001", song.getId());
        assertEquals("晚风里的歌", song.getTitle());
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Slides the row left (which shows its 删除 button), taps that, and answers the dialog. */
    private static void swipeDelete(RecyclerView list, String words, boolean confirm) {
        View item = row(list, words);
        float y = item.getTop() + item.getHeight() / 2f, x = list.getWidth() - 20;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_MOVE, x - 100, y);
        touch(list, MotionEvent.ACTION_MOVE, x - 300, y);
        touch(list, MotionEvent.ACTION_UP, x - 300, y);
        item.findViewById(R.id.btn_list_delete).performClick();
        View dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        dialog.findViewById(confirm ? R.id.btnOk : R.id.btnNo).performClick();
    }

    // K10: a swiped row's 删除, confirmed, removes the request on the server; cancelled, it stays
    @Test
    public void swipeDeleteRemovesTheRequestOnlyWhenConfirmed() {
        Host.logIn("9001");
        RemoteMusicActivity remote = open(R.id.hand_sowing);
        RecyclerView list = remote.findViewById(R.id.rv_recent_play);
        Host.await(() -> Host.texts(list).contains("星光下的我们"));
        int before = list.getAdapter().getItemCount();

        swipeDelete(list, "星光下的我们", false);
        Host.await(() -> true);
        assertEquals(before, list.getAdapter().getItemCount());
        swipeDelete(list, "星光下的我们", true);
        Host.await(() -> list.getAdapter().getItemCount() == before - 1);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        RemoteMusicActivity again = open(R.id.hand_sowing);
        RecyclerView shown = again.findViewById(R.id.rv_recent_play);
        Host.await(() -> shown.getAdapter() != null && shown.getAdapter().getItemCount() == before - 1);
        assertFalse(Host.texts(shown).contains("星光下的我们"));
    }

    // K11: 我的关注 shows what the users I follow have sung (not others'); a chorus row opens its detail in
    // chorus mode, a solo row's comment button the solo detail, each with the recording's id and the song's
    @Test
    public void followsFeedOpensTheRecordingsDetail() {
        Host.logIn("9001");
        KeMyAttentionActivity feed = open(R.id.my_attention);
        ListView rows = feed.findViewById(android.R.id.list);
        Host.await(() -> items(rows).contains("城南旧事"));
        String shown = items(rows);
        assertTrue(shown, shown.contains("夜莺阿琳") && shown.contains("城市玩家") && shown.contains("不说再见"));
        assertFalse(shown, shown.contains("麦霸小王"));

        itemView(rows, "城南旧事").findViewById(R.id.item_my_attention_linear).performClick();
        Intent chorus = started(feed);
        assertEquals(SingingDetailActivity.class.getName(), chorus.getComponent().getClassName());
        assertEquals(StringUtils.HECHANG, chorus.getStringExtra(StringUtils.KEGESTATE));
        assertEquals("9201", chorus.getStringExtra("lid"));

        itemView(rows, "不说再见").findViewById(R.id.tv_evaluate).performClick();
        Intent solo = started(feed);
        assertEquals(StringUtils.KEGE, solo.getStringExtra(StringUtils.KEGESTATE));
        assertEquals("9102", solo.getStringExtra("lid"));
        assertEquals("186005", solo.getStringExtra(StringUtils.KEGEMUSICID));
        assertEquals("不说再见", solo.getStringExtra(StringUtils.MUSICNAME));
    }

    // K11: a user who follows no one sees "没有数据"
    @Test
    public void followingNoOneShowsNoData() {
        Host.logIn("9002");
        KeMyAttentionActivity feed = open(R.id.my_attention);
        Host.await(() -> screen(feed).contains("没有数据"));
    }

    // K12: 热门动态 (no login needed to look) lists recordings, most liked first, labelled Ｋ歌 or 合唱; a logged-in
    // tap opens the detail (a chorus by its id in chorus mode, the song's title as the name, the song's id)
    @Test
    public void hotFeedOpensTheDetail() {
        Host.logIn("9001");
        HotDynamicActivity hot = open(R.id.hot_recommend);
        ListView rows = hot.findViewById(android.R.id.list);
        Host.await(() -> items(rows).contains("城南旧事"));
        assertTrue(items(rows), item(rows, "城南旧事") < item(rows, "不说再见"));
        assertTrue(Host.texts(itemView(rows, "城南旧事")).contains("合唱"));
        assertTrue(Host.texts(itemView(rows, "晚风里的歌")).contains("Ｋ歌"));

        rows.performItemClick(null, item(rows, "城南旧事"), 0);
        Intent detail = started(hot);
        assertEquals(SingingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(StringUtils.HECHANG, detail.getStringExtra(StringUtils.KEGESTATE));
        assertEquals("9201", detail.getStringExtra("lid"));
        assertEquals("城南旧事", detail.getStringExtra(StringUtils.MUSICNAME));
        assertEquals("186004", detail.getStringExtra(StringUtils.KEGEMUSICID));
    }

    // K12: logged out, a tap on a recording asks for a login instead
    @Test
    public void hotFeedTapLoggedOutAsksToLogIn() {
        HotDynamicActivity hot = open(R.id.hot_recommend);
        ListView rows = hot.findViewById(android.R.id.list);
        Host.await(() -> items(rows).contains("晚风里的歌"));
        rows.performItemClick(null, item(rows, "晚风里的歌"), 0);
        assertEquals("您未登录，请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), started(hot).getComponent().getClassName());
    }

    // K10: logged out, 已点 asks for a login, and pulling its list down asks again
    @Test
    @SuppressWarnings("unchecked")
    public void requestedSongsLoggedOutAsksToLogIn() throws ReflectiveOperationException {
        RemoteMusicActivity remote = Robolectric.buildActivity(RemoteMusicActivity.class).setup().get();
        ShadowToast.reset();
        PullToRefreshBase<ScrollView> list = remote.findViewById(R.id.list);
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ScrollView>) listener.get(list)).onPullDownToRefresh(list);
        assertEquals("您未登录，请先登录", ShadowToast.getTextOfLatestToast());
    }
}
