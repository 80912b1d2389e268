/*
 * Binds the views of SearchYourselfActivity's layout to its annotated fields and clears them again
 * on unbind.
 */
package com.dream.keigezhushou.Activity.acty.listen.local;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;

public class SearchYourselfActivity_ViewBinding implements Unbinder {
  private SearchYourselfActivity target;

  @UiThread
  public SearchYourselfActivity_ViewBinding(SearchYourselfActivity target) {
    // Searches the window's decor view, so the activity must have called setContentView before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchYourselfActivity_ViewBinding(SearchYourselfActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing or the view has a
    // different type.
    target.ibReturn = Utils.findRequiredViewAsType(source, R.id.ib_return, "field 'ibReturn'", ImageView.class);
    target.ibSearchLocalmusic = Utils.findRequiredViewAsType(source, R.id.ib_search_localmusic, "field 'ibSearchLocalmusic'", TextView.class);
    target.localmusic = Utils.findRequiredViewAsType(source, R.id.localmusic, "field 'localmusic'", TextView.class);
    target.rlLtitle = Utils.findRequiredViewAsType(source, R.id.rl_ltitle, "field 'rlLtitle'", RelativeLayout.class);
    target.tvSearchYourself = Utils.findRequiredViewAsType(source, R.id.tv_searchYourself, "field 'tvSearchYourself'", TextView.class);
    target.lSearchButtom = Utils.findRequiredViewAsType(source, R.id.l_search_buttom, "field 'lSearchButtom'", RelativeLayout.class);
    target.activitySearchYourself = Utils.findRequiredViewAsType(source, R.id.activity_search_yourself, "field 'activitySearchYourself'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", MyProgressBar.class);
    target.vpSd = Utils.findRequiredViewAsType(source, R.id.vp_sd, "field 'vpSd'", ViewPager.class);
    target.tvInsd = Utils.findRequiredViewAsType(source, R.id.tv_insd, "field 'tvInsd'", TextView.class);
    target.tvOutsd = Utils.findRequiredViewAsType(source, R.id.tv_outsd, "field 'tvOutsd'", TextView.class);
    target.llSd = Utils.findRequiredViewAsType(source, R.id.ll_sd, "field 'llSd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchYourselfActivity target = this.target;
    // A second unbind call throws, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call hits the check above.
    this.target = null;

    target.ibReturn = null;
    target.ibSearchLocalmusic = null;
    target.localmusic = null;
    target.rlLtitle = null;
    target.tvSearchYourself = null;
    target.lSearchButtom = null;
    target.activitySearchYourself = null;
    target.loading = null;
    target.vpSd = null;
    target.tvInsd = null;
    target.tvOutsd = null;
    target.llSd = null;
  }
}
