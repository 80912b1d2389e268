/*
 * Connects BiaoshengActivity's fourteen @BindView fields to the views in its layout and clears
 * them again. The constructor looks up each id under the source view and casts it to the field's
 * type, including the custom CircleImageView and NestedScrollViewBottom; unbind nulls every field
 * and may be called only once.
 */
package com.dream.keigezhushou.Activity.acty.listen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.Activity.view.NestedScrollViewBottom;
import com.dream.keigezhushou.R;

public class BiaoshengActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as released.
   */
  private BiaoshengActivity target;

  @UiThread
  public BiaoshengActivity_ViewBinding(BiaoshengActivity target) {
    // Searches from the decor view, so setContentView must already have run or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BiaoshengActivity_ViewBinding(BiaoshengActivity target, View source) {
    this.target = target;

    // A missing id or a view of a different class raises an exception whose message names the
    // field from the string argument, so the failure shows at bind time.
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPersonRecommend = Utils.findRequiredViewAsType(source, R.id.iv_person_recommend, "field 'ivPersonRecommend'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.scrollBottom = Utils.findRequiredViewAsType(source, R.id.scroll_bottom, "field 'scrollBottom'", NestedScrollViewBottom.class);
    target.ivBBAlbum = Utils.findRequiredViewAsType(source, R.id.ivBBAlbum, "field 'ivBBAlbum'", CircleImageView.class);
    target.tvBBTitle = Utils.findRequiredViewAsType(source, R.id.tvBBTitle, "field 'tvBBTitle'", TextView.class);
    target.tvBBSinger = Utils.findRequiredViewAsType(source, R.id.tvBBSinger, "field 'tvBBSinger'", TextView.class);
    target.ibNext = Utils.findRequiredViewAsType(source, R.id.ib_Next, "field 'ibNext'", ImageView.class);
    target.ibPlayPause = Utils.findRequiredViewAsType(source, R.id.ib_Play_pause, "field 'ibPlayPause'", ImageView.class);
    target.ibPrevious = Utils.findRequiredViewAsType(source, R.id.ib_previous, "field 'ibPrevious'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rlBottomBar, "field 'rlBottomBar'", RelativeLayout.class);
    target.activityBiaosheng = Utils.findRequiredViewAsType(source, R.id.activity_biaosheng, "field 'activityBiaosheng'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BiaoshengActivity target = this.target;
    // Guards against a double release: the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's hold on its views; any later use of them meets a
    // null.
    target.ivReturn = null;
    target.tvTitle = null;
    target.ivPersonRecommend = null;
    target.rvList = null;
    target.scrollBottom = null;
    target.ivBBAlbum = null;
    target.tvBBTitle = null;
    target.tvBBSinger = null;
    target.ibNext = null;
    target.ibPlayPause = null;
    target.ibPrevious = null;
    target.ivMore = null;
    target.rlBottomBar = null;
    target.activityBiaosheng = null;
  }
}
