/*
 * Robolectric tests that walk the sing tab, a song's rankings and the user's own songs, reaching
 * each screen through SingSteps and checking what the user would see. They check list rows, the
 * latest toast, intents the screens start and the media players the app creates. Most tests start
 * from a fresh main screen; a few build an activity directly when the screen must be reached
 * without the usual path or its lifecycle must be driven by hand. Row counts always exclude the
 * list's header and footer views, which wrap the song rows.
 */
package com.dream.keigezhushou.Activity.kege.acty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ListView;

import com.dream.keigezhushou.Activity.Fragment.MyKeFragment;
import com.dream.keigezhushou.Activity.Fragment.MySingingFragment;
import com.dream.keigezhushou.Activity.Fragment.SingFragment;
import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.activity.HotDynamicActivity;
import com.dream.keigezhushou.Activity.activity.MainActivity;
import com.dream.keigezhushou.Activity.activity.SongHelperActivity;
import com.dream.keigezhushou.Activity.acty.login.LoginActivity;
import com.dream.keigezhushou.Activity.bean.MySingingInfo;
import com.dream.keigezhushou.Activity.bean.MykaroaksInfo;
import com.dream.keigezhushou.Activity.bean.SingInfo;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.Hosted;
import com.dream.keigezhushou.R;
import com.google.gson.Gson;
import com.squareup.okhttp.Interceptor;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** K1 the sing tab's list, K3 a song's rankings, K9 my songs. */
@RunWith(RobolectricTestRunner.class)
public class SingTabTest extends Hosted {

