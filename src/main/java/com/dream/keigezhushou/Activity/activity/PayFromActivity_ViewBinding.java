/*
 * Connects the payment screen's layout to PayFromActivity. Required views are looked up by id,
 * type-checked and stored in the activity's fields. Eight views send clicks to the activity's
 * single onClick: back, three rows, the three icons and the pay button. The binding must be built
 * on the UI thread after the content view is set. unbind is allowed once and releases every field
 * and listener.
 */
package com.dream.keigezhushou.Activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;

public class PayFromActivity_ViewBinding implements Unbinder {
    /**
     * unbind nulls this, and a null here marks the binding as released.
     */
    private PayFromActivity target;

    /**
     * These references let unbind detach every click listener, including the one on pay, which has
     * no activity field at all.
     */
    private View viewBack;
    private View viewRlMoney;
    private View viewMoneypay;
    private View viewRlWx;
    private View viewWxpay;
    private View viewRlAlipay;
    private View viewZfbpay;
    private View viewPay;

    @UiThread
    public PayFromActivity_ViewBinding(PayFromActivity target) {
        // Binds against the window's decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayFromActivity_ViewBinding(final PayFromActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and the quoted description appears in
        // that error.
        view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
        target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The row and the icon below are separate click sources, so onClick receives R.id.rl_money
        // and R.id.moneypay as different ids and must handle both.
        view = Utils.findRequiredView(source, R.id.rl_money, "field 'mRlMoney' and method 'onClick'");
        target.mRlMoney = Utils.castView(view, R.id.rl_money, "field 'mRlMoney'", RelativeLayout.class);
        viewRlMoney = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.moneypay, "field 'mMoneypay' and method 'onClick'");
        // castView throws unless moneypay is an ImageView.
        target.mMoneypay = Utils.castView(view, R.id.moneypay, "field 'mMoneypay'", ImageView.class);
        viewMoneypay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // paytype_1 is bound for display only, with no listener.
        target.mPaytype1 = Utils.findRequiredViewAsType(source, R.id.paytype_1, "field 'mPaytype1'", TextView.class);
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
        // The WeChat row follows the same pattern: the row and its wxpay icon each get their own
        // listener.
        view = Utils.findRequiredView(source, R.id.rl_wx, "field 'mRlWx' and method 'onClick'");
        target.mRlWx = Utils.castView(view, R.id.rl_wx, "field 'mRlWx'", RelativeLayout.class);
        viewRlWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.wxpay, "field 'mWxpay' and method 'onClick'");
        target.mWxpay = Utils.castView(view, R.id.wxpay, "field 'mWxpay'", ImageView.class);
        viewWxpay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mPaytype2 = Utils.findRequiredViewAsType(source, R.id.paytype_2, "field 'mPaytype2'", TextView.class);
        // The Alipay row and its zfbpay icon are likewise two independent click ids.
        view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'mRlAlipay' and method 'onClick'");
        target.mRlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'mRlAlipay'", RelativeLayout.class);
        viewRlAlipay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.zfbpay, "field 'mZfbpay' and method 'onClick'");
        target.mZfbpay = Utils.castView(view, R.id.zfbpay, "field 'mZfbpay'", ImageView.class);
        viewZfbpay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mPaytype3 = Utils.findRequiredViewAsType(source, R.id.paytype_3, "field 'mPaytype3'", TextView.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        // Here mPrice is checked as a TextView, unlike the RelativeLayout field of the same name
        // in NearKtvActivity. Each binding checks against its own activity's field type.
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
        target.mActivityPayFrom = Utils.findRequiredViewAsType(source, R.id.activity_pay_from, "field 'mActivityPayFrom'", LinearLayout.class);
        // loading must be a MyProgressBar in the layout, or the cast check throws.
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", MyProgressBar.class);
        // pay is bound only for its click, as the description says 'method' only, so viewPay holds
        // the one reference to it.
        view = Utils.findRequiredView(source, R.id.pay, "method 'onClick'");
        viewPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayFromActivity target = this.target;
        // A second unbind throws instead of clearing an already released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the activity from holding views after unbind.
        target.mBack = null;
        target.mRlMoney = null;
        target.mMoneypay = null;
        target.mPaytype1 = null;
        target.mTextView = null;
        target.mRlWx = null;
        target.mWxpay = null;
        target.mPaytype2 = null;
        target.mRlAlipay = null;
        target.mZfbpay = null;
        target.mPaytype3 = null;
        target.textView2 = null;
        target.mPrice = null;
        target.mActivityPayFrom = null;
        target.loading = null;

        // Each listener captures target, so removing it breaks the link from the view back to the
        // activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewRlMoney.setOnClickListener(null);
        viewRlMoney = null;
        viewMoneypay.setOnClickListener(null);
        viewMoneypay = null;
        viewRlWx.setOnClickListener(null);
        viewRlWx = null;
        viewWxpay.setOnClickListener(null);
        viewWxpay = null;
        viewRlAlipay.setOnClickListener(null);
        viewRlAlipay = null;
        viewZfbpay.setOnClickListener(null);
        viewZfbpay = null;
        // viewPay is the only reference to the pay button, so this is the only place its listener
        // can be removed.
        viewPay.setOnClickListener(null);
        viewPay = null;
    }
}
