/*
 * Looks up five views of MyBagActivity by id, stores them in its fields, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view and hands off to the
 * two-argument one, so binding has to follow setContentView. unbind may run once and nulls the
 * same five fields.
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

import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;

public class MyBagActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    private MyBagActivity target;

    @UiThread
    public MyBagActivity_ViewBinding(MyBagActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBagActivity_ViewBinding(MyBagActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is absent under source or the view is
        // not of the given class. The quoted text names the field in that message.
        target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", MyProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBagActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivReturn = null;
        target.tvDetail = null;
        target.tvBalance = null;
        target.btnRecharge = null;
        target.loading = null;
    }
}
