/*
 * Tests the article detail screen reached from the play tab's recommended list. Liking toggles the
 * count and the icon, a comment written on GameEvaluateActivity appears on return, and guests are
 * sent to LoginActivity. openArticle taps the row, then builds GameInfoActivity from the captured
 * intent, because the started intent is only recorded, and waits until the title shows. Likes and
 * comments are made as user "5002". The last test reads the server's article details to show that
 * a guest's comment was never stored.
 */
package com.dream.keigezhushou.Activity.acty.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.activity.MainActivity;
import com.dream.keigezhushou.Activity.acty.login.LoginActivity;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.Hosted;
import com.dream.keigezhushou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameInfoTest extends Hosted {

    private static final String TITLE = "第一次去量贩KTV要知道的事";

    /** The play tab's article row tapped: its detail screen, once the details have come. */
    private static ActivityController<GameInfoActivity> openArticle() {
        MainActivity main = Host.start();
        PlayHost.row(PlayTabTest.playTab(main).findViewById(R.id.lv_recommend_video), TITLE).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("5001", intent.getStringExtra(StringUtils.GAMEID));
        // setup runs the activity through create, start and resume with the captured intent, so
        // its GAMEID extra reaches the screen.
        ActivityController<GameInfoActivity> screen = Robolectric.buildActivity(GameInfoActivity.class, intent).setup();
        Host.await(() -> VideoInfoTest.texts(screen.get()).contains(TITLE));
        return screen;
    }

    /**
     * The resource id that the left-hand (index 0) compound drawable was made from; it is compared
     * with icon_zan and icon_zan_select.
     */
    private static int likeIcon(TextView zan) {
        return shadowOf(zan.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    // P5: an article's detail shows its author, text and comments; a like counts and lights the icon, a second takes it back
    @Test
    public void likeAnArticleAndTakeItBack() {
        Host.logIn("5002");
        GameInfoActivity screen = openArticle().get();
        String texts = VideoInfoTest.texts(screen);
        assertTrue(texts, texts.contains("玩乐小达人") && texts.contains("先看团购再订包间") && texts.contains("很实用"));
        TextView zan = screen.findViewById(R.id.tv_zan);
        // The count is read from the label before any tap; for example "3" must become "4" after
        // the first tap and "3" again after the second.
        int likes = Integer.parseInt(zan.getText().toString());
        zan.performClick();
        Host.await(() -> zan.getText().toString().equals(String.valueOf(likes + 1)));
        assertEquals(R.drawable.icon_zan_select, likeIcon(zan));
        zan.performClick();
        Host.await(() -> zan.getText().toString().equals(String.valueOf(likes)));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.icon_zan, likeIcon(zan));
    }

    // P6: a comment written on an article is stored and counted on return
    @Test
    public void commentOnAnArticle() {
        Host.logIn("5002");
        ActivityController<GameInfoActivity> article = openArticle();
        // Keeps only the number inside 全部评论(N); (?s) lets .* cross line breaks, so "...全部评论(2)..."
        // yields "2". If the label is missing, the whole text is kept and parseInt below fails.
        String before = VideoInfoTest.texts(article.get()).replaceAll("(?s).*全部评论\\((\\d+)\\).*", "$1");
        article.get().findViewById(R.id.rl_write_evaluate).performClick();
        GameEvaluateActivity write = Host.next(article.get());
        // nanoTime makes the comment unique, so text left by an earlier run cannot satisfy the
        // wait.
        String text = "下次试试" + System.nanoTime();
        ((EditText) write.findViewById(R.id.et_content)).setText(text);
        write.findViewById(R.id.btn_publish).performClick();
        Host.await(write::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the article mirrors coming back from the write screen; the new
        // comment and the raised count are then checked.
        article.pause().resume();
        Host.await(() -> VideoInfoTest.texts(article.get()).contains(text));
        assertTrue(VideoInfoTest.texts(article.get()).contains("全部评论(" + (Integer.parseInt(before) + 1) + ")"));
    }

    // P5, P6: an empty comment is refused; a guest who likes or comments logs in first, and the count stays
    @Test
    public void emptyCommentAndGuests() {
        Host.logIn("5002");
        GameInfoActivity article = openArticle().get();
        article.findViewById(R.id.rl_write_evaluate).performClick();
        GameEvaluateActivity write = Host.next(article);
        write.findViewById(R.id.btn_publish).performClick();
        // Asserted without waiting, because the empty field is refused before any request is made.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        // The flag is cleared with the write screen as context; the checks on both screens below
        // depend on it.
        PrefUtils.putBoolean(write, "isLogin", false);
        TextView zan = article.findViewById(R.id.tv_zan);
        String likes = zan.getText().toString();
        zan.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());
        // The label is unchanged, so the guest's tap counted no like.
        assertEquals(likes, zan.getText().toString());
        ((EditText) write.findViewById(R.id.et_content)).setText("登录后再发");
        write.findViewById(R.id.btn_publish).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(write).getNextStartedActivity().getComponent().getClassName());
        // The article's stored details, read straight from the server, lack the guest's text.
        assertTrue(!PlayHost.server("cityplays/play_details", "article_id", "5001").contains("登录后再发"));
    }
}
