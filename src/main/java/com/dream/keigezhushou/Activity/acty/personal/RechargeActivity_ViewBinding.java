/*
 * Connects RechargeActivity's annotated fields to the views in its layout and releases them again.
 * Each constructor looks up every required view by id and casts it to the field's type. The quoted
 * field name serves only in the error raised when a lookup fails. unbind drops the target
 * reference first and then nulls each field, so a second call finds no target and throws.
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

import com.dream.keigezhushou.Activity.view.MyRadioGroup;
import com.dream.keigezhushou.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Without an explicit root, the search runs over the activity window's decor view, so
    // setContentView must already have run, as RechargeActivity does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    // Fails right away if no view with this id exists or it is not of the given class, rather than
    // leaving the field null.
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.radBtn1 = Utils.findRequiredViewAsType(source, R.id.radBtn1, "field 'radBtn1'", RadioButton.class);
    target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    target.activityRecharge = Utils.findRequiredViewAsType(source, R.id.activity_recharge, "field 'activityRecharge'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.radBtn5 = Utils.findRequiredViewAsType(source, R.id.radBtn5, "field 'radBtn5'", RadioButton.class);
    target.radBtn10 = Utils.findRequiredViewAsType(source, R.id.radBtn10, "field 'radBtn10'", RadioButton.class);
    target.radBtn20 = Utils.findRequiredViewAsType(source, R.id.radBtn20, "field 'radBtn20'", RadioButton.class);
    target.radBtn30 = Utils.findRequiredViewAsType(source, R.id.radBtn30, "field 'radBtn30'", RadioButton.class);
    target.radBtn50 = Utils.findRequiredViewAsType(source, R.id.radBtn50, "field 'radBtn50'", RadioButton.class);
    target.radBtn100 = Utils.findRequiredViewAsType(source, R.id.radBtn100, "field 'radBtn100'", RadioButton.class);
    target.radBtn200 = Utils.findRequiredViewAsType(source, R.id.radBtn200, "field 'radBtn200'", RadioButton.class);
    target.myradiogroup = Utils.findRequiredViewAsType(source, R.id.myradiogroup, "field 'myradiogroup'", MyRadioGroup.class);
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edtMoney, "field 'edtMoney'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // Guards against unbinding twice, since the first call clears this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvTitle = null;
    target.radBtn1 = null;
    target.btnRecharge = null;
    target.activityRecharge = null;
    target.rlTitle = null;
    target.radBtn5 = null;
    target.radBtn10 = null;
    target.radBtn20 = null;
    target.radBtn30 = null;
    target.radBtn50 = null;
    target.radBtn100 = null;
    target.radBtn200 = null;
    target.myradiogroup = null;
    target.edtMoney = null;
  }
}
