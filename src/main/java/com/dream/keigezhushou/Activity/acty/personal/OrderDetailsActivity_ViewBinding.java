/*
 * Binds the 35 views that OrderDetailsActivity holds as fields, each looked up by id under one
 * root, and nulls every one of them in unbind. The one-argument constructor passes the window's
 * decor view, so it has to run after setContentView has inflated a layout containing all these
 * ids. A single missing or mistyped view makes the constructor throw, leaving the fields before it
 * set and the rest untouched. Adding a view means adding both its lookup here and its null in
 * unbind.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind. Null here marks the binder as already unbound.
     */
    private OrderDetailsActivity target;

    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
        this.target = target;

        // Each call throws IllegalStateException, with the quoted text naming the field, if the id
        // isn't under source or the view found isn't of the requested class. A subclass passes the
        // check.
        target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.ivTitlephoto = Utils.findRequiredViewAsType(source, R.id.iv_titlephoto, "field 'ivTitlephoto'", ImageView.class);
        target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
        target.tvTitlePrice = Utils.findRequiredViewAsType(source, R.id.tv_title_price, "field 'tvTitlePrice'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
        target.tvTicketNum = Utils.findRequiredViewAsType(source, R.id.tv_ticket_num, "field 'tvTicketNum'", TextView.class);
        target.rlSeeRefundmsg = Utils.findRequiredViewAsType(source, R.id.rl_seeRefundmsg, "field 'rlSeeRefundmsg'", RelativeLayout.class);
        target.tvSeeRefundmsg = Utils.findRequiredViewAsType(source, R.id.tv_seeRefundmsg, "field 'tvSeeRefundmsg'", TextView.class);
        target.tvSecondtitle = Utils.findRequiredViewAsType(source, R.id.tv_secondtitle, "field 'tvSecondtitle'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
        target.tvBuytime = Utils.findRequiredViewAsType(source, R.id.tv_buytime, "field 'tvBuytime'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        // The check is against the support-library RecyclerView, so the layout has to use that
        // class, or a subclass, at R.id.rclv_shangpin.
        target.rclvShangpin = Utils.findRequiredViewAsType(source, R.id.rclv_shangpin, "field 'rclvShangpin'", RecyclerView.class);
        // Typed as Button, so the layout must keep a Button or subclass at R.id.button2.
        target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", Button.class);
        target.rlPayNow = Utils.findRequiredViewAsType(source, R.id.rl_pay_now, "field 'rlPayNow'", RelativeLayout.class);
        target.scrollBottom = Utils.findRequiredViewAsType(source, R.id.scroll_bottom, "field 'scrollBottom'", ScrollView.class);
        target.btnApplyRefund = Utils.findRequiredViewAsType(source, R.id.btn_apply_refund, "field 'btnApplyRefund'", Button.class);
        target.rlTv1 = Utils.findRequiredViewAsType(source, R.id.rl_tv1, "field 'rlTv1'", RelativeLayout.class);
        target.rlTv2 = Utils.findRequiredViewAsType(source, R.id.rl_tv2, "field 'rlTv2'", RelativeLayout.class);
        target.rlTv3 = Utils.findRequiredViewAsType(source, R.id.rl_tv3, "field 'rlTv3'", RelativeLayout.class);
        target.ivTv1 = Utils.findRequiredViewAsType(source, R.id.iv_tv1, "field 'ivTv1'", ImageView.class);
        target.ivTv2 = Utils.findRequiredViewAsType(source, R.id.iv_tv2, "field 'ivTv2'", ImageView.class);
        target.ivTv3 = Utils.findRequiredViewAsType(source, R.id.iv_tv3, "field 'ivTv3'", ImageView.class);
        target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
        // activityOrderDetails must be a LinearLayout or subclass. Another layout class under that
        // id makes the whole binding fail.
        target.activityOrderDetails = Utils.findRequiredViewAsType(source, R.id.activity_order_details, "field 'activityOrderDetails'", LinearLayout.class);
        target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", MyProgressBar.class);
        target.tvStateKind = Utils.findRequiredViewAsType(source, R.id.tv_state_kind, "field 'tvStateKind'", TextView.class);
        target.lDaifukuan = Utils.findRequiredViewAsType(source, R.id.l_daifukuan, "field 'lDaifukuan'", LinearLayout.class);
        // Requested as plain View, so any widget with the id view_line passes the type check. Only
        // its absence throws.
        target.viewLine = Utils.findRequiredViewAsType(source, R.id.view_line, "field 'viewLine'", View.class);
        target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied into a local first, so the guard and the nulling below work on one
        // reference while this.target is cleared.
        OrderDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the binder's reference lets the activity be collected even if the binder itself
        // is kept.
        this.target = null;

        // The same 35 fields set in the constructor are cleared here in the same order. Any later
        // use of them from the activity sees null rather than views of the old layout.
        target.ivReturn = null;
        target.tvTitle = null;
        target.rlTitle = null;
        target.ivTitlephoto = null;
        target.tvTitlename = null;
        target.tvTitlePrice = null;
        target.tvEnd = null;
        target.tvTicketNum = null;
        target.rlSeeRefundmsg = null;
        target.tvSeeRefundmsg = null;
        target.tvSecondtitle = null;
        target.tvAddress = null;
        target.tvOrderNum = null;
        target.tvPhonenum = null;
        target.tvBuytime = null;
        target.tvTotalPrice = null;
        target.rclvShangpin = null;
        target.button2 = null;
        target.rlPayNow = null;
        target.scrollBottom = null;
        target.btnApplyRefund = null;
        target.rlTv1 = null;
        target.rlTv2 = null;
        target.rlTv3 = null;
        target.ivTv1 = null;
        target.ivTv2 = null;
        target.ivTv3 = null;
        target.ivCall = null;
        target.activityOrderDetails = null;
        target.tvGoods = null;
        target.loading = null;
        target.tvStateKind = null;
        target.lDaifukuan = null;
        target.viewLine = null;
        target.tvShop = null;
    }
}
