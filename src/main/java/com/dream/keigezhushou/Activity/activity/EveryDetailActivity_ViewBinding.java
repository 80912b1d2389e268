/*
 * Looks up each widget of the EveryDetailActivity layout by id, stores it in the matching activity
 * field, and sends clicks on three views (phone, back and rl) to the activity's onClick. The
 * constructor does every lookup once, up front. Ids that are missing or whose view is of the wrong
 * class make ButterKnife's Utils throw at bind time, and the quoted field text is used in that
 * error message. The three clickable views are also kept in this object's own fields, so unbind
 * can detach their listeners after clearing the activity's fields.
 */
package com.dream.keigezhushou.Activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.wigdt.GradationScrollView;
import com.dream.keigezhushou.Activity.wigdt.MyListView;
import com.dream.keigezhushou.R;

public class EveryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind, and that null is how a second unbind call
   * is detected.
   */
  private EveryDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener that this constructor sets on the phone
   * view.
   */
  private View phoneEveryView;

  private View backView;

  private View rlView;

  /**
   * Searches the whole window's decor view, so the activity must have called setContentView before
   * this runs, or every required lookup fails.
   */
  @UiThread
  public EveryDetailActivity_ViewBinding(EveryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EveryDetailActivity_ViewBinding(final EveryDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType both finds the view and checks its class, so a layout change
    // that swaps a widget type fails here rather than at first use.
    target.mKtvnameEvery = Utils.findRequiredViewAsType(source, R.id.ktvname_every, "field 'mKtvnameEvery'", TextView.class);
    target.mIvEvery = Utils.findRequiredViewAsType(source, R.id.iv_every, "field 'mIvEvery'", RelativeLayout.class);
    target.mFhEvery = Utils.findRequiredViewAsType(source, R.id.fh_every, "field 'mFhEvery'", TextView.class);
    target.mPriceEvery = Utils.findRequiredViewAsType(source, R.id.price_every, "field 'mPriceEvery'", TextView.class);
    target.mSalepriceEvery = Utils.findRequiredViewAsType(source, R.id.saleprice_every, "field 'mSalepriceEvery'", TextView.class);
    target.mRatingBarEvery = Utils.findRequiredViewAsType(source, R.id.ratingBar_every, "field 'mRatingBarEvery'", RatingBar.class);
    target.mPfEvery = Utils.findRequiredViewAsType(source, R.id.pf_every, "field 'mPfEvery'", TextView.class);
    target.mCommonEvery = Utils.findRequiredViewAsType(source, R.id.common_every, "field 'mCommonEvery'", TextView.class);
    target.mKtvNameEvery = Utils.findRequiredViewAsType(source, R.id.ktv_name_every, "field 'mKtvNameEvery'", TextView.class);
    target.mLocationEvery = Utils.findRequiredViewAsType(source, R.id.location_every, "field 'mLocationEvery'", TextView.class);
    // Clickable views take two steps: the untyped View is needed to attach the listener and to be
    // kept for unbind, and castView then gives the typed field.
    View view = Utils.findRequiredView(source, R.id.phone_every, "field 'mPhoneEvery' and method 'onClick'");
    target.mPhoneEvery = Utils.castView(view, R.id.phone_every, "field 'mPhoneEvery'", ImageView.class);
    phoneEveryView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach doClick, so
    // the activity's onClick receives the clicked view only once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The same activity onClick handles phone, back and rl, so it must tell them apart by the
        // clicked view's id.
        target.onClick(clickedView);
      }
    });
    target.mCombolistEvery = Utils.findRequiredViewAsType(source, R.id.combolist_every, "field 'mCombolistEvery'", MyListView.class);
    // Bound as a plain View with no class check, so any widget type under this id is accepted.
    target.mFEvery = Utils.findRequiredView(source, R.id.f_every, "field 'mFEvery'");
    target.mLvXiaochiEvery = Utils.findRequiredViewAsType(source, R.id.lv_xiaochi_every, "field 'mLvXiaochiEvery'", MyListView.class);
    target.mExamineEvery = Utils.findRequiredViewAsType(source, R.id.examine_every, "field 'mExamineEvery'", TextView.class);
    target.mNextEvery = Utils.findRequiredViewAsType(source, R.id.next_every, "field 'mNextEvery'", ImageView.class);
    target.mTvEvery = Utils.findRequiredViewAsType(source, R.id.tv_every, "field 'mTvEvery'", TextView.class);
    // Also untyped, like mFEvery, so it accepts any view class.
    target.mLineEvery = Utils.findRequiredView(source, R.id.line_every, "field 'mLineEvery'");
    target.mServiceDes1Every = Utils.findRequiredViewAsType(source, R.id.service_des1_every, "field 'mServiceDes1Every'", TextView.class);
    target.mServiceDes2Every = Utils.findRequiredViewAsType(source, R.id.service_des2_every, "field 'mServiceDes2Every'", TextView.class);
    target.mHintEvery = Utils.findRequiredViewAsType(source, R.id.hint_every, "field 'mHintEvery'", TextView.class);
    target.mHintDes1Every = Utils.findRequiredViewAsType(source, R.id.hint_des1_every, "field 'mHintDes1Every'", TextView.class);
    target.mHintDes2Every = Utils.findRequiredViewAsType(source, R.id.hint_des2_every, "field 'mHintDes2Every'", TextView.class);
    target.mRatingBarPfEvery = Utils.findRequiredViewAsType(source, R.id.ratingBar_pf_every, "field 'mRatingBarPfEvery'", RatingBar.class);
    target.mGradeEvery = Utils.findRequiredViewAsType(source, R.id.grade_every, "field 'mGradeEvery'", TextView.class);
    target.mGradeDesEvery = Utils.findRequiredViewAsType(source, R.id.grade_des_every, "field 'mGradeDesEvery'", TextView.class);
    target.mAppraiseEvery = Utils.findRequiredViewAsType(source, R.id.appraise_every, "field 'mAppraiseEvery'", TextView.class);
    target.mLvCommonlistEvery = Utils.findRequiredViewAsType(source, R.id.lv_commonlist_every, "field 'mLvCommonlistEvery'", MyListView.class);
    target.mKtvlistLvEvery = Utils.findRequiredViewAsType(source, R.id.ktvlist_lv_every, "field 'mKtvlistLvEvery'", MyListView.class);
    target.mScrollviewEvery = Utils.findRequiredViewAsType(source, R.id.scrollview_every, "field 'mScrollviewEvery'", GradationScrollView.class);

    // The local variable view is reused for each clickable view; its value is copied into backView
    // before the next reuse.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mShoucangEvery = Utils.findRequiredViewAsType(source, R.id.shoucang_every, "field 'mShoucangEvery'", ImageView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'mShare'", ImageView.class);

    target.mRlEvery = Utils.findRequiredViewAsType(source, R.id.rl_every, "field 'mRlEvery'", RelativeLayout.class);

    target.mBgiv = Utils.findRequiredViewAsType(source, R.id.bgiv, "field 'mBgiv'", ImageView.class);
    target.mFl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'mFl'", FrameLayout.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mBuynumber = Utils.findRequiredViewAsType(source, R.id.buynumber, "field 'mBuynumber'", TextView.class);
    target.mSjt = Utils.findRequiredViewAsType(source, R.id.sjt, "field 'mSjt'", TextView.class);
    target.mGqt = Utils.findRequiredViewAsType(source, R.id.gqt, "field 'mGqt'", TextView.class);
    target.mTvdes = Utils.findRequiredViewAsType(source, R.id.tvdes, "field 'mTvdes'", TextView.class);
    // Third and last clickable view; rlView is the final field that unbind clears.
    view = Utils.findRequiredView(source, R.id.rl, "field 'mRl' and method 'onClick'");
    target.mRl = Utils.castView(view, R.id.rl, "field 'mRl'", RelativeLayout.class);
    rlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mDetail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'mDetail'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
    target.mServiceEvery = Utils.findRequiredViewAsType(source, R.id.service_every, "field 'mServiceEvery'", TextView.class);
    target.mStampedeEvery = Utils.findRequiredViewAsType(source, R.id.stampede_every, "field 'mStampedeEvery'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken into a local and the field cleared before anything else, so a second
    // call hits the throw below.
    EveryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its references to views after unbind; any
    // later code that reads these fields sees null.
    target.mKtvnameEvery = null;
    target.mIvEvery = null;
    target.mFhEvery = null;
    target.mPriceEvery = null;
    target.mSalepriceEvery = null;
    target.mRatingBarEvery = null;
    target.mPfEvery = null;
    target.mCommonEvery = null;
    target.mKtvNameEvery = null;
    target.mLocationEvery = null;
    target.mPhoneEvery = null;
    target.mCombolistEvery = null;
    target.mFEvery = null;
    target.mLvXiaochiEvery = null;
    target.mExamineEvery = null;
    target.mNextEvery = null;
    target.mTvEvery = null;
    target.mLineEvery = null;
    target.mServiceDes1Every = null;
    target.mServiceDes2Every = null;
    target.mHintEvery = null;
    target.mHintDes1Every = null;
    target.mHintDes2Every = null;
    target.mRatingBarPfEvery = null;
    target.mGradeEvery = null;
    target.mGradeDesEvery = null;
    target.mAppraiseEvery = null;
    target.mLvCommonlistEvery = null;
    target.mKtvlistLvEvery = null;
    target.mScrollviewEvery = null;
    target.mBack = null;
    target.mShoucangEvery = null;
    target.mShare = null;
    target.mRlEvery = null;
    target.mBgiv = null;
    target.mFl = null;
    target.mTvDes = null;
    target.mBuynumber = null;
    target.mSjt = null;
    target.mGqt = null;
    target.mTvdes = null;
    target.mRl = null;
    target.mDetail = null;
    target.mNum = null;
    target.mServiceEvery = null;
    target.mStampedeEvery = null;

    // Removing the listeners breaks the link from each view back to the anonymous listener, which
    // still holds the activity.
    phoneEveryView.setOnClickListener(null);
    phoneEveryView = null;
    backView.setOnClickListener(null);
    backView = null;
    rlView.setOnClickListener(null);
    rlView = null;
  }
}
