/*
 * Exercises the city picker opened from the main screen's city label. It lists hot and all cities
 * from the backend and returns the pick as picked_city with RESULT_OK; the main screen then shows
 * the pick and uses it for the KTV tab's next refresh. Each test starts from Host.start() with
 * location permission granted. Host.fixInShenzhen() is called only where a location fix is wanted.
 * The last test swaps the OkHttpUtils client for one whose interceptor throws on every request
 * sent through it.
 */
package com.dream.keigezhushou.Activity.activity.citypicker;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.Fragment.BuyFragment;
import com.dream.keigezhushou.Activity.activity.MainActivity;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.OkHttpClient;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {

    @BeforeClass
    public static void backend() {
        Host.backend();
    }

    @Before
    public void device() {
        Host.playService();
        // Granted before each test, so locating is allowed. Without a fix the locate row still
        // reports failure.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void settle() {
        Host.settle();
    }

    private static CityPickerActivity openPicker(MainActivity main) {
        main.findViewById(R.id.tv_city).performClick();
        return Host.next(main);
    }

    /**
     * Reads each adapter item as a String, from position 0 to getCount() - 1. An empty adapter
     * gives an empty list.
     */
    private static List<String> items(CityPickerActivity picker, int id) {
        AdapterView<?> list = picker.findViewById(id);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) items.add((String) list.getItemAtPosition(i));
        return items;
    }

    /** The KTV tab's venue list. */
    private static View ktvList(MainActivity main) {
        // Searches the support manager's fragments for the BuyFragment and returns its list view.
        // The fragment's view must already exist, or getView() returns null.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof BuyFragment) return tab.getView().findViewById(R.id.list);
        }
        throw new AssertionError("no KTV tab");
    }

    /** The user's pull-down gesture on the KTV tab's list. */
    private static void pullDown(View list) {
        // One down at y=50, then moves in 10 px steps from y=60 to y=700 at times t+60 to t+700,
        // then an up at y=700 at t+800. That is a 650 px downward drag, dispatched straight to the
        // list.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        for (int y = 60; y <= 700; y += 10) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 50, 700, 0));
    }

    // S5: pick a city from the top bar: the picker lists the server's hot and all cities, the top bar shows
    // the pick, and the KTV tab's next pull-down lists that city's venues instead of the located city's
    @Test
    public void pickedCityShowsInTopBarAndKtvTab() {
        Host.fixInShenzhen();
        MainActivity main = Host.start();
        // Before any pick, the KTV tab lists venues for the located city, so this venue shows the
        // Shenzhen fix took effect.
        Host.await(() -> Host.texts(ktvList(main)).contains("星光KTV（福田店）"));
        CityPickerActivity picker = openPicker(main);
        // Waits for both lists to fill: 5 hot rows and 8 all-city rows. Only then are the contents
        // checked.
        Host.await(() -> items(picker, R.id.gv_hot_city).size() == 5 && items(picker, R.id.lv_all_city).size() == 8);
        assertEquals(List.of("北京市", "深圳市", "上海市", "广州市", "成都市"), items(picker, R.id.gv_hot_city));
        assertTrue(items(picker, R.id.lv_all_city).contains("杭州市"));

        AdapterView<?> hot = picker.findViewById(R.id.gv_hot_city);
        // Position 3 in the hot grid is its fourth entry, 广州市 in the order asserted above.
        hot.performItemClick(hot.getChildAt(3), 3, 3);
        assertTrue(picker.isFinishing());
        assertEquals(RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("广州市", shadowOf(picker).getResultIntent().getStringExtra("picked_city"));

        // receiveResult hands main the picker's result code and intent through onActivityResult.
        shadowOf(main).receiveResult(picker.getIntent(), RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("广州市", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
        main.findViewById(R.id.tv_KTVbuy).performClick();
        // A pull-down after the pick must reload the list for the picked city, and the located
        // city's venue must then be gone.
        pullDown(ktvList(main));
        Host.await(() -> Host.texts(ktvList(main)).contains("星光KTV（天河店）"));
        assertFalse(Host.texts(ktvList(main)).contains("福田店"));
    }

    // S5: the locate row: no fix → 定位失败, a tap retries; with a fix it shows the city, and a tap picks it
    @Test
    public void locateRowRetriesAndPicksTheLocatedCity() {
        CityPickerActivity picker = openPicker(Host.start());
        TextView row = picker.findViewById(R.id.tv_located_city);
        // The row first settles on the failure text. The fix is set only after that, so the tap
        // retries with a location available.
        Host.await(() -> "定位失败，点击重试".contentEquals(row.getText()));
        Host.fixInShenzhen();
        row.performClick();
        // Right after the tap the row shows the locating text, before the city arrives.
        assertEquals("正在定位...", row.getText().toString());
        Host.await(() -> "深圳市".contentEquals(row.getText()));
        // Tapping the row once it shows a city returns that city as the pick.
        row.performClick();
        assertEquals(RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("深圳市", shadowOf(picker).getResultIntent().getStringExtra("picked_city"));
    }

    // S5: with the server out of reach the city request fails: a toast says so, the lists stay empty
    @Test
    public void failedCityRequestToastsAndListsStayEmpty() {
        MainActivity main = Host.start();
        OkHttpClient offline = new OkHttpClient();
        offline.interceptors().add(chain -> {
            throw new IOException("offline");
        });
        // Installed after Host.start() but before the picker opens, so the picker's city request
        // goes through the failing client.
        OkHttpUtils.initClient(offline);
        CityPickerActivity picker = openPicker(main);
        Host.await(() -> "请求数据失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(items(picker, R.id.gv_hot_city).isEmpty());
        assertTrue(items(picker, R.id.lv_all_city).isEmpty());
        // A failed request leaves the picker open, with no result set.
        assertFalse(picker.isFinishing());
    }
}
