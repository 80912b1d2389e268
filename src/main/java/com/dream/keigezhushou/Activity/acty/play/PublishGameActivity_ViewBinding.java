/*
 * Fills PublishGameActivity's seven bound view fields with views looked up by id, and clears them
 * again in unbind. The one-argument constructor searches the activity window's decor view, and the
 * other searches any given root view.
 */
package com.dream.keigezhushou.Activity.acty.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;

public class PublishGameActivity_ViewBinding implements Unbinder {
  private PublishGameActivity target;

  @UiThread
  public PublishGameActivity_ViewBinding(PublishGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishGameActivity_ViewBinding(PublishGameActivity target, View source) {
    this.target = target;

    // The quoted field name is used in ButterKnife's error when a required view is missing or has
    // the wrong type.
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
    target.btnPublish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btnPublish'", Button.class);
    target.titleEt = Utils.findRequiredViewAsType(source, R.id.rc_title_et, "field 'titleEt'", EditText.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.rc_content_et, "field 'contentEt'", EditText.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'myProgressBar'", MyProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call finds null and throws.
    this.target = null;

    target.ivReturn = null;
    target.tvTitle = null;
    target.rvPicture = null;
    target.btnPublish = null;
    target.titleEt = null;
    target.contentEt = null;
    target.myProgressBar = null;
  }
}
