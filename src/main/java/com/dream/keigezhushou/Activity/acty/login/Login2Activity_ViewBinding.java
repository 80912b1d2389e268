/*
 * Attaches Login2Activity's seven view fields, including the MyProgressBar loading indicator, to
 * the views with matching ids, and nulls them all in unbind. Binding must follow setContentView,
 * since the lookup starts at the window's decor view, and unbind may run only once.
 */
package com.dream.keigezhushou.Activity.acty.login;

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

public class Login2Activity_ViewBinding implements Unbinder {
    private Login2Activity target;

    @UiThread
    public Login2Activity_ViewBinding(Login2Activity target) {
        // Uses the whole window as the search root, so ids anywhere in the activity's layout
        // resolve.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Login2Activity_ViewBinding(Login2Activity target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming its field if the id is missing or has
        // another view type, so every listed id must stay in the layout.
        target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        target.ivDeletePass = Utils.findRequiredViewAsType(source, R.id.iv_delete_pass, "field 'ivDeletePass'", ImageView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.tvForgetPass = Utils.findRequiredViewAsType(source, R.id.tv_forget_pass, "field 'tvForgetPass'", TextView.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", MyProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Login2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first so this binding stops referencing the activity.
        this.target = null;

        target.ivReturn = null;
        target.ivDeletePass = null;
        target.etPhone = null;
        target.etPassword = null;
        target.tvForgetPass = null;
        target.btnLogin = null;
        target.loading = null;
    }
}
