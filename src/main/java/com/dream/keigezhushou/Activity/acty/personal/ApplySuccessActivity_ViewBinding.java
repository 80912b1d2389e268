/*
 * Binds ApplySuccessActivity's ivReturn, tvTitle and btnReturnOrder fields to the views with their
 * ids and nulls them in unbind.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.R;

public class ApplySuccessActivity_ViewBinding implements Unbinder {
    private ApplySuccessActivity target;

    @UiThread
    public ApplySuccessActivity_ViewBinding(ApplySuccessActivity target) {
        // Starts the search at the decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplySuccessActivity_ViewBinding(ApplySuccessActivity target, View source) {
        this.target = target;

        // Throws an IllegalStateException naming the field when the id is missing or its view has
        // another type.
        target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.btnReturnOrder = Utils.findRequiredViewAsType(source, R.id.btn_return_order, "field 'btnReturnOrder'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplySuccessActivity target = this.target;
        // A second call throws, as target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivReturn = null;
        target.tvTitle = null;
        target.btnReturnOrder = null;
    }
}
