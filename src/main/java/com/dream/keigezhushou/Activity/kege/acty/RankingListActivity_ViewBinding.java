/*
 * Binds fourteen views of a RankingListActivity to its fields by resource id and clears all
 * fourteen again on unbind. The one-argument constructor searches the activity window's decor
 * view; the other searches any root view it is passed, such as an inflated layout. unbind works
 * only once, because it nulls the stored target first and throws IllegalStateException if it is
 * already null.
 */
package com.dream.keigezhushou.Activity.kege.acty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.R;

public class RankingListActivity_ViewBinding implements Unbinder {
  private RankingListActivity target;

  @UiThread
  public RankingListActivity_ViewBinding(RankingListActivity target) {
    // The decor view covers everything set by setContentView, so every id below must be in that
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingListActivity_ViewBinding(RankingListActivity target, View source) {
    this.target = target;

    // Required lookups: if an id is absent from the layout or its view is not of the given class,
    // binding fails here with an error naming the quoted field, rather than later with a null
    // field.
    target.rankingIconImage = Utils.findRequiredViewAsType(source, R.id.ranking_icon_image, "field 'rankingIconImage'", ImageView.class);
    target.rankingNameTv = Utils.findRequiredViewAsType(source, R.id.ranking_name_tv, "field 'rankingNameTv'", TextView.class);
    target.rankingSingerTv = Utils.findRequiredViewAsType(source, R.id.ranking_singer_tv, "field 'rankingSingerTv'", TextView.class);
    target.llOSing = Utils.findRequiredViewAsType(source, R.id.ll_oSing, "field 'llOSing'", LinearLayout.class);
    target.kegeLinear = Utils.findRequiredViewAsType(source, R.id.kege_linear, "field 'kegeLinear'", LinearLayout.class);
    target.hechangLinear = Utils.findRequiredViewAsType(source, R.id.hechang_linear, "field 'hechangLinear'", LinearLayout.class);
    target.yuanchangLinear = Utils.findRequiredViewAsType(source, R.id.yuanchang_linear, "field 'yuanchangLinear'", LinearLayout.class);
    target.ranking_head_img = Utils.findRequiredViewAsType(source, R.id.ranking_head_img, "field 'ranking_head_img'", LinearLayout.class);
    target.ibReturn = Utils.findRequiredViewAsType(source, R.id.ib_return, "field 'ibReturn'", ImageView.class);
    target.myKeSongTv = Utils.findRequiredViewAsType(source, R.id.my_ke_song_tv, "field 'myKeSongTv'", TextView.class);
    target.myKeSongImg = Utils.findRequiredViewAsType(source, R.id.my_ke_song_img, "field 'myKeSongImg'", ImageView.class);
    target.mySingingTv = Utils.findRequiredViewAsType(source, R.id.my_singing_tv, "field 'mySingingTv'", TextView.class);
    target.mySingingImg = Utils.findRequiredViewAsType(source, R.id.my_singing_img, "field 'mySingingImg'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingListActivity target = this.target;
    // A null target marks bindings already cleared, so a second unbind fails here instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be collected even if the activity object
    // outlives its layout.
    target.rankingIconImage = null;
    target.rankingNameTv = null;
    target.rankingSingerTv = null;
    target.llOSing = null;
    target.kegeLinear = null;
    target.hechangLinear = null;
    target.yuanchangLinear = null;
    target.ranking_head_img = null;
    target.ibReturn = null;
    target.myKeSongTv = null;
    target.myKeSongImg = null;
    target.mySingingTv = null;
    target.mySingingImg = null;
    target.mViewPager = null;
  }
}
