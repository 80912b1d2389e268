package com.dream.keigezhushou.Activity.acty.listen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.Fragment.SongFragment;
import com.dream.keigezhushou.Activity.activity.MainActivity;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.Hosted;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

/** The steps the listening tests share: the device's audio, the songs tab, a chart, the player. */
public abstract class Listening extends Hosted {

    /** The text of the view, "" while it is not shown (e.g. a pager's page not yet added). */
    static String text(Activity screen, int id) {
        TextView view = screen.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** A tap; ButterKnife takes the next tap only after the main looper has run. */
    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        Host.await(() -> true);
    }

    /** The songs tab, once its three charts are shown. */
    static View songsTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SongFragment) {
                RecyclerView charts = fragment.getView().findViewById(R.id.rcl_biaoshengbang);
                Host.await(() -> charts.getChildCount() == 3);
                return fragment.getView();
            }
        }
        throw new AssertionError("no songs tab");
    }

    /** Taps the songs tab's chart row (0 原创, 1 飙升, 2 新歌) and opens the chart. */
    static YuanchuangActivity chart(MainActivity main, int row) {
        RecyclerView charts = songsTab(main).findViewById(R.id.rcl_biaoshengbang);
        charts.getChildAt(row).findViewById(R.id.linear_item).performClick();
        return Host.next(main);
    }

    /** The song list of a pull-to-refresh screen, once it holds that many songs. */
    static ListView songs(Activity screen, int count) {
        ListView list = screen.findViewById(android.R.id.list);
        Host.await(() -> list.getAdapter() != null && wrapped(list).getCount() == count);
        return list;
    }

    static ListAdapter wrapped(ListView list) {
        return list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
    }

    /** Song row i of the list (below its header). */
    static View row(ListView list, int i) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    /** The screen's bottom bar: "title/singer". */
    static String bar(Activity screen) {
        return text(screen, R.id.tvBBTitle) + "/" + text(screen, R.id.tvBBSinger);
    }

    /** Taps a song row of the list and waits until the bar shows it. */
    static void play(Activity screen, ListView list, int i, String song) {
        row(list, i).findViewById(R.id.item_music_list).performClick();
        Host.await(() -> bar(screen).equals(song));
    }

    /** The queue popup of the screen's bottom bar: row i's × tapped. */
    static void unqueue(Activity screen, int i) {
        tap(screen.getWindow().getDecorView(), R.id.iv_more);
        ListView queue = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        queue.getAdapter().getView(i, null, queue).findViewById(R.id.item_delete).performClick();
        Host.await(() -> true);
    }

    /** A song row's "more" menu, then its details: "singer/album" as the details popup shows them. */
    static String details(View more) {
        more.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.l_message).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return ((TextView) popup.findViewById(R.id.pop_singer_tv)).getText() + "/" + ((TextView) popup.findViewById(R.id.pop_album_tv)).getText();
    }

    /** What the list does when the user pulls it up (or down): the library calls its listener on release. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void pull(PullToRefreshBase<?> view, boolean up) {
        try {
            Field one = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
            Field two = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
            one.setAccessible(true);
            two.setAccessible(true);
            if (one.get(view) != null) {
                ((PullToRefreshBase.OnRefreshListener) one.get(view)).onRefresh(view);
            } else if (up) {
                ((PullToRefreshBase.OnRefreshListener2) two.get(view)).onPullUpToRefresh(view);
            } else {
                ((PullToRefreshBase.OnRefreshListener2) two.get(view)).onPullDownToRefresh(view);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Host.await(() -> true);
    }

    /** The original chart's song (row) played and its bottom bar tapped: the player. */
    static HotMusicWordsActivity player(int row, String song) {
        MainActivity main = Host.start();
        YuanchuangActivity chart = chart(main, 0);
        play(chart, songs(chart, 5), row, song);
        return player(chart, song.substring(0, song.indexOf('/')));
    }

    /** The bottom bar of the screen tapped: the player, once it shows the song's title. */
    static HotMusicWordsActivity player(Activity from, String title) {
        tap(from.getWindow().getDecorView(), R.id.rlBottomBar);
        HotMusicWordsActivity player = Host.next(from);
        Host.await(() -> text(player, R.id.tv_music_title).equals(title));
        return player;
    }

    static Intent started(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }
}
