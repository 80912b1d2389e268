/*
 * Connects ChorusListActivity's four bound view fields to the views with matching ids and clears
 * them again. The one-argument constructor searches the activity's whole window decor view; the
 * two-argument one searches any given root. Each lookup throws an exception naming the field if
 * the id is missing or the view has another type, so the layout must hold all four.
 */
package com.dream.keigezhushou.Activity.kege.acty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ChorusListActivity_ViewBinding implements Unbinder {
  private ChorusListActivity target;

  @UiThread
  public ChorusListActivity_ViewBinding(ChorusListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChorusListActivity_ViewBinding(ChorusListActivity target, View source) {
    this.target = target;

    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mMPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.list_lv, "field 'mMPullToRefreshListView'", PullToRefreshListView.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'myProgressBar'", MyProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChorusListActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvTitle = null;
    target.mMPullToRefreshListView = null;
    target.myProgressBar = null;
  }
}
