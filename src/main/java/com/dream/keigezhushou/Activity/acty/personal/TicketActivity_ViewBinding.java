/*
 * Binds the coupon screen's views into TicketActivity fields: the discount text, expiry, count,
 * container layout and the tvErro text. unbind clears them. Lookups run against the activity's
 * window, so the layout must be set first, and each id must resolve to the declared class.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.R;

public class TicketActivity_ViewBinding implements Unbinder {
    private TicketActivity target;

    @UiThread
    public TicketActivity_ViewBinding(TicketActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TicketActivity_ViewBinding(TicketActivity target, View source) {
        this.target = target;

        target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDiscountDesc = Utils.findRequiredViewAsType(source, R.id.tv_discount_desc, "field 'tvDiscountDesc'", TextView.class);
        target.tvExpiringDate = Utils.findRequiredViewAsType(source, R.id.tv_expiring_date, "field 'tvExpiringDate'", TextView.class);
        target.tvDiscountNum = Utils.findRequiredViewAsType(source, R.id.tv_discount_num, "field 'tvDiscountNum'", TextView.class);
        // The id is linearLayout itself rather than a snake_case name, so the layout must declare
        // R.id.linearLayout under exactly that name.
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        target.tvErro = Utils.findRequiredViewAsType(source, R.id.tv_erro, "field 'tvErro'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TicketActivity target = this.target;
        // unbind works only once: after the first call target is null and this line throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field set in the constructor. A field added above must also be cleared here,
        // or the activity keeps that view.
        target.ivReturn = null;
        target.tvTitle = null;
        target.tvDiscountDesc = null;
        target.tvExpiringDate = null;
        target.tvDiscountNum = null;
        target.linearLayout = null;
        target.tvErro = null;
    }
}
