/*
 * Binds the view fields of a SongHelperActivity to views looked up by id inside a source view, and
 * sends clicks on three of those views to the activity's onClick. The constructor does all the
 * lookups in one pass, and any missing or wrongly typed view stops binding with an exception.
 * unbind() reverses that work: it nulls every bound field and detaches the three click listeners.
 * It can run only once per binding.
 */
package com.dream.keigezhushou.Activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.keigezhushou.R;
import com.skyfishjy.library.RippleBackground;

public class SongHelperActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); a null value marks the bindings as already cleared.
   */
  private SongHelperActivity target;

  /**
   * Kept so unbind() can detach the click listener from this view; the other two view fields below
   * play the same role.
   */
  private View viewBack;

  private View viewDiscernRl;

  private View viewDiscernHistory;

  @UiThread
  public SongHelperActivity_ViewBinding(SongHelperActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SongHelperActivity_ViewBinding(final SongHelperActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws if no view has this id; the text names the field and method in that
    // error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener drops a repeat click that arrives before the previous click has been
    // handled, then forwards the view to the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Finds and casts in one step; a view whose class does not match throws instead of being
    // assigned.
    target.mDiscern = Utils.findRequiredViewAsType(source, R.id.discern, "field 'mDiscern'", TextView.class);
    // The view with id content is taken as a RippleBackground, so the layout must use that type
    // for this id.
    target.rippleBackground = Utils.findRequiredViewAsType(source, R.id.content, "field 'rippleBackground'", RippleBackground.class);
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    // Same pattern as the back button: look up, cast, keep the raw view for unbind(), attach the
    // shared click handler.
    view = Utils.findRequiredView(source, R.id.discern_rl, "field 'mDiscernRl' and method 'onClick'");
    target.mDiscernRl = Utils.castView(view, R.id.discern_rl, "field 'mDiscernRl'", RelativeLayout.class);
    viewDiscernRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mDiscernhistory = Utils.findRequiredViewAsType(source, R.id.discernhistory, "field 'mDiscernhistory'", TextView.class);
    target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
    view = Utils.findRequiredView(source, R.id.discern_history, "field 'mDiscernHistory' and method 'onClick'");
    target.mDiscernHistory = Utils.castView(view, R.id.discern_history, "field 'mDiscernHistory'", RelativeLayout.class);
    viewDiscernHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRl'", RelativeLayout.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
    target.mTautology = Utils.findRequiredViewAsType(source, R.id.tautology, "field 'mTautology'", TextView.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", RelativeLayout.class);
    target.mWsb = Utils.findRequiredViewAsType(source, R.id.wsb, "field 'mWsb'", FrameLayout.class);
    target.mLvlist = Utils.findRequiredViewAsType(source, R.id.lvlist, "field 'mLvlist'", ListView.class);
    target.mFl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'mFl'", FrameLayout.class);
    target.mActivitySongHelper = Utils.findRequiredViewAsType(source, R.id.activity_song_helper, "field 'mActivitySongHelper'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SongHelperActivity target = this.target;
    // A second unbind() fails here rather than calling setOnClickListener on views already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above sees the binding as released from this point
    // on.
    this.target = null;

    target.mBack = null;
    target.mDiscern = null;
    target.rippleBackground = null;
    target.mView1 = null;
    target.mDiscernRl = null;
    target.mDiscernhistory = null;
    target.mView2 = null;
    target.mDiscernHistory = null;
    target.mTv = null;
    target.mIv = null;
    target.mText = null;
    target.mRl = null;
    target.mLayout = null;
    target.mTautology = null;
    target.mBtn = null;
    target.mWsb = null;
    target.mLvlist = null;
    target.mFl = null;
    target.mActivitySongHelper = null;

    // Detaching the listeners drops their references to the activity, which the anonymous listener
    // classes capture.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDiscernRl.setOnClickListener(null);
    viewDiscernRl = null;
    viewDiscernHistory.setOnClickListener(null);
    viewDiscernHistory = null;
  }
}
