/*
 * Butter Knife binding that looks up the five annotated views of HotVideoActivity by id and
 * assigns them into its fields. unbind later sets those fields back to null.
 */
package com.dream.keigezhushou.Activity.acty.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.R;

public class HotVideoActivity_ViewBinding implements Unbinder {
  private HotVideoActivity target;

  @UiThread
  public HotVideoActivity_ViewBinding(HotVideoActivity target) {
    // Without an explicit root view, ids are searched from the window's decor view, which covers
    // the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotVideoActivity_ViewBinding(HotVideoActivity target, View source) {
    this.target = target;

    // These are required lookups: a missing id, or a view of another type, throws at bind time
    // instead of leaving a null field.
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHotVideo = Utils.findRequiredViewAsType(source, R.id.tv_hot_video, "field 'tvHotVideo'", TextView.class);
    target.tvNewVideo = Utils.findRequiredViewAsType(source, R.id.tv_new_video, "field 'tvNewVideo'", TextView.class);
    target.vpContain = Utils.findRequiredViewAsType(source, R.id.vp_contain, "field 'vpContain'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotVideoActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind call throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvTitle = null;
    target.tvHotVideo = null;
    target.tvNewVideo = null;
    target.vpContain = null;
  }
}
