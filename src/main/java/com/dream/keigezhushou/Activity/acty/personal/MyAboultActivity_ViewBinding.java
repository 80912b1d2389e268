/*
 * Assigns MyAboultActivity's four bound views by looking up their ids in a root view, and nulls
 * them in unbind. The one-argument constructor searches the activity window's decor view. Missing
 * ids fail at bind time, and a second unbind is rejected.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.R;

public class MyAboultActivity_ViewBinding implements Unbinder {
  private MyAboultActivity target;

  @UiThread
  public MyAboultActivity_ViewBinding(MyAboultActivity target) {
    // The decor view is the search root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAboultActivity_ViewBinding(MyAboultActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the stated class; the quoted name appears
    // only in the error.
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.ivtitle = Utils.findRequiredViewAsType(source, R.id.ivtitle, "field 'ivtitle'", ImageView.class);
    target.activityAboult = Utils.findRequiredViewAsType(source, R.id.activity_aboult, "field 'activityAboult'", LinearLayout.class);
    target.t3 = Utils.findRequiredViewAsType(source, R.id.t3, "field 't3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAboultActivity target = this.target;
    // Guards against a repeated unbind, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.ivtitle = null;
    target.activityAboult = null;
    target.t3 = null;
  }
}
