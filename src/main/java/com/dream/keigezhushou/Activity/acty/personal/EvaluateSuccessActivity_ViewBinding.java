/*
 * Assigns EvaluateSuccessActivity's return button, title and four share icons by looking up their
 * ids in a root view, and clears those fields in unbind. The one-argument constructor uses the
 * activity window's decor view as that root. Each lookup is required, and unbind works only once.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.R;

public class EvaluateSuccessActivity_ViewBinding implements Unbinder {
  private EvaluateSuccessActivity target;

  @UiThread
  public EvaluateSuccessActivity_ViewBinding(EvaluateSuccessActivity target) {
    // Searching the decor view means setContentView must already have run on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateSuccessActivity_ViewBinding(EvaluateSuccessActivity target, View source) {
    this.target = target;

    // Each call throws when the id is missing or the view is not the expected class, naming the
    // field in the message.
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivShareWei = Utils.findRequiredViewAsType(source, R.id.iv_share_wei, "field 'ivShareWei'", ImageView.class);
    target.ivShareQuan = Utils.findRequiredViewAsType(source, R.id.iv_share_quan, "field 'ivShareQuan'", ImageView.class);
    target.ivShareSina = Utils.findRequiredViewAsType(source, R.id.iv_share_sina, "field 'ivShareSina'", ImageView.class);
    target.ivShareQq = Utils.findRequiredViewAsType(source, R.id.iv_share_qq, "field 'ivShareQq'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateSuccessActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvTitle = null;
    target.ivShareWei = null;
    target.ivShareQuan = null;
    target.ivShareSina = null;
    target.ivShareQq = null;
  }
}
