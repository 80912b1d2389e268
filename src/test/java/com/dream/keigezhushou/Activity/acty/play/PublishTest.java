/*
 * Tests publishing from the play tab: an article with or without gallery pictures, and a video
 * picked on the device. openPublish taps the tab's add button and one choice in its dialog to
 * reach PublishGameActivity or PublishVideoActivity. gallery fills the media store with real PNG
 * files, and pickVideo answers the screen's content chooser with a registered uri. Each successful
 * publish is then looked up on the server through stored, by a title or text made unique with
 * nanoTime. The tests without a logIn call check validation toasts and the redirect to
 * LoginActivity.
 */
package com.dream.keigezhushou.Activity.acty.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dream.keigezhushou.Activity.activity.MainActivity;
import com.dream.keigezhushou.Activity.acty.login.LoginActivity;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.Hosted;
import com.dream.keigezhushou.R;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PublishTest extends Hosted {

    /** The play tab's add button, then the dialog's choice: the publish screen it opens. */
    private static <T extends Activity> T openPublish(int choice) {
        MainActivity main = Host.start();
        PlayTabTest.playTab(main).findViewById(R.id.iv_add_video).performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        return Host.next(main);
    }

    /** The device's gallery: these many pictures, and the media store's image rows for them. */
    public static void gallery(int pictures) throws IOException {
        MatrixCursor rows = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
        for (int i = 0; i < pictures; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Quality 100 has no effect for PNG, which is lossless.
                Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            rows.addRow(new Object[] {file.getPath()});
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // Only the external images uri is answered, with the same cursor every time; any
                // other query gets null, and inserts, deletes and updates change nothing.
                return uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) ? rows : null;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /** The user's article or video (type "2" or "1") as the server keeps it, found by its text. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> stored(String userId, String type, String key, String text) {
        // Parses the server's JSON list for the user and type into maps with Gson and returns the
        // first whose value under key equals the text, or null when none does.
        for (Map<String, Object> item : (List<Map<String, Object>>) new Gson().fromJson(
                PlayHost.server("center/myplays", "userId", userId, "type", type), List.class)) {
            if (text.equals(item.get(key))) return item;
        }
        return null;
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    // P8: an article with three pictures from the gallery is published with all three
    @Test
    public void publishAnArticleWithPictures() throws IOException {
        Host.logIn("5003");
        gallery(3);
        PublishGameActivity screen = openPublish(R.id.tv_publish_game);
        String title = "三张图看懂包间" + System.nanoTime();
        type(screen, R.id.rc_title_et, title);
        type(screen, R.id.rc_content_et, "大包、中包、小包各拍了一张。");
        RecyclerView pictures = screen.findViewById(R.id.rv_picture);
        // Tapping the first item's fiv view starts the picking; with gallery(3) the adapter is
        // then awaited at four items.
        pictures.getChildAt(0).findViewById(R.id.fiv).performClick();
        Host.await(() -> pictures.getAdapter().getItemCount() == 4);
        screen.findViewById(R.id.btn_publish).performClick();
        Host.await(screen::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // All three pictures reach the server, as the size of the stored images list shows.
        assertEquals(3, ((List<?>) stored("5003", "2", "title", title).get("images")).size());
    }

    // P8: a title is required; a guest is sent to log in; without pictures the article is posted at once
    @Test
    public void titleLoginAndNoPictures() {
        // No logIn call precedes this, so the publish with a title below must lead to
        // LoginActivity.
        PublishGameActivity screen = openPublish(R.id.tv_publish_game);
        screen.findViewById(R.id.btn_publish).performClick();
        // Refused for the missing title even though the user is a guest.
        assertEquals("请输入发布标题", ShadowToast.getTextOfLatestToast());
        String title = "只有文字的玩法" + System.nanoTime();
        type(screen, R.id.rc_title_et, title);
        type(screen, R.id.rc_content_et, "不配图也能发。");
        screen.findViewById(R.id.btn_publish).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Host.logIn("5003");
        // onResume is called by hand after logging in, as the screen would be resumed on returning
        // from LoginActivity.
        screen.onResume();
        screen.findViewById(R.id.btn_publish).performClick();
        Host.await(screen::isFinishing);
        // Stored with an empty images list, since no gallery was set up or picked from.
        assertEquals(0, ((List<?>) stored("5003", "2", "title", title).get("images")).size());
    }

    /** Picks the video on the device: the chooser the screen opened answers with its uri, whose content is the file. */
    private static void pickVideo(PublishVideoActivity screen) {
        // The screen's chooser must wrap an ACTION_GET_CONTENT intent. A few bytes are registered
        // as the content of a media uri, and that uri comes back as a RESULT_OK answer to the
        // chooser.
        screen.findViewById(R.id.tv_choose_video).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Uri video = Uri.parse("content://media/external/video/media/77");
        shadowOf(screen.getContentResolver()).registerInputStream(video, new ByteArrayInputStream(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'}));
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(video));
    }

    // P9: a video picked on the device is uploaded and published among the user's videos
    @Test
    public void publishAVideo() {
        Host.logIn("5003");
        PublishVideoActivity screen = openPublish(R.id.tv_publish_video);
        pickVideo(screen);
        String content = "第一次拍KTV" + System.nanoTime();
        type(screen, R.id.et_content, content);
        screen.findViewById(R.id.btn_publish).performClick();
        Host.await(screen::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The stored videoId must start with "vod-up"; String.valueOf turns a missing value into
        // "null", which fails the assertion too.
        assertTrue(String.valueOf(stored("5003", "1", "content", content).get("videoId")).startsWith("vod-up"));
    }

    // P9: without a video, or a text, nothing is sent; a guest is sent to log in
    @Test
    public void videoAndTextRequiredAndGuestLogsIn() {
        PublishVideoActivity screen = openPublish(R.id.tv_publish_video);
        // Text but no video is refused for the missing video.
        type(screen, R.id.et_content, "没选视频");
        screen.findViewById(R.id.btn_publish).performClick();
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());
        pickVideo(screen);
        // With a video chosen but the text emptied, the publish is refused for the missing text.
        type(screen, R.id.et_content, "");
        screen.findViewById(R.id.btn_publish).performClick();
        assertEquals("请输入视频描述", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_content, "还没登录");
        screen.findViewById(R.id.btn_publish).performClick();
        // With both given but no login, the login screen opens instead of a publish.
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
