/*
 * Fills OverdueFragment's discountList field from the view with id discount_list, and throws if
 * that view is absent or is not a ListView. unbind clears the field; a second unbind call throws
 * IllegalStateException.
 */
package com.dream.keigezhushou.Activity.acty.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.R;

public class OverdueFragment_ViewBinding implements Unbinder {
  private OverdueFragment target;

  @UiThread
  public OverdueFragment_ViewBinding(OverdueFragment target, View source) {
    this.target = target;

    target.discountList = Utils.findRequiredViewAsType(source, R.id.discount_list, "field 'discountList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverdueFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discountList = null;
  }
}
