/*
 * Binds GuideActivity's view fields by id in the constructor and clears them in unbind(). Every
 * lookup is required, so a missing id or wrong view type throws an exception whose message names
 * the quoted field. unbind() may run only once; a second call throws IllegalStateException.
 */
package com.dream.keigezhushou.Activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream.keigezhushou.R;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target) {
        // The one-argument form searches the window's decor view, so it must run after the
        // activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        target.mRlShowLogin = Utils.findRequiredViewAsType(source, R.id.rl_showLogin, "field 'mRlShowLogin'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
        target.mBtnExperience = Utils.findRequiredViewAsType(source, R.id.btn_experience, "field 'mBtnExperience'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes any later unbind call fail fast.
        this.target = null;

        target.mViewPager = null;
        target.mBtnLogin = null;
        target.mRlShowLogin = null;
        target.mTvTitle = null;
        target.mTvDes = null;
        target.mBtnExperience = null;
    }
}
