package com.dream.keigezhushou.Activity.activity;

import static com.dream.keigezhushou.Activity.activity.KtvTest.ktvList;
import static com.dream.keigezhushou.Activity.activity.KtvTest.ktvTab;
import static com.dream.keigezhushou.Activity.activity.KtvTest.row;
import static com.dream.keigezhushou.Activity.activity.KtvTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.dream.keigezhushou.Activity.acty.login.LoginActivity;
import com.dream.keigezhushou.Activity.acty.personal.MyBuyCarActivity;
import com.dream.keigezhushou.Activity.been.EveryDaypriceInfo;
import com.dream.keigezhushou.Activity.been.GetTicketInfo;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.Hosted;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DealTest extends Hosted {

    /** The deals page that a KTV tab header image opens, once its deals are in. */
    static EverDaySalepirceActivity deals(int image, int rows) {
        MainActivity main = ktvTab();
        ktvList(main).findViewById(image).performClick();
        EverDaySalepirceActivity deals = Host.next(main);
        Host.await(() -> titles(deals).size() == rows);
        return deals;
    }

    static ListView list(EverDaySalepirceActivity deals) {
        return ((PullToRefreshListView) deals.findViewById(R.id.pulllist)).getRefreshableView();
    }

    static List<String> titles(EverDaySalepirceActivity deals) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list(deals).getCount(); i++) {
            Object item = list(deals).getItemAtPosition(i);
            if (item instanceof EveryDaypriceInfo) titles.add(((EveryDaypriceInfo) item).getDtitle());
        }
        return titles;
    }

    static String extras(Intent intent, String... keys) {
        StringBuilder all = new StringBuilder(intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        for (String key : keys) all.append(' ').append(intent.getStringExtra(key));
        return all.toString();
    }

    // B3: 天天特价 lists the region's daily specials nearest first, 9.9K歌 the 9.9 deals; 抢购 asks for a login,
    // and once logged in opens the order form with the deal
    @Test
    public void dailySpecialsAndNineNineDeals() {
        EverDaySalepirceActivity specials = deals(R.id.image_bg, 2);
        assertEquals("天天特价", text(specials, R.id.layTop_center_tv));
        assertEquals(List.of("白天档欢唱3小时（小包）", "午场畅唱5小时（中包）"), titles(specials));
        String first = Host.texts(row(list(specials), "白天档欢唱3小时（小包）"));
        assertTrue(first, first.contains("星光KTV（福田店）") && first.contains("39") && first.contains("88"));
        row(list(specials), "白天档欢唱3小时（小包）").findViewById(R.id.panic_buying).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(specials).getNextStartedActivity().getComponent().getClassName());
        Host.logIn("6001");
        row(list(specials), "白天档欢唱3小时（小包）").findViewById(R.id.panic_buying).performClick();
        assertEquals("SubmitFromActivity 6401 1 白天档欢唱3小时（小包） 39 11",
                extras(shadowOf(specials).getNextStartedActivity(), "productId", "type", "title", "price", "companyId"));

        EverDaySalepirceActivity nine = deals(R.id.image_2, 2);
        assertEquals("9.9K歌", text(nine, R.id.layTop_center_tv));
        assertEquals(List.of("9.9元白天档2小时", "9.9元欢唱2小时（小包）"), titles(nine));
        assertTrue(Host.texts(row(list(nine), "9.9元欢唱2小时（小包）")).contains("麦霸派对KTV（罗湖店）"));
    }

    // B3: pulling up past the last deal keeps the deals shown (the next page is empty)
    @Test
    public void pullingUpPastTheLastDealKeepsTheList() {
        EverDaySalepirceActivity specials = deals(R.id.image_bg, 2);
        KtvTest.pullUp((PullToRefreshListView) specials.findViewById(R.id.pulllist));
        Host.await(() -> !((PullToRefreshListView) specials.findViewById(R.id.pulllist)).isRefreshing());
        assertEquals(List.of("白天档欢唱3小时（小包）", "午场畅唱5小时（中包）"), titles(specials));
    }

    /** The daily deal's page, opened from its row on 天天特价. */
    static NiceDetailsActivity dailyDeal(String title) {
        EverDaySalepirceActivity specials = deals(R.id.image_bg, 2);
        row(list(specials), title).performClick();
        NiceDetailsActivity deal = Host.next(specials);
        Host.await(() -> text(deal, R.id.ktvname_every).equals(title)
                && ((ListView) deal.findViewById(R.id.ktvlist_lv_every)).getCount() > 0);
        return deal;
    }

    // B4: a daily deal shows its price against the shop price, the venue, what it includes, the comments and
    // three venues nearby; 评价 lists the comments; 抢购 opens the order form with the deal
    @Test
    public void dailyDealDetail() {
        Host.logIn("6001");
        NiceDetailsActivity deal = dailyDeal("白天档欢唱3小时（小包）");
        assertEquals("39", text(deal, R.id.price_every));
        assertEquals("门市价：￥88", text(deal, R.id.saleprice_every));
        assertEquals("星光KTV（福田店）", text(deal, R.id.ktv_name_every));
        assertEquals("深圳市福田区福华路88号", text(deal, R.id.location_every));
        assertEquals("评价(2)", text(deal, R.id.appraise_every));
        assertTrue(text(deal, R.id.lv_xiaochi_every).contains("青岛啤酒"));
        assertTrue(text(deal, R.id.lv_commonlist_every).contains("白天来唱人少，音响很好"));
        assertTrue(text(deal, R.id.ktvlist_lv_every).contains("欢乐颂KTV（车公庙店）"));

        deal.findViewById(R.id.appraise_every).performClick();
        AppraiseActivity comments = Host.next(deal);
        Host.await(() -> ((ListView) comments.findViewById(R.id.lv_appraise)).getCount() == 2);
        assertTrue(text(comments, R.id.lv_appraise).contains("夜莺阿琳"));
        Host.await(() -> true);
        deal.findViewById(R.id.stampede_every).performClick();
        assertEquals("SubmitFromActivity 6401 1 白天档欢唱3小时（小包） 39 11",
                extras(shadowOf(deal).getNextStartedActivity(), "productId", "type", "title", "price", "companyId"));
    }

    /** The group-buy deal's page, opened from the venue's deal row. */
    static TeamBuyDetailsActivity groupDeal() {
        KtvDetailsActivity venue = KtvTest.venue("星光KTV（福田店）");
        ListView deals = venue.findViewById(R.id.teamlist);
        deals.performItemClick(deals.getChildAt(0), 0, 0);
        TeamBuyDetailsActivity deal = Host.next(venue);
        Host.await(() -> text(deal, R.id.detail).equals("欢唱套餐 3小时")
                && ((ListView) deal.findViewById(R.id.ktvlist_lv)).getCount() > 0);
        return deal;
    }

    // B7: a group-buy deal shows the venue, the package and its price, what it includes and the comments;
    // the phone dials the venue; 图文详情 shows the description; 抢购 opens the order form; 加入购物车 puts it in the cart
    @Test
    public void groupBuyDealDetail() {
        Host.logIn("6001");
        TeamBuyDetailsActivity deal = groupDeal();
        assertEquals("星光KTV（福田店）", text(deal, R.id.ktvname));
        assertEquals("98", text(deal, R.id.price));
        assertEquals("门市价：￥168", text(deal, R.id.saleprice));
        assertEquals("1条评价", text(deal, R.id.commment_tv));
        assertTrue(text(deal, R.id.lv_xiaochi).contains("百威啤酒"));
        assertTrue(text(deal, R.id.lv_commonlist).contains("套餐很划算，啤酒够喝"));

        deal.findViewById(R.id.phone).performClick();
        assertEquals("tel:0755-83000011", shadowOf(deal).getNextStartedActivity().getDataString());
        Host.await(() -> true);
        deal.findViewById(R.id.examine).performClick();
        KtvActivity about = Host.next(deal);
        assertEquals("欢唱套餐：小包3小时，啤酒6瓶，小吃2份。", text(about, R.id.tv_content));
        Host.await(() -> true);
        deal.findViewById(R.id.stampede).performClick();
        assertEquals("SubmitFromActivity 6501 1 欢唱套餐 3小时 98 11",
                extras(shadowOf(deal).getNextStartedActivity(), "productId", "type", "title", "price", "companyId"));
        Host.await(() -> true);
        deal.findViewById(R.id.addcar).performClick();
        Host.await(() -> "添加成功!".equals(ShadowToast.getTextOfLatestToast()));
        MyBuyCarActivity cart = Robolectric.buildActivity(MyBuyCarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyBuyCarActivity.class).putExtra("mCompany_id", "11")).setup().get();
        Host.await(() -> text(cart, R.id.lv_buy_car).contains("欢唱套餐 3小时"));
    }

    // B4, B7: a deal's heart and 抢购 ask for a login first (抢购 opens the form once logged in); the heart is
    // stored for the user: the daily deal opens with it set
    @Test
    public void dealFavouritesAreStored() {
        TeamBuyDetailsActivity group = groupDeal();
        group.findViewById(R.id.shoucang).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(group).getNextStartedActivity().getComponent().getClassName());
        Host.await(() -> true);
        group.findViewById(R.id.stampede).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(group).getNextStartedActivity().getComponent().getClassName());
        Host.logIn("6002");
        Host.await(() -> true);
        group.findViewById(R.id.stampede).performClick();
        assertEquals(SubmitFromActivity.class.getName(), shadowOf(group).getNextStartedActivity().getComponent().getClassName());

        NiceDetailsActivity deal = dailyDeal("午场畅唱5小时（中包）");
        assertFalse(deal.findViewById(R.id.shoucang_every).isSelected());
        deal.findViewById(R.id.shoucang_every).performClick();
        Host.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dailyDeal("午场畅唱5小时（中包）").findViewById(R.id.shoucang_every).isSelected());
    }

    // B4: a daily deal no longer on sale leaves its page open
    @Test
    public void dailyDealNoLongerOnSale() {
        NiceDetailsActivity deal = Robolectric.buildActivity(NiceDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NiceDetailsActivity.class)
                        .putExtra("activity_id", "6499").putExtra("type", "1").putExtra("cid", "11")).setup().get();
        Host.settle();
        assertFalse(deal.isFinishing());
    }

    // B7: a group-buy deal the server doesn't know: its phone dials nothing
    @Test
    public void unknownGroupDealDialsNothing() {
        Host.releaseTaps();
        TeamBuyDetailsActivity deal = Robolectric.buildActivity(TeamBuyDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamBuyDetailsActivity.class)
                        .putExtra("group_id", "6599").putExtra("type", "1").putExtra("cid", "11")).setup().get();
        Host.settle();
        deal.findViewById(R.id.phone).performClick();
        assertEquals(null, shadowOf(deal).getNextStartedActivity());
    }

    /** The coupon centre, opened by the logged-in user from the KTV tab, once its coupons are in. */
    static GetTicketCentreActivity couponCentre(MainActivity main) {
        ktvList(main).findViewById(R.id.image_3).performClick();
        GetTicketCentreActivity centre = Host.next(main);
        Host.await(() -> KtvTest.items(coupons(centre), GetTicketInfo.class).size() == 3);
        return centre;
    }

    static ListView coupons(GetTicketCentreActivity centre) {
        return ((PullToRefreshListView) centre.findViewById(R.id.list_centre)).getRefreshableView();
    }

    // B9: the coupon centre lists the region's coupons still valid; 立即领取 claims one, and it reads 已领取,
    // also when the centre is opened again
    @Test
    public void claimCoupon() {
        Host.logIn("6002");
        MainActivity main = ktvTab();
        GetTicketCentreActivity centre = couponCentre(main);
        String coupon = Host.texts(row(coupons(centre), "K歌助手通用券"));
        assertTrue(coupon, coupon.contains("满50元可用") && coupon.contains("2017.01.01--2030.12.31") && coupon.contains("立即领取"));
        assertFalse(Host.texts(coupons(centre)).contains("麦霸派对KTV（罗湖店）"));
        row(coupons(centre), "K歌助手通用券").findViewById(R.id.tv).performClick();
        Host.await(() -> "领取优惠券成功".equals(ShadowToast.getTextOfLatestToast()));
        Host.await(() -> Host.texts(row(coupons(centre), "K歌助手通用券")).contains("已领取"));
        assertTrue(Host.texts(row(coupons(couponCentre(main)), "K歌助手通用券")).contains("已领取"));
    }

    // B9: a coupon is claimed once: a claimed one says so without asking the server, and the server refuses
    // a second claim from a page opened before the first; without a login the centre asks for one
    @Test
    public void couponClaimedOnlyOnce() {
        MainActivity main = ktvTab();
        ktvList(main).findViewById(R.id.image_3).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Host.logIn("6003");
        GetTicketCentreActivity stale = couponCentre(main);
        GetTicketCentreActivity centre = couponCentre(main);
        row(coupons(centre), "星光KTV（福田店）").findViewById(R.id.tv).performClick();
        Host.await(() -> Host.texts(row(coupons(centre), "星光KTV（福田店）")).contains("已领取"));
        row(coupons(centre), "星光KTV（福田店）").findViewById(R.id.tv).performClick();
        assertEquals("你已经领取过该优惠券了，请勿重复领取", ShadowToast.getTextOfLatestToast());
        row(coupons(stale), "星光KTV（福田店）").findViewById(R.id.tv).performClick();
        Host.await(() -> "您已经领取过该优惠券了".equals(ShadowToast.getTextOfLatestToast()));
    }

    // B11: a merchant's application: all three fields are needed; the server takes it and the success page
    // leads back to the main screen
    @Test
    public void merchantSignUp() {
        ZhaoShangActivity form = Robolectric.buildActivity(ZhaoShangActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.edt_company_name)).setText("欢唱时光娱乐有限公司");
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("负责人不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edt_user_name)).setText("陈经理");
        ((EditText) form.findViewById(R.id.edt_user_tel)).setText("0755-123");
        form.findViewById(R.id.tv_submit).performClick();
        Host.await(() -> "手机号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(form).getNextStartedActivity());
        ((EditText) form.findViewById(R.id.edt_user_tel)).setText(" 13912345678 ");
        form.findViewById(R.id.tv_submit).performClick();
        Host.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        ZhaoShangSuessActivity done = Host.next(form);
        done.findViewById(R.id.tv_mes_city).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    // B12: the older daily-deal page, left before its details arrive, takes their late arrival quietly
    @Test
    public void dailyDealLeftBeforeItsDetails() {
        ActivityController<EveryDetailActivity> old = Robolectric.buildActivity(EveryDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EveryDetailActivity.class).putExtra("activity_id", "6403")).create().start().resume();
        old.pause().stop().destroy();
        Host.await(Host::answered);
        Host.settle();
    }

    // B12: the screens nothing opens work when started: the older daily-deal page (with the user's heart),
    // the 9.9 list (a row opens the deal with its type and venue, its 抢购 orders it), the rush-buy page (buy
    // opens payment)
    @Test
    public void screensNothingOpens() {
        Host.logIn("6001");
        EveryDetailActivity old = Robolectric.buildActivity(EveryDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EveryDetailActivity.class).putExtra("activity_id", "6403")).setup().get();
        Host.await(() -> text(old, R.id.ktvname_every).equals("9.9元欢唱2小时（小包）"));
        assertEquals("麦霸派对KTV（罗湖店）", text(old, R.id.ktv_name_every));
        assertFalse(old.findViewById(R.id.shoucang_every).isSelected());

        NiceSalepirceActivity nine = Robolectric.buildActivity(NiceSalepirceActivity.class).setup().get();
        ListView rows = ((PullToRefreshListView) nine.findViewById(R.id.list_nice)).getRefreshableView();
        Host.await(() -> KtvTest.items(rows, EveryDaypriceInfo.class).size() == 2);
        int at = rows.getPositionForView(row(rows, "9.9元欢唱2小时（小包）"));
        rows.performItemClick(row(rows, "9.9元欢唱2小时（小包）"), at, at);
        assertEquals("NiceDetailsActivity 6403 2 13", extras(shadowOf(nine).getNextStartedActivity(), "activity_id", "type", "cid"));
        row(rows, "9.9元欢唱2小时（小包）").findViewById(R.id.panic_buying).performClick();
        SubmitFromActivity form = Host.next(nine);
        assertEquals("9.9元欢唱2小时（小包）", text(form, R.id.tvname));
        assertEquals("9.9", text(PayTest.submit(form), R.id.price));

        StampedeActivity rush = Robolectric.buildActivity(StampedeActivity.class).setup().get();
        rush.findViewById(R.id.buy).performClick();
        assertEquals(PayFromActivity.class.getName(), shadowOf(rush).getNextStartedActivity().getComponent().getClassName());
    }
}
