/*
 * Fills the six view fields of SearchAllcdActivity from a view tree and later clears them,
 * implementing ButterKnife's Unbinder. The one-argument constructor uses the window decor view as
 * the root and passes it to the two-argument one, which finds each id and assigns the typed view.
 * unbind clears both the fields and the stored target, and may succeed only once.
 */
package com.dream.keigezhushou.Activity.acty.listen.local;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.R;

public class SearchAllcdActivity_ViewBinding implements Unbinder {
  private SearchAllcdActivity target;

  @UiThread
  public SearchAllcdActivity_ViewBinding(SearchAllcdActivity target) {
    // Requires the content view to be set already, since the lookups search below the window's
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAllcdActivity_ViewBinding(SearchAllcdActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the tree or the view is not an ImageView, so a layout
    // change shows up here rather than later as a null field.
    target.ibReturnSearchLocal = Utils.findRequiredViewAsType(source, R.id.ib_return_search_local, "field 'ibReturnSearchLocal'", ImageView.class);
    target.rlSearchLocalTitle = Utils.findRequiredViewAsType(source, R.id.rl_search_local_title, "field 'rlSearchLocalTitle'", RelativeLayout.class);
    // The requested type is the custom CircleImageView, so a plain image view under this id would
    // fail the cast check.
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", CircleImageView.class);
    target.btnSearchAll = Utils.findRequiredViewAsType(source, R.id.btn_searchAll, "field 'btnSearchAll'", Button.class);
    target.lSearch = Utils.findRequiredViewAsType(source, R.id.l_search, "field 'lSearch'", LinearLayout.class);
    target.activitySearchAllcd = Utils.findRequiredViewAsType(source, R.id.activity_search_allcd, "field 'activitySearchAllcd'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAllcdActivity target = this.target;
    // Guards against a second call; the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Code that reads these fields after unbind will see null.
    target.ibReturnSearchLocal = null;
    target.rlSearchLocalTitle = null;
    target.imageView2 = null;
    target.btnSearchAll = null;
    target.lSearch = null;
    target.activitySearchAllcd = null;
  }
}
