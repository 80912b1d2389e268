/*
 * Connects the payment-success layout to SuccessPayActivity. Required views are looked up by id,
 * type-checked and assigned to the activity's fields. Seven of them send clicks to the activity's
 * single onClick: back, plus the six commodity and time TextViews. The constructor runs on the UI
 * thread after the content view is set. unbind may run once and releases every field and listener.
 */
package com.dream.keigezhushou.Activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;

public class SuccessPayActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which marks the binding as released.
     */
    private SuccessPayActivity target;

    /**
     * These hold the seven clickable views so unbind can detach their listeners after the
     * activity's fields are cleared.
     */
    private View viewBack;
    private View viewCommodity;
    private View viewCommodityNum;
    private View viewCommodityNumber;
    private View viewCommodityType;
    private View viewCommodityTime;
    private View viewTime;

    @UiThread
    public SuccessPayActivity_ViewBinding(SuccessPayActivity target) {
        // Uses the window's decor view, so the activity's layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuccessPayActivity_ViewBinding(final SuccessPayActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws on its own if its id is missing, so any absent view stops the bind at
        // once.
        target.mActivitySuccessPay = Utils.findRequiredViewAsType(source, R.id.activity_success_pay, "field 'mActivitySuccessPay'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
        // castView throws unless back is an ImageView.
        target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mDealdetails = Utils.findRequiredViewAsType(source, R.id.dealdetails, "field 'mDealdetails'", TextView.class);
        // paymoney and loading are display-only and get no listener.
        target.paymoney = Utils.findRequiredViewAsType(source, R.id.paymoney, "field 'paymoney'", TextView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", MyProgressBar.class);
        view = Utils.findRequiredView(source, R.id.commodity, "field 'mCommodity' and method 'onClick'");
        // setOnClickListener below makes this TextView clickable even if the layout does not mark
        // it so.
        target.mCommodity = Utils.castView(view, R.id.commodity, "field 'mCommodity'", TextView.class);
        viewCommodity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // commodity_num and commodity_number are distinct ids, so onClick receives them as
        // separate cases.
        view = Utils.findRequiredView(source, R.id.commodity_num, "field 'mCommodityNum' and method 'onClick'");
        target.mCommodityNum = Utils.castView(view, R.id.commodity_num, "field 'mCommodityNum'", TextView.class);
        viewCommodityNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.commodity_number, "field 'mCommodityNumber' and method 'onClick'");
        target.mCommodityNumber = Utils.castView(view, R.id.commodity_number, "field 'mCommodityNumber'", TextView.class);
        viewCommodityNumber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.commodity_type, "field 'mCommodityType' and method 'onClick'");
        target.mCommodityType = Utils.castView(view, R.id.commodity_type, "field 'mCommodityType'", TextView.class);
        viewCommodityType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.commodity_time, "field 'mCommodityTime' and method 'onClick'");
        target.mCommodityTime = Utils.castView(view, R.id.commodity_time, "field 'mCommodityTime'", TextView.class);
        viewCommodityTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // time is the seventh click source that passes its view to onClick.
        view = Utils.findRequiredView(source, R.id.time, "field 'mTime' and method 'onClick'");
        target.mTime = Utils.castView(view, R.id.time, "field 'mTime'", TextView.class);
        viewTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // mNum and mType are bound for display only.
        target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
        target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuccessPayActivity target = this.target;
        // A repeated unbind throws instead of clearing an already released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references stops the activity from holding the view tree.
        target.mActivitySuccessPay = null;
        target.mBack = null;
        target.mDealdetails = null;
        target.paymoney = null;
        target.loading = null;
        target.mCommodity = null;
        target.mCommodityNum = null;
        target.mCommodityNumber = null;
        target.mCommodityType = null;
        target.mCommodityTime = null;
        target.mTime = null;
        target.mNum = null;
        target.mType = null;

        // The listeners capture target, so removing them cuts the link from views back to the
        // activity. All seven are non-null here because the constructor set each or threw.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCommodity.setOnClickListener(null);
        viewCommodity = null;
        viewCommodityNum.setOnClickListener(null);
        viewCommodityNum = null;
        viewCommodityNumber.setOnClickListener(null);
        viewCommodityNumber = null;
        viewCommodityType.setOnClickListener(null);
        viewCommodityType = null;
        viewCommodityTime.setOnClickListener(null);
        viewCommodityTime = null;
        viewTime.setOnClickListener(null);
        viewTime = null;
    }
}
