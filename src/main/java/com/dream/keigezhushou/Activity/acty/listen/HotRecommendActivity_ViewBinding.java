/*
 * Assigns the HotRecommendActivity view fields from the layout and releases them again. The
 * two-argument constructor looks up each id under a source view and stores the typed result in the
 * matching field. The one-argument form uses the activity window's decor view as that source.
 * unbind drops the activity reference and sets every bound field to null; a second call fails with
 * IllegalStateException.
 */
package com.dream.keigezhushou.Activity.acty.listen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class HotRecommendActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; this is how a repeated unbind is detected.
   */
  private HotRecommendActivity target;

  @UiThread
  public HotRecommendActivity_ViewBinding(HotRecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotRecommendActivity_ViewBinding(HotRecommendActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the field type. The quoted field name
    // is used in the error raised when the view is missing.
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.list_lv, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    target.ivbbalbum = Utils.findRequiredViewAsType(source, R.id.ivBBAlbum, "field 'ivbbalbum'", ImageView.class);
    target.headTotalTv = Utils.findRequiredViewAsType(source, R.id.text100, "field 'headTotalTv'", TextView.class);
    target.tvBBTitle = Utils.findRequiredViewAsType(source, R.id.tvBBTitle, "field 'tvBBTitle'", TextView.class);
    target.tvBBSinger = Utils.findRequiredViewAsType(source, R.id.tvBBSinger, "field 'tvBBSinger'", TextView.class);
    target.ibPlayPause = Utils.findRequiredViewAsType(source, R.id.ib_Play_pause, "field 'ibPlayPause'", ImageView.class);
    target.ibNext = Utils.findRequiredViewAsType(source, R.id.ib_Next, "field 'ibNext'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ibPrevious = Utils.findRequiredViewAsType(source, R.id.ib_previous, "field 'ibPrevious'", ImageView.class);
    target.ivPlayAllCllection = Utils.findRequiredViewAsType(source, R.id.iv_play_all_cllection, "field 'ivPlayAllCllection'", ImageView.class);
    target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rlBottomBar, "field 'rlBottomBar'", RelativeLayout.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'myProgressBar'", MyProgressBar.class);
  }

  /**
   * Clears the target before nulling the fields, so a second call throws instead of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    HotRecommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null stops the activity from keeping its views after unbinding.
    target.ivReturn = null;
    target.tvTitle = null;
    target.pullToRefreshListView = null;
    target.ivbbalbum = null;
    target.headTotalTv = null;
    target.tvBBTitle = null;
    target.tvBBSinger = null;
    target.ibPlayPause = null;
    target.ibNext = null;
    target.ivMore = null;
    target.ibPrevious = null;
    target.ivPlayAllCllection = null;
    target.rlBottomBar = null;
    target.myProgressBar = null;
  }
}
