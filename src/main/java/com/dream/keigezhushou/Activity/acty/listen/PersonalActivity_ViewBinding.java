/*
 * Binds PersonalActivity's view fields: a constructor looks up each view id in a root view and
 * assigns the matching field, and unbind clears all of them and the stored target.
 */
package com.dream.keigezhushou.Activity.acty.listen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks bindings already released.
   */
  private PersonalActivity target;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Uses the activity window's decor view as the root, so every id is searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target, View source) {
    this.target = target;

    // Each lookup is required: Butter Knife throws if the id is missing or the view is not of the
    // given class, using the quoted field text in its message.
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.list_lv, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    target.headTotalTv = Utils.findRequiredViewAsType(source, R.id.person_heard_tv, "field 'headTotalTv'", TextView.class);
    target.tvBBTitle = Utils.findRequiredViewAsType(source, R.id.tvBBTitle, "field 'tvBBTitle'", TextView.class);
    target.tvBBSinger = Utils.findRequiredViewAsType(source, R.id.tvBBSinger, "field 'tvBBSinger'", TextView.class);
    target.ibPlayPause = Utils.findRequiredViewAsType(source, R.id.ib_Play_pause, "field 'ibPlayPause'", ImageView.class);
    target.ibNext = Utils.findRequiredViewAsType(source, R.id.ib_Next, "field 'ibNext'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ibPrevious = Utils.findRequiredViewAsType(source, R.id.ib_previous, "field 'ibPrevious'", ImageView.class);
    target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rlBottomBar, "field 'rlBottomBar'", RelativeLayout.class);
    target.activityPersonal = Utils.findRequiredViewAsType(source, R.id.activity_personal, "field 'activityPersonal'", LinearLayout.class);
    target.itPlayAll = Utils.findRequiredViewAsType(source, R.id.it_play_all, "field 'itPlayAll'", TextView.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'myProgressBar'", MyProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so each later unbind call fails at the
    // check above.
    this.target = null;

    target.ivReturn = null;
    target.tvTitle = null;
    target.pullToRefreshListView = null;
    target.headTotalTv = null;
    target.tvBBTitle = null;
    target.tvBBSinger = null;
    target.ibPlayPause = null;
    target.ibNext = null;
    target.ivMore = null;
    target.ibPrevious = null;
    target.rlBottomBar = null;
    target.activityPersonal = null;
    target.itPlayAll = null;
    target.myProgressBar = null;
  }
}
