/*
 * Butter Knife binding for SeeRefundMsgSituationActivity. The constructor looks up each view by id
 * under a root view and writes it straight into the activity's package-visible fields. unbind
 * nulls those same fields and can succeed only once per binding.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.R;

public class SeeRefundMsgSituationActivity_ViewBinding implements Unbinder {
  private SeeRefundMsgSituationActivity target;

  @UiThread
  public SeeRefundMsgSituationActivity_ViewBinding(SeeRefundMsgSituationActivity target) {
    // The one-argument form searches the window's decor view. It must run after setContentView,
    // which is the order onCreate uses before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeeRefundMsgSituationActivity_ViewBinding(SeeRefundMsgSituationActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the layout or the view is not of the
    // given class. The quoted field name is passed for that failure message.
    target.ivReturn = Utils.findRequiredViewAsType(source,R.id.iv_return,"field 'ivReturn'",ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source,R.id.tv_title,"field 'tvTitle'",TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source,R.id.rl_title,"field 'rlTitle'",RelativeLayout.class);
    target.tvEnd = Utils.findRequiredViewAsType(source,R.id.tv_end,"field 'tvEnd'",TextView.class);
    target.btnApplyRefund = Utils.findRequiredViewAsType(source,R.id.btn_apply_refund,"field 'btnApplyRefund'",TextView.class);
    target.tvTicketNum = Utils.findRequiredViewAsType(source,R.id.tv_ticket_num,"field 'tvTicketNum'",TextView.class);
    target.tvStateKind = Utils.findRequiredViewAsType(source,R.id.tv_state_kind,"field 'tvStateKind'",TextView.class);
    target.ivRefundmsg01 = Utils.findRequiredViewAsType(source,R.id.iv_refundmsg01,"field 'ivRefundmsg01'",ImageView.class);
    target.tv01 = Utils.findRequiredViewAsType(source,R.id.tv01,"field 'tv01'",TextView.class);
    target.viewRefund01 = Utils.findRequiredViewAsType(source,R.id.view_refund01,"field 'viewRefund01'",RelativeLayout.class);
    target.tv000 = Utils.findRequiredViewAsType(source,R.id.tv000,"field 'tv000'",TextView.class);
    target.tvDatetime = Utils.findRequiredViewAsType(source,R.id.tv_datetime,"field 'tvDatetime'",TextView.class);
    target.ivRefundmsg02 = Utils.findRequiredViewAsType(source,R.id.iv_refundmsg02,"field 'ivRefundmsg02'",ImageView.class);
    target.tv2 = Utils.findRequiredViewAsType(source,R.id.tv2,"field 'tv2'",TextView.class);
    target.viewRefund02 = Utils.findRequiredViewAsType(source,R.id.view_refund02,"field 'viewRefund02'",RelativeLayout.class);
    target.ivRefundmsg03 = Utils.findRequiredViewAsType(source,R.id.iv_refundmsg03,"field 'ivRefundmsg03'",ImageView.class);
    target.tv001 = Utils.findRequiredViewAsType(source,R.id.tv001,"field 'tv001'",TextView.class);
    target.activitySeeRefundMsgSituation = Utils.findRequiredViewAsType(source,R.id.activity_see_refund_msg_situation,"field 'activitySeeRefundMsgSituation'",LinearLayout.class);
    // view2 is declared as a plain View, so it is looked up without a type argument.
    target.view2 = Utils.findRequiredView(source,R.id.view2,"field 'view2'");
    target.tvsuccesTime = Utils.findRequiredViewAsType(source,R.id.tv_succes_time,"field 'tvsuccesTime'",TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeRefundMsgSituationActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that any repeat call reaches the check above.
    this.target = null;

    target.ivReturn = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.tvEnd = null;
    target.btnApplyRefund = null;
    target.tvTicketNum = null;
    target.tvStateKind = null;
    target.ivRefundmsg01 = null;
    target.tv01 = null;
    target.viewRefund01 = null;
    target.tv000 = null;
    target.tvDatetime = null;
    target.ivRefundmsg02 = null;
    target.tv2 = null;
    target.viewRefund02 = null;
    target.ivRefundmsg03 = null;
    target.tv001 = null;
    target.activitySeeRefundMsgSituation = null;
    target.view2 = null;
    target.tvsuccesTime = null;
  }
}
