/*
 * Binds PublishEvaluateActivity's return icon, title, comment field, publish button and loading
 * bar from a root view, then clears them on unbind. The short constructor takes the window's decor
 * view as root, so the activity's layout must already be set.
 */
package com.dream.keigezhushou.Activity.acty.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;

public class PublishEvaluateActivity_ViewBinding implements Unbinder {
    private PublishEvaluateActivity target;

    @UiThread
    public PublishEvaluateActivity_ViewBinding(PublishEvaluateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishEvaluateActivity_ViewBinding(PublishEvaluateActivity target, View source) {
        this.target = target;

        target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The field name differs from its id, publish_evaluate_et; the quoted text names the
        // field, so a missing view is reported against contentEvaluate.
        target.contentEvaluate = Utils.findRequiredViewAsType(source, R.id.publish_evaluate_et, "field 'contentEvaluate'", EditText.class);
        target.btnPublish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btnPublish'", Button.class);
        target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'myProgressBar'", MyProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishEvaluateActivity target = this.target;
        // The target reference is the only bound flag: a second unbind throws, and the fields are
        // cleared through a local copy.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivReturn = null;
        target.tvTitle = null;
        target.contentEvaluate = null;
        target.btnPublish = null;
        target.myProgressBar = null;
    }
}
