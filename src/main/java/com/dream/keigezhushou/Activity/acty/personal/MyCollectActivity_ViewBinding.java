/*
 * Binds five MyCollectActivity fields by id and nulls them on unbind. They include the TextViews
 * shopTab and productTab and the ViewPager vpContain. The one-argument constructor uses the
 * window's decor view as the search root, so it belongs after setContentView.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.R;

public class MyCollectActivity_ViewBinding implements Unbinder {
    private MyCollectActivity target;

    @UiThread
    public MyCollectActivity_ViewBinding(MyCollectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCollectActivity_ViewBinding(MyCollectActivity target, View source) {
        this.target = target;

        target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.shopTab = Utils.findRequiredViewAsType(source, R.id.shop_tab, "field 'shopTab'", TextView.class);
        target.productTab = Utils.findRequiredViewAsType(source, R.id.product_tab, "field 'productTab'", TextView.class);
        // The class check is against the support-library ViewPager, so R.id.vp_contain has to be
        // that class or a subclass in the layout.
        target.vpContain = Utils.findRequiredViewAsType(source, R.id.vp_contain, "field 'vpContain'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binder lets go of the activity here, so a binder kept elsewhere no longer holds the
        // activity reachable.
        this.target = null;

        target.ivReturn = null;
        target.tvTitle = null;
        target.shopTab = null;
        target.productTab = null;
        target.vpContain = null;
    }
}
