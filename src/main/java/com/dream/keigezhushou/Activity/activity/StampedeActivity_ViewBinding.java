/*
 * Binds StampedeActivity's view fields to views found under a root view, and lets unbind undo that
 * binding. The constructor looks up each required id, casts the view to the expected widget type
 * and stores it on the target. Six of the views also get a click listener that forwards to
 * target.onClick, and a private reference to each of those six is kept. unbind clears the target's
 * fields and detaches those listeners, and it may run only once, because a second call throws.
 */
package com.dream.keigezhushou.Activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.keigezhushou.R;

public class StampedeActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so a null value here is how a repeated unbind
     * is detected.
     */
    private StampedeActivity target;

    @UiThread
    public StampedeActivity_ViewBinding(StampedeActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be inflated into the window before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StampedeActivity_ViewBinding(final StampedeActivity target, View source) {
        this.target = target;

        // Reused as a temporary for each clickable view, so the same found view can be both cast
        // into the target field and given its listener.
        View view;
        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
        target.mPutfrom = Utils.findRequiredViewAsType(source, R.id.putfrom, "field 'mPutfrom'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvnumber, "field 'mTvnumber' and method 'onClick'");
        target.mTvnumber = Utils.castView(view, R.id.tvnumber, "field 'mTvnumber'", TextView.class);
        // Kept here because unbind needs the raw view to remove its listener even after the typed
        // field on the target has been nulled.
        viewTvnumber = view;
        // All six listeners call the same target.onClick, so the activity must tell the clicks
        // apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.total, "field 'mTotal' and method 'onClick'");
        target.mTotal = Utils.castView(view, R.id.total, "field 'mTotal'", TextView.class);
        viewTotal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.totalprice, "field 'mTotalprice' and method 'onClick'");
        target.mTotalprice = Utils.castView(view, R.id.totalprice, "field 'mTotalprice'", TextView.class);
        viewTotalprice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv, "field 'mTv' and method 'onClick'");
        target.mTv = Utils.castView(view, R.id.tv, "field 'mTv'", TextView.class);
        viewTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The EditText also gets a click handler, so taps on the input field reach onClick as
        // well.
        view = Utils.findRequiredView(source, R.id.input, "field 'mInput' and method 'onClick'");
        target.mInput = Utils.castView(view, R.id.input, "field 'mInput'", EditText.class);
        viewInput = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // These two views are bound without listeners, so no private reference is kept for them.
        target.mYzm = Utils.findRequiredViewAsType(source, R.id.yzm, "field 'mYzm'", TextView.class);
        target.mInputNum = Utils.findRequiredViewAsType(source, R.id.input_num, "field 'mInputNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.buy, "field 'mBuy' and method 'onClick'");
        target.mBuy = Utils.castView(view, R.id.buy, "field 'mBuy'", Button.class);
        viewBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mActivityStampede = Utils.findRequiredViewAsType(source, R.id.activity_stampede, "field 'mActivityStampede'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local and nulled before the clearing starts, so any later
        // unbind call sees null and throws.
        StampedeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.mPutfrom = null;
        target.mTvnumber = null;
        target.mTotal = null;
        target.mTotalprice = null;
        target.mTv = null;
        target.mInput = null;
        target.mYzm = null;
        target.mInputNum = null;
        target.mBuy = null;
        target.mActivityStampede = null;

        // Removing the listeners matters because each anonymous listener captures the target
        // activity, and a view that still holds one keeps that activity reachable.
        viewTvnumber.setOnClickListener(null);
        viewTvnumber = null;
        viewTotal.setOnClickListener(null);
        viewTotal = null;
        viewTotalprice.setOnClickListener(null);
        viewTotalprice = null;
        viewTv.setOnClickListener(null);
        viewTv = null;
        viewInput.setOnClickListener(null);
        viewInput = null;
        viewBuy.setOnClickListener(null);
        viewBuy = null;
    }

    /**
     * There is one field per clicked view. Each is set only in the constructor and nulled in
     * unbind.
     */
    private View viewTvnumber;
    private View viewTotal;
    private View viewTotalprice;
    private View viewTv;
    private View viewInput;
    private View viewBuy;
}
