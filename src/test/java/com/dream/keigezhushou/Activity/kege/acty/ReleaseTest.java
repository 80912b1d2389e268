package com.dream.keigezhushou.Activity.kege.acty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.acty.login.LoginActivity;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Publishing a finished recording (K15) and the published page with its sharing (K16). */
@RunWith(RobolectricTestRunner.class)
public class ReleaseTest {

    @BeforeClass
    public static void backend() {
        Host.backend();
    }

    @After
    public void settle() {
        Host.settle();
    }

    /** The finish screen's 发布, for a take recorded with these extras (清唱's, or the recorder's for a chorus). */
    private static ReleaseActivity release(Intent extras) throws IOException {
        SingingFinishActivity finish = RecordingTest.finished(RecordingTest.pcm("take", 2000), extras);
        finish.findViewById(R.id.singing_finish_fabu).performClick();
        return Host.next(finish);
    }

    /** Publishes with the caption; the screen it started next, if any. */
    private static Intent publish(ReleaseActivity release, String caption) {
        ((EditText) release.findViewById(R.id.release_content_et)).setText(caption);
        release.findViewById(R.id.tv_right).performClick();
        Host.await(() -> shadowOf(release).peekNextStartedActivity() != null || release.findViewById(R.id.tv_right).isEnabled());
        return shadowOf(release).getNextStartedActivity();
    }

    private static String items(ListView list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            all.append(Host.texts(list.getAdapter().getView(i, null, list))).append("|");
        }
        return all.toString();
    }

    // K15: the finished 清唱's 发布 (logged in) opens 发布; with a caption, 发布 uploads the cover and the take and
    // publishes it: the published page follows (title 清唱, the song's address on the server, the singer), and the
    // singer's follower finds it in 我的关注
    @Test
    public void publishesTheTake() throws IOException {
        Host.logIn("9001");
        ReleaseActivity release = release(RecordingTest.CAPPELLA);
        Intent done = publish(release, "第一次清唱");
        assertEquals(ReleaseFinishActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("清唱", done.getStringExtra("title"));
        assertEquals("清唱达人", done.getStringExtra("userName"));
        assertTrue(done.getStringExtra("songPath"), done.getStringExtra("songPath").startsWith(Host.backend().base() + "/files/"));
        assertTrue(release.isFinishing());

        Host.logIn("9003");
        KeMyAttentionActivity follower = Robolectric.buildActivity(KeMyAttentionActivity.class).setup().get();
        ListView feed = follower.findViewById(android.R.id.list);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Host.await(() -> Arrays.stream(items(feed).split("\\|"))
                .anyMatch(row -> row.contains("清唱达人") && row.contains(today) && row.contains("清唱\n")));
    }

    // K15: a joined chorus is published to the chorus it joins; one that is itself a join is refused by the
    // server, and 发布 can be tapped again; logged out, 发布 asks for a login
    @Test
    public void joinGoesToItsChorusAndLoginIsNeeded() throws IOException {
        Host.logIn("9001");
        Intent join = new Intent().putExtra("source", "合唱").putExtra("musicId", "186004").putExtra("name", "城南旧事")
                .putExtra("type", "3").putExtra("time", "60000").putExtra("lid", "9201");
        Intent done = publish(release(join), "");
        assertEquals("城南旧事", done.getStringExtra("title"));

        ReleaseActivity late = release(join.putExtra("lid", "9203"));
        assertNull(publish(late, "晚到的合唱"));
        assertEquals("请求数据失败", ShadowToast.getTextOfLatestToast());

        PrefUtils.putBoolean(RuntimeEnvironment.getApplication(), "isLogin", false);
        SingingFinishActivity finish = RecordingTest.finished(RecordingTest.pcm("take", 2000), RecordingTest.CAPPELLA);
        finish.findViewById(R.id.singing_finish_fabu).performClick();
        assertEquals("您未登录，请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(finish).getNextStartedActivity().getComponent().getClassName());
    }

    // K16: the published page shows the title over five share buttons; 微信 hands the song (title, singer, the
    // app's page) to the system share sheet; a hot feed row there, labelled neither 合唱 nor K歌, opens its detail
    @Test
    public void publishedPageSharesTheSong() {
        Intent extras = new Intent(RuntimeEnvironment.getApplication(), ReleaseFinishActivity.class)
                .putExtra("title", "晚风里的歌").putExtra("songPath", Host.backend().base() + "/files/k1001.mp3")
                .putExtra("imgPath", Host.backend().base() + "/files/k1001.png").putExtra("userName", "夜莺阿琳");
        ReleaseFinishActivity page = Robolectric.buildActivity(ReleaseFinishActivity.class, extras).setup().get();
        ListView feed = page.findViewById(android.R.id.list);
        assertEquals("晚风里的歌", ((TextView) feed.findViewById(R.id.tv_title)).getText().toString());

        feed.findViewById(R.id.release_weixin).performClick();
        Intent sheet = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        String text = ((Intent) sheet.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("晚风里的歌\n夜莺阿琳\nhttp://a.app.qq.com/o/simple.jsp?pkgname=com.dream.keigezhushou", text);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        Host.await(() -> items(feed).contains("城南旧事"));
        String[] rows = items(feed).split("\\|");
        int chorus = 0;
        while (!rows[chorus].contains("城南旧事")) chorus++;
        View row = feed.getAdapter().getView(chorus, null, feed);
        assertEquals(View.GONE, row.findViewById(R.id.item_my_attention_hechang).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.item_my_attention_kege).getVisibility());
        row.findViewById(R.id.item_my_attention_linear).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(SingingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(StringUtils.HECHANG, detail.getStringExtra(StringUtils.KEGESTATE));
        assertEquals("9201", detail.getStringExtra("lid"));
        assertEquals("186004", detail.getStringExtra(StringUtils.KEGEMUSICID));
    }
}
