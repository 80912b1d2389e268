/*
 * Wires RegestActivity's eight view fields to views found by id, among them btnGetTest and the
 * MyProgressBar loading view, and releases them in unbind. The single-argument constructor takes
 * the activity's decor view as root, so it only works once the content view is in place.
 */
package com.dream.keigezhushou.Activity.acty.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;

public class RegestActivity_ViewBinding implements Unbinder {
    private RegestActivity target;

    @UiThread
    public RegestActivity_ViewBinding(RegestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegestActivity_ViewBinding(RegestActivity target, View source) {
        this.target = target;

        // A missing id or a view of another class makes findRequiredViewAsType throw an
        // IllegalStateException that names the quoted field.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.btnGetTest = Utils.findRequiredViewAsType(source, R.id.btn_get_test, "field 'btnGetTest'", Button.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.ivDeletePass = Utils.findRequiredViewAsType(source, R.id.iv_delete_pass, "field 'ivDeletePass'", ImageView.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
        target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", MyProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegestActivity target = this.target;
        // Guards against a second unbind: target is nulled below, so a repeated call throws
        // instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound above is cleared here; a field added to one list belongs in the other
        // too.
        target.etPhone = null;
        target.etCode = null;
        target.btnGetTest = null;
        target.etPassword = null;
        target.ivDeletePass = null;
        target.btnNext = null;
        target.ivReturn = null;
        target.loading = null;
    }
}
