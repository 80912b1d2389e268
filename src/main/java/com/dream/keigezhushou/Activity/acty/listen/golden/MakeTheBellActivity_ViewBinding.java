/*
 * Fills the view fields of MakeTheBellActivity from a view tree and clears them again,
 * implementing ButterKnife's Unbinder. The one-argument constructor takes the activity's window
 * decor view as the root and delegates to the two-argument one, which looks up each id and stores
 * the view, cast to the field's type, in the matching field. unbind nulls those ten fields and the
 * binding's own target, and it may succeed only once per binding.
 */
package com.dream.keigezhushou.Activity.acty.listen.golden;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.R;

public class MakeTheBellActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; null means unbind has already run.
   */
  private MakeTheBellActivity target;

  @UiThread
  public MakeTheBellActivity_ViewBinding(MakeTheBellActivity target) {
    // The decor view is the root of the whole window, so any id in the content layout can be found
    // under it; setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeTheBellActivity_ViewBinding(MakeTheBellActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception if the id is absent from the tree or the view is not of the
    // given class; the quoted field description is used in that message.
    target.ibReturn01 = Utils.findRequiredViewAsType(source, R.id.ib_return_01, "field 'ibReturn01'", ImageView.class);
    target.textView01 = Utils.findRequiredViewAsType(source, R.id.textView_01, "field 'textView01'", TextView.class);
    target.rlLtitle = Utils.findRequiredViewAsType(source, R.id.rl_ltitle, "field 'rlLtitle'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.btSeebell = Utils.findRequiredViewAsType(source, R.id.bt_seebell, "field 'btSeebell'", Button.class);
    target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    target.ivPengyouquan = Utils.findRequiredViewAsType(source, R.id.iv_pengyouquan, "field 'ivPengyouquan'", ImageView.class);
    target.ivWeibo = Utils.findRequiredViewAsType(source, R.id.iv_weibo, "field 'ivWeibo'", ImageView.class);
    target.ivQq = Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    target.activityMakeTheBell = Utils.findRequiredViewAsType(source, R.id.activity_make_the_bell, "field 'activityMakeTheBell'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeTheBellActivity target = this.target;
    // A second unbind throws instead of silently repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call sees null and fails fast.
    this.target = null;

    // After this, any code reading these fields on the activity gets null rather than a view from
    // the bound layout.
    target.ibReturn01 = null;
    target.textView01 = null;
    target.rlLtitle = null;
    target.imageView = null;
    target.btSeebell = null;
    target.ivWeixin = null;
    target.ivPengyouquan = null;
    target.ivWeibo = null;
    target.ivQq = null;
    target.activityMakeTheBell = null;
  }
}
