/*
 * Binds the five views of a RemoteMusicActivity layout to the activity's fields and later clears
 * them. The one-argument constructor searches the window's decor view, while the two-argument one
 * searches any given root. unbind can succeed only once, and afterwards every bound field is null.
 */
package com.dream.keigezhushou.Activity.kege.acty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.ItemRemoveMusicRecylerView;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class RemoteMusicActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity; setting it to null is what marks the binding as
   * cleared.
   */
  private RemoteMusicActivity target;

  @UiThread
  public RemoteMusicActivity_ViewBinding(RemoteMusicActivity target) {
    // The whole window is the search root, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemoteMusicActivity_ViewBinding(RemoteMusicActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or holds another view type; the quoted text names the field in
    // that error.
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", MyProgressBar.class);
    target.rvRecentPlay = Utils.findRequiredViewAsType(source, R.id.rv_recent_play, "field 'rvRecentPlay'", ItemRemoveMusicRecylerView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", PullToRefreshScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoteMusicActivity target = this.target;
    // A second unbind fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvTitle = null;
    target.loading = null;
    target.rvRecentPlay = null;
    target.list = null;
  }
}
