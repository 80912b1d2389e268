/*
 * Links the @BindView fields of SearchForSetActivity to the views of its layout, and clears those
 * links again. The constructor looks up each id under a root view and assigns the matching field.
 * unbind drops the activity reference and nulls every field, and it can succeed only once per
 * binding object.
 */
package com.dream.keigezhushou.Activity.acty.listen.local;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.wigdt.SwitchButton;
import com.dream.keigezhushou.R;

public class SearchForSetActivity_ViewBinding implements Unbinder {
  private SearchForSetActivity target;

  @UiThread
  public SearchForSetActivity_ViewBinding(SearchForSetActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run or the
    // lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchForSetActivity_ViewBinding(SearchForSetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class. The quoted field description is used in that error message.
    target.ibReturnSearchLocal = Utils.findRequiredViewAsType(source, R.id.ib_return_search_local, "field 'ibReturnSearchLocal'", ImageView.class);
    target.rlSearchSetTitle = Utils.findRequiredViewAsType(source, R.id.rl_search_set_title, "field 'rlSearchSetTitle'", RelativeLayout.class);
    target.search60s = Utils.findRequiredViewAsType(source, R.id.search_60s, "field 'search60s'", RelativeLayout.class);
    target.rlSearch60s = Utils.findRequiredViewAsType(source, R.id.rl_search_60s, "field 'rlSearch60s'", RelativeLayout.class);
    target.activitySearchForSet = Utils.findRequiredViewAsType(source, R.id.activity_search_for_set, "field 'activitySearchForSet'", LinearLayout.class);
    target.switchBtn01 = Utils.findRequiredViewAsType(source, R.id.switchBtn01, "field 'switchBtn01'", SwitchButton.class);
    target.switchBtn02 = Utils.findRequiredViewAsType(source, R.id.switchBtn02, "field 'switchBtn02'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchForSetActivity target = this.target;
    // A second call finds target already null and fails at this line instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first so any later call hits the check above; the local copy is
    // then used to null each field.
    this.target = null;

    target.ibReturnSearchLocal = null;
    target.rlSearchSetTitle = null;
    target.search60s = null;
    target.rlSearch60s = null;
    target.activitySearchForSet = null;
    target.switchBtn01 = null;
    target.switchBtn02 = null;
  }
}
