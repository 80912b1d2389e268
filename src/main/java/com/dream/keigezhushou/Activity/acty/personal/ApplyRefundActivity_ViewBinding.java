/*
 * Generated view binder for the refund screen. Its constructor looks up each of the fifteen
 * required views by id under a root view and stores it in the matching activity field, and unbind
 * sets all of them back to null. Because the binder clears its own target on the first unbind, any
 * later call throws instead of running twice.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.Activity.view.MyRadioGroup;
import com.dream.keigezhushou.Activity.view.NestedScrollViewBottom;
import com.dream.keigezhushou.R;

public class ApplyRefundActivity_ViewBinding implements Unbinder {
  private ApplyRefundActivity target;

  @UiThread
  public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target) {
    // With no root given, the window's decor view is the root, so any view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under the root or the view is of another type; the
    // quoted field name appears in that error.
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.radBtn1 = Utils.findRequiredViewAsType(source, R.id.radBtn1, "field 'radBtn1'", RadioButton.class);
    target.radBtn2 = Utils.findRequiredViewAsType(source, R.id.radBtn2, "field 'radBtn2'", RadioButton.class);
    target.radBtn3 = Utils.findRequiredViewAsType(source, R.id.radBtn3, "field 'radBtn3'", RadioButton.class);
    target.radBtn4 = Utils.findRequiredViewAsType(source, R.id.radBtn4, "field 'radBtn4'", RadioButton.class);
    // The radio group is cast to the custom MyRadioGroup type, whose checked-change listener the
    // activity sets.
    target.myRg = Utils.findRequiredViewAsType(source, R.id.my_rg, "field 'myRg'", MyRadioGroup.class);
    target.btbApply = Utils.findRequiredViewAsType(source, R.id.btb_apply, "field 'btbApply'", Button.class);
    // The custom scroll view is required as well, because the activity sets its bottom listener in
    // initData.
    target.scrollBottom = Utils.findRequiredViewAsType(source, R.id.scroll_bottom, "field 'scrollBottom'", NestedScrollViewBottom.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    target.activityApplyRefund = Utils.findRequiredViewAsType(source, R.id.activity_apply_refund, "field 'activityApplyRefund'", LinearLayout.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", MyProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRefundActivity target = this.target;
    // A second unbind fails here, since target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views; any use of them after
    // unbind finds null.
    target.ivReturn = null;
    target.tvTitle = null;
    target.radBtn1 = null;
    target.radBtn2 = null;
    target.radBtn3 = null;
    target.radBtn4 = null;
    target.myRg = null;
    target.btbApply = null;
    target.scrollBottom = null;
    target.rlTitle = null;
    target.etMsg = null;
    target.activityApplyRefund = null;
    target.num = null;
    target.tvPrice = null;
    target.loading = null;
  }
}
