/*
 * Robolectric tests for the play tab's video detail screen. Each test logs a user in through Host
 * and opens the video from its row on the play tab. It then taps the like, comment, report and
 * login-gated buttons and checks the counts, toasts and icons, and what PlayHost.server returns
 * for the video's details. openVideo waits until the fetched details show the title, and texts
 * flattens a screen's visible text for matching. The last test clears the stored login flag
 * partway through to check the guest paths on screens that are already open.
 */
package com.dream.keigezhushou.Activity.acty.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoInfoTest extends Hosted {

    private static final String VIDEO = "KTV里的生日惊喜";

    /** The play tab's video row tapped: its detail screen, once the details have come. */
    private static ActivityController<VideoInfoActivity> openVideo() {
        MainActivity main = Host.start();
        PlayHost.row(PlayTabTest.playTab(main).findViewById(R.id.lv_video), VIDEO).performClick();
        // The row tap is expected to start the detail screen; getNextStartedActivity takes that
        // intent from the main activity's shadow.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("5001", intent.getStringExtra(StringUtils.VIDEOID));
        // The same intent is reused so the detail screen receives the video id extra; setup drives
        // it through create, start and resume.
        ActivityController<VideoInfoActivity> screen = Robolectric.buildActivity(VideoInfoActivity.class, intent).setup();
        // The details arrive asynchronously, so the title appearing marks the fetch as done.
        Host.await(() -> texts(screen.get()).contains(VIDEO));
        return screen;
    }

    static String texts(Activity screen) {
        return Host.texts(screen.getWindow().getDecorView());
    }

    private static int likeIcon(TextView zan) {
        // Index 0 of getCompoundDrawables is the left drawable; its shadow reports the resource it
        // was built from, so the icon state can be compared by id.
        return shadowOf(zan.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    // P3: a video's detail shows its author, text and comments; a like counts and lights the icon, a second takes it back
    @Test
    public void likeAVideoAndTakeItBack() {
        Host.logIn("5002");
        VideoInfoActivity screen = openVideo().get();
        assertTrue(texts(screen).contains("玩乐小达人"));
        PlayHost.row(screen.findViewById(R.id.lv_evaluate), "生日快乐！");
        TextView zan = screen.findViewById(R.id.tv_zan);
        // The count is read before the first tap so both waits compare against a fixed base: with
        // 7 likes, the test waits for "8", then for "7" again.
        int likes = Integer.parseInt(zan.getText().toString());
        zan.performClick();
        Host.await(() -> zan.getText().toString().equals(String.valueOf(likes + 1)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.icon_zan_select, likeIcon(zan));
        zan.performClick();
        Host.await(() -> zan.getText().toString().equals(String.valueOf(likes)));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.icon_zan, likeIcon(zan));
    }

    /** Writes the comment on the comment screen that rl_write_evaluate opens, and publishes it. */
    private static PublishEvaluateActivity comment(Activity video, String text) {
        video.findViewById(R.id.rl_write_evaluate).performClick();
        PublishEvaluateActivity write = Host.next(video);
        ((EditText) write.findViewById(R.id.publish_evaluate_et)).setText(text);
        write.findViewById(R.id.btn_publish).performClick();
        return write;
    }

    // P4: a comment written on a video is stored and heads its comments on return
    @Test
    public void commentOnAVideo() {
        Host.logIn("5002");
        ActivityController<VideoInfoActivity> video = openVideo();
        // The nanoTime suffix keeps the comment unique, so text left over from an earlier run
        // cannot satisfy the checks.
        String text = "背景音乐是哪首？" + System.nanoTime();
        // The regex keeps only the digits inside 全部评论(…), and (?s) lets it match across the
        // newlines of the flattened text: for 全部评论(3) it yields 3, so comments becomes 4, the
        // count expected after posting.
        int comments = Integer.parseInt(texts(video.get()).replaceAll("(?s).*全部评论\\((\\d+)\\).*", "$1")) + 1;
        PublishEvaluateActivity write = comment(video.get(), text);
        Host.await(write::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming sends the screen through onResume again, which the next wait relies
        // on to show the new count.
        video.pause().resume();
        Host.await(() -> texts(video.get()).contains("全部评论(" + comments + ")"));
        PlayHost.row(video.get().findViewById(R.id.lv_evaluate), text);
        // Querying the server directly checks that the comment was stored, not only shown.
        assertTrue(PlayHost.server("cityplays/video_details", "video_id", "5001").contains(text));
    }

    // P3, P4: a report is taken once per user; an empty comment is refused; a guest who likes, reports or comments logs in first
    @Test
    public void reportOnceEmptyCommentAndGuests() {
        Host.logIn("3");
        VideoInfoActivity video = openVideo().get();
        // The same report is sent twice: the first must be accepted and the second answered as
        // already reported.
        for (String reply : new String[] {"举报成功", "您已举报过该视频"}) {
            video.findViewById(R.id.iv_set).performClick();
            // The report reasons appear in a popup window, found as the application's latest one.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.tv_reason3).performClick();
            Host.await(() -> reply.equals(ShadowToast.getTextOfLatestToast()));
        }
        // The comment screen stays open after the empty text is refused and is reused below for
        // the guest check.
        PublishEvaluateActivity write = comment(video, "");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        // Clearing the stored isLogin flag makes the open screens treat the user as a guest
        // without restarting them.
        PrefUtils.putBoolean(video, "isLogin", false);
        for (int id : new int[] {R.id.tv_zan, R.id.iv_set}) {
            video.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
        }
        ((EditText) write.findViewById(R.id.publish_evaluate_et)).setText("等我登录");
        write.findViewById(R.id.btn_publish).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(write).getNextStartedActivity().getComponent().getClassName());
        // Both parts must be false: the comment screen stays open, and the server's details never
        // gain the guest's text.
        assertFalse(write.isFinishing() || PlayHost.server("cityplays/video_details", "video_id", "5001").contains("等我登录"));
    }
}
