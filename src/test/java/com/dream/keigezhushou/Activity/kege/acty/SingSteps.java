package com.dream.keigezhushou.Activity.kege.acty;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.Fragment.KeRankingFragment;
import com.dream.keigezhushou.Activity.Fragment.SingFragment;
import com.dream.keigezhushou.Activity.Fragment.SingRankingFragment;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.activity.MainActivity;
import com.dream.keigezhushou.Activity.bean.SingInfo;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The user's way through the sing tab (start → "唱歌" → a song → ...), shared by the K tests. */
public final class SingSteps {

    private SingSteps() {
    }

    /** Start → tab "唱歌", once its first page of songs (and a logged-in user's daily flowers) are in. */
    public static SingFragment singTab() {
        MainActivity main = Host.start();
        main.findViewById(R.id.tv_sing).performClick();
        SingFragment sing = fragment(main, SingFragment.class);
        Host.await(() -> loaded(list(sing.getView())));
        if (PrefUtils.getBoolean(main, "isLogin", false)) {
            // a logged-in first start of the day earns 10 flowers (S3): balances are read after it
            Host.await(() -> ShadowToast.showedToast("今天您又收到10朵花"));
        }
        return sing;
    }

    /** Start → "唱歌" → the song's row → its rankings, once the K歌 ranking is shown. */
    public static RankingListActivity rankings(String title) {
        SingFragment sing = singTab();
        tap(list(sing.getView()), item -> item instanceof SingInfo && title.equals(((SingInfo) item).getTitle()), 0);
        RankingListActivity ranking = Host.next(sing.getActivity());
        Host.await(() -> loaded(list(ranking, 0)));
        return ranking;
    }

    /** The list of the ranking's tab (0 K歌, 1 合唱). */
    public static ListView list(RankingListActivity ranking, int tab) {
        Class<? extends Fragment> page = tab == 0 ? KeRankingFragment.class : SingRankingFragment.class;
        return list(fragment(ranking, page).getView());
    }

    /** True once the list shows rows besides its headers and footers. */
    public static boolean loaded(ListView list) {
        return list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount();
    }

    public static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    public static ListView list(View root) {
        return ((PullToRefreshListView) root.findViewById(R.id.list_lv)).getRefreshableView();
    }

    /** Taps the view with the id (0: the row) in the first row of an accepted item holding it, built as the list builds it. */
    public static void tap(ListView list, Predicate<Object> item, int id) {
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = item.test(adapter.getItem(i)) ? adapter.getView(i, null, list) : null;
            if (row != null && (id == 0 || row.findViewById(id) != null)) {
                (id == 0 ? row : row.findViewById(id)).performClick();
                Host.await(() -> true);
                return;
            }
        }
        throw new AssertionError("no such row");
    }

    /** The texts of the list's rows but headers and footers, one a line (a list shows the rows its adapter builds). */
    public static String rows(ListView list) {
        StringBuilder all = new StringBuilder();
        for (int i = list.getHeaderViewsCount(); list.getAdapter() != null && 
                i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            for (String line : Host.texts(list.getAdapter().getView(i, null, list)).split("\n")) {
                if (!line.isEmpty()) all.append(line).append('\n');
            }
        }
        return all.toString();
    }

    /** The user's pull on a list: down (reload) or up (next page). */
    @SuppressWarnings("unchecked")
    public static void pull(View root, boolean up) throws ReflectiveOperationException {
        PullToRefreshListView view = root.findViewById(R.id.list_lv);
        Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        field.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<ListView> listener = (PullToRefreshBase.OnRefreshListener2<ListView>) field.get(view);
        if (up) listener.onPullUpToRefresh(view);
        else listener.onPullDownToRefresh(view);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The device can play the audio at the server's path (ShadowMediaPlayer knows its length). */
    public static String audio(String path, int ms) {
        String url = Host.backend().base() + path;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(ms, 0));
        return url;
    }

    /** The players the app creates from now on (a device's media players, watched). */
    public static List<MediaPlayer> players() {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        return players;
    }

    /** True once one of the players plays the url. */
    public static boolean playing(List<MediaPlayer> players, String url) {
        for (MediaPlayer player : players) {
            DataSource source = shadowOf(player).getDataSource();
            if (source != null && source.equals(DataSource.toDataSource(url)) && player.isPlaying()) return true;
        }
        return false;
    }

    public static void started(Activity from, Class<?> screen) {
        Host.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        assertTrue(shadowOf(from).peekNextStartedActivity().getComponent().getClassName().equals(screen.getName()));
    }
}
