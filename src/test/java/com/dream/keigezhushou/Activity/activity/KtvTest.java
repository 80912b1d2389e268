package com.dream.keigezhushou.Activity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.Fragment.BuyFragment;
import com.dream.keigezhushou.Activity.acty.login.LoginActivity;
import com.dream.keigezhushou.Activity.acty.personal.MyBuyCarActivity;
import com.dream.keigezhushou.Activity.been.KtvInfo;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.Hosted;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KtvTest extends Hosted {

    /** The KTV tab, once its first page of venues has loaded. */
    static MainActivity ktvTab() {
        Host.fixInShenzhen();
        MainActivity main = Host.start();
        main.findViewById(R.id.tv_KTVbuy).performClick();
        Host.await(() -> titles(ktvList(main)).size() == 10);
        return main;
    }

    /** The KTV tab's venue list. */
    static PullToRefreshListView ktvList(MainActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof BuyFragment) return tab.getView().findViewById(R.id.list);
        }
        throw new AssertionError("no KTV tab");
    }

    /** The venue titles a list holds (scrolling shows them all). */
    static List<String> titles(View list) {
        List<String> titles = new ArrayList<>();
        for (KtvInfo venue : items(list, KtvInfo.class)) titles.add(venue.getTitle());
        return titles;
    }

    /** The rows of a list (or pull list) that hold items of the type, leaving out headers and footers. */
    static <T> List<T> items(View list, Class<T> type) {
        AdapterView<?> rows = list instanceof PullToRefreshListView ? ((PullToRefreshListView) list).getRefreshableView() : (AdapterView<?>) list;
        List<T> items = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            if (type.isInstance(rows.getItemAtPosition(i))) items.add(type.cast(rows.getItemAtPosition(i)));
        }
        return items;
    }

    /** The row holding the text, scrolled into view as the user would. */
    static View row(AbsListView list, String text) {
        for (int i = 0; i < 40; i++) {
            for (int j = 0; j < list.getChildCount(); j++) {
                if (Host.texts(list.getChildAt(j)).contains(text)) return list.getChildAt(j);
            }
            int h = list.getHeight();
            if (i < 20) drag(list, h - 10, h / 2); else drag(list, h / 2, h - 10);
            Host.await(() -> true);
        }
        throw new AssertionError("no row " + text + " in " + Host.texts(list));
    }

    /** The user's drag over a view, from one height to another. */
    static void drag(View view, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 60; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 60, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    /** Scrolls the pull list to its end, then pulls up for the next page. */
    static void pullUp(PullToRefreshListView list) {
        ListView rows = list.getRefreshableView();
        for (int i = 0; i < 20 && rows.getLastVisiblePosition() < rows.getCount() - 1; i++) {
            drag(list, list.getHeight() - 20, 20);
            Host.await(() -> true);
        }
        drag(list, list.getHeight() - 20, 20);
    }

    // B1: the KTV tab lists the located city's venues nearest first, ten at a time; pulling up adds the next
    // page; a row opens the venue
    @Test
    public void ktvTabListsNearbyVenuesPaged() {
        MainActivity main = ktvTab();
        PullToRefreshListView list = ktvList(main);
        List<String> first = titles(list);
        assertEquals("星光KTV（福田店）", first.get(0));
        assertFalse(first.contains("唱吧时光KTV（宝安店）"));
        View nearest = row(list.getRefreshableView(), "星光KTV（福田店）");
        assertTrue(Host.texts(nearest).contains("<1km"));
        assertTrue(Host.texts(nearest).contains("深圳市福田区福华路88号"));

        pullUp(list);
        Host.await(() -> titles(list).size() == 12);
        assertEquals(first, titles(list).subList(0, 10));
        assertEquals(List.of("唱吧时光KTV（宝安店）", "声临其境KTV（盐田店）"), titles(list).subList(10, 12));

        row(list.getRefreshableView(), "星光KTV（福田店）").performClick();
        Intent venue = shadowOf(main).getNextStartedActivity();
        assertEquals(KtvDetailsActivity.class.getName(), venue.getComponent().getClassName());
        assertEquals("11", venue.getStringExtra("company_id"));
    }

    // B1: without a location fix the tab says 定位失败 and lists nothing; a tap on the header only asks for
    // the location again, and the list follows the fix
    @Test
    public void withoutFixNothingLoadsAndHeaderTapRetriesLocation() {
        MainActivity main = Host.start();
        main.findViewById(R.id.tv_KTVbuy).performClick();
        PullToRefreshListView list = ktvList(main);
        Host.await(() -> "定位失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, titles(list).size());
        Host.fixInShenzhen();
        list.findViewById(R.id.nearby).performClick();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        Host.await(() -> titles(list).size() == 10);
    }

    // B2: "附近KTV" lists the region's venues; each header button opens its menu: the distance, price and
    // filter picks reload the list from the server
    @Test
    public void nearbyVenuesSortedAndFiltered() {
        MainActivity main = ktvTab();
        ktvList(main).findViewById(R.id.nearby).performClick();
        NearKtvActivity near = Host.next(main);
        assertEquals("2", near.getIntent().getStringExtra("region_id"));
        ListView list = near.findViewById(R.id.list_lv);
        Host.await(() -> titles(list).size() == 12);

        pick(near, R.id.distance, "3km");
        Host.await(() -> titles(list).size() == 2);
        assertEquals(List.of("星光KTV（福田店）", "欢乐颂KTV（车公庙店）"), titles(list));
        assertEquals("3km", ((TextView) near.findViewById(R.id.tv_distance)).getText().toString());

        pick(near, R.id.price, "价格最高");
        Host.await(() -> titles(list).size() == 12 && titles(list).get(0).equals("纯K（海岸城店）"));
        assertEquals("音乐盒子KTV（坂田店）", titles(list).get(11));

        pick(near, R.id.sx, "节假日通用");
        Host.await(() -> titles(list).size() == 5);
        assertEquals("欢乐颂KTV（车公庙店）", titles(list).get(0));
        row(list, "欢乐颂KTV（车公庙店）").performClick();
        assertEquals("6001", shadowOf(near).getNextStartedActivity().getStringExtra("company_id"));
    }

    /** A venue's screen, opened from its row on the KTV tab, once its rooms, deals and nearby venues are in. */
    static KtvDetailsActivity venue(String title) {
        MainActivity main = ktvTab();
        row(ktvList(main).getRefreshableView(), title).performClick();
        KtvDetailsActivity venue = Host.next(main);
        Host.await(() -> title.contentEquals(((TextView) venue.findViewById(R.id.ktvtitle)).getText())
                && count(venue, R.id.teamlist) > 0 && count(venue, R.id.ktvlist) > 0);
        return venue;
    }

    static int count(Activity screen, int list) {
        return ((AdapterView<?>) screen.findViewById(list)).getCount();
    }

    static String text(Activity screen, int id) {
        return Host.texts(screen.findViewById(id)).trim();
    }

    // B5: a venue shows its name, its rooms with the chosen room's time-slot packages, two deals and "查看更多团购",
    // its snacks by kind and three venues nearby; map and phone get the venue's place and number
    @Test
    public void venueShowsRoomsSlotsDealsSnacksAndNearby() {
        KtvDetailsActivity venue = venue("星光KTV（福田店）");
        assertEquals("68", text(venue, R.id.meanprice));
        assertEquals(3, count(venue, R.id.mgv_ktv_room));
        Host.await(() -> count(venue, R.id.timelist) == 2);
        assertTrue(text(venue, R.id.timelist).contains("白天档欢唱3小时") && text(venue, R.id.timelist).contains("黄金档欢唱3小时"));
        assertTrue(text(venue, R.id.timelist).contains("附赠零食3份") && text(venue, R.id.timelist).contains("¥ 128"));
        ((AdapterView<?>) venue.findViewById(R.id.mgv_ktv_room)).getChildAt(2).performClick();
        Host.await(() -> text(venue, R.id.timelist).contains("派对5小时"));
        assertEquals(1, count(venue, R.id.timelist));

        assertTrue(text(venue, R.id.teamlist).contains("欢唱套餐 3小时") && text(venue, R.id.teamlist).contains("查看更多团购"));
        assertFalse(text(venue, R.id.teamlist).contains("周末派对套餐"));
        venue.findViewById(R.id.loadmore).performClick();
        Host.await(() -> text(venue, R.id.teamlist).contains("周末派对套餐"));
        assertTrue(text(venue, R.id.teamlist).contains("收起"));
        assertTrue(text(venue, R.id.ktvlist).contains("欢乐颂KTV（车公庙店）"));
        assertEquals(3, count(venue, R.id.ktvlist));

        venue.findViewById(R.id.scattered).performClick();
        Host.await(() -> text(venue, R.id.teamlist).contains("青岛啤酒（12瓶）"));
        venue.findViewById(R.id.tv_ls).performClick();
        Host.await(() -> text(venue, R.id.teamlist).contains("爆米花"));
        assertFalse(text(venue, R.id.teamlist).contains("青岛啤酒"));

        venue.findViewById(R.id.location).performClick();
        Intent map = shadowOf(venue).getNextStartedActivity();
        assertEquals(BaiDuMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("深圳市福田区福华路88号", map.getStringExtra("address"));
        assertEquals(114.0579, (Double) map.getSerializableExtra("companyLng"), 1e-6);
        Host.await(() -> true);
        venue.findViewById(R.id.phone).performClick();
        Intent dial = shadowOf(venue).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:0755-83000011", dial.getDataString());
    }

    // B5: the heart needs a login; logged in it is stored on the server (the venue opens with it set) and a
    // second tap takes it off
    @Test
    public void venueFavouriteAndCartAreStored() {
        KtvDetailsActivity venue = venue("好声音量贩KTV（南山店）");
        venue.findViewById(R.id.shoucang).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(venue).getNextStartedActivity().getComponent().getClassName());

        Host.logIn("6001");
        venue = venue("好声音量贩KTV（南山店）");
        assertFalse(venue.findViewById(R.id.shoucang).isSelected());
        venue.findViewById(R.id.shoucang).performClick();
        Host.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        KtvDetailsActivity again = venue("好声音量贩KTV（南山店）");
        assertTrue(again.findViewById(R.id.shoucang).isSelected());
        again.findViewById(R.id.shoucang).performClick();
        Host.await(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.findViewById(R.id.shoucang).isSelected());
    }

    // B10: sharing a venue to WeChat hands its name and the app's link to the device's share sheet
    @Test
    public void shareVenue() {
        KtvDetailsActivity venue = venue("星光KTV（福田店）");
        venue.findViewById(R.id.share).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.pop_message_weixin).performClick();
        Intent chooser = shadowOf(venue).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("星光KTV（福田店）") && text.endsWith("http://a.app.qq.com/o/simple.jsp?pkgname=com.dream.keigezhushou"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    // B5 (with the B12 screens MyBuyCarActivity and BaiDuMapActivity): snacks added go to the venue's cart,
    // which the action bar opens with the total and where they are deleted; the map page shows the venue and
    // hands its place to the map app
    @Test
    public void venueCartAndMap() {
        Host.logIn("6003");
        KtvDetailsActivity venue = venue("星光KTV（福田店）");
        venue.findViewById(R.id.scattered).performClick();
        Host.await(() -> text(venue, R.id.teamlist).contains("青岛啤酒（12瓶）"));
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            row(venue.findViewById(R.id.teamlist), "青岛啤酒（12瓶）").findViewById(R.id.add).performClick();
            Host.await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        }
        venue.findViewById(R.id.actionbar).performClick();
        MyBuyCarActivity cart = Host.next(venue);
        Host.await(() -> text(cart, R.id.lv_buy_car).contains("青岛啤酒（12瓶）"));
        assertTrue(text(cart, R.id.lv_buy_car).contains("x2"));
        assertEquals("合计：￥176.00", text(cart, R.id.tv_total));
        row(cart.findViewById(R.id.lv_buy_car), "青岛啤酒（12瓶）").findViewById(R.id.tv_delete).performClick();
        Host.await(() -> "合计：￥0.00".equals(text(cart, R.id.tv_total)));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.tv_empty).getVisibility());

        venue.findViewById(R.id.location).performClick();
        BaiDuMapActivity map = Host.next(venue);
        assertEquals("星光KTV（福田店）", text(map, R.id.tv_name));
        assertEquals("深圳市福田区福华路88号", text(map, R.id.tv_address));
        ComponentName maps = new ComponentName("com.example.maps", "com.example.maps.Map");
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addDataScheme("geo");
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(maps, geo);
        map.findViewById(R.id.tv_navigate).performClick();
        Intent navigate = shadowOf(map).getNextStartedActivity();
        assertTrue(navigate.getDataString(), navigate.getDataString().startsWith("geo:22.5431,114.0579?"));
        assertTrue(navigate.getDataString(), navigate.getDataString().contains("(" + Uri.encode("星光KTV（福田店）") + ")"));
    }

    /** Taps a header button of NearKtvActivity (the list reloads), then the menu entry. */
    private static void pick(NearKtvActivity near, int button, String entry) {
        near.findViewById(button).performClick();
        Host.await(() -> near.findViewById(R.id.near_loading).getVisibility() == View.GONE);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        ListView entries = menu.getContentView().findViewById(R.id.pops);
        for (int i = 0; i < entries.getCount(); i++) {
            if (entry.equals(((java.util.Map<?, ?>) entries.getItemAtPosition(i)).get("name"))) {
                entries.performItemClick(null, i, i);
                assertFalse(menu.isShowing());
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }
}
