/*
 * Binds the chorus-list activity's views. The constructor looks up each id under a root view and
 * stores the typed view in the activity's matching field. unbind clears them all again and allows
 * only one call.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.R;

public class PersonalChorusListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null to mark the bindings as cleared.
   */
  private PersonalChorusListActivity target;

  @UiThread
  public PersonalChorusListActivity_ViewBinding(PersonalChorusListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalChorusListActivity_ViewBinding(PersonalChorusListActivity target, View source) {
    this.target = target;

    // If the id is missing or the view has another type, this fails with an exception whose
    // message names the field.
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The cast is to the app's CircleImageView, so the layout must hold that view type under this
    // id.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNameSize = Utils.findRequiredViewAsType(source, R.id.tv_name_size, "field 'tvNameSize'", TextView.class);
    target.tvTogethernum = Utils.findRequiredViewAsType(source, R.id.tv_togethernum, "field 'tvTogethernum'", TextView.class);
    target.btnTogether = Utils.findRequiredViewAsType(source, R.id.btn_together, "field 'btnTogether'", Button.class);
    target.rlAddList = Utils.findRequiredViewAsType(source, R.id.rl_add_list, "field 'rlAddList'", RelativeLayout.class);
    target.lvTogether = Utils.findRequiredViewAsType(source, R.id.lv_together, "field 'lvTogether'", ListView.class);
    target.activityPersonalChorusList = Utils.findRequiredViewAsType(source, R.id.activity_personal_chorus_list, "field 'activityPersonalChorusList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalChorusListActivity target = this.target;
    // A second call to unbind fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the instance counts as unbound even while the fields are
    // being reset.
    this.target = null;

    // Nulling each field drops the activity's references to its views once binding ends.
    target.ivReturn = null;
    target.tvTitle1 = null;
    target.rlTitle = null;
    target.ivPicture = null;
    target.tvTitle = null;
    target.tvNameSize = null;
    target.tvTogethernum = null;
    target.btnTogether = null;
    target.rlAddList = null;
    target.lvTogether = null;
    target.activityPersonalChorusList = null;
  }
}
