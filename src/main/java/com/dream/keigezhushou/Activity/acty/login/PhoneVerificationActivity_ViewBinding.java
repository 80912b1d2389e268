/*
 * Connects PhoneVerificationActivity's view fields to its layout and releases them again. Each
 * bound field is assigned by looking up its id under the source view and casting it to the field's
 * type. The description string names the field in the error raised when a required view is missing
 * or has the wrong type. The one-argument constructor searches the window's decor view, so the
 * content view must already be set. unbind clears target and every field, and a second call throws
 * because target is already null.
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

public class PhoneVerificationActivity_ViewBinding implements Unbinder {
  private PhoneVerificationActivity target;

  @UiThread
  public PhoneVerificationActivity_ViewBinding(PhoneVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneVerificationActivity_ViewBinding(PhoneVerificationActivity target, View source) {
    this.target = target;

    target.returnImage = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'returnImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.verification_phone_et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.verification_phone_et_code, "field 'etCode'", EditText.class);
    target.btnGetCode = Utils.findRequiredViewAsType(source, R.id.verification_phone_btn_get_code, "field 'btnGetCode'", Button.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.verification_phone_btn_next, "field 'btnNext'", Button.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'myProgressBar'", MyProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneVerificationActivity target = this.target;
    // Guards against a second unbind; the target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnImage = null;
    target.titleTv = null;
    target.etPhone = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.btnNext = null;
    target.myProgressBar = null;
  }
}
