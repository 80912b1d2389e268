/*
 * Checks the order screens of the personal centre under Robolectric: the full order list, unpaid
 * orders paid from the wallet, coupon codes and order details. Because the class extends
 * CentreSteps, its helpers centre, open, row, has and text are used unqualified. Most tests tap
 * down from the centre for a logged-in user and follow the tap into the next screen, or into the
 * intent Robolectric records for it. The rest build one screen directly with an order id extra and
 * check what it shows for an unknown order or a refunding one.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.dream.keigezhushou.Activity.activity.PayFromActivity;
import com.dream.keigezhushou.Activity.activity.SuccessPayActivity;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.R;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderTest extends CentreSteps {

    // U15: every order with its state and button; the button leads on by state, the row to the details
    @Test
    public void allOrdersShowStateAndLeadOn() {
        MyOrderActivity orders = open(centre("1"), R.id.rl_my_order);
        ListView list = orders.findViewById(R.id.lv_all_order);
        String unpaid = Host.texts(row(list, "生日派对套餐"));
        // The unpaid row shows venue, state, price and its button text together; the string is
        // passed as the message, so a failure prints the whole row.
        assertTrue(unpaid, unpaid.contains("星光KTV（福田店）\n待付款\n") && unpaid.contains("￥98\n去付款"));
        assertTrue(Host.texts(row(list, "小包 3小时")).contains("退款中"));
        assertTrue(Host.texts(row(list, "欢唱小食拼盘")).contains("已退款"));
        View done = row(list, "夜场畅唱 2小时");
        assertTrue(Host.texts(done).contains("已完成"));
        // A finished order keeps its button's space but hides it, so it is INVISIBLE rather than
        // GONE.
        assertEquals(View.INVISIBLE, done.findViewById(R.id.rl_state_kind).getVisibility());

        View toUse = row(list, "啤酒x6  果盘x1");
        assertTrue(Host.texts(toUse).contains("查看卷码"));
        toUse.findViewById(R.id.rl_state_kind).performClick();
        // The button of an order to use opens TicketActivity with orderId "3002". Taking the
        // intent removes it, so the next call sees the start made by the row tap.
        Intent ticket = shadowOf(orders).getNextStartedActivity();
        assertEquals(TicketActivity.class.getName(), ticket.getComponent().getClassName());
        assertEquals("3002", ticket.getStringExtra("orderId"));
        toUse.findViewById(R.id.rl_item).performClick();
        // The row tap passes the same order id under Myuse, the extra OrderDetailsActivity reads
        // in unknownOrderCallsNobody.
        assertEquals("3002", shadowOf(orders).getNextStartedActivity().getStringExtra("Myuse"));
    }

    // U16: only unpaid orders; one paid from the wallet, which then holds its total less
    @Test
    public void unpaidOrderPaidFromWallet() {
        // The balance is read from the backend before paying, so the check below does not depend
        // on the seeded amount.
        BigDecimal balance = new BigDecimal(String.valueOf(Host.backend().user("2").get("balance")));
        MyPayActivity pay = open(centre("2"), R.id.ll_wait_pay);
        ListView list = pay.findViewById(R.id.lv_my_pay);
        row(list, "情歌对唱套餐").findViewById(R.id.rl_state_kind).performClick();
        // The list has already loaded, since row waited for it, so the missing 麦霸套餐 means it is
        // not listed, not that it is still loading.
        assertFalse(has(list, "麦霸套餐 3小时"));
        PayFromActivity payment = Host.next(pay);
        assertEquals("KG201706230309", payment.getIntent().getStringExtra("numbers"));
        assertEquals("60", text(payment, R.id.price));
        // rl_money chooses payment from the wallet before pay is tapped.
        payment.findViewById(R.id.rl_money).performClick();
        Host.await(() -> true);
        payment.findViewById(R.id.pay).performClick();
        Host.await(payment::isFinishing);
        assertEquals(SuccessPayActivity.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
        // The expected balance has two decimals: a balance of 200.5 less 60 is expected as
        // "140.50".
        assertEquals(balance.subtract(new BigDecimal(60)).setScale(2).toPlainString(), Host.backend().user("2").get("balance"));
    }

    // U17: an order to use, its coupon code
    @Test
    public void orderToUseShowsCouponCode() {
        MyUseActivity use = open(centre("1"), R.id.ll_wait_use);
        row(use.findViewById(R.id.use_list), "啤酒x6").findViewById(R.id.rl_state_kind).performClick();
        TicketActivity ticket = Host.next(use);
        // The code is filled in after the screen opens, so the test waits for it.
        Host.await(() -> text(ticket, R.id.tv_discount_num).equals("8830 2211 0457"));
        assertEquals("好声音量贩KTV（南山店）", text(ticket, R.id.tv_discount_desc));
        assertEquals("有效期至:  2099-12-31", text(ticket, R.id.tv_expiring_date));
    }

    // U18: the details of an order to use: venue, goods, code, state, buyer and date
    @Test
    public void orderDetailsShowTheOrder() {
        MyUseActivity use = open(centre("1"), R.id.ll_wait_use);
        row(use.findViewById(R.id.use_list), "啤酒x6").findViewById(R.id.rl_item).performClick();
        OrderDetailsActivity details = Host.next(use);
        Host.await(() -> text(details, R.id.tv_order_num).equals("订单号：KG201706190302"));
        // The three goods named here match the three items the RecyclerView holds below.
        assertEquals("好声音量贩KTV（南山店） 啤酒x6  果盘x1  瓜子x1  ", text(details, R.id.tv_goods));
        assertEquals("劵码：8830 2211 0457", text(details, R.id.tv_ticket_num));
        assertEquals("劵有效期：2099-12-31", text(details, R.id.tv_end));
        assertEquals("待消费", text(details, R.id.tv_state_kind));
        assertEquals("深圳市南山区科技园南路12号", text(details, R.id.tv_address));
        assertEquals("购买手机号：13800000000", text(details, R.id.tv_phonenum));
        assertEquals("购买时间：2017-06-19", text(details, R.id.tv_buytime));
        assertEquals("总价：￥76", text(details, R.id.tv_total_price));
        assertEquals(View.VISIBLE, details.findViewById(R.id.rl_tv1).getVisibility());
        assertEquals(View.INVISIBLE, details.findViewById(R.id.rl_tv2).getVisibility());
        assertEquals(3, ((RecyclerView) details.findViewById(R.id.rclv_shangpin)).getAdapter().getItemCount());
        // An order to use has its code and no pay bar; unpaidOrderDetailsOfferPayment checks the
        // opposite case.
        assertEquals(View.GONE, details.findViewById(R.id.rl_pay_now).getVisibility());
    }

    // U18: the details of an order the server doesn't know: the phone calls nobody
    @Test
    public void unknownOrderCallsNobody() {
        Host.logIn("1");
        // CALL_PHONE is granted, so a call that never starts cannot be put down to a denied
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("Myuse", "3999")).setup().get();
        Host.settle();
        details.findViewById(R.id.iv_call).performClick();
        // Order 3999 is unknown to the server, so after Host.settle the call button starts
        // nothing.
        assertEquals(null, shadowOf(details).getNextStartedActivity());
    }

    // U16/U18: an unpaid order has no code but a pay bar, which opens the payment
    @Test
    public void unpaidOrderDetailsOfferPayment() {
        MyOrderActivity orders = open(centre("1"), R.id.rl_my_order);
        row(orders.findViewById(R.id.lv_all_order), "生日派对套餐").findViewById(R.id.rl_item).performClick();
        OrderDetailsActivity details = Host.next(orders);
        // The pay bar shows the same ￥98 that the order list shows for this order.
        Host.await(() -> text(details, R.id.button2).equals("￥98  立即支付"));
        assertEquals(View.GONE, details.findViewById(R.id.tv_ticket_num).getVisibility());
        assertEquals("未消费", text(details, R.id.tv_state_kind));
        details.findViewById(R.id.button2).performClick();
        Intent pay = shadowOf(details).getNextStartedActivity();
        assertEquals(PayFromActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("KG201706180301", pay.getStringExtra("numbers"));
        assertEquals("1", pay.getStringExtra("userId"));
        // The payment intent carries the order number, the user id and the amount as the string
        // "98".
        assertEquals("98", pay.getStringExtra("mypay"));
    }

    // U17: a code only for an order to use: an order being refunded shows none
    @Test
    public void noCouponCodeOnceRefunding() {
        // Order 3004 is opened directly; the error view appears, the code layout is hidden, and no
        // code is shown.
        TicketActivity ticket = Robolectric.buildActivity(TicketActivity.class,
                new Intent().putExtra("orderId", "3004")).setup().get();
        Host.await(() -> ticket.findViewById(R.id.tv_erro).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, ticket.findViewById(R.id.linearLayout).getVisibility());
    }
}
