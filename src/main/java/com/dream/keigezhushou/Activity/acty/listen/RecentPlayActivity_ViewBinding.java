/*
 * Binds RecentPlayActivity's five annotated fields to views by id and clears them again in unbind.
 * Lookups run under the given root, or under the window's decor view when the one-argument
 * constructor is used. Each lookup throws if its view is missing or has another type, and unbind
 * throws if it is called twice.
 */
package com.dream.keigezhushou.Activity.acty.listen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.ItemRemoveRecylerView;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class RecentPlayActivity_ViewBinding implements Unbinder {
  private RecentPlayActivity target;

  @UiThread
  public RecentPlayActivity_ViewBinding(RecentPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecentPlayActivity_ViewBinding(RecentPlayActivity target, View source) {
    this.target = target;

    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvRecentPlay = Utils.findRequiredViewAsType(source, R.id.rv_recent_play, "field 'rvRecentPlay'", ItemRemoveRecylerView.class);
    target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.list, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'myProgressBar'", MyProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the check above.
    this.target = null;

    // Releasing the view references lets the layout be freed even if something still holds the
    // activity object.
    target.ivReturn = null;
    target.tvTitle = null;
    target.rvRecentPlay = null;
    target.pullToRefreshScrollView = null;
    target.myProgressBar = null;
  }
}
