/*
 * Connects the views of a KTV details screen to the fields of a KtvDetailsActivity and sends their
 * clicks to that activity, using the Butter Knife Unbinder contract. The constructor looks up each
 * view by resource id under a root view, casts it to the field's declared type and stores it in
 * the activity. For 22 of those views it also attaches a listener that forwards every click to the
 * activity's single onClick method, and keeps its own reference to the view. unbind() reverses
 * this: it nulls the activity's fields and removes the listeners it attached. It may run only once
 * per binding.
 */
package com.dream.keigezhushou.Activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.wigdt.GradationScrollView;
import com.dream.keigezhushou.Activity.wigdt.MyGridView;
import com.dream.keigezhushou.Activity.wigdt.MyListView;
import com.dream.keigezhushou.R;

public class KtvDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills in. It is non-null from construction until unbind(),
   * and unbind() uses a null value to detect that the bindings were already cleared.
   */
  private KtvDetailsActivity target;

  /**
   * Each field from here down keeps a private reference to a clickable view. unbind() nulls the
   * activity's fields first, so it needs these references afterwards to remove the click listeners
   * attached in the constructor.
   */
  private View shoucangView;
  private View shareView;
  private View locationView;
  private View phoneView;
  private View time1View;
  private View time2View;
  private View time3View;
  private View time4View;
  private View time5View;
  private View time6View;
  private View time7View;
  private View type1View;
  private View type2View;
  private View type3View;
  private View teamView;
  private View scatteredView;
  private View tvJsView;
  private View tvLsView;
  private View tvSgView;
  private View tvQtView;
  private View backView;
  private View actionbarView;

  /**
   * Convenience form that binds against the whole window. The views can only be found if the
   * activity's content view has already been set when this runs.
   */
  @UiThread
  public KtvDetailsActivity_ViewBinding(KtvDetailsActivity target) {
    // The decor view is the root of the window's view tree, so every id set by the content layout
    // can be searched beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KtvDetailsActivity_ViewBinding(final KtvDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source. The description string
    // only serves to name the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.shoucang, "field 'mShoucang' and method 'onClick'");
    // castView checks the found view against ImageView and throws on a mismatch, so a layout
    // change to another widget type fails here, not later in the activity.
    target.mShoucang = Utils.castView(view, R.id.shoucang, "field 'mShoucang'", ImageView.class);
    // The same object as target.mShoucang, but owned by this binding so its listener can still be
    // detached after the activity's field is nulled.
    shoucangView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick. Every
    // listener in this constructor forwards to the same target.onClick, so the activity must tell
    // the sources apart by the clicked view's id.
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
    // Views that are read or written by the activity but take no click use findRequiredViewAsType,
    // which does the lookup and the cast in one call and keeps no extra reference here.
    target.mIvicon = Utils.findRequiredViewAsType(source, R.id.ivicon, "field 'mIvicon'", ImageView.class);
    target.mRatingBar1 = Utils.findRequiredViewAsType(source, R.id.ratingBar_1, "field 'mRatingBar1'", RatingBar.class);
    target.mPf = Utils.findRequiredViewAsType(source, R.id.pf, "field 'mPf'", TextView.class);
    target.mMeanprice = Utils.findRequiredViewAsType(source, R.id.meanprice, "field 'mMeanprice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.location, "field 'mLocation' and method 'onClick'");
    target.mLocation = Utils.castView(view, R.id.location, "field 'mLocation'", TextView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "field 'mPhone' and method 'onClick'");
    target.mPhone = Utils.castView(view, R.id.phone, "field 'mPhone'", ImageView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mPersonnumber = Utils.findRequiredViewAsType(source, R.id.personnumber, "field 'mPersonnumber'", TextView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.mData1 = Utils.findRequiredViewAsType(source, R.id.data_1, "field 'mData1'", TextView.class);
    // Kept as a plain View with no cast, so any widget type in the layout satisfies this id. The
    // same holds for the other view_N entries and for view_line and view_yuding.
    target.mView1 = Utils.findRequiredView(source, R.id.view_1, "field 'mView1'");
    // The seven rows time1 to time7 follow one pattern: each row's tv_N, data_N and view_N are
    // bound just before the row itself is made clickable. The order of tv_N and data_N differs
    // between rows, which has no effect because each lookup is independent.
    view = Utils.findRequiredView(source, R.id.time1, "field 'mTime1' and method 'onClick'");
    target.mTime1 = Utils.castView(view, R.id.time1, "field 'mTime1'", RelativeLayout.class);
    time1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mData2 = Utils.findRequiredViewAsType(source, R.id.data_2, "field 'mData2'", TextView.class);
    target.mView2 = Utils.findRequiredView(source, R.id.view_2, "field 'mView2'");
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time2, "field 'mTime2' and method 'onClick'");
    target.mTime2 = Utils.castView(view, R.id.time2, "field 'mTime2'", RelativeLayout.class);
    time2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'mTv3'", TextView.class);
    target.mData3 = Utils.findRequiredViewAsType(source, R.id.data_3, "field 'mData3'", TextView.class);
    target.mView3 = Utils.findRequiredView(source, R.id.view_3, "field 'mView3'");
    view = Utils.findRequiredView(source, R.id.time3, "field 'mTime3' and method 'onClick'");
    target.mTime3 = Utils.castView(view, R.id.time3, "field 'mTime3'", RelativeLayout.class);
    time3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'mTv4'", TextView.class);
    target.mData4 = Utils.findRequiredViewAsType(source, R.id.data_4, "field 'mData4'", TextView.class);
    target.mView4 = Utils.findRequiredView(source, R.id.view_4, "field 'mView4'");
    view = Utils.findRequiredView(source, R.id.time4, "field 'mTime4' and method 'onClick'");
    target.mTime4 = Utils.castView(view, R.id.time4, "field 'mTime4'", RelativeLayout.class);
    time4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'mTv5'", TextView.class);
    target.mData5 = Utils.findRequiredViewAsType(source, R.id.data_5, "field 'mData5'", TextView.class);
    target.mView5 = Utils.findRequiredView(source, R.id.view_5, "field 'mView5'");
    view = Utils.findRequiredView(source, R.id.time5, "field 'mTime5' and method 'onClick'");
    target.mTime5 = Utils.castView(view, R.id.time5, "field 'mTime5'", RelativeLayout.class);
    time5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'mTv6'", TextView.class);
    target.mData6 = Utils.findRequiredViewAsType(source, R.id.data_6, "field 'mData6'", TextView.class);
    target.mView6 = Utils.findRequiredView(source, R.id.view_6, "field 'mView6'");
    view = Utils.findRequiredView(source, R.id.time6, "field 'mTime6' and method 'onClick'");
    target.mTime6 = Utils.castView(view, R.id.time6, "field 'mTime6'", RelativeLayout.class);
    time6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTv7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'mTv7'", TextView.class);
    target.mData7 = Utils.findRequiredViewAsType(source, R.id.data_7, "field 'mData7'", TextView.class);
    target.mView7 = Utils.findRequiredView(source, R.id.view_7, "field 'mView7'");
    view = Utils.findRequiredView(source, R.id.time7, "field 'mTime7' and method 'onClick'");
    target.mTime7 = Utils.castView(view, R.id.time7, "field 'mTime7'", RelativeLayout.class);
    time7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // type_1 to type_3 are three clickable text views. All of them report to the same onClick as
    // the rows above.
    view = Utils.findRequiredView(source, R.id.type_1, "field 'mType1' and method 'onClick'");
    target.mType1 = Utils.castView(view, R.id.type_1, "field 'mType1'", TextView.class);
    type1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_2, "field 'mType2' and method 'onClick'");
    target.mType2 = Utils.castView(view, R.id.type_2, "field 'mType2'", TextView.class);
    type2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_3, "field 'mType3' and method 'onClick'");
    target.mType3 = Utils.castView(view, R.id.type_3, "field 'mType3'", TextView.class);
    type3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // MyListView and the other custom widgets are checked against their exact classes, so the
    // layout must declare these custom types and not a plain ListView.
    target.mTimelist = Utils.findRequiredViewAsType(source, R.id.timelist, "field 'mTimelist'", MyListView.class);
    // team and scattered are another pair of clickable text views, bound with the same find, cast,
    // keep and listen sequence.
    view = Utils.findRequiredView(source, R.id.team, "field 'mTeam' and method 'onClick'");
    target.mTeam = Utils.castView(view, R.id.team, "field 'mTeam'", TextView.class);
    teamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.scattered, "field 'mScattered' and method 'onClick'");
    target.mScattered = Utils.castView(view, R.id.scattered, "field 'mScattered'", TextView.class);
    scatteredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tv_js, tv_ls, tv_sg and tv_qt form a group of four clickable text views. Each keeps its own
    // reference so unbind can detach it on its own.
    view = Utils.findRequiredView(source, R.id.tv_js, "field 'mTvJs' and method 'onClick'");
    target.mTvJs = Utils.castView(view, R.id.tv_js, "field 'mTvJs'", TextView.class);
    tvJsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ls, "field 'mTvLs' and method 'onClick'");
    target.mTvLs = Utils.castView(view, R.id.tv_ls, "field 'mTvLs'", TextView.class);
    tvLsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sg, "field 'mTvSg' and method 'onClick'");
    target.mTvSg = Utils.castView(view, R.id.tv_sg, "field 'mTvSg'", TextView.class);
    tvSgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qt, "field 'mTvQt' and method 'onClick'");
    target.mTvQt = Utils.castView(view, R.id.tv_qt, "field 'mTvQt'", TextView.class);
    tvQtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Two more list views with no click binding. Any item clicks on them are not wired through
    // this class.
    target.mTeamlist = Utils.findRequiredViewAsType(source, R.id.teamlist, "field 'mTeamlist'", MyListView.class);
    target.mKtvlist = Utils.findRequiredViewAsType(source, R.id.ktvlist, "field 'mKtvlist'", MyListView.class);
    // The back icon also goes through the shared onClick, not a dedicated handler, so its id must
    // be handled there.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRj = Utils.findRequiredViewAsType(source, R.id.rj, "field 'mRj'", TextView.class);
    target.mYj = Utils.findRequiredViewAsType(source, R.id.yj, "field 'mYj'", TextView.class);
    // The whole action bar container is registered for clicks. A tap inside it that no child
    // consumes reaches onClick with this RelativeLayout as the clicked view.
    view = Utils.findRequiredView(source, R.id.actionbar, "field 'mActionbar' and method 'onClick'");
    target.mActionbar = Utils.castView(view, R.id.actionbar, "field 'mActionbar'", RelativeLayout.class);
    actionbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    target.mActivityKtvDetails = Utils.findRequiredViewAsType(source, R.id.activity_ktv_details, "field 'mActivityKtvDetails'", LinearLayout.class);
    target.mTimeparent = Utils.findRequiredViewAsType(source, R.id.timeparent, "field 'mTimeparent'", LinearLayout.class);
    // view_line and view_yuding are bound untyped, while raly_yuding next to them is cast to
    // RelativeLayout.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.view_yuding = Utils.findRequiredView(source, R.id.view_yuding, "field 'view_yuding'");
    target.raly_yuding = Utils.findRequiredViewAsType(source, R.id.raly_yuding, "field 'raly_yuding'", RelativeLayout.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRl'", RelativeLayout.class);
    target.mKtvtitle = Utils.findRequiredViewAsType(source, R.id.ktvtitle, "field 'mKtvtitle'", TextView.class);
    target.mgvKtvRoom = Utils.findRequiredViewAsType(source, R.id.mgv_ktv_room, "field 'mgvKtvRoom'", MyGridView.class);
    // The scroll view is bound last. Because every lookup before it is required, it is assigned
    // only if all other ids resolved.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", GradationScrollView.class);
  }

  /**
   * Releases every reference this binding set up. It must be called at most once, typically when
   * the activity is being destroyed.
   */
  @Override
  @CallSuper
  public void unbind() {
    KtvDetailsActivity target = this.target;
    // A second call sees the null set below and throws, so callers cannot silently unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest of the teardown means a repeat call fails fast even if a
    // later step throws.
    this.target = null;

    // Nulling the activity's fields lets the views be collected even if the activity object lives
    // on. These assignments cover every field assigned in the constructor.
    target.mShoucang = null;
    target.mShare = null;
    target.mIvicon = null;
    target.mRatingBar1 = null;
    target.mPf = null;
    target.mMeanprice = null;
    target.mLocation = null;
    target.mPhone = null;
    target.mPersonnumber = null;
    target.mTv1 = null;
    target.mData1 = null;
    target.mView1 = null;
    target.mTime1 = null;
    target.mData2 = null;
    target.mView2 = null;
    target.mTv2 = null;
    target.mTime2 = null;
    target.mTv3 = null;
    target.mData3 = null;
    target.mView3 = null;
    target.mTime3 = null;
    target.mTv4 = null;
    target.mData4 = null;
    target.mView4 = null;
    target.mTime4 = null;
    target.mTv5 = null;
    target.mData5 = null;
    target.mView5 = null;
    target.mTime5 = null;
    target.mTv6 = null;
    target.mData6 = null;
    target.mView6 = null;
    target.mTime6 = null;
    target.mTv7 = null;
    target.mData7 = null;
    target.mView7 = null;
    target.mTime7 = null;
    target.mType1 = null;
    target.mType2 = null;
    target.mType3 = null;
    target.mTimelist = null;
    target.mTeam = null;
    target.mScattered = null;
    target.mTvJs = null;
    target.mTvLs = null;
    target.mTvSg = null;
    target.mTvQt = null;
    target.mTeamlist = null;
    target.mKtvlist = null;
    target.mBack = null;
    target.mTitle = null;
    target.mRj = null;
    target.mYj = null;
    target.mActionbar = null;
    target.mLl = null;
    target.mActivityKtvDetails = null;
    target.mTimeparent = null;
    target.view_line = null;
    target.view_yuding = null;
    target.raly_yuding = null;
    target.mRl = null;
    target.mKtvtitle = null;
    target.mgvKtvRoom = null;
    target.scrollview = null;

    // Each listener is an anonymous class that captures target. Removing it breaks the link from
    // the view back to the activity, and nulling the private reference then releases the view from
    // this binding.
    shoucangView.setOnClickListener(null);
    shoucangView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    time1View.setOnClickListener(null);
    time1View = null;
    time2View.setOnClickListener(null);
    time2View = null;
    time3View.setOnClickListener(null);
    time3View = null;
    time4View.setOnClickListener(null);
    time4View = null;
    time5View.setOnClickListener(null);
    time5View = null;
    time6View.setOnClickListener(null);
    time6View = null;
    time7View.setOnClickListener(null);
    time7View = null;
    type1View.setOnClickListener(null);
    type1View = null;
    type2View.setOnClickListener(null);
    type2View = null;
    type3View.setOnClickListener(null);
    type3View = null;
    teamView.setOnClickListener(null);
    teamView = null;
    scatteredView.setOnClickListener(null);
    scatteredView = null;
    tvJsView.setOnClickListener(null);
    tvJsView = null;
    tvLsView.setOnClickListener(null);
    tvLsView = null;
    tvSgView.setOnClickListener(null);
    tvSgView = null;
    tvQtView.setOnClickListener(null);
    tvQtView = null;
    // The back and action bar views are detached last, mirroring the order in which they were
    // bound. After this line no field of the binding refers to any view or to the activity.
    backView.setOnClickListener(null);
    backView = null;
    actionbarView.setOnClickListener(null);
    actionbarView = null;
  }
}
