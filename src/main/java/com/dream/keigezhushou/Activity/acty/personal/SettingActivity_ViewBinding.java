/*
 * Connects the settings screen's rows (change password, update, advice, about, clear), its message
 * text and its exit button to SettingActivity fields by view id, and disconnects them in unbind.
 * Binding needs the content view in place, and unbind nulls every bound field so the activity
 * keeps no view afterwards.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Passes the decor view as the root, so the lookups cover the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // Unlike the other personal screens here, this layout binds no tv_title. Adding one needs
        // a field, a lookup line here and a matching line in unbind.
        target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        target.rlChangePass = Utils.findRequiredViewAsType(source, R.id.rl_change_pass, "field 'rlChangePass'", RelativeLayout.class);
        target.rlUpdate = Utils.findRequiredViewAsType(source, R.id.rl_update, "field 'rlUpdate'", RelativeLayout.class);
        target.rlAdvice = Utils.findRequiredViewAsType(source, R.id.rl_advice, "field 'rlAdvice'", RelativeLayout.class);
        target.rlAbout = Utils.findRequiredViewAsType(source, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
        target.btnExist = Utils.findRequiredViewAsType(source, R.id.btn_exist, "field 'btnExist'", Button.class);
        target.rlClear = Utils.findRequiredViewAsType(source, R.id.rl_clear, "field 'rlClear'", RelativeLayout.class);
        target.tvMes = Utils.findRequiredViewAsType(source, R.id.tv_mes, "field 'tvMes'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null first makes any later unbind throw instead of nulling the fields
        // twice.
        this.target = null;

        target.ivReturn = null;
        target.rlChangePass = null;
        target.rlUpdate = null;
        target.rlAdvice = null;
        target.rlAbout = null;
        target.btnExist = null;
        target.rlClear = null;
        target.tvMes = null;
    }
}
