/*
 * Butter Knife binding that fills JoinChorusActivity's four @BindView fields from its view tree
 * and clears them again. Every lookup is required, so a missing id or a view of the wrong type
 * fails during binding.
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

public class JoinChorusActivity_ViewBinding implements Unbinder {
  private JoinChorusActivity target;

  @UiThread
  public JoinChorusActivity_ViewBinding(JoinChorusActivity target) {
    // Looks views up under the window's decor view, which contains the layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinChorusActivity_ViewBinding(JoinChorusActivity target, View source) {
    this.target = target;

    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mMPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.list_lv, "field 'mMPullToRefreshListView'", PullToRefreshListView.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'myProgressBar'", MyProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinChorusActivity target = this.target;
    // unbind works once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvTitle = null;
    target.mMPullToRefreshListView = null;
    target.myProgressBar = null;
  }
}
