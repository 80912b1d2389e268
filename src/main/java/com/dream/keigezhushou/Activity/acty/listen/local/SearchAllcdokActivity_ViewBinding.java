/*
 * Fills the eight view fields of SearchAllcdokActivity from a view tree and clears them again,
 * implementing ButterKnife's Unbinder. The one-argument constructor takes the activity's window
 * decor view as the root and delegates to the two-argument one, which resolves each id to a view
 * of the field's type. unbind nulls the fields and the stored target and fails on a repeat call.
 */
package com.dream.keigezhushou.Activity.acty.listen.local;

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

import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.R;

public class SearchAllcdokActivity_ViewBinding implements Unbinder {
  private SearchAllcdokActivity target;

  @UiThread
  public SearchAllcdokActivity_ViewBinding(SearchAllcdokActivity target) {
    // The decor view covers the whole window, so the layout must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAllcdokActivity_ViewBinding(SearchAllcdokActivity target, View source) {
    this.target = target;

    target.ibReturnSearchLocal = Utils.findRequiredViewAsType(source, R.id.ib_return_search_local, "field 'ibReturnSearchLocal'", ImageView.class);
    target.rlSearchLocalTitle = Utils.findRequiredViewAsType(source, R.id.rl_search_local_title, "field 'rlSearchLocalTitle'", RelativeLayout.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", CircleImageView.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv01, "field 'tv01'", TextView.class);
    // tvNumber must exist as a TextView because the activity writes the list count into it right
    // after binding; a missing or wrongly typed view throws here.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.btnSearchAll = Utils.findRequiredViewAsType(source, R.id.btn_searchAll, "field 'btnSearchAll'", Button.class);
    target.lSearch = Utils.findRequiredViewAsType(source, R.id.l_search, "field 'lSearch'", LinearLayout.class);
    target.activitySearchAllcdok = Utils.findRequiredViewAsType(source, R.id.activity_search_allcdok, "field 'activitySearchAllcdok'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAllcdokActivity target = this.target;
    // A repeated unbind throws, since the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on these fields read as null on the activity.
    target.ibReturnSearchLocal = null;
    target.rlSearchLocalTitle = null;
    target.imageView2 = null;
    target.tv01 = null;
    target.tvNumber = null;
    target.btnSearchAll = null;
    target.lSearch = null;
    target.activitySearchAllcdok = null;
  }
}
