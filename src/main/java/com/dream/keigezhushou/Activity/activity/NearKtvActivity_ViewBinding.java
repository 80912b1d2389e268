/*
 * Connects the nearby-KTV layout to NearKtvActivity. Each required view is found by id, checked
 * against the type its field expects, and stored in that field. Five of them, back among them,
 * send clicks to the activity's single onClick. The binding must be built on the UI thread after
 * the layout exists. unbind may run only once; it drops every field and click listener so the
 * activity no longer holds the views.
 */
package com.dream.keigezhushou.Activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;

public class NearKtvActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null here is how a repeated unbind is detected.
     */
    private NearKtvActivity target;

    /**
     * Each clickable view is also kept here so unbind can still detach its listener after the
     * activity's field has been nulled.
     */
    private View viewBack;
    private View viewZnpx;
    private View viewDistance;
    private View viewPrice;
    private View viewSx;

    @UiThread
    public NearKtvActivity_ViewBinding(NearKtvActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NearKtvActivity_ViewBinding(final NearKtvActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source, and the quoted text names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
        // castView throws if the view found is not an ImageView, so a changed view type in the
        // layout fails here at bind time rather than later.
        target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
        viewBack = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap does not run
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed on as is, so onClick has to tell the five click
                // sources apart by id.
                target.onClick(clickedView);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which does the lookup and the
        // type check in one call.
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
        target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.znpx, "field 'mZn' and method 'onClick'");
        target.mZn = Utils.castView(view, R.id.znpx, "field 'mZn'", RelativeLayout.class);
        viewZnpx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.distance, "field 'mDistance' and method 'onClick'");
        target.mDistance = Utils.castView(view, R.id.distance, "field 'mDistance'", RelativeLayout.class);
        viewDistance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.price, "field 'mPrice' and method 'onClick'");
        target.mPrice = Utils.castView(view, R.id.price, "field 'mPrice'", RelativeLayout.class);
        viewPrice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mListLv = Utils.findRequiredViewAsType(source, R.id.list_lv, "field 'mListLv'", ListView.class);
        target.near_loading = Utils.findRequiredViewAsType(source, R.id.near_loading, "field 'near_loading'", MyProgressBar.class);
        view = Utils.findRequiredView(source, R.id.sx, "field 'mSx' and method 'onClick'");
        target.mSx = Utils.castView(view, R.id.sx, "field 'mSx'", RelativeLayout.class);
        viewSx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mActivityNearKtv = Utils.findRequiredViewAsType(source, R.id.activity_near_ktv, "field 'mActivityNearKtv'", LinearLayout.class);
        target.mSortTv = Utils.findRequiredViewAsType(source, R.id.sort_tv, "field 'mSortTv'", TextView.class);
        target.mFiltrateTv = Utils.findRequiredViewAsType(source, R.id.filtrate_tv, "field 'mFiltrateTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NearKtvActivity target = this.target;
        // A second unbind fails loudly instead of quietly clearing an activity that was already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references stops the activity from holding the view tree after unbind.
        target.mBack = null;
        target.mTextView = null;
        target.mLl = null;
        target.mZn = null;
        target.mDistance = null;
        target.mTvDistance = null;
        target.mPrice = null;
        target.mTvPrice = null;
        target.mListLv = null;
        target.near_loading = null;
        target.mSx = null;
        target.mActivityNearKtv = null;
        target.mSortTv = null;
        target.mFiltrateTv = null;

        // The listeners capture target, so detaching them cuts the link from views back to the
        // activity. These fields are non-null here because the constructor either set all of them
        // or threw.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewZnpx.setOnClickListener(null);
        viewZnpx = null;
        viewDistance.setOnClickListener(null);
        viewDistance = null;
        viewPrice.setOnClickListener(null);
        viewPrice = null;
        viewSx.setOnClickListener(null);
        viewSx = null;
    }
}
