/*
 * Binds seven views of a MyKeSongActivity to its fields by resource id and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches whatever root view it is given. unbind works only once: it nulls the
 * stored target before clearing the fields, so a second call throws IllegalStateException.
 */
package com.dream.keigezhushou.Activity.kege.acty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.R;

public class MyKeSongActivity_ViewBinding implements Unbinder {
  private MyKeSongActivity target;

  @UiThread
  public MyKeSongActivity_ViewBinding(MyKeSongActivity target) {
    // Passing the decor view makes the lookups cover the whole window content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyKeSongActivity_ViewBinding(MyKeSongActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails the binding here, with
    // the quoted field name in the error.
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.keSongTv = Utils.findRequiredViewAsType(source, R.id.my_ke_song_tv, "field 'keSongTv'", TextView.class);
    target.keSongImg = Utils.findRequiredViewAsType(source, R.id.my_ke_song_img, "field 'keSongImg'", ImageView.class);
    target.singingTv = Utils.findRequiredViewAsType(source, R.id.my_singing_tv, "field 'singingTv'", TextView.class);
    target.singingImg = Utils.findRequiredViewAsType(source, R.id.my_singing_img, "field 'singingImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyKeSongActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvTitle = null;
    target.mViewPager = null;
    target.keSongTv = null;
    target.keSongImg = null;
    target.singingTv = null;
    target.singingImg = null;
  }
}
