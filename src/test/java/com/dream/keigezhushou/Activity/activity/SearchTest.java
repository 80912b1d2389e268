/*
 * Robolectric tests of search, driven from the main screen's top bar. The path runs from a tab
 * tap, through SeachActivity, to SeachReaultActivity, and a hit row then leads on to playback or a
 * detail screen. The helpers read the result rows and the saved history straight from their list
 * adapters. The history is shared: it persists across searches in one test and across reopened
 * search screens. The service field comes from Hosted and is used to check playback.
 */
package com.dream.keigezhushou.Activity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.acty.listen.HotMusicWordsActivity;
import com.dream.keigezhushou.Activity.bean.SingInfo;
import com.dream.keigezhushou.Activity.kege.acty.RankingListActivity;
import com.dream.keigezhushou.Activity.wigdt.XCFlowLayout;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.Hosted;
import com.dream.keigezhushou.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test starts MainActivity fresh through Host.start and reaches search only through
 * openSearch, so the tab chosen fixes the search type.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends Hosted {

    /** Taps the tab, then the top bar's search field: the search screen, started with the app's extras. */
    private static SeachActivity openSearch(MainActivity main, int tab) {
        // The tab tap comes first so the search screen is started with that tab's tag and
        // seachType extras.
        main.findViewById(tab).performClick();
        Host.await(() -> true); // ButterKnife takes the next click once the looper has run
        main.findViewById(R.id.tv_seach).performClick();
        return Host.next(main);
    }

    /** Types the word, taps 搜索 and waits for the result screen's reply. */
    private static SeachReaultActivity search(SeachActivity screen, String word) {
        ((EditText) screen.findViewById(R.id.et_text)).setText(word);
        // Tapping 搜索 starts the result screen, and Host.next hands back that started activity.
        screen.findViewById(R.id.seach_tv).performClick();
        SeachReaultActivity result = Host.next(screen);
        View loading = result.findViewById(R.id.loading);
        // Waits for one of two outcomes: the loading view is gone, or a no-hit search shows 暂无结果
        // in the progress text.
        Host.await(() -> loading.getVisibility() == View.GONE || text(result, R.id.progress_info_tv).equals("暂无结果"));
        return result;
    }

    private static String text(SeachReaultActivity screen, int id) {
        TextView view = screen.findViewById(id);
        // Hidden views read as "", so a label that is not shown cannot satisfy an equals check.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    private static View row(SeachReaultActivity result, int position) {
        ListView list = result.findViewById(R.id.resultList);
        // A null convertView makes the adapter build a fresh row, so rows can be read even when
        // they are not laid out on screen.
        return list.getAdapter().getView(position, null, list);
    }

    /** The result rows as "title/second line". */
    private static List<String> rows(SeachReaultActivity result) {
        ListAdapter adapter = ((ListView) result.findViewById(R.id.resultList)).getAdapter();
        List<String> rows = new ArrayList<>();
        // With no adapter set the result is an empty list, which is how the no-hit song search is
        // checked.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = row(result, i);
            rows.add(((TextView) row.findViewById(R.id.item_seach_name)).getText() + "/"
                    + ((TextView) row.findViewById(R.id.item_seach_title)).getText());
        }
        return rows;
    }

    private static List<Object> history(SeachActivity screen) {
        ListAdapter adapter = ((ListView) screen.findViewById(R.id.lv_list)).getAdapter();
        List<Object> words = new ArrayList<>();
        // Unlike rows, this assumes the history list always has an adapter.
        for (int i = 0; i < adapter.getCount(); i++) {
            words.add(adapter.getItem(i));
        }
        return words;
    }

    // S6: from each tab type (songs, karaoke, KTV) the top bar's search shows hot labels, lists the stand-in's
    // matches, keeps the word in the history, and a hit opens its screen
    @Test
    public void searchFromEachTabListsMatchesAndOpensHits() {
        MainActivity main = Host.start();

        SeachActivity songs = openSearch(main, R.id.tv_songs);
        assertEquals("0", songs.getIntent().getStringExtra("tag"));
        assertEquals("0", songs.getIntent().getStringExtra("seachType"));
        XCFlowLayout labels = songs.findViewById(R.id.hot_flowLayout);
        // Six hot labels arrive from the server, and 林小夏 comes first.
        Host.await(() -> labels.getChildCount() == 6);
        assertEquals("林小夏", ((TextView) labels.getChildAt(0)).getText().toString());
        SeachReaultActivity songHits = search(songs, "周远");
        // Rows come out in server order, each shown as song/singer.
        assertEquals(List.of("海边的列车/周远", "追光的人/周远"), rows(songHits));
        // Song rows play through the music server, so the test waits until the result screen has
        // it bound before tapping.
        Host.await(() -> songHits.getMusicServer() != null);
        row(songHits, 0).findViewById(R.id.item_seach_rl).performClick();
        assertEquals(HotMusicWordsActivity.class.getName(),
                shadowOf(songHits).getNextStartedActivity().getComponent().getClassName());
        Host.await(service::isPlaying);
        // Tapping a song row opens HotMusicWordsActivity and also plays that song, here 海边的列车.
        assertEquals("海边的列车", MusicUtils.sMusicHttp.get(service.getPlayingPosition()).getTitle());

        SeachActivity karaoke = openSearch(main, R.id.tv_sing);
        assertEquals("1", karaoke.getIntent().getStringExtra("tag"));
        assertEquals("1", karaoke.getIntent().getStringExtra("seachType"));
        // The history keeps words in the order they were searched: after 周远 and then 林小夏, it reads
        // [周远, 林小夏].
        assertEquals(List.of("周远"), history(karaoke));
        SeachReaultActivity singHits = search(karaoke, "林小夏");
        assertEquals(List.of("晚风里的歌/林小夏", "星光下的我们/林小夏"), rows(singHits));
        row(singHits, 1).findViewById(R.id.item_seach_rl).performClick();
        Intent ranking = shadowOf(singHits).getNextStartedActivity();
        assertEquals(RankingListActivity.class.getName(), ranking.getComponent().getClassName());
        // The karaoke hit is handed to RankingListActivity as a SingInfo under
        // StringUtils.KEGESTATE.
        SingInfo song = (SingInfo) ranking.getSerializableExtra(StringUtils.KEGESTATE);
        // The song URL is the backend base plus /files/song<id>.mp3; id 186003 gives
        // …/files/song186003.mp3.
        assertEquals("186003/" + Host.backend().base() + "/files/song186003.mp3", song.getId() + "/" + song.getMc_url());

        SeachActivity ktv = openSearch(main, R.id.tv_KTVbuy);
        assertEquals("3", ktv.getIntent().getStringExtra("tag"));
        assertEquals("2", ktv.getIntent().getStringExtra("seachType"));
        assertEquals(List.of("周远", "林小夏"), history(ktv));
        SeachReaultActivity venues = search(ktv, "星光");
        // The KTV search mixes venues, shown name/address, with a matching song, shown
        // title/singer.
        assertEquals(List.of("星光KTV（福田店）/深圳市福田区福华路88号", "星光KTV（天河店）/广州市天河区天河路385号",
                "星光下的我们/林小夏"), rows(venues));
        row(venues, 1).findViewById(R.id.item_seach_rl).performClick();
        Intent details = shadowOf(venues).getNextStartedActivity();
        assertEquals(KtvDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The 天河店 row opens KtvDetailsActivity with company_id "15".
        assertEquals("15", details.getStringExtra("company_id"));
        Host.await(() -> venues.getMusicServer() != null);
        row(venues, 2).findViewById(R.id.item_seach_rl).performClick();
        assertEquals(HotMusicWordsActivity.class.getName(),
                shadowOf(venues).getNextStartedActivity().getComponent().getClassName());
        // A song played from the KTV results becomes item 0 of MusicUtils.sMusicHttp.
        Host.await(() -> service.isPlaying() && MusicUtils.sMusicHttp.get(0).getTitle().equals("星光下的我们"));
    }

    // S6 rules: an empty word is refused and not kept; a word searched twice is kept once; 清空, once confirmed,
    // empties the history for the next start too
    @Test
    public void emptyWordRefusedAndHistoryCleared() {
        MainActivity main = Host.start();
        SeachActivity screen = openSearch(main, R.id.tv_songs);
        ((EditText) screen.findViewById(R.id.et_text)).setText("  ");
        screen.findViewById(R.id.seach_tv).performClick();
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(List.of(), history(screen));

        search(screen, "周远");
        search(screen, "周远");
        // Searching the same word twice keeps it once.
        assertEquals(List.of("周远"), history(screen));
        screen.findViewById(R.id.tv_clean).performClick();
        // 清空 asks for confirmation first; only the positive button clears the history.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.await(() -> true);
        assertEquals(List.of(), history(screen));
        // A newly opened search screen also shows the history empty, so the clear is persisted.
        assertEquals(List.of(), history(openSearch(main, R.id.tv_songs)));
    }

    // S6 error path: a word nothing matches lists no rows; the karaoke and KTV searches say 暂无结果
    @Test
    public void searchWithNoHits() {
        MainActivity main = Host.start();
        // The song search shows no rows, and the adapter may not even be set.
        assertEquals(List.of(), rows(search(openSearch(main, R.id.tv_songs), "无人唱过")));
        for (int tab : new int[] {R.id.tv_sing, R.id.tv_KTVbuy}) {
            SeachReaultActivity none = search(openSearch(main, tab), "无人唱过");
            assertTrue(rows(none).isEmpty());
            // The karaoke and KTV searches, by contrast, show 暂无结果 in the visible progress label.
            assertEquals("暂无结果", text(none, R.id.progress_info_tv));
        }
        // The last no-hit search also leaves 暂无结果 as the latest toast.
        assertEquals("暂无结果", ShadowToast.getTextOfLatestToast());
    }
}
