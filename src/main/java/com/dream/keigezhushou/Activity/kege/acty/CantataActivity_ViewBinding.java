/*
 * Fills CantataActivity's annotated view fields by looking up each id in a root view and checking
 * its type, then sets them all back to null on unbind. The one-argument constructor uses the
 * activity window's decor view as the root, so it must run after setContentView. A missing id, or
 * a view of the wrong type, makes the lookup fail at once with a message that names the field.
 */
package com.dream.keigezhushou.Activity.kege.acty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.R;

public class CantataActivity_ViewBinding implements Unbinder {
  private CantataActivity target;

  @UiThread
  public CantataActivity_ViewBinding(CantataActivity target) {
    // Delegates with the decor view as the search root, which covers the whole layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CantataActivity_ViewBinding(CantataActivity target, View source) {
    this.target = target;

    target.countdownTv = Utils.findRequiredViewAsType(source, R.id.cantata_countdown, "field 'countdownTv'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.cantata_back, "field 'backImg'", ImageView.class);
    target.back1Img = Utils.findRequiredViewAsType(source, R.id.cantata_back_1, "field 'back1Img'", ImageView.class);
    target.back2Img = Utils.findRequiredViewAsType(source, R.id.cantata_back_2, "field 'back2Img'", ImageView.class);
    target.back3Img = Utils.findRequiredViewAsType(source, R.id.cantata_back_3, "field 'back3Img'", ImageView.class);
    target.sceTv = Utils.findRequiredViewAsType(source, R.id.sec, "field 'sceTv'", TextView.class);
    target.recordingImg = Utils.findRequiredViewAsType(source, R.id.recording_iv, "field 'recordingImg'", ImageView.class);
    target.chongchangTv = Utils.findRequiredViewAsType(source, R.id.cantata_chongchang_tv, "field 'chongchangTv'", TextView.class);
    target.baocunTv = Utils.findRequiredViewAsType(source, R.id.cantata_baocun_tv, "field 'baocunTv'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_recorder_time, "field 'tvTime'", TextView.class);
    target.stopwatchLinear = Utils.findRequiredViewAsType(source, R.id.stopwatch_linear, "field 'stopwatchLinear'", LinearLayout.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CantataActivity target = this.target;
    // A second unbind is rejected, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null the activity no longer holds the views, and any later use of them
    // throws NullPointerException.
    target.countdownTv = null;
    target.backImg = null;
    target.back1Img = null;
    target.back2Img = null;
    target.back3Img = null;
    target.sceTv = null;
    target.recordingImg = null;
    target.chongchangTv = null;
    target.baocunTv = null;
    target.tvTime = null;
    target.stopwatchLinear = null;
    target.bar = null;
  }
}
