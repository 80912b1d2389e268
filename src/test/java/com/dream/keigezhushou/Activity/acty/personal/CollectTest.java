/*
 * Drives the favourites and coupon screens of the personal centre under Robolectric and checks
 * what their lists show and where a tap leads. Screens are reached through CentreSteps.centre and
 * open, or built directly with the extras they read. Rows come from CentreSteps.row, which waits
 * for the text and then builds the row anew from the adapter, so taps on it run the listeners the
 * adapter sets.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import static com.dream.keigezhushou.Activity.acty.personal.CentreSteps.at;
import static com.dream.keigezhushou.Activity.acty.personal.CentreSteps.centre;
import static com.dream.keigezhushou.Activity.acty.personal.CentreSteps.has;
import static com.dream.keigezhushou.Activity.acty.personal.CentreSteps.open;
import static com.dream.keigezhushou.Activity.acty.personal.CentreSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.dream.keigezhushou.Activity.activity.KtvDetailsActivity;
import com.dream.keigezhushou.Activity.activity.NiceDetailsActivity;
import com.dream.keigezhushou.Activity.activity.TeamBuyDetailsActivity;
import com.dream.keigezhushou.Activity.acty.personal.fragment.AlreadyUseFragment;
import com.dream.keigezhushou.Activity.acty.personal.fragment.NotUsedFragment;
import com.dream.keigezhushou.Activity.acty.personal.fragment.OverdueFragment;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.Hosted;
import com.dream.keigezhushou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Favourites and coupons. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest extends Hosted {

    /**
     * Returns the list inside the first fragment of the given class that the support fragment
     * manager holds; a tab with no such fragment fails the test with an AssertionError naming it.
     */
    private static ListView list(FragmentActivity screen, Class<? extends Fragment> tab, int id) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) return fragment.getView().findViewById(id);
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so successive calls pair
     * each tap with its own start; the intent is returned for its extras.
     */
    private static Intent next(Activity screen, Class<?> expected) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    // U22: favourite venues and products; each opens its own page
    @Test
    public void favouritesOpenTheirPages() {
        MyCollectActivity collect = open(centre("1"), R.id.rl_my_collect);
        ListView shops = collect.findViewById(R.id.lv_shop);
        assertTrue(Host.texts(row(shops, "好声音量贩KTV（南山店）")).contains("4.8分\n￥ 88"));
        // The row is not attached to the list, so the click reaches only the listener the adapter
        // set on rl_item.
        row(shops, "星光KTV（福田店）").findViewById(R.id.rl_item).performClick();
        assertEquals("11", next(collect, KtvDetailsActivity.class).getStringExtra("company_id"));

        // This test taps a deal row and a group-buy row on the products tab, and each opens its
        // own details screen with its own extras.
        collect.findViewById(R.id.product_tab).performClick();
        ListView products = collect.findViewById(R.id.product_list);
        row(products, "午场畅唱5小时（中包）").findViewById(R.id.rl_item).performClick();
        Intent deal = next(collect, NiceDetailsActivity.class);
        assertEquals("6402", deal.getStringExtra("activity_id"));
        assertEquals("1", deal.getStringExtra("type"));
        assertEquals("12", deal.getStringExtra("cid"));
        View group = row(products, "欢唱套餐 3小时");
        assertTrue(Host.texts(group).contains("￥98"));
        group.findViewById(R.id.rl_item).performClick();
        assertEquals("6501", next(collect, TeamBuyDetailsActivity.class).getStringExtra("group_id"));
    }

    // U23: coupons unused, used and expired; picking an unused one hands it back
    @Test
    public void couponsByStateAndPicked() {
        DiscountActivity coupons = open(centre("1"), R.id.rl_discount);
        coupons.findViewById(R.id.tv_overdue).performClick();
        row(list(coupons, OverdueFragment.class, R.id.discount_list), "端午节限时券");
        // Looked up without tapping its tab, so this passes only while that fragment already has a
        // view among the manager's fragments.
        row(list(coupons, AlreadyUseFragment.class, R.id.discount_list), "周末狂欢券");
        coupons.findViewById(R.id.tv_no_use).performClick();
        ListView unused = list(coupons, NotUsedFragment.class, R.id.discount_list);
        String general = Host.texts(row(unused, "K歌通用券"));
        assertTrue(general, general.contains("10\n满50元可用") && general.contains("2017-06-01日至2099-12-31日"));
        row(unused, "星光KTV专享券");

        int picked = at(unused, "K歌通用券");
        unused.performItemClick(row(unused, "K歌通用券"), picked, picked);
        assertTrue(coupons.isFinishing());
        // For K歌通用券, shown as 10 off from 50, the result carries money "10", fullmoney "50" and
        // disId "3401".
        Intent result = shadowOf(coupons).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
        assertEquals("10", result.getStringExtra("money"));
        assertEquals("50", result.getStringExtra("fullmoney"));
        assertEquals("3401", result.getStringExtra("disId"));
    }

    // U23: picking for a venue's order offers only the coupons good there
    @Test
    public void venueOrderOffersOnlyItsCoupons() {
        Host.logIn("1");
        // Built directly with companyId "12", as an order at one venue opens it.
        DiscountActivity coupons = Robolectric.buildActivity(DiscountActivity.class,
                new Intent().putExtra("companyId", "12")).setup().get();
        ListView unused = list(coupons, NotUsedFragment.class, R.id.discount_list);
        row(unused, "好声音新客券");
        row(unused, "K歌通用券");
        // has does not wait; the row calls above already waited for the list to fill, so an absent
        // coupon is not mistaken for one still loading.
        assertFalse(has(unused, "星光KTV专享券"));
    }
}
