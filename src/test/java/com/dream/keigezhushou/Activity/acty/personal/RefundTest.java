/*
 * Drives after-sale flows for user "1": asking for a refund on an order to use, reading refunds
 * and their progress, the refusal of a second refund, and reviewing an order with text, stars and
 * photos. Most tests start at the personal centre through the helpers inherited from CentreSteps
 * and follow each started screen with Host.next, while start builds a screen directly when no path
 * from the centre is needed. Network behaviour is bent by putting an interceptor at the head of
 * the shared OkHttp client and taking it off once the screen under test has finished, because the
 * client outlives the test.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.activity.TeamBuyDetailsActivity;
import com.dream.keigezhushou.Activity.acty.play.PublishTest;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Interceptor;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** After the sale: refunds and reviews. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest extends CentreSteps {

    private static <T extends Activity> T start(Class<T> screen, Intent extras) {
        // Robolectric's setup() runs create, start and resume with the given intent, so the
        // screen's views and its first requests exist when this returns; no login happens here, so
        // a caller that needs one logs in first.
        return Robolectric.buildActivity(screen, extras).setup().get();
    }

    // U19: an order to use, refunded for a reason; it then leaves the orders to use
    @Test
    public void refundRequestMovesOrderOutOfToUse() {
        MyUseActivity use = open(centre("1"), R.id.ll_wait_use);
        row(use.findViewById(R.id.use_list), "周末午场 4小时").findViewById(R.id.rl_item).performClick();
        OrderDetailsActivity details = Host.next(use);
        // Order details arrive from the server after the screen opens, so the order number is
        // awaited rather than read at once.
        Host.await(() -> text(details, R.id.tv_order_num).equals("订单号：KG201706200303"));
        ApplyRefundActivity apply = open(details, R.id.btn_apply_refund);
        assertEquals("KG201706200303", text(apply, R.id.num));
        assertEquals("金额：¥128", text(apply, R.id.tv_price));
        // A reason must be chosen before applying; the fourth radio button is the one this case
        // uses, with a free-text note added after it.
        apply.findViewById(R.id.radBtn4).performClick();
        ((TextView) apply.findViewById(R.id.et_msg)).setText("朋友临时有事");
        apply.findViewById(R.id.btb_apply).performClick();
        // The apply screen finishes only after the server accepts the request, and only then has
        // it started the success screen that Host.next takes.
        Host.await(apply::isFinishing);
        ApplySuccessActivity success = Host.next(apply);

        // The to-use list is reopened from the success screen, so it shows what the server holds
        // after the refund, where the refunded order no longer appears.
        MyUseActivity again = open(success, R.id.btn_return_order);
        ListView list = again.findViewById(R.id.use_list);
        row(list, "啤酒x6");
        assertFalse(has(list, "周末午场 4小时"));
    }

    // U20: the refunds, a done one's details and its progress with both times
    @Test
    public void refundsAndTheirProgress() {
        MyRefundActivity refunds = open(centre("1"), R.id.ll_refund);
        ListView list = refunds.findViewById(R.id.lv_refund);
        // A refund still under way is marked 退款中 in its row, while a finished one opens details
        // reading 退款成功.
        assertTrue(Host.texts(row(list, "小包 3小时")).contains("退款中"));
        row(list, "欢唱小食拼盘").findViewById(R.id.rl_item).performClick();
        OrderDetailsActivity details = Host.next(refunds);
        Host.await(() -> text(details, R.id.tv_state_kind).equals("退款成功"));
        SeeRefundMsgSituationActivity progress = open(details, R.id.rl_seeRefundmsg);
        // The progress screen receives a three-entry string list through the "list" extra; its
        // first entry is the amount the button shows as "￥ 58".
        assertEquals(Arrays.asList("58", "4", "3005"), progress.getIntent().getStringArrayListExtra("list"));
        assertEquals("￥ 58", text(progress, R.id.btn_apply_refund));
        // Both times are loaded by the progress screen after it opens, so the first is awaited and
        // the second can then be read directly.
        Host.await(() -> text(progress, R.id.tv_datetime).equals("2017-06-16 09:00"));
        assertEquals("2017-06-17 14:30", text(progress, R.id.tv_succes_time));
    }

    // U20/U19: a refund under way has only its application time; it cannot be asked for again
    @Test
    public void refundUnderWayCannotBeAskedAgain() {
        // A refund still under way, started straight into its progress screen; with no success
        // time the second time view stays empty.
        SeeRefundMsgSituationActivity progress = start(SeeRefundMsgSituationActivity.class,
                new Intent().putExtra("list", new ArrayList<>(Arrays.asList("88", "3", "3004"))));
        Host.await(() -> text(progress, R.id.tv_datetime).equals("2017-06-22 10:15"));
        assertEquals("", text(progress, R.id.tv_succes_time));

        Host.logIn("1");
        // "RefundStringlist" takes its entries in a different order from the progress list: the
        // order id, then the amount, then the order number.
        ApplyRefundActivity apply = start(ApplyRefundActivity.class, new Intent().putExtra("RefundStringlist",
                new ArrayList<>(Arrays.asList("3004", "88", "KG201706210304"))));
        apply.findViewById(R.id.radBtn1).performClick();
        apply.findViewById(R.id.btb_apply).performClick();
        // The refusal comes from the server's answer, so it is awaited, and no success screen
        // follows it.
        Host.await(() -> "该订单不能申请退款".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(apply).getNextStartedActivity());
    }

    // U21: an order to review, reviewed with text, stars and three photos from the gallery (the grid's tile), the
    // first photo's upload failing; it is then done, the review with the two photos that went up on its deal's page
    @Test
    public void reviewedOrderIsDone() throws IOException {
        MyEvaluateActivity evaluate = open(centre("1"), R.id.ll_wait_evaluate);
        row(evaluate.findViewById(R.id.lv_evaluate), "中包 4小时").findViewById(R.id.rl_state_kind).performClick();
        CommitEvaluateActivity review = Host.next(evaluate);
        assertEquals("3006", review.getIntent().getStringExtra("orderId"));
        ((TextView) review.findViewById(R.id.edit_pinglun)).setText("音响很好，服务热情");
        // The counter counts characters of the review text, punctuation included: four, a comma
        // and four give 9 out of the 100 allowed.
        assertEquals("9/100", text(review, R.id.tvlength));
        // Stages three pictures for the gallery picker that the grid's first tile opens.
        PublishTest.gallery(3);
        RecyclerView pictures = review.findViewById(R.id.rv_picture);
        pictures.getChildAt(0).findViewById(R.id.fiv).performClick();
        // Once the three photos come back from the picker the grid holds four items.
        Host.await(() -> pictures.getAdapter().getItemCount() == 4);
        ((ViewGroup) review.findViewById(R.id.ratingBar)).getChildAt(3).performClick();
        AtomicBoolean failed = new AtomicBoolean();
        Interceptor fail = chain -> {
            // getAndSet(true) returns false only on its first call, so only the first image upload
            // throws; the first call sees false, throws and leaves true, and every later upload
            // proceeds.
            if (chain.request().urlString().contains("upload/imageIos") && !failed.getAndSet(true)) {
                throw new IOException("offline");
            }
            return chain.proceed(chain.request());
        };
        // Index 0 puts this interceptor ahead of any already on the shared client, so it sees each
        // request first.
        OkHttpUtils.getInstance().getOkHttpClient().interceptors().add(0, fail);
        review.findViewById(R.id.tv_release).performClick();
        Host.await(review::isFinishing);
        // Removed once the review screen has finished, so the failing upload does not reach later
        // requests or tests on the same client.
        OkHttpUtils.getInstance().getOkHttpClient().interceptors().remove(fail);
        EvaluateSuccessActivity done = Host.next(review);
        assertEquals("评价成功", text(done, R.id.tv_title));
        for (int share : new int[] {R.id.iv_share_wei, R.id.iv_share_quan, R.id.iv_share_sina, R.id.iv_share_qq}) {
            assertNotNull(((ImageView) done.findViewById(share)).getDrawable());
        }

        MyOrderActivity orders = open(centre("1"), R.id.rl_my_order);
        assertTrue(Host.texts(row(orders.findViewById(R.id.lv_all_order), "中包 4小时")).contains("已完成"));
        TeamBuyDetailsActivity deal = start(TeamBuyDetailsActivity.class,
                new Intent().putExtra("group_id", "6504").putExtra("type", "1").putExtra("cid", "12"));
        View reviewed = row(deal.findViewById(R.id.lv_commonlist), "音响很好，服务热情");
        // Three photos were picked and the first upload failed, so the published review carries
        // two images.
        assertEquals(2, ((ViewGroup) reviewed.findViewById(R.id.nine_grid_layout)).getChildCount());
    }

    // U21: a review needs its text, then its stars; nothing is sent without them
    @Test
    public void reviewNeedsTextAndStars() {
        Host.logIn("1");
        CommitEvaluateActivity review = start(CommitEvaluateActivity.class, new Intent().putExtra("orderId", "3006"));
        // Without text the release is refused with a toast and nothing is sent; with text but no
        // stars it is refused again.
        review.findViewById(R.id.tv_release).performClick();
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((TextView) review.findViewById(R.id.edit_pinglun)).setText("不错");
        review.findViewById(R.id.tv_release).performClick();
        assertEquals("请选择评论分", ShadowToast.getTextOfLatestToast());
        Host.await(() -> true);
        assertNull(shadowOf(review).getNextStartedActivity());
    }
}
