/*
 * Binds the views of TeamBuyDetailsActivity's layout into the activity's fields and sends clicks
 * on nine of them to the activity's single onClick method, using ButterKnife's Unbinder contract.
 * The constructor looks up every view by id in the given root, casting it to the field's type, and
 * keeps each clickable view in its own field. unbind() reverses this: it nulls every bound field,
 * detaches the nine click listeners and marks the binding cleared. Construction must happen after
 * the layout is set, and unbind may run only once per binding.
 */
package com.dream.keigezhushou.Activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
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

public class TeamBuyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by unbind and serves as the "already
   * cleared" marker.
   */
  private TeamBuyDetailsActivity target;

  /**
   * This and the other view* fields keep each clickable view so unbind can remove its listener
   * after the activity's own field has been nulled.
   */
  private View viewLocation;

  private View viewPhone;

  private View viewExamine;

  private View viewAppraise;

  private View viewAddcar;

  private View viewStampede;

  private View viewBack;

  private View viewShoucang;

  private View viewShare;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's whole window
   * can be found.
   */
  @UiThread
  public TeamBuyDetailsActivity_ViewBinding(TeamBuyDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamBuyDetailsActivity_ViewBinding(final TeamBuyDetailsActivity target, View source) {
    this.target = target;

    // Reused local that holds each clickable view between its lookup, its cast and its listener
    // setup.
    View view;
    target.mKtvname = Utils.findRequiredViewAsType(source, R.id.ktvname, "field 'mKtvname'", TextView.class);
    target.mKtvdes = Utils.findRequiredViewAsType(source, R.id.ktvdes, "field 'mKtvdes'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", RelativeLayout.class);
    target.mFh = Utils.findRequiredViewAsType(source, R.id.fh, "field 'mFh'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mSaleprice = Utils.findRequiredViewAsType(source, R.id.saleprice, "field 'mSaleprice'", TextView.class);
    target.mSjt = Utils.findRequiredViewAsType(source, R.id.sjt, "field 'mSjt'", TextView.class);
    target.mGqt = Utils.findRequiredViewAsType(source, R.id.gqt, "field 'mGqt'", TextView.class);
    target.jjr = Utils.findRequiredViewAsType(source, R.id.jjr, "field 'jjr'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    target.mPfTv = Utils.findRequiredViewAsType(source, R.id.pf_tv, "field 'mPfTv'", TextView.class);
    target.mCommmentTv = Utils.findRequiredViewAsType(source, R.id.commment_tv, "field 'mCommmentTv'", TextView.class);
    target.mKtvName = Utils.findRequiredViewAsType(source, R.id.ktv_name, "field 'mKtvName'", TextView.class);
    // Clickable views are looked up untyped first, so the same instance can be cast into the field
    // and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.location, "field 'mLocation' and method 'onClick'");
    target.mLocation = Utils.castView(view, R.id.location, "field 'mLocation'", TextView.class);
    viewLocation = view;
    // ButterKnife's debouncing listener filters rapid repeated taps before forwarding the clicked
    // view; every bound listener calls the same target.onClick, which tells them apart by view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "field 'mPhone' and method 'onClick'");
    target.mPhone = Utils.castView(view, R.id.phone, "field 'mPhone'", ImageView.class);
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mDetail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'mDetail'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
    // Bound as a plain View with no cast, so the layout may use any view type for this id.
    target.mF = Utils.findRequiredView(source, R.id.f, "field 'mF'");
    target.mLvXiaochi = Utils.findRequiredViewAsType(source, R.id.lv_xiaochi, "field 'mLvXiaochi'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.examine, "field 'mExamine' and method 'onClick'");
    target.mExamine = Utils.castView(view, R.id.examine, "field 'mExamine'", TextView.class);
    viewExamine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'mNext'", ImageView.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
    // Also bound untyped, like mF.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mShopGroup = Utils.findRequiredViewAsType(source, R.id.shop_group, "field 'mShopGroup'", TextView.class);
    target.mRatingBarPf = Utils.findRequiredViewAsType(source, R.id.ratingBar_pf, "field 'mRatingBarPf'", RatingBar.class);
    target.mGrade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'mGrade'", TextView.class);
    target.mGradeDes = Utils.findRequiredViewAsType(source, R.id.grade_des, "field 'mGradeDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.appraise, "field 'mAppraise' and method 'onClick'");
    target.mAppraise = Utils.castView(view, R.id.appraise, "field 'mAppraise'", TextView.class);
    viewAppraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mLvCommonlist = Utils.findRequiredViewAsType(source, R.id.lv_commonlist, "field 'mLvCommonlist'", MyListView.class);
    target.mKtvlistLv = Utils.findRequiredViewAsType(source, R.id.ktvlist_lv, "field 'mKtvlistLv'", MyListView.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", GradationScrollView.class);
    view = Utils.findRequiredView(source, R.id.addcar, "field 'mAddcar' and method 'onClick'");
    target.mAddcar = Utils.castView(view, R.id.addcar, "field 'mAddcar'", Button.class);
    viewAddcar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.stampede, "field 'mStampede' and method 'onClick'");
    target.mStampede = Utils.castView(view, R.id.stampede, "field 'mStampede'", Button.class);
    viewStampede = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoucang, "field 'mShoucang' and method 'onClick'");
    target.mShoucang = Utils.castView(view, R.id.shoucang, "field 'mShoucang'", ImageView.class);
    viewShoucang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'mShare' and method 'onClick'");
    target.mShare = Utils.castView(view, R.id.share, "field 'mShare'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mRl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRl'", RelativeLayout.class);
  }

  /**
   * Must be called at most once; the layout's views themselves are not released here, only the
   * references the activity and this binding hold.
   */
  @Override
  @CallSuper
  public void unbind() {
    TeamBuyDetailsActivity target = this.target;
    // A second call finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding is marked spent even if a later step throws.
    this.target = null;

    target.mKtvname = null;
    target.mKtvdes = null;
    target.mIv = null;
    target.mFh = null;
    target.mPrice = null;
    target.mSaleprice = null;
    target.mSjt = null;
    target.mGqt = null;
    target.jjr = null;
    target.mRatingBar = null;
    target.mPfTv = null;
    target.mCommmentTv = null;
    target.mKtvName = null;
    target.mLocation = null;
    target.mPhone = null;
    target.mDetail = null;
    target.mNum = null;
    target.mF = null;
    target.mLvXiaochi = null;
    target.mExamine = null;
    target.mNext = null;
    target.mTv = null;
    target.mLine = null;
    target.mShopGroup = null;
    target.mRatingBarPf = null;
    target.mGrade = null;
    target.mGradeDes = null;
    target.mAppraise = null;
    target.mLvCommonlist = null;
    target.mKtvlistLv = null;
    target.mScrollview = null;
    target.mAddcar = null;
    target.mStampede = null;
    target.mBack = null;
    target.mShoucang = null;
    target.mShare = null;
    target.mRl = null;

    // Removing the listeners matters because each anonymous listener captures the activity; left
    // attached, the views would keep it reachable.
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewExamine.setOnClickListener(null);
    viewExamine = null;
    viewAppraise.setOnClickListener(null);
    viewAppraise = null;
    viewAddcar.setOnClickListener(null);
    viewAddcar = null;
    viewStampede.setOnClickListener(null);
    viewStampede = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShoucang.setOnClickListener(null);
    viewShoucang = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
