/*
 * ButterKnife binder for NotUsedFragment. The constructor finds the required discount_list
 * ListView in the given root and stores it in discountList. unbind clears that field and the
 * target.
 */
package com.dream.keigezhushou.Activity.acty.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.R;

public class NotUsedFragment_ViewBinding implements Unbinder {
  private NotUsedFragment target;

  @UiThread
  public NotUsedFragment_ViewBinding(NotUsedFragment target, View source) {
    this.target = target;

    target.discountList = Utils.findRequiredViewAsType(source, R.id.discount_list, "field 'discountList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotUsedFragment target = this.target;
    // A second unbind call throws here, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discountList = null;
  }
}
