/*
 * Binds MainActivity's view fields by id and connects seven of them to the activity's onClick
 * through debouncing listeners. It keeps a reference to each clickable view so unbind() can detach
 * its listener. Every lookup is required and throws on a missing id or wrong type. unbind() nulls
 * every bound field, removes the seven listeners, and throws if called a second time.
 */
package com.dream.keigezhushou.Activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Clickable views are kept only so unbind() can clear their listeners and drop the references.
     */
    private View viewTvSeach;
    private View viewIvPersonalCenter;
    private View viewTvSongs;
    private View viewTvSing;
    private View viewTvPlay;
    private View viewTvKTVbuy;
    private View viewTvCity;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // The decor view is the root of the whole window, so ids anywhere in the activity's layout
        // are found; this must run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found as a plain View first, then cast to the
        // field's type. The same object therefore backs both the field and the listener.
        View view;
        target.mIvChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'mIvChoose'", ImageView.class);
        // The description string goes into the exception message if the id is missing, naming both
        // the field and the onClick method bound to it.
        view = Utils.findRequiredView(source, R.id.tv_seach, "field 'mTvSeach' and method 'onClick'");
        target.mTvSeach = Utils.castView(view, R.id.tv_seach, "field 'mTvSeach'", TextView.class);
        viewTvSeach = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread has handled the current one. A quick double tap therefore fires onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All seven clickable views route to the same target.onClick, passing the view
                // that was clicked.
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_personal_center, "field 'mIvPersonalCenter' and method 'onClick'");
        target.mIvPersonalCenter = Utils.castView(view, R.id.iv_personal_center, "field 'mIvPersonalCenter'", ImageView.class);
        viewIvPersonalCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_songs, "field 'mTvSongs' and method 'onClick'");
        target.mTvSongs = Utils.castView(view, R.id.tv_songs, "field 'mTvSongs'", TextView.class);
        viewTvSongs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sing, "field 'mTvSing' and method 'onClick'");
        target.mTvSing = Utils.castView(view, R.id.tv_sing, "field 'mTvSing'", TextView.class);
        viewTvSing = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_play, "field 'mTvPlay' and method 'onClick'");
        target.mTvPlay = Utils.castView(view, R.id.tv_play, "field 'mTvPlay'", TextView.class);
        viewTvPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_KTVbuy, "field 'mTvKTVbuy' and method 'onClick'");
        target.mTvKTVbuy = Utils.castView(view, R.id.tv_KTVbuy, "field 'mTvKTVbuy'", TextView.class);
        viewTvKTVbuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onClick'");
        target.mTvCity = Utils.castView(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
        viewTvCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The remaining fields are bound without click listeners here.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        // ivBBAlbum must be a CircleImageView in the layout; any other view type fails the
        // required cast.
        target.ivBBAlbum = Utils.findRequiredViewAsType(source, R.id.ivBBAlbum, "field 'ivBBAlbum'", CircleImageView.class);
        target.tvBBTitle = Utils.findRequiredViewAsType(source, R.id.tvBBTitle, "field 'tvBBTitle'", TextView.class);
        target.tvBBSinger = Utils.findRequiredViewAsType(source, R.id.tvBBSinger, "field 'tvBBSinger'", TextView.class);
        target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rlBottomBar, "field 'rlBottomBar'", RelativeLayout.class);
        // The ids use mixed casing (ib_Next, ib_Play_pause, ib_previous) and must match the layout
        // exactly, or the required lookup throws.
        target.ibNext = Utils.findRequiredViewAsType(source, R.id.ib_Next, "field 'ibNext'", ImageView.class);
        target.ibPlayPause = Utils.findRequiredViewAsType(source, R.id.ib_Play_pause, "field 'ibPlayPause'", ImageView.class);
        target.ibPrevious = Utils.findRequiredViewAsType(source, R.id.ib_previous, "field 'ibPrevious'", ImageView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local before clearing this.target lets the field nulling below
        // proceed while any second call fails fast.
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the activity holds no views after unbinding, which lets the view
        // tree be collected.
        target.mIvChoose = null;
        target.mTvSeach = null;
        target.mIvPersonalCenter = null;
        target.mTvSongs = null;
        target.mTvSing = null;
        target.mTvPlay = null;
        target.mTvKTVbuy = null;
        target.mTvCity = null;
        target.mViewPager = null;
        target.ivBBAlbum = null;
        target.tvBBTitle = null;
        target.tvBBSinger = null;
        target.rlBottomBar = null;
        target.ibNext = null;
        target.ibPlayPause = null;
        target.ibPrevious = null;
        target.ivMore = null;

        // Listeners are removed, not just the references dropped. The anonymous listeners capture
        // target, so a view that outlived this binding would otherwise keep the activity
        // reachable.
        viewTvSeach.setOnClickListener(null);
        viewTvSeach = null;
        viewIvPersonalCenter.setOnClickListener(null);
        viewIvPersonalCenter = null;
        viewTvSongs.setOnClickListener(null);
        viewTvSongs = null;
        viewTvSing.setOnClickListener(null);
        viewTvSing = null;
        viewTvPlay.setOnClickListener(null);
        viewTvPlay = null;
        viewTvKTVbuy.setOnClickListener(null);
        viewTvKTVbuy = null;
        viewTvCity.setOnClickListener(null);
        viewTvCity = null;
    }
}
