/*
 * Fills each bound view field of MyPaydetailActivity by looking up its id under a root view, and
 * sets them all to null again on unbind. The one-argument constructor uses the window's decor view
 * as that root, so the activity's content view must already be set.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.R;

public class MyPaydetailActivity_ViewBinding implements Unbinder {
  private MyPaydetailActivity target;

  @UiThread
  public MyPaydetailActivity_ViewBinding(MyPaydetailActivity target) {
    // Delegates to the two-argument form with the decor view, which contains the whole inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPaydetailActivity_ViewBinding(MyPaydetailActivity target, View source) {
    this.target = target;

    // Each lookup needs the id to be present and of the given class. The quoted field description
    // names the field in the error raised when a required view is absent.
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvCtitle = Utils.findRequiredViewAsType(source, R.id.tv_ctitle, "field 'tvCtitle'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvBaofang = Utils.findRequiredViewAsType(source, R.id.tv_baofang, "field 'tvBaofang'", TextView.class);
    target.tvPaydetailprice = Utils.findRequiredViewAsType(source, R.id.tv_paydetailprice, "field 'tvPaydetailprice'", TextView.class);
    target.orderPhone = Utils.findRequiredViewAsType(source, R.id.order_phone, "field 'orderPhone'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.rl000 = Utils.findRequiredViewAsType(source, R.id.rl_000, "field 'rl000'", LinearLayout.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", Button.class);
    target.activityMyPaydetail = Utils.findRequiredViewAsType(source, R.id.activity_my_paydetail, "field 'activityMyPaydetail'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target locally and clearing the field means a second unbind finds null and throws
    // instead of clearing twice.
    MyPaydetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views from the activity, so they must not be used after
    // unbind.
    target.ivReturn = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.tvCtitle = null;
    target.tvOrderTime = null;
    target.tvBaofang = null;
    target.tvPaydetailprice = null;
    target.orderPhone = null;
    target.orderNum = null;
    target.rl000 = null;
    target.button2 = null;
    target.activityMyPaydetail = null;
  }
}
