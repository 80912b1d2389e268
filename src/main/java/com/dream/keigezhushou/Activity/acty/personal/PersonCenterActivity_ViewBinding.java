/*
 * Binds each view field of PersonCenterActivity to its view in the layout and releases them again.
 * The constructor looks up every id inside a root view and casts the result to the field's
 * declared type. The one-argument form uses the activity window's decor view as that root. unbind
 * clears the same fields and can succeed only once per binding.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.Activity.view.NestedScrollViewBottom;
import com.dream.keigezhushou.R;

public class PersonCenterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, and doubles as the marker for whether the bindings are
   * still live.
   */
  private PersonCenterActivity target;

  @UiThread
  public PersonCenterActivity_ViewBinding(PersonCenterActivity target) {
    // Searches the whole window's view tree, so the activity's content view must already be set; a
    // lookup before setContentView cannot find these ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonCenterActivity_ViewBinding(PersonCenterActivity target, View source) {
    this.target = target;

    // Each lookup is required: if an id is absent from the source tree or the view is not of the
    // stated class, ButterKnife throws an exception whose message includes the quoted field
    // description. Renaming a layout id without updating the field therefore fails as soon as the
    // screen starts.
    target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", CircleImageView.class);
    target.rlNoLogin = Utils.findRequiredViewAsType(source, R.id.rl_no_login, "field 'rlNoLogin'", RelativeLayout.class);
    target.ivUserEdit = Utils.findRequiredViewAsType(source, R.id.iv_user_edit, "field 'ivUserEdit'", ImageView.class);
    target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'tvUserNick'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.rlKsong = Utils.findRequiredViewAsType(source, R.id.rl_ksong, "field 'rlKsong'", RelativeLayout.class);
    target.rlHechang = Utils.findRequiredViewAsType(source, R.id.rl_hechang, "field 'rlHechang'", RelativeLayout.class);
    target.rlNativeRecord = Utils.findRequiredViewAsType(source, R.id.rl_native_record, "field 'rlNativeRecord'", RelativeLayout.class);
    target.rlMyFans = Utils.findRequiredViewAsType(source, R.id.rl_my_fans, "field 'rlMyFans'", RelativeLayout.class);
    target.rlMyAttention = Utils.findRequiredViewAsType(source, R.id.rl_my_attention, "field 'rlMyAttention'", RelativeLayout.class);
    target.rlMyOrder = Utils.findRequiredViewAsType(source, R.id.rl_my_order, "field 'rlMyOrder'", LinearLayout.class);
    target.llWaitPay = Utils.findRequiredViewAsType(source, R.id.ll_wait_pay, "field 'llWaitPay'", LinearLayout.class);
    target.llWaitUse = Utils.findRequiredViewAsType(source, R.id.ll_wait_use, "field 'llWaitUse'", LinearLayout.class);
    target.llWaitEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_wait_evaluate, "field 'llWaitEvaluate'", LinearLayout.class);
    target.llRefund = Utils.findRequiredViewAsType(source, R.id.ll_refund, "field 'llRefund'", LinearLayout.class);
    target.rlMyBuycar = Utils.findRequiredViewAsType(source, R.id.rl_my_buycar, "field 'rlMyBuycar'", RelativeLayout.class);
    target.rlMyCollect = Utils.findRequiredViewAsType(source, R.id.rl_my_collect, "field 'rlMyCollect'", RelativeLayout.class);
    target.rlMyBag = Utils.findRequiredViewAsType(source, R.id.rl_my_bag, "field 'rlMyBag'", RelativeLayout.class);
    target.rlDiscount = Utils.findRequiredViewAsType(source, R.id.rl_discount, "field 'rlDiscount'", RelativeLayout.class);
    target.rlMyGames = Utils.findRequiredViewAsType(source, R.id.rl_my_games, "field 'rlMyGames'", RelativeLayout.class);
    target.rlMyRing = Utils.findRequiredViewAsType(source, R.id.rl_my_ring, "field 'rlMyRing'", RelativeLayout.class);
    target.rlNewsCenter = Utils.findRequiredViewAsType(source, R.id.rl_news_center, "field 'rlNewsCenter'", RelativeLayout.class);
    target.scrollBottom = Utils.findRequiredViewAsType(source, R.id.scroll_bottom, "field 'scrollBottom'", NestedScrollViewBottom.class);
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.ivSet = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'ivSet'", ImageView.class);
    target.activityPersonCenter = Utils.findRequiredViewAsType(source, R.id.activity_person_center, "field 'activityPersonCenter'", FrameLayout.class);
    target.ivNotRead = Utils.findRequiredViewAsType(source, R.id.iv_not_read, "field 'ivNotRead'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", MyProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonCenterActivity target = this.target;
    // A second call finds target already null and throws, so each binding may be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops referencing the activity even though the
    // local copy is still used below.
    this.target = null;

    // Nulling each field drops the activity's references to its views; any later code in the
    // activity that touches one of these fields will get null.
    target.ivUserPic = null;
    target.rlNoLogin = null;
    target.ivUserEdit = null;
    target.tvUserNick = null;
    target.tvSign = null;
    target.rlKsong = null;
    target.rlHechang = null;
    target.rlNativeRecord = null;
    target.rlMyFans = null;
    target.rlMyAttention = null;
    target.rlMyOrder = null;
    target.llWaitPay = null;
    target.llWaitUse = null;
    target.llWaitEvaluate = null;
    target.llRefund = null;
    target.rlMyBuycar = null;
    target.rlMyCollect = null;
    target.rlMyBag = null;
    target.rlDiscount = null;
    target.rlMyGames = null;
    target.rlMyRing = null;
    target.rlNewsCenter = null;
    target.scrollBottom = null;
    target.ivReturn = null;
    target.ivSet = null;
    target.activityPersonCenter = null;
    target.ivNotRead = null;
    target.loading = null;
  }
}
