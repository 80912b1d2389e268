/*
 * Connects BSMoreActivity's @BindView fields to the views in its layout and releases them again.
 * The constructor looks up each id under the source view and stores the cast view in the matching
 * field; unbind nulls the same thirteen fields and can run only once per instance.
 */
package com.dream.keigezhushou.Activity.acty.listen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.R;

public class BSMoreActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled; it is null after unbind, and that is how a second unbind
   * is detected.
   */
  private BSMoreActivity target;

  @UiThread
  public BSMoreActivity_ViewBinding(BSMoreActivity target) {
    // Uses the window's decor view as the root, so the lookups search all the content the activity
    // has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BSMoreActivity_ViewBinding(BSMoreActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has a different type, so a layout change surfaces here at bind time.
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.checkboxbarall = Utils.findRequiredViewAsType(source, R.id.checkboxbarall, "field 'checkboxbarall'", CheckBox.class);
    target.wancheng = Utils.findRequiredViewAsType(source, R.id.wancheng, "field 'wancheng'", TextView.class);
    target.checkall = Utils.findRequiredViewAsType(source, R.id.checkall, "field 'checkall'", RelativeLayout.class);
    target.bsRecyclerview = Utils.findRequiredViewAsType(source, R.id.bs_recyclerview, "field 'bsRecyclerview'", RecyclerView.class);
    target.bsNextsong = Utils.findRequiredViewAsType(source, R.id.bs_nextsong, "field 'bsNextsong'", TextView.class);
    target.bsAddlist = Utils.findRequiredViewAsType(source, R.id.bs_addlist, "field 'bsAddlist'", TextView.class);
    target.download = Utils.findRequiredViewAsType(source, R.id.download, "field 'download'", TextView.class);
    target.deletedownload = Utils.findRequiredViewAsType(source, R.id.deletedownload, "field 'deletedownload'", TextView.class);
    target.bsButtoom = Utils.findRequiredViewAsType(source, R.id.bs_buttoom, "field 'bsButtoom'", LinearLayout.class);
    target.rlBsButtom = Utils.findRequiredViewAsType(source, R.id.rl_bs_buttom, "field 'rlBsButtom'", RelativeLayout.class);
    target.activityBsmore = Utils.findRequiredViewAsType(source, R.id.activity_bsmore, "field 'activityBsmore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BSMoreActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references keeps the activity from holding on to its view tree once
    // unbound.
    target.ivReturn = null;
    target.tvTitle = null;
    target.checkboxbarall = null;
    target.wancheng = null;
    target.checkall = null;
    target.bsRecyclerview = null;
    target.bsNextsong = null;
    target.bsAddlist = null;
    target.download = null;
    target.deletedownload = null;
    target.bsButtoom = null;
    target.rlBsButtom = null;
    target.activityBsmore = null;
  }
}
