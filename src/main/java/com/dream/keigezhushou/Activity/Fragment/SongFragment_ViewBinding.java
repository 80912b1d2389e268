/*
 * Connects each annotated field of SongFragment to its view: the constructor looks up every view
 * by id in the inflated layout and casts it to the field's type, and unbind sets all those fields
 * back to null. unbind can run only once per binding, because it clears its target reference.
 */
package com.dream.keigezhushou.Activity.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jude.rollviewpager.RollPagerView;

public class SongFragment_ViewBinding implements Unbinder {
  private SongFragment target;

  @UiThread
  public SongFragment_ViewBinding(SongFragment target, View source) {
    this.target = target;

    // A view that is absent from the layout or has a different type makes this lookup fail, so the
    // layout must contain every id listed here.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.ThirtySecondsPicture = Utils.findRequiredViewAsType(source, R.id.ThirtySecondsPicture, "field 'ThirtySecondsPicture'", TextView.class);
    target.ThirtyPersonPicture = Utils.findRequiredViewAsType(source, R.id.ThirtyPersonPicture, "field 'ThirtyPersonPicture'", TextView.class);
    target.ThirtyhotPicture = Utils.findRequiredViewAsType(source, R.id.ThirtyhotPicture, "field 'ThirtyhotPicture'", TextView.class);
    target.recomend = Utils.findRequiredViewAsType(source, R.id.recomend, "field 'recomend'", LinearLayout.class);
    target.LocalMusic = Utils.findRequiredViewAsType(source, R.id.LocalMusic, "field 'LocalMusic'", Button.class);
    target.Recentplay = Utils.findRequiredViewAsType(source, R.id.Recentplay, "field 'Recentplay'", Button.class);
    target.MyCollect = Utils.findRequiredViewAsType(source, R.id.MyCollect, "field 'MyCollect'", Button.class);
    target.radioGroup2 = Utils.findRequiredViewAsType(source, R.id.radioGroup2, "field 'radioGroup2'", LinearLayout.class);
    // The layout id rcl_biaoshengbang is stored in the field rclBiaoshengbang.
    target.rclBiaoshengbang = Utils.findRequiredViewAsType(source, R.id.rcl_biaoshengbang, "field 'rclBiaoshengbang'", RecyclerView.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", RollPagerView.class);
    // The field PullTo is bound from the layout id "list".
    target.PullTo = Utils.findRequiredViewAsType(source, R.id.list, "field 'PullTo'", PullToRefreshScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SongFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so the binding no longer holds the fragment
    // once unbind returns.
    this.target = null;

    target.container = null;
    target.ThirtySecondsPicture = null;
    target.ThirtyPersonPicture = null;
    target.ThirtyhotPicture = null;
    target.recomend = null;
    target.LocalMusic = null;
    target.Recentplay = null;
    target.MyCollect = null;
    target.radioGroup2 = null;
    target.rclBiaoshengbang = null;
    target.convenientBanner = null;
    target.PullTo = null;
  }
}
