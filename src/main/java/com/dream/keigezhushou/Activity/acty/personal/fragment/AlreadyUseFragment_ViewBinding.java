/*
 * Connects AlreadyUseFragment's discountList field to the ListView with id discount_list inside a
 * given root view, and clears that field again on unbind.
 */
package com.dream.keigezhushou.Activity.acty.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.R;

public class AlreadyUseFragment_ViewBinding implements Unbinder {
  private AlreadyUseFragment target;

  @UiThread
  public AlreadyUseFragment_ViewBinding(AlreadyUseFragment target, View source) {
    this.target = target;

    // The required lookup throws if the view is missing or is not a ListView.
    target.discountList = Utils.findRequiredViewAsType(source, R.id.discount_list, "field 'discountList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyUseFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discountList = null;
  }
}
