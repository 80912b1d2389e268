/*
 * Robolectric tests of the local music screens, run against a fake device media store that
 * `device()` fills with three music files and one ringtone before each test. Each test walks the
 * screens from the main screen through 本地音乐 and on into its scan screens, using `localMusic`,
 * `scanScreen`, `scanAll`, `folders` and `folder`, each of which hands on the screen that
 * `Host.next` returns. The shared static `MusicUtils.sMusicList` links the tests to the app: setup
 * waits for its first contents, and the song counts the tests check come from it. Those counts are
 * 2 after the first scan, 3 after a full scan and 2 with the length filter on.
 */
package com.dream.keigezhushou.Activity.acty.listen.local;

import static com.dream.keigezhushou.Activity.acty.listen.golden.GoldenTest.tap;
import static com.dream.keigezhushou.Activity.acty.listen.golden.GoldenTest.tapRow;
import static com.dream.keigezhushou.Activity.acty.listen.golden.GoldenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.MusicPlayback.service.PlayService;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.activity.MainActivity;
import com.dream.keigezhushou.Activity.acty.listen.HotMusicWordsActivity;
import com.dream.keigezhushou.Activity.bean.LocalMusicBean;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocalMusicTest {

    /**
     * The player service that setup obtains from `Host`, which `localSongsListAndPlay` later asks
     * whether it is playing and at which position.
     */
    private PlayService service;

    @BeforeClass
    public static void server() {
        Host.backend();
    }

    @Before
    public void device() throws Exception {
        DeviceMusic store = DeviceMusic.install();
        store.audio("Music/晚风里的歌.mp3", "晚风里的歌", "林小夏", 215_000, true);
        store.audio("Music/海边的列车.mp3", "海边的列车", "周远", 242_000, true);
        store.audio("Music/短歌.mp3", "短歌", "苏晴", 15_000, true); // shorter than the first scan takes
        store.audio("Ringtones/来电.mp3", "来电", "系统", 40_000, false);
        service = Host.playService();
        // The wait compares against the exact string, so setup ends only once the shared list
        // holds these two songs in this order: neither the 15 s song nor the ringtone is in it.
        Host.await(() -> titles().equals("[晚风里的歌, 海边的列车]"));
    }

    @After
    public void settle() {
        Host.settle();
    }

    private static String titles() {
        List<String> titles = new ArrayList<>();
        // Iterates over a snapshot of the shared list, so a change made to it during the loop does
        // not reach this iterator.
        for (LocalMusicBean song : new ArrayList<>(MusicUtils.sMusicList)) {
            titles.add(song.getTitle());
        }
        // `List.toString` gives the "[a, b]" form that the wait in `device()` compares against.
        return titles.toString();
    }

    private static LocalMusicActivity localMusic() {
        MainActivity main = Host.start();
        tap(main.findViewById(R.id.LocalMusic));
        LocalMusicActivity local = Host.next(main);
        // The list's "共N首" line, with N the current size of the shared list, shows that the screen
        // has bound the list as it is now.
        Host.await(() -> Host.texts(local.findViewById(R.id.rv_local_music)).contains("共" + MusicUtils.sMusicList.size() + "首"));
        return local;
    }

    /** The scan screen of 本地音乐, its settings switch (or none) turned on first. */
    private static SearchMusicActivity scanScreen(LocalMusicActivity local) {
        tap(local.findViewById(R.id.tv_scan));
        return Host.next(local);
    }

    private static void scanAll(SearchMusicActivity scan) {
        scan.findViewById(R.id.btn_Allsearch).performClick();
        SystemClock.sleep(1200); // the screen busy while the walk and the progress run their course
        // `search03` turning visible is taken as the end of the scan, and the tests read the found
        // count only after it.
        Host.await(() -> scan.findViewById(R.id.search03).getVisibility() == View.VISIBLE);
    }

    // G7: the songs tab's 本地音乐 lists the phone's songs; a row plays its file through the player service and
    // opens the player
    @Test
    public void localSongsListAndPlay() {
        LocalMusicActivity local = localMusic();
        RecyclerView list = local.findViewById(R.id.rv_local_music);
        assertTrue(Host.texts(list).contains("晚风里的歌\n林小夏"));
        // Row index 2 is expected to play song position 1, so list rows and song positions here
        // differ by one.
        tapRow(list, 2);
        Host.await(service::isPlaying);
        assertEquals(1, service.getPlayingPosition());
        assertEquals(HotMusicWordsActivity.class.getName(), shadowOf(local).getNextStartedActivity().getComponent().getClassName());
    }

    // G7: the scan intro screens (nothing opens them) show the songs found and lead to 本地音乐
    @Test
    public void scanIntroScreensLeadToLocalMusic() {
        // Built directly, because no screen starts the intro.
        SearchAllcdActivity intro = Robolectric.buildActivity(SearchAllcdActivity.class).setup().get();
        tap(intro.findViewById(R.id.btn_searchAll));
        SearchAllcdokActivity done = Host.next(intro);
        // "2" is the number of songs the first scan left in the shared list.
        assertEquals("2", text(done, R.id.tv_number));
        tap(done.findViewById(R.id.btn_searchAll));
        LocalMusicActivity local = Host.next(done);
        assertTrue(Host.texts(local.findViewById(R.id.rv_local_music)).contains("共2首"));
    }

    // G5: 本地音乐 → 扫描 → 全盘扫描 finds every music file (not the ringtone), says how many, and the list shows them
    @Test
    public void fullScanFindsAllMusic() {
        LocalMusicActivity local = localMusic();
        SearchMusicActivity scan = scanScreen(local);
        scanAll(scan);
        assertEquals("3", text(scan, R.id.tv_number));
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        Intent result = shadowOf(scan).getResultIntent();
        // The result intent carries `scan_loding` = 1, and its 0 default would make a missing
        // extra fail this check.
        assertEquals(1, result.getIntExtra("scan_loding", 0));
        // Robolectric does not pass a finished screen's result back by itself, so the test hands
        // the scan's result to 本地音乐 to make it reload its list.
        shadowOf(local).receiveResult(new Intent(local, SearchMusicActivity.class), Activity.RESULT_OK, result);
        RecyclerView list = local.findViewById(R.id.rv_local_music);
        Host.await(() -> Host.texts(list).contains("共3首"));
        assertTrue(Host.texts(list).contains("短歌\n苏晴"));
    }

    // G5: the settings' switches filter the scan: "60 s and over" leaves the short song out; turned off again,
    // the scan takes every length
    @Test
    public void scanSettingsFilterByLength() {
        SearchMusicActivity scan = scanScreen(localMusic());
        tap(scan.findViewById(R.id.tvSet));
        SearchForSetActivity settings = Host.next(scan);
        // The settings screen stays open, and its switches are tapped in place before the scan
        // screen beneath it runs.
        tap(settings.findViewById(R.id.switchBtn02));
        tap(settings.findViewById(R.id.switchBtn01));
        scanAll(scan);
        // 2 rather than 3: the 15 000 ms song falls under the 60 s limit.
        assertEquals("2", text(scan, R.id.tv_number));

        // A second tap on `switchBtn01` turns it off again, so this switch carries the length
        // filter, and a fresh list and scan screen then count all three songs.
        tap(settings.findViewById(R.id.switchBtn01));
        SearchMusicActivity again = scanScreen(localMusic());
        scanAll(again);
        assertEquals("3", text(again, R.id.tv_number));
    }

    private static SearchYourselfActivity folders(SearchMusicActivity scan) {
        tap(scan.findViewById(R.id.btn_searchByYourself));
        SearchYourselfActivity folders = Host.next(scan);
        RecyclerView rows = folders.findViewById(R.id.rcv_yourself);
        // Waits until every adapter item has a laid-out child, because `folder()` looks only among
        // children.
        Host.await(() -> rows.getAdapter() != null && rows.getChildCount() == rows.getAdapter().getItemCount());
        return folders;
    }

    private static View folder(SearchYourselfActivity folders, String name) {
        RecyclerView rows = folders.findViewById(R.id.rcv_yourself);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i).findViewById(R.id.tv_packge_name)).getText().toString().equals(name)) {
                return rows.getChildAt(i);
            }
        }
        // Reached when no laid-out row's `tv_packge_name` equals the name.
        throw new AssertionError("no folder " + name);
    }

    // G6: 自定义扫描 lists the storage's folders with their audio counts; the ticked folder is scanned, its songs
    // join the list, and 回到我的音乐 shows them
    @Test
    public void chosenFolderIsScanned() {
        SearchYourselfActivity folders = folders(scanScreen(localMusic()));
        assertEquals("3", ((TextView) folder(folders, "Music").findViewById(R.id.tv_musicCount)).getText().toString());
        // Music counts all three music files, the short one included, and Ringtones counts the one
        // ringtone.
        assertEquals("1", ((TextView) folder(folders, "Ringtones").findViewById(R.id.tv_musicCount)).getText().toString());
        tap(folder(folders, "Music").findViewById(R.id.checkboxbar));
        tap(folders.findViewById(R.id.l_search_buttom));
        assertTrue(folders.isFinishing());

        SetyourselfsearchActivity scan = Host.next(folders);
        // Both sides pass through `File`, so the check does not depend on how the extra writes its
        // separators.
        assertEquals(new File(MusicUtils.getBaseDir(), "Music").getPath(), new File(scan.getIntent().getStringArrayListExtra("path").get(0)).getPath());
        Host.await(() -> scan.findViewById(R.id.search03).getVisibility() == View.VISIBLE);
        assertEquals("3", text(scan, R.id.tv_number));
        assertEquals("已找到3首歌", text(scan, R.id.search02_jindu));
        tap(scan.findViewById(R.id.btn_backMusic));
        LocalMusicActivity local = Host.next(scan);
        Host.await(() -> Host.texts(local.findViewById(R.id.rv_local_music)).contains("共3首"));
        assertTrue(Host.texts(local.findViewById(R.id.rv_local_music)).contains("短歌"));
    }

    // G6: nothing ticked, the scan is refused; 全选 ticks every folder and the scan takes them all
    @Test
    public void selectAllScansEveryFolder() {
        SearchYourselfActivity folders = folders(scanScreen(localMusic()));
        tap(folders.findViewById(R.id.l_search_buttom));
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        tap(folders.findViewById(R.id.ib_search_localmusic));
        assertEquals("取消全选", text(folders, R.id.ib_search_localmusic));
        assertTrue(((CheckBox) folder(folders, "Ringtones").findViewById(R.id.checkboxbar)).isChecked());
        tap(folders.findViewById(R.id.l_search_buttom));
        SetyourselfsearchActivity scan = Host.next(folders);
        RecyclerView rows = folders.findViewById(R.id.rcv_yourself);
        // One path per folder row, as 全选 ticked them all.
        assertEquals(rows.getAdapter().getItemCount(), scan.getIntent().getStringArrayListExtra("path").size());
    }
}
