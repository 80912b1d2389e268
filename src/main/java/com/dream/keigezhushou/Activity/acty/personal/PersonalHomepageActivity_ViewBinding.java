/*
 * Binds the homepage activity's views. Each constructor finds the typed view for every id under a
 * root view and assigns it to the matching field of the activity. unbind clears the fields and
 * works only once.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.Activity.view.NestedScrollViewBottom;
import com.dream.keigezhushou.R;

public class PersonalHomepageActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind. Its null value is what makes a second unbind call fail.
   */
  private PersonalHomepageActivity target;

  @UiThread
  public PersonalHomepageActivity_ViewBinding(PersonalHomepageActivity target) {
    // Searches from the window's decor view, which requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalHomepageActivity_ViewBinding(PersonalHomepageActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes binding fail with an exception naming the
    // field, so every id here must exist in the layout.
    target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", CircleImageView.class);
    target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'tvUserNick'", TextView.class);
    target.ivMale1 = Utils.findRequiredViewAsType(source, R.id.iv_male1, "field 'ivMale1'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvFansNumber = Utils.findRequiredViewAsType(source, R.id.tv_fans_number, "field 'tvFansNumber'", TextView.class);
    target.tvAttentionNumber = Utils.findRequiredViewAsType(source, R.id.tv_attention_number, "field 'tvAttentionNumber'", TextView.class);
    // The layout must place the app's NestedScrollViewBottom under this id, because the activity
    // later sets its scroll-bottom listener.
    target.scrollBottom = Utils.findRequiredViewAsType(source, R.id.scroll_bottom, "field 'scrollBottom'", NestedScrollViewBottom.class);
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.singleList = Utils.findRequiredViewAsType(source, R.id.single_list, "field 'singleList'", RecyclerView.class);
    target.ivToAttention = Utils.findRequiredViewAsType(source, R.id.iv_to_attention, "field 'ivToAttention'", RelativeLayout.class);
    // The loading view must be a MyProgressBar, because initData calls its showLoading and hide
    // methods.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", MyProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalHomepageActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the view fields, so the instance is marked unbound first.
    this.target = null;

    // Setting each view field to null lets the activity release its views after unbinding.
    target.ivUserPic = null;
    target.tvUserNick = null;
    target.ivMale1 = null;
    target.tvAddress = null;
    target.tvNumber = null;
    target.tvFansNumber = null;
    target.tvAttentionNumber = null;
    target.scrollBottom = null;
    target.ivReturn = null;
    target.singleList = null;
    target.ivToAttention = null;
    target.loading = null;
  }
}
