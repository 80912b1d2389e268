/*
 * Fills the activity's annotated view fields by looking each id up under a root view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root, so
 * it must run after setContentView. unbind nulls the target before the fields, so a second call
 * fails with IllegalStateException.
 */
package com.dream.keigezhushou.Activity.acty.listen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FaPingLunActivity_ViewBinding implements Unbinder {
  private FaPingLunActivity target;

  @UiThread
  public FaPingLunActivity_ViewBinding(FaPingLunActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaPingLunActivity_ViewBinding(FaPingLunActivity target, View source) {
    this.target = target;

    // Each lookup raises an error naming the quoted field if the id is absent or the view has
    // another type.
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.fapinglunTitle = Utils.findRequiredViewAsType(source, R.id.fapinglun_title, "field 'fapinglunTitle'", RelativeLayout.class);
    target.textPinglun = Utils.findRequiredViewAsType(source, R.id.text_pinglun, "field 'textPinglun'", EditText.class);
    target.tvAddtext = Utils.findRequiredViewAsType(source, R.id.tv_addtext, "field 'tvAddtext'", TextView.class);
    target.rlAddText = Utils.findRequiredViewAsType(source, R.id.rl_add_text, "field 'rlAddText'", RelativeLayout.class);
    target.activityFaPingLun = Utils.findRequiredViewAsType(source, R.id.activity_fa_ping_lun, "field 'activityFaPingLun'", RelativeLayout.class);
    target.tagFlow = Utils.findRequiredViewAsType(source, R.id.tag_flow, "field 'tagFlow'", TagFlowLayout.class);
    target.tvWordNum = Utils.findRequiredViewAsType(source, R.id.tv_word_num, "field 'tvWordNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaPingLunActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.ivReturn = null;
    target.tvTitle = null;
    target.fapinglunTitle = null;
    target.textPinglun = null;
    target.tvAddtext = null;
    target.rlAddText = null;
    target.activityFaPingLun = null;
    target.tagFlow = null;
    target.tvWordNum = null;
  }
}
