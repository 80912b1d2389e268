/*
 * Fills the view fields of Golde30MyCollectedActivity from a view tree and clears them again. The
 * one-argument constructor uses the activity's window as the search root. The two-argument
 * constructor looks up each view by resource id and expected type. unbind nulls the same fields
 * and rejects a second call. The target reference links the two phases, so unbind works only after
 * a constructor has run.
 */
package com.dream.keigezhushou.Activity.acty.listen.golden;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.Activity.view.ItemRemoveRecylerView30sMyCollected;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class Golde30MyCollectedActivity_ViewBinding implements Unbinder {
  /**
   * Held between binding and unbind; null means the bindings are already cleared.
   */
  private Golde30MyCollectedActivity target;

  @UiThread
  public Golde30MyCollectedActivity_ViewBinding(Golde30MyCollectedActivity target) {
    // Searches the whole decor view, so the activity's content view must be set first or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Golde30MyCollectedActivity_ViewBinding(Golde30MyCollectedActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type raises an error naming the
    // quoted field, so the layout and these fields must change together.
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvCollect = Utils.findRequiredViewAsType(source, R.id.lv_collect, "field 'lvCollect'", ItemRemoveRecylerView30sMyCollected.class);
    target.ivBBAlbum = Utils.findRequiredViewAsType(source, R.id.ivBBAlbum, "field 'ivBBAlbum'", CircleImageView.class);
    target.tvBBTitle = Utils.findRequiredViewAsType(source, R.id.tvBBTitle, "field 'tvBBTitle'", TextView.class);
    target.tvBBSinger = Utils.findRequiredViewAsType(source, R.id.tvBBSinger, "field 'tvBBSinger'", TextView.class);
    target.ibNext = Utils.findRequiredViewAsType(source, R.id.ib_Next, "field 'ibNext'", ImageView.class);
    target.ibPlayPause = Utils.findRequiredViewAsType(source, R.id.ib_Play_pause, "field 'ibPlayPause'", ImageView.class);
    target.ibPrevious = Utils.findRequiredViewAsType(source, R.id.ib_previous, "field 'ibPrevious'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rlBottomBar, "field 'rlBottomBar'", RelativeLayout.class);
    target.activityGolde30MyCollected = Utils.findRequiredViewAsType(source, R.id.activity_golde30_my_collected, "field 'activityGolde30MyCollected'", LinearLayout.class);
    // The loading id goes to myProgressBar and the list id to the pull-to-refresh scroll view, not
    // to a list widget.
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'myProgressBar'", MyProgressBar.class);
    target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.list, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Golde30MyCollectedActivity target = this.target;
    // A repeated unbind is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any later call.
    this.target = null;

    // Drops every reference set in the constructor, so the activity no longer holds these views.
    target.ivReturn = null;
    target.tvTitle = null;
    target.lvCollect = null;
    target.ivBBAlbum = null;
    target.tvBBTitle = null;
    target.tvBBSinger = null;
    target.ibNext = null;
    target.ibPlayPause = null;
    target.ibPrevious = null;
    target.ivMore = null;
    target.rlBottomBar = null;
    target.activityGolde30MyCollected = null;
    target.myProgressBar = null;
    target.pullToRefreshScrollView = null;
  }
}
