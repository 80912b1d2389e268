/*
 * ButterKnife binder for MyVideoFragment. The constructor finds the required rl_hot_video view in
 * the given root and stores it in rlHotVideo. unbind clears that field and the target.
 */
package com.dream.keigezhushou.Activity.acty.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.R;

public class MyVideoFragment_ViewBinding implements Unbinder {
  private MyVideoFragment target;

  @UiThread
  public MyVideoFragment_ViewBinding(MyVideoFragment target, View source) {
    this.target = target;

    target.rlHotVideo = Utils.findRequiredViewAsType(source, R.id.rl_hot_video, "field 'rlHotVideo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVideoFragment target = this.target;
    // A second unbind call throws here, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHotVideo = null;
  }
}
