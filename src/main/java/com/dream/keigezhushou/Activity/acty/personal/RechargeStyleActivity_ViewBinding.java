/*
 * Binds the recharge screen's views to fields of RechargeStyleActivity with ButterKnife, and
 * clears them again in unbind. The constructor looks up all ten views by id in one pass, so the
 * activity's layout must already be set. unbind nulls the same fields, detaches the activity and
 * may be called only once.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.R;

public class RechargeStyleActivity_ViewBinding implements Unbinder {
    private RechargeStyleActivity target;

    /**
     * Uses the activity's decor view as the search root, so each id is looked up across the whole
     * window. Calling this before setContentView fails on the first required view.
     */
    @UiThread
    public RechargeStyleActivity_ViewBinding(RechargeStyleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeStyleActivity_ViewBinding(RechargeStyleActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException when the id is missing from source or the view
        // is not of the given class. The message names the quoted field, so a layout change shows
        // up here at bind time.
        target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlWeiPay = Utils.findRequiredViewAsType(source, R.id.rl_wei_pay, "field 'rlWeiPay'", RelativeLayout.class);
        target.rlAlipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
        target.ivWeiPay = Utils.findRequiredViewAsType(source, R.id.iv_wei_pay, "field 'ivWeiPay'", ImageView.class);
        target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
        target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
        target.activityRechargeStyle = Utils.findRequiredViewAsType(source, R.id.activity_recharge_style, "field 'activityRechargeStyle'", LinearLayout.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeStyleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any repeated unbind is stopped by the check
        // above.
        this.target = null;

        target.ivReturn = null;
        target.tvTitle = null;
        target.rlWeiPay = null;
        target.rlAlipay = null;
        target.ivWeiPay = null;
        target.ivAlipay = null;
        target.btnRecharge = null;
        target.activityRechargeStyle = null;
        target.tvMoney = null;
        target.tvPhonenum = null;
    }
}
