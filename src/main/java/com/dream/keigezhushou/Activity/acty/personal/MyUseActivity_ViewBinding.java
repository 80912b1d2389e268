/*
 * Binds four MyUseActivity fields by id, the ListView useList first, and nulls them on unbind. The
 * one-argument constructor searches the window's decor view, so the activity's layout has to be in
 * place before it runs.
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

public class MyUseActivity_ViewBinding implements Unbinder {
    private MyUseActivity target;

    @UiThread
    public MyUseActivity_ViewBinding(MyUseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyUseActivity_ViewBinding(MyUseActivity target, View source) {
        this.target = target;

        // Lookups run top to bottom. If one throws, fields bound above it keep their views while
        // the rest stay unset.
        target.useList = Utils.findRequiredViewAsType(source, R.id.use_list, "field 'useList'", ListView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", MyProgressBar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyUseActivity target = this.target;
        // A second unbind finds target already null and throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.useList = null;
        target.loading = null;
        target.tvTitle = null;
        target.ivReturn = null;
    }
}
