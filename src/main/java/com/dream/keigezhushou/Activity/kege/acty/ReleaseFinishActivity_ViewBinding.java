/*
 * Wires ReleaseFinishActivity's five @BindView fields to views in its layout, and nulls them again
 * on unbind.
 */
package com.dream.keigezhushou.Activity.kege.acty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ReleaseFinishActivity_ViewBinding implements Unbinder {
  private ReleaseFinishActivity target;

  @UiThread
  public ReleaseFinishActivity_ViewBinding(ReleaseFinishActivity target) {
    // Searches the activity's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseFinishActivity_ViewBinding(ReleaseFinishActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another type; the quoted text names the field
    // in that error.
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.list_lv, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
    target.evaluateEt = Utils.findRequiredViewAsType(source, R.id.release_edittext_linear, "field 'evaluateEt'", EditText.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'myProgressBar'", MyProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseFinishActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only the bound fields are reset; views found by hand in the activity are left as they are.
    this.target = null;

    target.ivReturn = null;
    target.tvTitle = null;
    target.mPullToRefreshListView = null;
    target.evaluateEt = null;
    target.myProgressBar = null;
  }
}
