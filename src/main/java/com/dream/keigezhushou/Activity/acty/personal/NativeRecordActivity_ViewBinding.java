/*
 * Binds four NativeRecordActivity fields from views found by id, among them the ListView
 * lvNativeRecord and the MyProgressBar loading, and nulls them in unbind. The constructor that
 * takes only the activity roots the search in its window's decor view, so it has to run after the
 * content view is set.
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

public class NativeRecordActivity_ViewBinding implements Unbinder {
    private NativeRecordActivity target;

    @UiThread
    public NativeRecordActivity_ViewBinding(NativeRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NativeRecordActivity_ViewBinding(NativeRecordActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        // The view found must be a ListView or subclass. Otherwise IllegalStateException names
        // lvNativeRecord.
        target.lvNativeRecord = Utils.findRequiredViewAsType(source, R.id.lv_native_record, "field 'lvNativeRecord'", ListView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", MyProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NativeRecordActivity target = this.target;
        // Unbind is one-shot: target is cleared below, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivReturn = null;
        target.lvNativeRecord = null;
        target.loading = null;
    }
}
