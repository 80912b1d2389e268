package com.dream.keigezhushou.Activity.acty.personal;

import static com.dream.keigezhushou.Activity.acty.login.LoginTest.open;
import static com.dream.keigezhushou.Activity.acty.login.LoginTest.stored;
import static com.dream.keigezhushou.Activity.acty.login.LoginTest.tap;
import static com.dream.keigezhushou.Activity.acty.login.LoginTest.text;
import static com.dream.keigezhushou.Activity.acty.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.R;
import com.dream.keigezhushou.Activity.acty.play.PublishTest;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @BeforeClass
    public static void backend() {
        Host.backend();
    }

    @After
    public void settle() {
        Host.settle();
    }

    private static Map<String, Object> user(String id) {
        return Host.backend().user(id);
    }

    /** Opens the edit screen a profile row starts for a result, fills it, taps its done button, hands the result back. */
    private static <T extends Activity> void edit(UserInfoActivity info, int row, Class<T> screen, Consumer<T> fill, int done) {
        tap(info, row);
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        T editor = open(screen, request.intent);
        fill.accept(editor);
        tap(editor, done);
        assertTrue(editor.isFinishing());
        shadowOf(info).receiveResult(request.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    // U6: the profile shows the stored user; nickname, sex and sign edits come back to it and are saved on the
    // server, and a photo from the gallery becomes the avatar, which comes back from its address
    @Test
    public void editTheProfile() throws IOException {
        Host.logIn("4004");
        UserInfoActivity info = open(UserInfoActivity.class, null);
        assertEquals("男", text(info, R.id.tv_sex));
        assertEquals("还没想好", text(info, R.id.tv_sign));
        edit(info, R.id.rl_nick, AlterNickActivity.class, a -> type(a, R.id.edit_user_nick, "改名达人"), R.id.tv_save);
        edit(info, R.id.rl_male, AlterMaleActivity.class, a -> tap(a, R.id.rl_choose_woman), R.id.tv_done);
        edit(info, R.id.tv_sign, AlterSignActivity.class, a -> type(a, R.id.edit_sign, "今晚去唱K"), R.id.tv_done);
        assertEquals("改名达人", text(info, R.id.tv_nickname));
        assertEquals("女", text(info, R.id.tv_sex));
        assertEquals("今晚去唱K", text(info, R.id.tv_sign));
        Host.await(() -> "改名达人".equals(user("4004").get("nickname")) && "0".equals(user("4004").get("sex"))
                && "今晚去唱K".equals(user("4004").get("present")));
        // each edit's answer updates the stored user on its own, in whatever order they come
        Host.await(() -> "今晚去唱K".equals(stored().getPresent()) && "改名达人".equals(stored().getNickname())
                && "0".equals(stored().getSex()));

        PublishTest.gallery(1);
        tap(info, R.id.rl_user_pic);
        Host.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = (String) user("4004").get("avatar");
        assertTrue(avatar, avatar.matches(".*/files/upload\\d+\\.jpg"));
        assertEquals(avatar.substring(avatar.indexOf("/files/")), HttpUrl.parse(stored().getAvatar()).encodedPath());
        byte[] back = OkHttpUtils.getInstance().getOkHttpClient()
                .newCall(new Request.Builder().url(stored().getAvatar()).build()).execute().body().bytes();
        assertEquals("a JPEG", 0xFFD8, (back[0] & 0xFF) << 8 | back[1] & 0xFF);
    }

    // U6: a profile closed before the new avatar's answer still saves the avatar, and nothing crashes
    @Test
    public void avatarAnsweredAfterTheProfileCloses() throws IOException {
        Host.logIn("4004");
        UserInfoActivity info = open(UserInfoActivity.class, null);
        PublishTest.gallery(1);
        tap(info, R.id.rl_user_pic);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(info);
        Host.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(stored().getAvatar().contains("/files/upload"));
    }

    // U6: an empty nickname is refused and nothing is handed back; logged out, the avatar row asks for a login
    @Test
    public void profileEditRules() {
        Host.logIn("4001");
        AlterNickActivity nick = open(AlterNickActivity.class, new Intent());
        tap(nick, R.id.tv_save);
        assertEquals("昵称不能为空哦", ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());

        PrefUtils.putBoolean(RuntimeEnvironment.getApplication(), "isLogin", false);
        UserInfoActivity info = open(UserInfoActivity.class, null);
        tap(info, R.id.rl_user_pic);
        assertEquals("您未登录，请先登录", ShadowToast.getTextOfLatestToast());
    }

    // U7: the own homepage (opened from the centre's avatar) shows the user, the counts of works, fans and
    // follows, and the works grid
    @Test
    public void ownHomepage() {
        Host.logIn("4001");
        PersonalHomepageActivity home = open(PersonalHomepageActivity.class, new Intent().putExtra("usermsg", 100));
        Host.await(() -> text(home, R.id.tv_user_nick).equals("晚风歌手"));
        assertEquals("唱歌让我快乐", text(home, R.id.tv_address));
        assertEquals("1", text(home, R.id.tv_number));
        assertEquals("1", text(home, R.id.tv_fans_number));
        assertEquals("1", text(home, R.id.tv_attention_number));
        RecyclerView works = home.findViewById(R.id.single_list);
        Host.await(() -> Host.texts(works).contains("晚风里的歌"));
        assertEquals(1, works.getAdapter().getItemCount());
    }
}
