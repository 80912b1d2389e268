/*
 * Connects AlterMaleActivity's annotated fields to the views in its layout. The one-argument
 * constructor searches the window's decor view. Either constructor fills every field by id and
 * type, and unbind empties those same fields once, refusing a second call.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;

public class AlterMaleActivity_ViewBinding implements Unbinder {
  private AlterMaleActivity target;

  @UiThread
  public AlterMaleActivity_ViewBinding(AlterMaleActivity target) {
    // Using the decor view lets the lookups see the layout set by setContentView, so binding has
    // to run after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterMaleActivity_ViewBinding(AlterMaleActivity target, View source) {
    // Kept so that unbind can reach the fields later.
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name appears in that error.
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tvDone'", TextView.class);
    target.ivChooseMan = Utils.findRequiredViewAsType(source, R.id.iv_choose_man, "field 'ivChooseMan'", ImageView.class);
    target.rlChooseMan = Utils.findRequiredViewAsType(source, R.id.rl_choose_man, "field 'rlChooseMan'", RelativeLayout.class);
    target.ivChooseWoman = Utils.findRequiredViewAsType(source, R.id.iv_choose_woman, "field 'ivChooseWoman'", ImageView.class);
    target.rlChooseWoman = Utils.findRequiredViewAsType(source, R.id.rl_choose_woman, "field 'rlChooseWoman'", RelativeLayout.class);
    target.activityAlterMale = Utils.findRequiredViewAsType(source, R.id.activity_alter_male, "field 'activityAlterMale'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", MyProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlterMaleActivity target = this.target;
    // unbind works once; a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvDone = null;
    target.ivChooseMan = null;
    target.rlChooseMan = null;
    target.ivChooseWoman = null;
    target.rlChooseWoman = null;
    target.activityAlterMale = null;
    target.loading = null;
  }
}
