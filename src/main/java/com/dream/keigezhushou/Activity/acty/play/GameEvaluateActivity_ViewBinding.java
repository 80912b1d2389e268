/*
 * Binds six views of GameEvaluateActivity into its fields, looking each one up by id under a root
 * view, and nulls those same fields on unbind. The one-argument constructor uses the activity's
 * window decor view as that root. It must therefore run after the content view is set, or the
 * lookups find nothing and fail.
 */
package com.dream.keigezhushou.Activity.acty.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;

public class GameEvaluateActivity_ViewBinding implements Unbinder {
    private GameEvaluateActivity target;

    @UiThread
    public GameEvaluateActivity_ViewBinding(GameEvaluateActivity target) {
        // The decor view spans the whole window, so ids from the activity's layout are found
        // beneath it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameEvaluateActivity_ViewBinding(GameEvaluateActivity target, View source) {
        this.target = target;

        // Each lookup throws at once, quoting the field description, if the id is absent or the
        // view has a different type.
        target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'myProgressBar'", MyProgressBar.class);
        target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.btnPublish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btnPublish'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameEvaluateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myProgressBar = null;
        target.ivReturn = null;
        target.tvTitle = null;
        target.rlTitle = null;
        target.etContent = null;
        target.btnPublish = null;
    }
}
