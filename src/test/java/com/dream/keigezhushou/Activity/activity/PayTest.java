package com.dream.keigezhushou.Activity.activity;

import static android.app.Activity.RESULT_OK;
import static com.dream.keigezhushou.Activity.activity.KtvTest.row;
import static com.dream.keigezhushou.Activity.activity.KtvTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.dream.keigezhushou.Activity.acty.personal.DiscountActivity;
import com.dream.keigezhushou.Activity.activity.showact.ShowAty;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.Hosted;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest extends Hosted {

    static double balance(String user) {
        return Double.parseDouble((String) Host.backend().user(user).get("balance"));
    }

    /** Submits the order form; the payment page it opens. */
    static PayFromActivity submit(SubmitFromActivity form) {
        form.findViewById(R.id.submit).performClick();
        Host.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        return Host.next(form);
    }

    /** Picks a way to pay (rl_money, rl_alipay) and taps 支付. */
    static void pay(PayFromActivity payment, int way) {
        payment.findViewById(way).performClick();
        Host.await(() -> true);
        payment.findViewById(R.id.pay).performClick();
        Host.await(() -> true);
    }

    /** The order form as the group deal's 抢购 opens it (TeamBuyDetailsActivity → ShowAty.ShowSubmitFrom). */
    static SubmitFromActivity groupDealForm() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ShowAty.ShowSubmitFrom(from, "6501", "1", "欢唱套餐 3小时", "98", "11");
        return Host.next(from);
    }

    // B8: a 9.9 deal's 抢购 opens the order form with the deal and the user's phone; submitted, the order is
    // paid from the wallet: the balance goes down by the price and the success page shows the payment
    @Test
    public void orderDealAndPayByWallet() {
        Host.logIn("6001");
        double before = balance("6001");
        EverDaySalepirceActivity nine = DealTest.deals(R.id.image_2, 2);
        row(DealTest.list(nine), "9.9元白天档2小时").findViewById(R.id.panic_buying).performClick();
        SubmitFromActivity form = Host.next(nine);
        assertEquals("9.9元白天档2小时", text(form, R.id.tvname));
        assertEquals("9.9", text(form, R.id.price));
        assertEquals("13900006001", text(form, R.id.tv_tel));

        PayFromActivity payment = submit(form);
        assertEquals("9.9", text(payment, R.id.price));
        pay(payment, R.id.rl_money);
        Host.await(() -> shadowOf(payment).peekNextStartedActivity() != null);
        SuccessPayActivity done = Host.next(payment);
        assertEquals("¥9.9", text(done, R.id.paymoney));
        assertEquals("订单-" + payment.getIntent().getStringExtra("numbers"), text(done, R.id.commodity_number));
        assertEquals("钱包支付", text(done, R.id.type));
        assertEquals(before - 9.9, balance("6001"), 0.001);
    }

    // B8: the wallet refuses a payment over the balance; Alipay answers unpaid, and the order stays unpaid
    // (the wallet can still pay it); with no way picked nothing is paid
    @Test
    public void walletRefusesOverBalanceAndAlipayLeavesOrderUnpaid() {
        Host.logIn("6002");
        double before = balance("6002");
        PayFromActivity payment = submit(groupDealForm());
        payment.findViewById(R.id.pay).performClick();
        assertEquals("请选择您的支付方式", ShadowToast.getTextOfLatestToast());
        Host.await(() -> true);
        pay(payment, R.id.rl_money);
        Host.await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, balance("6002"), 0.001);

        EverDaySalepirceActivity nine = DealTest.deals(R.id.image_2, 2);
        row(DealTest.list(nine), "9.9元白天档2小时").findViewById(R.id.panic_buying).performClick();
        PayFromActivity cheap = submit(Host.next(nine));
        pay(cheap, R.id.rl_alipay);
        Host.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(cheap).getNextStartedActivity());
        assertEquals(before, balance("6002"), 0.001);
        pay(cheap, R.id.rl_money);
        Host.await(() -> shadowOf(cheap).peekNextStartedActivity() != null);
        assertEquals(SuccessPayActivity.class.getName(), shadowOf(cheap).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before - 9.9, balance("6002"), 0.001);
    }

    // B8: a coupon from 优惠券 applies only when the price reaches its minimum spend (a refused one is not sent: the
    // order is made); the server takes the discounted total, and a used coupon is refused on the next order
    @Test
    public void couponNeedsMinimumSpendAndIsUsedOnce() {
        Host.logIn("6001");
        double before = balance("6001");
        SubmitFromActivity form = groupDealForm();
        form.findViewById(R.id.raly_yhq).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(DiscountActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("11", pick.getStringExtra("companyId"));
        shadowOf(form).receiveResult(pick, RESULT_OK, coupon("20", "100", "6801"));
        assertEquals("购买金额未满100.0不能使用该优惠券", ShadowToast.getTextOfLatestToast());
        assertEquals("98", text(form, R.id.price));
        assertEquals("98", text(submit(form), R.id.price));

        shadowOf(form).receiveResult(pick, RESULT_OK, coupon("10", "50", "6802"));
        assertEquals("88.0", text(form, R.id.price));
        PayFromActivity payment = submit(form);
        pay(payment, R.id.rl_money);
        Host.await(() -> shadowOf(payment).peekNextStartedActivity() != null);
        assertEquals(SuccessPayActivity.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before - 88, balance("6001"), 0.001);

        SubmitFromActivity again = groupDealForm();
        shadowOf(again).receiveResult(pick, RESULT_OK, coupon("10", "50", "6802"));
        again.findViewById(R.id.submit).performClick();
        Host.await(() -> "优惠券不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    // B8: a coupon refused after one that applied puts back the full price
    @Test
    public void refusedCouponPutsBackTheFullPrice() {
        Host.logIn("6001");
        SubmitFromActivity form = groupDealForm();
        form.findViewById(R.id.raly_yhq).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        shadowOf(form).receiveResult(pick, RESULT_OK, coupon("10", "50", "6802"));
        assertEquals("88.0", text(form, R.id.price));
        shadowOf(form).receiveResult(pick, RESULT_OK, coupon("20", "100", "6801"));
        assertEquals("98", text(form, R.id.price));
    }

    static Intent coupon(String money, String fullmoney, String disId) {
        return new Intent().putExtra("money", money).putExtra("fullmoney", fullmoney).putExtra("disId", disId);
    }

    // B6: a venue's time-slot package 预订 opens the booking with the package, the room and the user's phone;
    // the package's hours give half-hour slots; a coupon short of its minimum spend is refused; paying from the
    // wallet books it; an overnight package's slots run into the next day, and it goes on to payment
    @Test
    public void bookRoomAndPay() {
        Host.logIn("6001");
        double before = balance("6001");
        KtvDetailsActivity venue = KtvTest.venue("星光KTV（福田店）");
        Host.await(() -> KtvTest.count(venue, R.id.timelist) == 2);
        row(venue.findViewById(R.id.timelist), "黄金档欢唱3小时").findViewById(R.id.yuding1).performClick();
        YudingbaoxiangActivity booking = Host.next(venue);
        assertEquals("星光KTV（福田店）", text(booking, R.id.nametitle));
        assertEquals("小包（2-4人）", text(booking, R.id.typektv));
        assertEquals("附赠零食3份", text(booking, R.id.combodetail));
        assertEquals("13900006001", text(booking, R.id.et_phone));
        AbsListView slots = booking.findViewById(R.id.gridView);
        Host.await(() -> slots.getCount() == 12);
        assertEquals("18:00", slots.getItemAtPosition(0));
        assertEquals("23:30", slots.getItemAtPosition(11));
        row(slots, "19:00").performClick();
        booking.findViewById(R.id.raly_quan).performClick();
        shadowOf(booking).receiveResult(shadowOf(booking).getNextStartedActivity(), RESULT_OK, coupon("50", "300", "6803"));
        assertEquals("购买金额未满300.0不能使用该优惠券", ShadowToast.getTextOfLatestToast());

        booking.findViewById(R.id.gopay).performClick();
        Host.await(() -> shadowOf(booking).peekNextStartedActivity() != null);
        PayFromActivity payment = Host.next(booking);
        assertEquals("128", text(payment, R.id.price));
        pay(payment, R.id.rl_money);
        Host.await(() -> shadowOf(payment).peekNextStartedActivity() != null);
        assertEquals("¥128", text(Host.next(payment), R.id.paymoney));
        assertEquals(before - 128, balance("6001"), 0.001);

        ((AdapterView<?>) venue.findViewById(R.id.mgv_ktv_room)).getChildAt(1).performClick();
        Host.await(() -> text(venue, R.id.timelist).contains("通宵档欢唱3小时"));
        row(venue.findViewById(R.id.timelist), "通宵档欢唱3小时").findViewById(R.id.yuding1).performClick();
        YudingbaoxiangActivity overnight = Host.next(venue);
        AbsListView hours = overnight.findViewById(R.id.gridView);
        Host.await(() -> hours.getCount() == 7);
        assertEquals("02:00", hours.getItemAtPosition(6));
        row(hours, "01:00").performClick();
        overnight.findViewById(R.id.gopay).performClick();
        Host.await(() -> shadowOf(overnight).peekNextStartedActivity() != null);
        assertEquals("98", text(Host.next(overnight), R.id.price));
    }
}
