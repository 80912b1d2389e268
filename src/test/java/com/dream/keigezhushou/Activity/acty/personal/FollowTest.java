package com.dream.keigezhushou.Activity.acty.personal;

import static com.dream.keigezhushou.Activity.acty.login.LoginTest.open;
import static com.dream.keigezhushou.Activity.acty.login.LoginTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    @BeforeClass
    public static void backend() {
        Host.backend();
    }

    @After
    public void settle() {
        Host.settle();
    }

    /** The list's row showing the user's nickname, or null. */
    static View row(ListView list, String nickname) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tvname)).getText().toString().equals(nickname)) return row;
        }
        return null;
    }

    private static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    // U9: my fans: a fan I follow shows as followed, another has the follow button (also in a reused row);
    // following back says "关注成功" and the reloaded row shows the fan followed
    @Test
    public void followAFanBack() {
        Host.logIn("4005");
        MyFansActivity fans = open(MyFansActivity.class, null);
        assertEquals("粉丝", text(fans, R.id.tv_title));
        ListView list = fans.findViewById(R.id.fans_list);
        Host.await(() -> row(list, "铁杆粉丝") != null && row(list, "路过听众") != null);
        assertEquals(View.VISIBLE, shown(row(list, "铁杆粉丝"), R.id.rl_fans1));
        assertEquals(View.GONE, shown(row(list, "铁杆粉丝"), R.id.rl_fans2));
        // scrolled, the list hands a row gone out of sight (the followed fan's) to the other fan
        int other = list.getPositionForView(row(list, "路过听众"));
        View reused = list.getAdapter().getView(other, row(list, "铁杆粉丝"), list);
        assertEquals("路过听众", ((TextView) reused.findViewById(R.id.tvname)).getText().toString());
        assertEquals(View.GONE, shown(reused, R.id.rl_fans1));
        reused.findViewById(R.id.rl_fans2).performClick();
        Host.await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        Host.await(() -> row(list, "路过听众") != null && shown(row(list, "路过听众"), R.id.rl_fans1) == View.VISIBLE);
        assertEquals(View.GONE, shown(row(list, "路过听众"), R.id.rl_fans2));
    }

    // U10: my follows: a mutual follow and a one-way one are marked apart; unfollowing after the confirm removes
    // the row, and the server's list no longer has that user
    @Test
    public void unfollow() {
        Host.logIn("4006");
        MyAttentionActivity follows = open(MyAttentionActivity.class, null);
        assertEquals("关注", text(follows, R.id.tv_title));
        ListView list = follows.findViewById(R.id.lv_attention);
        Host.await(() -> row(list, "主页小唱") != null && row(list, "路过听众") != null);
        assertEquals(View.VISIBLE, shown(row(list, "主页小唱"), R.id.ll_attention_kind2));
        assertEquals(View.VISIBLE, shown(row(list, "路过听众"), R.id.iv_attention_kind1));
        row(list, "路过听众").findViewById(R.id.rl_attentionremove).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnOk).performClick();
        Host.await(() -> row(list, "路过听众") == null);
        Host.await(Host::answered);

        ListView again = open(MyAttentionActivity.class, null).findViewById(R.id.lv_attention);
        Host.await(() -> row(again, "主页小唱") != null);
        assertNull(row(again, "路过听众"));
        assertEquals(1, again.getAdapter().getCount());
    }
}
