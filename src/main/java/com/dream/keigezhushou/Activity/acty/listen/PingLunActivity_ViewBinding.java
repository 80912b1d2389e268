/*
 * Connects PingLunActivity's annotated fields to views in its layout and releases them again. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each id under the given root, casts the view to the field's type and assigns it directly to the
 * activity's package-visible field. unbind nulls those same fields and drops the target, so it can
 * run once per binding.
 */
package com.dream.keigezhushou.Activity.acty.listen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;

public class PingLunActivity_ViewBinding implements Unbinder {
  private PingLunActivity target;

  @UiThread
  public PingLunActivity_ViewBinding(PingLunActivity target) {
    // Uses the whole window as the search root, so setContentView must already have run when this
    // is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PingLunActivity_ViewBinding(PingLunActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or its view
    // has another type, so a layout without any of these views fails here.
    target.ibReturn = Utils.findRequiredViewAsType(source, R.id.ib_return, "field 'ibReturn'", ImageView.class);
    target.localmusic = Utils.findRequiredViewAsType(source, R.id.localmusic, "field 'localmusic'", TextView.class);
    target.rlLtitle = Utils.findRequiredViewAsType(source, R.id.rl_ltitle, "field 'rlLtitle'", RelativeLayout.class);
    target.pinglunListview = Utils.findRequiredViewAsType(source, R.id.pinglun_listview, "field 'pinglunListview'", ListView.class);
    target.tvXiepinglun = Utils.findRequiredViewAsType(source, R.id.tv_xiepinglun, "field 'tvXiepinglun'", TextView.class);
    target.rlXiepinglun = Utils.findRequiredViewAsType(source, R.id.rl_xiepinglun, "field 'rlXiepinglun'", RelativeLayout.class);
    target.activityPingLun = Utils.findRequiredViewAsType(source, R.id.activity_ping_lun, "field 'activityPingLun'", RelativeLayout.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'myProgressBar'", MyProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PingLunActivity target = this.target;
    // A second unbind call reaches this throw because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object stays alive.
    target.ibReturn = null;
    target.localmusic = null;
    target.rlLtitle = null;
    target.pinglunListview = null;
    target.tvXiepinglun = null;
    target.rlXiepinglun = null;
    target.activityPingLun = null;
    target.myProgressBar = null;
  }
}
