/*
 * Connects GiftListActivity's nine bound view fields to the views with matching ids and later
 * releases them. Lookups search the activity's decor view by default, or any root passed in. Each
 * lookup throws an exception naming the field when its id is missing or the view has another type,
 * so activity_gift_list must hold all nine. unbind nulls the same nine fields and clears its own
 * target, leaving the activity with no view references until it is bound again.
 */
package com.dream.keigezhushou.Activity.kege.acty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class GiftListActivity_ViewBinding implements Unbinder {
  private GiftListActivity target;

  @UiThread
  public GiftListActivity_ViewBinding(GiftListActivity target) {
    // The decor view covers the whole window, including the content set by setContentView, so
    // binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftListActivity_ViewBinding(GiftListActivity target, View source) {
    this.target = target;

    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.list_lv, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
    target.sendGift = Utils.findRequiredViewAsType(source, R.id.gift_ranking_send_linear, "field 'sendGift'", LinearLayout.class);
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGiftTitle = Utils.findRequiredViewAsType(source, R.id.gift_list_title, "field 'tvGiftTitle'", TextView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.gift_list_name, "field 'tvGiftName'", TextView.class);
    target.tvGiftFlowsNumber = Utils.findRequiredViewAsType(source, R.id.gift_flows_number, "field 'tvGiftFlowsNumber'", TextView.class);
    target.flowsNumber = Utils.findRequiredViewAsType(source, R.id.gift_list_flows_number, "field 'flowsNumber'", TextView.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'myProgressBar'", MyProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftListActivity target = this.target;
    // A second unbind throws, so it must be called only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshListView = null;
    target.sendGift = null;
    target.ivReturn = null;
    target.tvTitle = null;
    target.tvGiftTitle = null;
    target.tvGiftName = null;
    target.tvGiftFlowsNumber = null;
    target.flowsNumber = null;
    target.myProgressBar = null;
  }
}
