/*
 * Connects CommitEvaluateActivity's nine view fields to their layout ids and clears them again on
 * unbind. Each field is looked up under a root view and cast to its declared type. unbind sets
 * every field back to null and can run only once per binding.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.example.xlhratingbar_lib.XLHRatingBar;

public class CommitEvaluateActivity_ViewBinding implements Unbinder {
  private CommitEvaluateActivity target;

  @UiThread
  public CommitEvaluateActivity_ViewBinding(CommitEvaluateActivity target) {
    // The one-argument form uses the window's decor view as the root, so each lookup searches the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitEvaluateActivity_ViewBinding(CommitEvaluateActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it; the quoted field name appears in the
    // exception raised if the view is missing or has the wrong type.
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRelease = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'tvRelease'", TextView.class);
    target.editPinglun = Utils.findRequiredViewAsType(source, R.id.edit_pinglun, "field 'editPinglun'", EditText.class);
    target.activityCommitEvaluate = Utils.findRequiredViewAsType(source, R.id.activity_commit_evaluate, "field 'activityCommitEvaluate'", LinearLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", XLHRatingBar.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
    target.tvlength = Utils.findRequiredViewAsType(source, R.id.tvlength, "field 'tvlength'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", MyProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitEvaluateActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any repeated call.
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.ivReturn = null;
    target.tvTitle = null;
    target.tvRelease = null;
    target.editPinglun = null;
    target.activityCommitEvaluate = null;
    target.ratingBar = null;
    target.rvPicture = null;
    target.tvlength = null;
    target.loading = null;
  }
}
