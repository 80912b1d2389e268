/*
 * Covers the wallet of user "1", reached from the personal centre: the balance as the backend
 * stores it, the history rows, and top-ups through the payment screen. Whether a payment succeeds
 * is decided by the Host paid flag, which a test sets and the @After method resets, so an earlier
 * paid top-up never carries into a later test. Interceptors at the head of the shared OkHttp
 * client replace the balance reply with an empty array and are removed before the checks.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends CentreSteps {

    // U24: the balance and its history; a top-up by Alipay goes unpaid and credits nothing
    @Test
    public void balanceHistoryAndUnpaidTopUp() {
        MyBagActivity bag = open(centre("1"), R.id.rl_my_bag);
        // The expected text is built from the backend's balance with a "￥" prefix, so the wallet
        // must show the server's value as it stands.
        String balance = "￥" + Host.backend().user("1").get("balance");
        Host.await(() -> text(bag, R.id.tv_balance).equals(balance));

        BanlanceActivity history = open(bag, R.id.tv_detail);
        ListView list = history.findViewById(R.id.lv_cost);
        // Each history row's texts join into kind, time and signed amount separated by newlines; a
        // top-up shows a positive amount and a balance payment a negative one.
        assertTrue(Host.texts(row(list, "2017-06-01 12:00:00")).contains("充值金额\n2017-06-01 12:00:00\n¥200.00"));
        assertTrue(Host.texts(row(list, "2017-06-05 22:05:00")).contains("余额消费\n2017-06-05 22:05:00\n¥-68.00"));

        RechargeActivity recharge = open(bag, R.id.btn_recharge);
        recharge.findViewById(R.id.radBtn50).performClick();
        RechargeStyleActivity pay = open(recharge, R.id.btn_recharge);
        assertEquals("订单金额:   ￥50", text(pay, R.id.tv_money));
        assertEquals("13800000000", text(pay, R.id.tv_phonenum));
        pay.findViewById(R.id.rl_alipay).performClick();
        pay.findViewById(R.id.btn_recharge).performClick();
        // With the paid flag off the payment is reported as failed, no result screen starts and
        // the backend balance stays as it was.
        Host.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(balance, "￥" + Host.backend().user("1").get("balance"));
    }

    // U24: a balance reply that holds no balance ("[]") leaves the wallet open and its balance as it was
    @Test
    public void balanceReplyWithoutBalance() {
        PersonCenterActivity centre = centre("1");
        // Only requests to center/balance get an invented 200 reply whose body is "[]"; every
        // other request passes through to the backend.
        Interceptor empty = chain -> !chain.request().urlString().contains("center/balance") ? chain.proceed(chain.request())
                : new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                        .body(ResponseBody.create(MediaType.parse("application/json"), "[]")).build();
        OkHttpUtils.getInstance().getOkHttpClient().interceptors().add(0, empty);
        MyBagActivity bag = open(centre, R.id.rl_my_bag);
        // The text is read before the replies land; Host.settle then lets the empty reply arrive,
        // and the balance text and open screen must both survive it.
        String before = text(bag, R.id.tv_balance);
        Host.settle();
        OkHttpUtils.getInstance().getOkHttpClient().interceptors().remove(empty);
        assertEquals(before, text(bag, R.id.tv_balance));
        assertFalse(bag.isFinishing());
    }

    @After
    public void unpaid() {
        // Resets the paid flag after every test in this class.
        Host.Alipay.paid = false;
    }

    // U24: an amount is needed, a typed one cannot start with 0, and goes on to payment; paid by Alipay, it
    // raises the wallet's balance by as much
    @Test
    public void topUpNeedsAValidAmount() {
        RechargeActivity recharge = open(open(centre("1"), R.id.rl_my_bag), R.id.btn_recharge);
        // With no amount chosen or typed, tapping recharge only shows a toast and starts no
        // payment screen.
        recharge.findViewById(R.id.btn_recharge).performClick();
        assertEquals("请输入或者选择充值金额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(recharge).getNextStartedActivity());
        EditText amount = recharge.findViewById(R.id.edtMoney);
        // A typed amount starting with 0 is refused as it is typed: a toast appears and the field
        // is emptied.
        amount.getText().append("0");
        assertEquals("充值金额不能为0", ShadowToast.getTextOfLatestToast());
        assertEquals("", amount.getText().toString());
        amount.getText().append("35");
        recharge.findViewById(R.id.btn_recharge).performClick();
        RechargeStyleActivity pay = Host.next(recharge);
        // The typed amount reaches the payment screen as the "etmoney" string extra.
        assertEquals("35", pay.getIntent().getStringExtra("etmoney"));
        BigDecimal before = new BigDecimal((String) Host.backend().user("1").get("balance"));
        Host.Alipay.paid = true;
        pay.findViewById(R.id.rl_alipay).performClick();
        pay.findViewById(R.id.btn_recharge).performClick();
        Host.await(pay::isFinishing);
        RechargeSuccessActivity done = Host.next(pay);
        assertEquals("充值成功", text(done, R.id.tv_title));
        Host.await(() -> "充值成功".equals(ShadowToast.getTextOfLatestToast()));
        MyBagActivity bag = open(done, R.id.btn_return);
        // The expected balance is the old one plus 35 at two decimals: a stored "200" gives 235,
        // then "235.00", shown as "￥235.00".
        Host.await(() -> text(bag, R.id.tv_balance).equals("￥" + before.add(new BigDecimal(35)).setScale(2)));
    }
}
