/*
 * Exercises the karaoke and chorus works lists of user 4005: their rows, the detail screen a row
 * opens, deletion after a confirm popup and the reload that follows an empty list. The helpers
 * work on a ListView: row searches the rows currently attached, at asks the adapter for any
 * position, tapRow clicks a row and returns the intent it started, and delete long-presses a row
 * and answers the popup. Screens open through LoginTest.open once the user is logged in, and their
 * lists fill from server replies, so every read of a list is preceded by a Host.await.
 * Interceptors on the shared OkHttp client stand in for empty replies and are removed before the
 * next load.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import static com.dream.keigezhushou.Activity.acty.login.LoginTest.open;
import static com.dream.keigezhushou.Activity.acty.login.LoginTest.tap;
import static com.dream.keigezhushou.Activity.acty.login.LoginTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.acty.ksong.ChorusInfoActivity;
import com.dream.keigezhushou.Activity.acty.ksong.ChorusInfoTest;
import com.dream.keigezhushou.Activity.kege.acty.SingSteps;
import com.dream.keigezhushou.Activity.kege.acty.SingingDetailActivity;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WorksTest {

    @BeforeClass
    public static void backend() {
        Host.backend();
    }

    @After
    public void settle() {
        Host.settle();
    }

    /** The list's row whose text view shows the text, or null. */
    private static View row(ListView list, int id, String text) {
        // Only the children the ListView has laid out are searched, so a row outside the visible
        // part gives null; at reaches those by position instead.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(id)).getText().toString().equals(text)) return row;
        }
        return null;
    }

    /** The list's row at the position, as its adapter draws it (the screen may show fewer). */
    private static View at(ListView list, int position) {
        // A null convertView makes the adapter build a fresh view for the position, without
        // touching the rows on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static String in(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Intent tapRow(Activity screen, ListView list, View row) {
        // Clicks through the list's own item-click path, with the position taken from the row view
        // and an id of 0, then takes the intent the click started.
        list.performItemClick(row, list.getPositionForView(row), 0);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Long-presses the row and answers the confirm popup. */
    private static void delete(ListView list, View row, boolean confirm) {
        // Calls the long-click listener directly with the row and its position, then finds the
        // latest popup window the app showed and presses its OK or cancel button.
        list.getOnItemLongClickListener().onItemLongClick(list, row, list.getPositionForView(row), 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(confirm ? R.id.btnOk : R.id.btnNo).performClick();
    }

    // U11: my karaoke works list the recordings, newest first, with singer, date, likes and comments; a row
    // opens its recording detail
    @Test
    public void myKaraokeWorks() {
        Host.logIn("4005");
        MyKgeActivity works = open(MyKgeActivity.class, null);
        assertEquals("我的K歌", text(works, R.id.tv_title));
        ListView list = works.findViewById(R.id.kge_list);
        Host.await(() -> row(list, R.id.tvsong, "星光下的我们") != null);
        // The adapter's first position holds the newest recording, which need not be the row the
        // test opens.
        assertEquals("雨后的街", in(at(list, 0), R.id.tvsong));
        View row = row(list, R.id.tvsong, "星光下的我们");
        // The five texts of one row, joined by spaces: song, singer, date, likes and comments.
        assertEquals("星光下的我们 林小夏 2017-06-24 21:00 2 1", String.join(" ", in(row, R.id.tvsong), in(row, R.id.tvsinger),
                in(row, R.id.tvdate), in(row, R.id.tv_zan_num), in(row, R.id.tvpinglun_num)));
        Intent detail = tapRow(works, list, row);
        assertEquals(SingingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(StringUtils.KEGE, detail.getStringExtra(StringUtils.KEGESTATE));
        assertEquals("186003", detail.getStringExtra(StringUtils.KEGEMUSICID));
        assertEquals("4102", detail.getStringExtra("lid"));
        assertEquals("星光下的我们", detail.getStringExtra(StringUtils.MUSICNAME));
        // The recording URL is built on the backend's base address, so it matches whichever
        // address this run's backend has.
        assertEquals(Host.backend().base() + "/files/rec4102.mp3", detail.getStringExtra(StringUtils.MS_URL));
    }

    // U11: a long press deletes a recording only after the confirm, and the list reloads from the server
    @Test
    public void deleteAKaraokeWork() {
        Host.logIn("4005");
        ListView list = open(MyKgeActivity.class, null).findViewById(R.id.kge_list);
        // the screen loads in onCreate and again in onResume: both replies land before the delete
        Host.await(() -> row(list, R.id.tvsong, "追光的人") != null && Host.answered());
        // The count is taken only after both replies, so the second load cannot replace the list
        // between this count and the delete.
        int before = list.getAdapter().getCount();
        // Cancelling the popup leaves the list as it was; only the confirmed press deletes, shows
        // 删除成功 and reloads one row shorter.
        delete(list, row(list, R.id.tvsong, "追光的人"), false);
        assertEquals(before, list.getAdapter().getCount());
        delete(list, row(list, R.id.tvsong, "追光的人"), true);
        Host.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && row(list, R.id.tvsong, "追光的人") == null);
        assertEquals(before - 1, list.getAdapter().getCount());
    }

    // U11: once the list was left empty (its last work deleted), a load that finds works shows the list again
    @Test
    public void worksShowAgainAfterAnEmptyList() {
        Host.logIn("4005");
        // Every request, whatever its URL, is answered with an empty JSON array, so the list is
        // hidden once the reply arrives.
        Interceptor none = chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                .body(ResponseBody.create(MediaType.parse("application/json"), "[]")).build();
        OkHttpUtils.getInstance().getOkHttpClient().interceptors().add(0, none);
        MyKgeActivity works = open(MyKgeActivity.class, null);
        ListView list = works.findViewById(R.id.kge_list);
        Host.await(() -> list.getVisibility() == View.GONE && Host.answered());
        OkHttpUtils.getInstance().getOkHttpClient().interceptors().remove(none);
        // Pause then resume runs onResume again, which reloads from the real backend now that the
        // interceptor is gone and shows the list again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(works);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(works);
        Host.await(() -> list.getVisibility() == View.VISIBLE && row(list, R.id.tvsong, "星光下的我们") != null);
    }

    // U12: my chorus works list the choruses I started; a row's list button shows who started it and who
    // joined, and "一起合唱" starts a chorus of its song: the part picker, then the recorder
    @Test
    public void myChorusWorks() {
        Host.logIn("4005");
        MyChorusActivity works = open(MyChorusActivity.class, null);
        assertEquals("我的合唱", text(works, R.id.tv_title));
        ListView list = works.findViewById(R.id.chorus_list);
        Host.await(() -> row(list, R.id.tv_title, "一起唱吧") != null);
        assertEquals("K歌合唱团", in(row(list, R.id.tv_title, "一起唱吧"), R.id.tv_name_size));
        // The row's list button opens the chorus page for that song, rather than the item click
        // that opens the recording detail.
        row(list, R.id.tv_title, "一起唱吧").findViewById(R.id.rl_add_list).performClick();
        PersonalChorusListActivity chorus = Host.next(works);
        Host.await(() -> text(chorus, R.id.tv_title).equals("主页小唱"));
        assertEquals("合唱爱好者", text(chorus, R.id.tv_name_size));
        assertEquals("合唱过2次", text(chorus, R.id.tv_togethernum));
        ListView joins = chorus.findViewById(R.id.lv_together);
        // The join list gets its adapter only once the reply arrives, so the count is read after
        // waiting for it.
        Host.await(() -> joins.getAdapter() != null);
        assertEquals(2, joins.getAdapter().getCount());
        // at draws each position through the adapter, so both joins are read even if only one is
        // on screen.
        View first = at(joins, 0), second = at(joins, 1);
        assertEquals("路过听众 合唱真开心 2017-06-27日 女", String.join(" ", in(first, R.id.tv_title1), in(first, R.id.tvmessage),
                in(first, R.id.tvdate), in(first, R.id.tv_gentle)));
        assertEquals("铁杆粉丝 男", in(second, R.id.tv_title1) + " " + in(second, R.id.tv_gentle));
        tap(chorus, R.id.btn_together);
        // Peeking leaves the started intent queued, so Host.next can still take it after the
        // recorder's permission and audio are staged.
        Intent join = shadowOf(chorus).peekNextStartedActivity();
        assertEquals(ChorusInfoActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("一起唱吧 186007 2", join.getStringExtra("name") + " " + join.getStringExtra("musicId") + " " + join.getStringExtra("type"));
        // The recorder needs audio-recording permission and a staged accompaniment before it
        // opens, so both are set up before it is taken.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SingSteps.audio("/files/acc186007.mp3", 188000);
        Host.playService();
        ChorusInfoActivity rec = Host.next(chorus);
        ChorusInfoTest.pickPart(rec, R.id.tv_songRed);
        assertEquals("你唱红色部分", text(rec, R.id.tv_author));
    }

    // U12: a chorus row opens the chorus detail; a long press deletes the chorus after the confirm
    @Test
    public void openAndDeleteAChorus() {
        Host.logIn("4005");
        MyChorusActivity works = open(MyChorusActivity.class, null);
        ListView list = works.findViewById(R.id.chorus_list);
        Host.await(() -> row(list, R.id.tv_title, "海边的列车") != null);
        // A chorus row opens the same detail screen as a karaoke work, told apart by the HECHANG
        // state extra.
        Intent detail = tapRow(works, list, row(list, R.id.tv_title, "一起唱吧"));
        assertEquals(SingingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(StringUtils.HECHANG, detail.getStringExtra(StringUtils.KEGESTATE));
        assertEquals("4201", detail.getStringExtra("lid"));
        assertEquals("186007", detail.getStringExtra(StringUtils.KEGEMUSICID));
        delete(list, row(list, R.id.tv_title, "海边的列车"), true);
        Host.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && row(list, R.id.tv_title, "海边的列车") == null);
        // Deleting one chorus leaves the other row in place after the reload.
        assertNotNull(row(list, R.id.tv_title, "一起唱吧"));
    }
}
