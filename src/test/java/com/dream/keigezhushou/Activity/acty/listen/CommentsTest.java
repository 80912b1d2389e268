/*
 * Covers the comment screens reached from the player: reading a song's comments, liking one, and
 * writing a new one with a label. It also checks the writer's guards on login, blank text and the
 * 140-character limit. The first test runs from the player to the list, on to the writer and back,
 * and relies on the list reloading when its screen resumes. The other two build the writer
 * directly with a `musicId` extra, skipping the player and the list.
 */
package com.dream.keigezhushou.Activity.acty.listen;

import static com.dream.keigezhushou.Activity.acty.listen.Listening.started;
import static com.dream.keigezhushou.Activity.acty.listen.Listening.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dream.keigezhushou.Activity.acty.login.LoginActivity;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.Hosted;
import com.dream.keigezhushou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentsTest extends Hosted {

    private static View comment(ListView list, int i) {
        // This asks the adapter for a fresh row instead of a laid-out child, so any position can
        // be read or clicked. The like test later reads the count back from this same view.
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    // L9: the player's comment icon lists the song's comments; a like counts the user in; 写评论 sends a
    // comment with a chosen label, and the list shows it on return
    @Test
    public void commentsReadLikeWrite() {
        Host.logIn("1");
        HotMusicWordsActivity player = Listening.player(0, "晚风里的歌/林小夏");
        tap(player.getWindow().getDecorView(), R.id.iv_words_message);
        PingLunActivity comments = Host.next(player);
        ListView list = comments.findViewById(R.id.pinglun_listview);
        // The list starts with two comments, and new ones go on top. Position 1 is checked here,
        // and it moves to position 2 after the post.
        Host.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View first = comment(list, 1);
        assertEquals("前奏一响就想起那个夏天", text(first, R.id.tv_pinglun));
        // The author is user 2, not the logged-in user 1, so the expected name comes from the
        // backend's record for user 2.
        assertEquals(Host.backend().user("2").get("nickname"), text(first, R.id.id_name));
        assertEquals("1", text(first, R.id.pinglun_renshu));
        assertEquals("好听\n怀旧\n", Host.texts(first.findViewById(R.id.tagcontainerLayout)));
        first.findViewById(R.id.pinglun_dianzan).performClick();
        // Both the toast and the count going from 1 to 2 show up only after the like is handled,
        // so the test waits instead of asserting.
        Host.await(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()) && text(first, R.id.pinglun_renshu).equals("2"));

        tap(comments.getWindow().getDecorView(), R.id.rl_xiepinglun);
        FaPingLunActivity write = Host.next(comments);
        View tags = write.findViewById(R.id.tag_flow);
        // The flow holds four labels, then 点击添加. Child 1 is 治愈, the label the new comment should
        // carry.
        Host.await(() -> Host.texts(tags).equals("好听\n治愈\n适合K歌\n怀旧\n点击添加\n"));
        ((android.view.ViewGroup) tags).getChildAt(1).performClick();
        ((EditText) write.findViewById(R.id.text_pinglun)).setText("听着这首歌等晚风");
        tap(write.getWindow().getDecorView(), R.id.rl_add_text);
        Host.await(write::isFinishing);
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());

        // Resuming the list screen by hand matches coming back from the writer, which is when the
        // list reloads.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(comments);
        Host.await(() -> list.getAdapter().getCount() == 3);
        assertEquals("听着这首歌等晚风", text(comment(list, 0), R.id.tv_pinglun));
        assertEquals("治愈\n", Host.texts(comment(list, 0).findViewById(R.id.tagcontainerLayout)));
        // The liked comment, pushed from 1 to 2 by the new one, keeps its count of 2.
        assertEquals("2", text(comment(list, 2), R.id.pinglun_renshu));
        assertTrue("liked by the user", ((CheckBox) comment(list, 2).findViewById(R.id.pinglun_dianzan)).isChecked());
    }

    // L9: a comment needs words, at most 140 of them, and a login
    @Test
    public void commentRules() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaPingLunActivity.class).putExtra("musicId", "186003");
        FaPingLunActivity write = Robolectric.buildActivity(FaPingLunActivity.class, intent).setup().get();
        EditText text = write.findViewById(R.id.text_pinglun);
        // With no one logged in, send toasts a login prompt and starts the login screen instead of
        // posting.
        tap(write.getWindow().getDecorView(), R.id.rl_add_text);
        assertEquals("您未登录，请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), started(write).getComponent().getClassName());

        Host.logIn("3");
        // Spaces alone count as no content.
        text.setText("   ");
        tap(write.getWindow().getDecorView(), R.id.rl_add_text);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // A new char array holds 140 zero chars, and replacing each one gives exactly 140 of 好,
        // the limit.
        text.setText(new String(new char[140]).replace('\0', '好'));
        assertEquals("140/140", ((TextView) write.findViewById(R.id.tv_word_num)).getText().toString());
        text.setSelection(140);
        // One more character past the limit triggers a warning toast and is held back, so the
        // length stays 140.
        text.getText().insert(140, "！");
        assertEquals("输入的字数已经超过了限制呢！", ShadowToast.getTextOfLatestToast());
        assertEquals(140, text.length());
        assertFalse(write.isFinishing());
    }

    // L9: pasted words past the limit are cut back to 140
    @Test
    public void pastePastTheLimitIsCut() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaPingLunActivity.class).putExtra("musicId", "186003");
        FaPingLunActivity write = Robolectric.buildActivity(FaPingLunActivity.class, intent).setup().get();
        EditText text = write.findViewById(R.id.text_pinglun);
        text.setText(new String(new char[140]).replace('\0', '好'));
        text.setSelection(140);
        // Three characters at once, as a paste, are also cut back to 140.
        text.getText().insert(140, "！！！");
        assertEquals(140, text.length());
        assertEquals("140/140", ((TextView) write.findViewById(R.id.tv_word_num)).getText().toString());
        assertFalse(write.isFinishing());
    }
}
