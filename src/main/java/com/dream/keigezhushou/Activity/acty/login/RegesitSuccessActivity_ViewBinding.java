/*
 * Assigns RegesitSuccessActivity's start button from the layout and clears it on unbind. Given
 * only the activity, it searches the window's decor view. A missing button, or a second call to
 * unbind, throws.
 */
package com.dream.keigezhushou.Activity.acty.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.R;

public class RegesitSuccessActivity_ViewBinding implements Unbinder {
  private RegesitSuccessActivity target;

  @UiThread
  public RegesitSuccessActivity_ViewBinding(RegesitSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegesitSuccessActivity_ViewBinding(RegesitSuccessActivity target, View source) {
    this.target = target;

    target.btnStartK = Utils.findRequiredViewAsType(source, R.id.btn_start_k, "field 'btnStartK'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegesitSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStartK = null;
  }
}
