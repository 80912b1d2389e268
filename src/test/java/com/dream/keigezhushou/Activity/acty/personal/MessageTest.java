/*
 * Checks the local recordings and the message centre under Robolectric. Recording tests first
 * write a file into the app's recording folder with recording, then open NativeRecordActivity and
 * act on its list. Message tests open NewsCenterActivity for a user and follow a message from
 * unread through read to cleared. Rows come from CentreSteps.row, and confirmations are read from
 * the latest popup.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import static com.dream.keigezhushou.Activity.acty.personal.CentreSteps.at;
import static com.dream.keigezhushou.Activity.acty.personal.CentreSteps.centre;
import static com.dream.keigezhushou.Activity.acty.personal.CentreSteps.open;
import static com.dream.keigezhushou.Activity.acty.personal.CentreSteps.popup;
import static com.dream.keigezhushou.Activity.acty.personal.CentreSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.Hosted;
import com.dream.keigezhushou.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MessageTest extends Hosted {

    // U13: a recording on the device is listed with its size, plays and pauses on taps, and a long press deletes it
    @Test
    public void localRecordingPlaysAndIsDeleted() throws IOException {
        File take = recording("晚风练习.mp3");
        NativeRecordActivity records = open(centre("1"), R.id.rl_native_record);
        ListView list = records.findViewById(R.id.lv_native_record);
        View row = row(list, "晚风练习");
        // The 1536 bytes that recording writes, at 1024 bytes to the KB, show as 1.50KB.
        assertTrue(Host.texts(row).contains("1.50KB"));

        int position = at(list, "晚风练习");
        list.performItemClick(row, position, position);
        // The assertion reads the very view handed to performItemClick, so the click listener must
        // change the view it is given; a second tap on the same row clears the selection.
        assertTrue(row.findViewById(R.id.iv_music).isSelected());
        list.performItemClick(row, position, position);
        assertFalse(row.findViewById(R.id.iv_music).isSelected());

        // The row from the adapter is not attached to the list, so the long click is sent straight
        // to the list's listener.
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
        popup().findViewById(R.id.btnOk).performClick();
        assertFalse(take.exists());
        // Confirming removes both the file and the row, leaving the adapter empty.
        assertEquals(0, list.getAdapter().getCount());
    }

    // U13: a recording paused by leaving the screen plays on when its row is tapped again
    @Test
    public void recordingPlaysOnAfterTheScreenReturns() throws IOException {
        File take = recording("晚风练习.mp3");
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer created from here on, in creation order, and sets EMULATE so
        // that a call made in a wrong state shows in the player's state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            players.add(shadow);
        });
        ActivityController<NativeRecordActivity> screen = Robolectric.buildActivity(NativeRecordActivity.class).setup();
        ListView list = screen.get().findViewById(R.id.lv_native_record);
        int position = at(list, "晚风练习");
        list.performItemClick(row(list, "晚风练习"), position, position);
        // Pausing and resuming stand for leaving the screen and coming back; the first player
        // created must then be STARTED after the second tap.
        screen.pause().resume();
        list.performItemClick(row(list, "晚风练习"), position, position);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // Removes the recording so later tests do not list it.
        take.delete();
    }

    // U14: messages, an unread one read (its dot gone, also on the next visit), then all cleared
    @Test
    public void messageReadThenAllCleared() {
        NewsCenterActivity news = open(centre("2"), R.id.rl_news_center);
        ListView list = news.findViewById(R.id.lv_news);
        View unread = row(list, "订单已支付");
        assertTrue(Host.texts(unread).contains("2017-06-22日"));
        assertEquals(View.VISIBLE, unread.findViewById(R.id.ivmsg).getVisibility());
        assertEquals(View.GONE, row(list, "优惠券到账").findViewById(R.id.ivmsg).getVisibility());
        unread.findViewById(R.id.rl_item).performClick();
        // Tapping a message shows its full text in a popup.
        assertTrue(Host.texts(popup()).contains("您的订单KG201706220308已支付成功，请凭券码到店消费。"));

        // Going back through the centre builds a fresh screen and list, so a missing dot there
        // shows the read state outlived the tapped row.
        NewsCenterActivity again = open(centre("2"), R.id.rl_news_center);
        ListView list2 = again.findViewById(R.id.lv_news);
        // row waits for the message and builds a new view on each check, so the await repeats
        // until a freshly built row has no dot.
        Host.await(() -> row(list2, "订单已支付").findViewById(R.id.ivmsg).getVisibility() == View.GONE);
        again.findViewById(R.id.tv_clean).performClick();
        popup().findViewById(R.id.btnOk).performClick();
        assertTrue(again.isFinishing());

        NewsCenterActivity emptied = open(centre("2"), R.id.rl_news_center);
        // With no messages left, the loading view reads 没有数据 and the list is given no adapter at
        // all.
        Host.await(() -> Host.texts(emptied.findViewById(R.id.loading)).contains("没有数据"));
        assertEquals(null, ((ListView) emptied.findViewById(R.id.lv_news)).getAdapter());
    }

    // U14: an unread message, the user's only one, loses its dot when tapped
    @Test
    public void tappedMessageLosesItsDot() {
        NewsCenterActivity news = open(centre("1"), R.id.rl_news_center);
        View unread = row(news.findViewById(R.id.lv_news), "退款成功");
        assertEquals(View.VISIBLE, unread.findViewById(R.id.ivmsg).getVisibility());
        unread.findViewById(R.id.rl_item).performClick();
        // Checked on the same view straight after the tap, with no wait, so the dot must go while
        // the click is handled.
        assertEquals(View.GONE, unread.findViewById(R.id.ivmsg).getVisibility());
    }

    /** A 1.5 KB recording of a minute in the app's recording folder, playable on the device. */
    private static File recording(String name) throws IOException {
        File take = new File(MusicUtils.getRecord(), name);
        try (FileOutputStream out = new FileOutputStream(take)) {
            // The content is zeros, because playback runs on ShadowMediaPlayer and only the length
            // matters, for the size shown.
            out.write(new byte[1536]);
        }
        // Registers the path with ShadowMediaPlayer as 60000 ms long with no preparation delay, so
        // a player given this file can be prepared and started.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(take.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        return take;
    }
}
