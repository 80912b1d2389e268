/*
 * Binds four MyOrderActivity fields from views looked up by id, ending with the ListView
 * lvAllOrder, and nulls them on unbind. The single-argument constructor takes the window's decor
 * view as the root, which only holds these ids after setContentView.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
    private MyOrderActivity target;

    @UiThread
    public MyOrderActivity_ViewBinding(MyOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
        this.target = target;

        target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", MyProgressBar.class);
        // R.id.lv_all_order must be a ListView or subclass. Any other class, or a missing view,
        // throws IllegalStateException naming lvAllOrder.
        target.lvAllOrder = Utils.findRequiredViewAsType(source, R.id.lv_all_order, "field 'lvAllOrder'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binder releases the activity before touching the fields, so a retained binder no
        // longer keeps it reachable.
        this.target = null;

        target.ivReturn = null;
        target.tvTitle = null;
        target.loading = null;
        target.lvAllOrder = null;
    }
}
