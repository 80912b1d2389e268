/*
 * Binds SeachReaultActivity's annotated view fields to the views found by id, and clears them
 * again on unbind.
 */
package com.dream.keigezhushou.Activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;

public class SeachReaultActivity_ViewBinding implements Unbinder {
  private SeachReaultActivity target;

  @UiThread
  public SeachReaultActivity_ViewBinding(SeachReaultActivity target) {
    // Without an explicit root view, the lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeachReaultActivity_ViewBinding(SeachReaultActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails here, with the
    // quoted field name in the message.
    target.mIvSeach = Utils.findRequiredViewAsType(source, R.id.iv_seach, "field 'mIvSeach'", ImageView.class);
    target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", TextView.class);
    target.mLlSeach = Utils.findRequiredViewAsType(source, R.id.ll_seach, "field 'mLlSeach'", LinearLayout.class);
    target.mSeachTv = Utils.findRequiredViewAsType(source, R.id.seach_tv, "field 'mSeachTv'", TextView.class);
    target.mResultList = Utils.findRequiredViewAsType(source, R.id.resultList, "field 'mResultList'", ListView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", MyProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeachReaultActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSeach = null;
    target.mEtText = null;
    target.mLlSeach = null;
    target.mSeachTv = null;
    target.mResultList = null;
    target.loading = null;
  }
}
