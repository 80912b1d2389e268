/*
 * Connects PlayFragment's annotated view fields to views in the inflated layout and releases them
 * again. The constructor looks up each id in source with Utils.findRequiredViewAsType, which fails
 * when the view is missing or of another type and names the field in its message. It assigns each
 * result straight into the fragment's package-visible fields.
 */
package com.dream.keigezhushou.Activity.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class PlayFragment_ViewBinding implements Unbinder {
  private PlayFragment target;

  @UiThread
  public PlayFragment_ViewBinding(PlayFragment target, View source) {
    this.target = target;

    target.rlHotVideo = Utils.findRequiredViewAsType(source, R.id.rl_hot_video, "field 'rlHotVideo'", RelativeLayout.class);
    target.ivAddVideo = Utils.findRequiredViewAsType(source, R.id.iv_add_video, "field 'ivAddVideo'", ImageView.class);
    target.lvVideo = Utils.findRequiredViewAsType(source, R.id.lv_video, "field 'lvVideo'", RecyclerView.class);
    target.rlRecommendVideo = Utils.findRequiredViewAsType(source, R.id.rl_recommend_video, "field 'rlRecommendVideo'", RelativeLayout.class);
    target.lvRecommendVideo = Utils.findRequiredViewAsType(source, R.id.lv_recommend_video, "field 'lvRecommendVideo'", RecyclerView.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'myProgressBar'", MyProgressBar.class);
    target.pullTo = Utils.findRequiredViewAsType(source, R.id.list, "field 'pullTo'", PullToRefreshScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayFragment target = this.target;
    // The stored target is nulled before the fields are cleared, so a second unbind finds it null
    // and throws; afterwards every bound field on the fragment is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHotVideo = null;
    target.ivAddVideo = null;
    target.lvVideo = null;
    target.rlRecommendVideo = null;
    target.lvRecommendVideo = null;
    target.myProgressBar = null;
    target.pullTo = null;
  }
}
