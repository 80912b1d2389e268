/*
 * Binds and clears the icon field of GiftRankingView for ButterKnife. The constructor looks up the
 * required view, and unbind nulls both the field and the target, so a second unbind throws.
 */
package com.dream.keigezhushou.Activity.kege.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.R;

public class GiftRankingView_ViewBinding implements Unbinder {
  private GiftRankingView target;

  @UiThread
  public GiftRankingView_ViewBinding(GiftRankingView target) {
    // The view is its own root, so it serves as both the target and the lookup source.
    this(target, target);
  }

  @UiThread
  public GiftRankingView_ViewBinding(GiftRankingView target, View source) {
    this.target = target;

    target.giftRankingIv = Utils.findRequiredViewAsType(source, R.id.gift_ranking_icon, "field 'giftRankingIv'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftRankingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftRankingIv = null;
  }
}
