/*
 * Connects AlterPassActivity's annotated fields to the views in its layout. The one-argument
 * constructor passes the window's decor view on. The two-argument constructor fills all ten fields
 * by id and expected class, and unbind clears the same ten fields, after which a second unbind
 * throws.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;

public class AlterPassActivity_ViewBinding implements Unbinder {
  private AlterPassActivity target;

  @UiThread
  public AlterPassActivity_ViewBinding(AlterPassActivity target) {
    // The decor view holds the content set by setContentView, so this must run after the layout is
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterPassActivity_ViewBinding(AlterPassActivity target, View source) {
    // Stored so that unbind can find the activity whose fields it clears.
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw, naming the quoted field in
    // its message.
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvPasswordago = Utils.findRequiredViewAsType(source, R.id.tvPasswordago, "field 'tvPasswordago'", TextView.class);
    target.editPasswordAgo = Utils.findRequiredViewAsType(source, R.id.edit_password_ago, "field 'editPasswordAgo'", EditText.class);
    target.editPasswordnew1 = Utils.findRequiredViewAsType(source, R.id.edit_passwordnew1, "field 'editPasswordnew1'", EditText.class);
    target.editPasswordnew2 = Utils.findRequiredViewAsType(source, R.id.edit_passwordnew2, "field 'editPasswordnew2'", EditText.class);
    target.activityAlterPass = Utils.findRequiredViewAsType(source, R.id.activity_alter_pass, "field 'activityAlterPass'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", MyProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlterPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated call hits the check above.
    this.target = null;

    target.ivReturn = null;
    target.tvTitle = null;
    target.btnSure = null;
    target.rlTitle = null;
    target.tvPasswordago = null;
    target.editPasswordAgo = null;
    target.editPasswordnew1 = null;
    target.editPasswordnew2 = null;
    target.activityAlterPass = null;
    target.loading = null;
  }
}
