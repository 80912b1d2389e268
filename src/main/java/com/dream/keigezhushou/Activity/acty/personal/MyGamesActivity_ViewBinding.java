/*
 * Connects MyGamesActivity's annotated view fields to the views with matching ids and later
 * releases them. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType fails when an id is missing or the view has the wrong type.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.R;

public class MyGamesActivity_ViewBinding implements Unbinder {
  private MyGamesActivity target;

  @UiThread
  public MyGamesActivity_ViewBinding(MyGamesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGamesActivity_ViewBinding(MyGamesActivity target, View source) {
    this.target = target;

    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.tvGame = Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'tvGame'", TextView.class);
    target.vpContain = Utils.findRequiredViewAsType(source, R.id.vp_contain, "field 'vpContain'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGamesActivity target = this.target;
    // A second unbind throws, because the target reference is cleared before the fields are set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvTitle = null;
    target.tvVideo = null;
    target.tvGame = null;
    target.vpContain = null;
  }
}