    /**
     * Adapter count minus headers and footers, so only song rows count; e.g. 12 adapter positions
     * with one header and one footer give 10.
     */
    private static int songs(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    // K1: the sing tab pages songs: pull-up appends the next page until "没有更多" (a pull past it asks that page
    // again), pull-down reloads page 1
    @Test
    public void singTabPagesSongs() throws Exception {
        SingFragment sing = SingSteps.singTab();
        ListView list = SingSteps.list(sing.getView());
        assertEquals(10, songs(list));
        // Kept so that paging can be checked to append after it and the reload to restore it word
        // for word.
        String firstPage = SingSteps.rows(list);
        assertTrue(firstPage.contains("一起唱吧\nK歌合唱团\n") && firstPage.contains("人唱过"));

        SingSteps.pull(sing.getView(), true);
        Host.await(() -> songs(list) > 10);
        assertTrue(SingSteps.rows(list).startsWith(firstPage));
        // At most five more pull-ups, stopping as soon as the latest toast is "没有更多"; if the end
        // isn't reached within five, the assertion below fails. n is re-read after each pass, so
        // every await waits for growth past that pass's own count.
        for (int n = songs(list), i = 0; i < 5 && !"没有更多".equals(ShadowToast.getTextOfLatestToast()); i++, n = songs(list)) {
            SingSteps.pull(sing.getView(), true);
            // The lambda needs an effectively final copy of the count taken before this pull.
            final int before = n;
            Host.await(() -> songs(list) > before || "没有更多".equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals("没有更多", ShadowToast.getTextOfLatestToast());
        // a pull-up past the last page asks for that page again, not the one after it
        List<String> pages = new CopyOnWriteArrayList<>();
        // Copies each request body into a buffer, records it as UTF-8 text, then passes the
        // request on unchanged.
        Interceptor page = chain -> {
            Buffer body = new Buffer();
            chain.request().body().writeTo(body);
            pages.add(body.readUtf8());
            return chain.proceed(chain.request());
        };
        // Inserted at index 0, ahead of the other interceptors, and removed right after the two
        // pulls, so pages holds what those pulls sent.
        OkHttpUtils.getInstance().getOkHttpClient().interceptors().add(0, page);
        for (int i = 0; i < 2; i++) {
            // Cleared so each await waits for a toast raised by this pull, not the one left over
            // from the paging loop.
            ShadowToast.reset();
            SingSteps.pull(sing.getView(), true);
            Host.await(() -> "没有更多".equals(ShadowToast.getTextOfLatestToast()));
        }
        OkHttpUtils.getInstance().getOkHttpClient().interceptors().remove(page);
        // Only the first two recorded bodies are compared; equal bodies mean the page asked for
        // did not move on.
        assertEquals(pages.get(0), pages.get(1));

        // A pull-down must bring the list back to exactly the 10 rows and texts of the first page.
        SingSteps.pull(sing.getView(), false);
        Host.await(() -> songs(list) == 10);
        assertEquals(firstPage, SingSteps.rows(list));
    }

    // K1: a song's K歌 reply that arrives after the user has left the main screen opens nothing
    @Test
    public void singReplyAfterLeavingOpensNothing() {
        Host.logIn("2");
        Host.releaseTaps();
        // Built by hand so the test holds the controller and can end the main screen itself.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tv_sing).performClick();
        ListView list = SingSteps.list(SingSteps.fragment(main.get(), SingFragment.class).getView());
        Host.await(() -> SingSteps.loaded(list));
        // Builds the first song row (the position right after the headers) the way the list does
        // and taps its tv_kg view, which sends the request whose reply is awaited below.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.tv_kg).performClick();
        // The screen is paused, stopped and destroyed before the reply is awaited, so the reply
        // arrives on a finished screen.
        main.pause().stop().destroy();
        Host.await(Host::answered);
        Host.await(() -> true);
        // getNextStartedActivity gives null when the screen started nobody.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    // K1: the header's 我的/已点/合唱/我的关注 need a login (else the login screen); 听歌识曲 and 热门动态 open at once
    @Test
    public void headerEntriesAskForLogin() {
        SingFragment sing = SingSteps.singTab();
        ListView list = SingSteps.list(sing.getView());
        for (int entry : new int[]{R.id.mine, R.id.hand_sowing, R.id.chorus, R.id.my_attention}) {
            // item == null picks the header row, whose adapter item is null, unlike the song rows.
            SingSteps.tap(list, item -> item == null, entry);
            assertEquals("您未登录，请先登录", ShadowToast.getTextOfLatestToast());
            // getNextStartedActivity takes the intent off the queue, so each pass checks only the
            // intent of its own tap.
            assertEquals(LoginActivity.class.getName(), shadowOf(sing.getActivity()).getNextStartedActivity().getComponent().getClassName());
        }
        SingSteps.tap(list, item -> item == null, R.id.song_helper);
        assertEquals(SongHelperActivity.class.getName(), shadowOf(sing.getActivity()).getNextStartedActivity().getComponent().getClassName());
        SingSteps.tap(list, item -> item == null, R.id.hot_recommend);
        assertEquals(HotDynamicActivity.class.getName(), shadowOf(sing.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    // K3: a song's row opens its rankings: title and singer, recordings by flowers, choruses; "原唱" plays the song
    @Test
    public void rankingsListRecordingsAndChorusesAndPlayTheOriginal() {
        // Registered before the screen opens so the shadow player knows this URL and its 188000 ms
        // length when the app prepares it.
        String original = SingSteps.audio("/files/song186007.mp3", 188000);
        // Must be called before the screen opens; players created earlier are not recorded.
        List<MediaPlayer> players = SingSteps.players();
        RankingListActivity ranking = SingSteps.rankings("一起唱吧");
        assertEquals("一起唱吧", SingSteps.text(ranking, R.id.ranking_name_tv));
        assertEquals("K歌合唱团", SingSteps.text(ranking, R.id.ranking_singer_tv));
        String solo = SingSteps.rows(SingSteps.list(ranking, 0));
        // indexOf order gives the ranking order; the text of the rows is passed as the failure
        // message.
        assertTrue(solo, solo.indexOf("夜莺阿琳") < solo.indexOf("城市玩家") && solo.indexOf("城市玩家") < solo.indexOf("麦霸小王"));
        ranking.findViewById(R.id.my_singing_tv).performClick();
        assertEquals(1, ranking.mViewPager.getCurrentItem());
        // Tapping my_singing_tv moves the pager to page 1, the chorus list, which loads on its
        // own.
        Host.await(() -> SingSteps.rows(SingSteps.list(ranking, 1)).startsWith("麦霸小王\n合唱\n"));

        ranking.findViewById(R.id.ll_oSing).performClick();
        // The loading toast appears at the tap itself; playback is then awaited.
        assertEquals("正在加载，请稍等...", ShadowToast.getTextOfLatestToast());
        Host.await(() -> SingSteps.playing(players, original));
    }

    // K3: after leaving the rankings (e.g. for a detail) and coming back, "原唱" plays again
    @Test
    public void originalPlaysAgainAfterReturning() {
        String original = SingSteps.audio("/files/song186002.mp3", 242000);
        List<MediaPlayer> players = SingSteps.players();
        // A song whose mc_url is the registered URL, passed under KEGESTATE the way the rankings
        // screen reads it.
        SingInfo song = new Gson().fromJson("{\"id\":\"186002\",\"title\":\"海边的列车\",\"name\":\"周远\",\"mc_url\":\""
                + original + "\"}", SingInfo.class);
        ActivityController<RankingListActivity> screen = Robolectric.buildActivity(RankingListActivity.class,
                new Intent().putExtra(StringUtils.KEGESTATE, song)).setup();
        screen.get().findViewById(R.id.ll_oSing).performClick();
        Host.await(() -> SingSteps.playing(players, original));
        // Leaving and coming back: pause, stop, restart, start, resume; the check below runs at
        // once, without waiting, so playback must already be stopped on return.
        screen.pause().stop().restart().start().resume();
        assertTrue(!SingSteps.playing(players, original));
        screen.get().findViewById(R.id.ll_oSing).performClick();
        Host.await(() -> SingSteps.playing(players, original));
    }

    // K9: "我的" opens my songs: my recordings and my choruses, each opening its detail
    @Test
    public void mySongsOpenTheirDetails() {
        // Logged in so that 我的 opens my songs and not the login screen.
        Host.logIn("2");
        SingFragment sing = SingSteps.singTab();
        SingSteps.tap(SingSteps.list(sing.getView()), item -> item == null, R.id.mine);
        MyKeSongActivity mine = Host.next(sing.getActivity());
        assertEquals("我的歌曲", SingSteps.text(mine, R.id.tv_title));
        ListView solo = SingSteps.list(SingSteps.fragment(mine, MyKeFragment.class).getView());
        Host.await(() -> SingSteps.rows(solo).contains("星光下的我们") && SingSteps.rows(solo).contains("一起唱吧"));
        // Taps the item_kege_linear view of the recording row with lid 7001; its detail intent
        // must carry the KEGE state and the song id 186007.
        SingSteps.tap(solo, item -> item instanceof MykaroaksInfo && "7001".equals(((MykaroaksInfo) item).getLid()), R.id.item_kege_linear);
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(SingingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(StringUtils.KEGE, detail.getStringExtra(StringUtils.KEGESTATE));
        assertEquals("186007", detail.getStringExtra(StringUtils.KEGEMUSICID));

        // Switches to the chorus tab of my songs.
        mine.findViewById(R.id.my_singing_tv).performClick();
        ListView choruses = SingSteps.list(SingSteps.fragment(mine, MySingingFragment.class).getView());
        Host.await(() -> SingSteps.rows(choruses).contains("海边的列车"));
        // Taps the join view of chorus 7102; this intent must carry the HECHANG state and the
        // chorus id under "lid".
        SingSteps.tap(choruses, item -> item instanceof MySingingInfo && "7102".equals(((MySingingInfo) item).getId()), R.id.my_singing_join);
        detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(StringUtils.HECHANG, detail.getStringExtra(StringUtils.KEGESTATE));
        assertEquals("7102", detail.getStringExtra("lid"));
    }

    // K9: logged out, pulling my choruses asks for a login
    @Test
    public void myChorusesPulledLoggedOutAskForLogin() throws Exception {
        // Built directly with no login, so the pull below meets a logged-out user.
        MyKeSongActivity mine = Robolectric.buildActivity(MyKeSongActivity.class).setup().get();
        mine.findViewById(R.id.my_singing_tv).performClick();
        // Cleared so the assertion can only see a toast raised by the pull.
        ShadowToast.reset();
        // No await follows: the login toast must be shown synchronously during the pull.
        SingSteps.pull(SingSteps.fragment(mine, MySingingFragment.class).getView(), false);
        assertEquals("您未登录，请先登录", ShadowToast.getTextOfLatestToast());
    }
}
