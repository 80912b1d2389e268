/*
 * Binds FindPassActivity's seven view fields to the views with their ids and clears them on
 * unbind; the one-argument constructor needs the content view already set, since it searches the
 * decor view.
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

import com.dream.keigezhushou.R;

public class FindPassActivity_ViewBinding implements Unbinder {
    private FindPassActivity target;

    @UiThread
    public FindPassActivity_ViewBinding(FindPassActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindPassActivity_ViewBinding(FindPassActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the
        // id is absent or the view is not of the given class, so a layout change fails here rather
        // than later.
        target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        target.ivDeletePass = Utils.findRequiredViewAsType(source, R.id.iv_delete_pass, "field 'ivDeletePass'", ImageView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.btnDone = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'btnDone'", Button.class);
        target.btnGetTest = Utils.findRequiredViewAsType(source, R.id.btn_get_test, "field 'btnGetTest'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindPassActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the views be collected while the activity object lives
        // on.
        target.ivReturn = null;
        target.ivDeletePass = null;
        target.etPhone = null;
        target.etCode = null;
        target.etPassword = null;
        target.btnDone = null;
        target.btnGetTest = null;
    }
}
