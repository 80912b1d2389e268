/*
 * Looks up the pull-to-refresh list by id and type and stores it in ChoralListActivity's field,
 * using the window's decor view when no root is given, then clears the field on unbind.
 */
package com.dream.keigezhushou.Activity.kege.acty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ChoralListActivity_ViewBinding implements Unbinder {
  private ChoralListActivity target;

  @UiThread
  public ChoralListActivity_ViewBinding(ChoralListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoralListActivity_ViewBinding(ChoralListActivity target, View source) {
    this.target = target;

    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.list_lv, "field 'pullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoralListActivity target = this.target;
    // Unbinding twice is rejected, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshListView = null;
  }
}
