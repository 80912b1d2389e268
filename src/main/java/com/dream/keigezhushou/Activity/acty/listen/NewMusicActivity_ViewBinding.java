/*
 * Connects NewMusicActivity's annotated view fields to views under a given root, and later clears
 * them. The constructor looks up each ID with a type check and stores the result straight into the
 * activity's package-visible fields. unbind reverses this by setting every field to null, and it
 * may run only once per binding.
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

public class NewMusicActivity_ViewBinding implements Unbinder {
  private NewMusicActivity target;

  @UiThread
  public NewMusicActivity_ViewBinding(NewMusicActivity target) {
    // The decor view is the window's root, so this form only works after setContentView has filled
    // the window, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMusicActivity_ViewBinding(NewMusicActivity target, View source) {
    // Kept so that unbind can reach the same activity and detect a repeated call.
    this.target = target;

    // Each lookup throws if the ID is missing or the view is not of the given class; the quoted
    // field name goes into that error message.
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
    target.activityNewMusic = Utils.findRequiredViewAsType(source, R.id.activity_new_music, "field 'activityNewMusic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local and clears the field before nulling the views, so a second
    // unbind sees null and throws instead of running again.
    NewMusicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view; using any of these fields after unbind
    // gives a NullPointerException.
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
    target.activityNewMusic = null;
  }
}
