/*
 * Binds eight MyRingActivity fields by id and nulls the same eight in unbind. They include three
 * RelativeLayouts (rlTitle, rlContent, rlEmptyList), the ListView lvRing and the TextView
 * tvEmptyListText. The one-argument constructor searches from the window's decor view, so it only
 * works once the activity's layout is set.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;

public class MyRingActivity_ViewBinding implements Unbinder {
    private MyRingActivity target;

    @UiThread
    public MyRingActivity_ViewBinding(MyRingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyRingActivity_ViewBinding(MyRingActivity target, View source) {
        this.target = target;

        target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // RelativeLayout is checked as a class or subclass. If the layout switches any of the
        // three containers to another layout type, the constructor throws.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.lvRing = Utils.findRequiredViewAsType(source, R.id.lv_ring, "field 'lvRing'", ListView.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.tvEmptyListText = Utils.findRequiredViewAsType(source, R.id.tv_empty_list_text, "field 'tvEmptyListText'", TextView.class);
        target.rlEmptyList = Utils.findRequiredViewAsType(source, R.id.rl_empty_list, "field 'rlEmptyList'", RelativeLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", MyProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyRingActivity target = this.target;
        // Unbinding twice throws, because the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivReturn = null;
        target.tvTitle = null;
        target.rlTitle = null;
        target.lvRing = null;
        target.rlContent = null;
        target.tvEmptyListText = null;
        target.rlEmptyList = null;
        target.loading = null;
    }
}
