/*
 * Binds NiceDetailsActivity's view fields to the widgets in a view hierarchy and sends the clicks
 * of nine of those widgets to the activity's single onClick. The constructor looks up each ID in
 * source, casts the view to its field's type and stores it in the activity. It fails at once if a
 * view is absent or has the wrong type. For the clickable views it also keeps the view in a
 * private field and attaches a debouncing listener. unbind undoes this and may be called only
 * once: it clears the activity's fields, then detaches every listener.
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

public class NiceDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private NiceDetailsActivity target;

  /**
   * These nine fields hold the clickable views only so that unbind can remove their listeners. By
   * then the activity's own fields have already been nulled, so they can't be used for that.
   */
  private View commonEveryView;
  private View locationEveryView;
  private View phoneEveryView;
  private View rlView;
  private View appraiseEveryView;
  private View backView;
  private View shoucangEveryView;
  private View shareView;
  private View stampedeEveryView;

  @UiThread
  public NiceDetailsActivity_ViewBinding(NiceDetailsActivity target) {
    // Binds against the window's decor view, so every ID is searched across the whole activity
    // layout. setContentView must have run first, or the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NiceDetailsActivity_ViewBinding(final NiceDetailsActivity target, View source) {
    // source can be any view that contains all the IDs. The first failed lookup throws
    // IllegalStateException and leaves the fields assigned before it in place.
    this.target = target;

    // A scratch reference reused for each clickable widget between its lookup, its cast into the
    // field and the attaching of its listener.
    View view;
    // findRequiredViewAsType throws if the ID is missing or the view is not of the given class.
    // The quoted text names the field in that error.
    target.mBgiv = Utils.findRequiredViewAsType(source, R.id.bgiv, "field 'mBgiv'", ImageView.class);
    target.mFl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'mFl'", FrameLayout.class);
    target.mKtvnameEvery = Utils.findRequiredViewAsType(source, R.id.ktvname_every, "field 'mKtvnameEvery'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mIvEvery = Utils.findRequiredViewAsType(source, R.id.iv_every, "field 'mIvEvery'", RelativeLayout.class);
    target.mFhEvery = Utils.findRequiredViewAsType(source, R.id.fh_every, "field 'mFhEvery'", TextView.class);
    target.mPriceEvery = Utils.findRequiredViewAsType(source, R.id.price_every, "field 'mPriceEvery'", TextView.class);
    target.mSalepriceEvery = Utils.findRequiredViewAsType(source, R.id.saleprice_every, "field 'mSalepriceEvery'", TextView.class);
    target.mSjt = Utils.findRequiredViewAsType(source, R.id.sjt, "field 'mSjt'", TextView.class);
    target.mGqt = Utils.findRequiredViewAsType(source, R.id.gqt, "field 'mGqt'", TextView.class);
    target.mBuynumber = Utils.findRequiredViewAsType(source, R.id.buynumber, "field 'mBuynumber'", TextView.class);
    target.mRatingBarEvery = Utils.findRequiredViewAsType(source, R.id.ratingBar_every, "field 'mRatingBarEvery'", RatingBar.class);
    target.mPfEvery = Utils.findRequiredViewAsType(source, R.id.pf_every, "field 'mPfEvery'", TextView.class);
    // Clickable views are first found untyped, so the same reference can be cast into the field,
    // kept for unbind and given a listener. The description names both the field and onClick in
    // any error.
    view = Utils.findRequiredView(source, R.id.common_every, "field 'mCommonEvery' and method 'onClick'");
    target.mCommonEvery = Utils.castView(view, R.id.common_every, "field 'mCommonEvery'", TextView.class);
    commonEveryView = view;
    // The debouncing listener drops any further click on a debounced view until the main thread
    // has run the reset posted by the first one. A quick double tap therefore calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All nine listeners forward to the same onClick, which must tell them apart by the
        // clicked view's ID.
        target.onClick(clickedView);
      }
    });
    target.mKtvNameEvery = Utils.findRequiredViewAsType(source, R.id.ktv_name_every, "field 'mKtvNameEvery'", TextView.class);
    view = Utils.findRequiredView(source, R.id.location_every, "field 'mLocationEvery' and method 'onClick'");
    target.mLocationEvery = Utils.castView(view, R.id.location_every, "field 'mLocationEvery'", TextView.class);
    locationEveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_every, "field 'mPhoneEvery' and method 'onClick'");
    target.mPhoneEvery = Utils.castView(view, R.id.phone_every, "field 'mPhoneEvery'", ImageView.class);
    phoneEveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mDetail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'mDetail'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
    target.mCombolistEvery = Utils.findRequiredViewAsType(source, R.id.combolist_every, "field 'mCombolistEvery'", MyListView.class);
    // mFEvery, and mLineEvery further down, are kept as plain Views, so no cast or type check is
    // done for them.
    target.mFEvery = Utils.findRequiredView(source, R.id.f_every, "field 'mFEvery'");
    target.mLvXiaochiEvery = Utils.findRequiredViewAsType(source, R.id.lv_xiaochi_every, "field 'mLvXiaochiEvery'", MyListView.class);
    target.mExamineEvery = Utils.findRequiredViewAsType(source, R.id.examine_every, "field 'mExamineEvery'", TextView.class);
    target.mNextEvery = Utils.findRequiredViewAsType(source, R.id.next_every, "field 'mNextEvery'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl, "field 'mRl' and method 'onClick'");
    target.mRl = Utils.castView(view, R.id.rl, "field 'mRl'", RelativeLayout.class);
    rlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvEvery = Utils.findRequiredViewAsType(source, R.id.tv_every, "field 'mTvEvery'", TextView.class);
    target.mLineEvery = Utils.findRequiredView(source, R.id.line_every, "field 'mLineEvery'");
    target.mTvdes = Utils.findRequiredViewAsType(source, R.id.tvdes, "field 'mTvdes'", TextView.class);
    target.mServiceEvery = Utils.findRequiredViewAsType(source, R.id.service_every, "field 'mServiceEvery'", TextView.class);
    target.mServiceDes1Every = Utils.findRequiredViewAsType(source, R.id.service_des1_every, "field 'mServiceDes1Every'", TextView.class);
    target.mServiceDes2Every = Utils.findRequiredViewAsType(source, R.id.service_des2_every, "field 'mServiceDes2Every'", TextView.class);
    target.mHintEvery = Utils.findRequiredViewAsType(source, R.id.hint_every, "field 'mHintEvery'", TextView.class);
    target.mHintDes1Every = Utils.findRequiredViewAsType(source, R.id.hint_des1_every, "field 'mHintDes1Every'", TextView.class);
    target.mHintDes2Every = Utils.findRequiredViewAsType(source, R.id.hint_des2_every, "field 'mHintDes2Every'", TextView.class);
    target.mRatingBarPfEvery = Utils.findRequiredViewAsType(source, R.id.ratingBar_pf_every, "field 'mRatingBarPfEvery'", RatingBar.class);
    target.mGradeEvery = Utils.findRequiredViewAsType(source, R.id.grade_every, "field 'mGradeEvery'", TextView.class);
    target.mGradeDesEvery = Utils.findRequiredViewAsType(source, R.id.grade_des_every, "field 'mGradeDesEvery'", TextView.class);
    view = Utils.findRequiredView(source, R.id.appraise_every, "field 'mAppraiseEvery' and method 'onClick'");
    target.mAppraiseEvery = Utils.castView(view, R.id.appraise_every, "field 'mAppraiseEvery'", TextView.class);
    appraiseEveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mLvCommonlistEvery = Utils.findRequiredViewAsType(source, R.id.lv_commonlist_every, "field 'mLvCommonlistEvery'", MyListView.class);
    target.mKtvlistLvEvery = Utils.findRequiredViewAsType(source, R.id.ktvlist_lv_every, "field 'mKtvlistLvEvery'", MyListView.class);
    target.mScrollviewEvery = Utils.findRequiredViewAsType(source, R.id.scrollview_every, "field 'mScrollviewEvery'", GradationScrollView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoucang_every, "field 'mShoucangEvery' and method 'onClick'");
    target.mShoucangEvery = Utils.castView(view, R.id.shoucang_every, "field 'mShoucangEvery'", ImageView.class);
    shoucangEveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'mShare' and method 'onClick'");
    target.mShare = Utils.castView(view, R.id.share, "field 'mShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mRlEvery = Utils.findRequiredViewAsType(source, R.id.rl_every, "field 'mRlEvery'", RelativeLayout.class);
    // The order of binding has no effect on the result. Each ID is looked up on its own, and a
    // failure anywhere stops the remaining bindings.
    view = Utils.findRequiredView(source, R.id.stampede_every, "field 'stampede_every' and method 'onClick'");
    target.stampede_every = Utils.castView(view, R.id.stampede_every, "field 'stampede_every'", Button.class);
    stampedeEveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NiceDetailsActivity target = this.target;
    // A second call finds null here and throws instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views. Code that reads these fields after unbind gets
    // null.
    target.mBgiv = null;
    target.mFl = null;
    target.mKtvnameEvery = null;
    target.mTvDes = null;
    target.mIvEvery = null;
    target.mFhEvery = null;
    target.mPriceEvery = null;
    target.mSalepriceEvery = null;
    target.mSjt = null;
    target.mGqt = null;
    target.mBuynumber = null;
    target.mRatingBarEvery = null;
    target.mPfEvery = null;
    target.mCommonEvery = null;
    target.mKtvNameEvery = null;
    target.mLocationEvery = null;
    target.mPhoneEvery = null;
    target.mDetail = null;
    target.mNum = null;
    target.mCombolistEvery = null;
    target.mFEvery = null;
    target.mLvXiaochiEvery = null;
    target.mExamineEvery = null;
    target.mNextEvery = null;
    target.mRl = null;
    target.mTvEvery = null;
    target.mLineEvery = null;
    target.mTvdes = null;
    target.mServiceEvery = null;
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
    target.stampede_every = null;

    // Each listener captures the activity. Removing it means the view no longer refers to the
    // activity through its listener. The field is nulled afterwards so the view itself is released
    // too.
    commonEveryView.setOnClickListener(null);
    commonEveryView = null;
    locationEveryView.setOnClickListener(null);
    locationEveryView = null;
    phoneEveryView.setOnClickListener(null);
    phoneEveryView = null;
    rlView.setOnClickListener(null);
    rlView = null;
    appraiseEveryView.setOnClickListener(null);
    appraiseEveryView = null;
    backView.setOnClickListener(null);
    backView = null;
    shoucangEveryView.setOnClickListener(null);
    shoucangEveryView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    stampedeEveryView.setOnClickListener(null);
    stampedeEveryView = null;
  }
}
