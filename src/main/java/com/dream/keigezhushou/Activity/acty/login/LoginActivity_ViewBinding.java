/*
 * Wires LoginActivity's views and click handlers from its inflated layout and undoes that wiring
 * in unbind. The constructor finds each required view by id, casts it into the activity's field,
 * and keeps its own reference to each clickable view. Each listener forwards to the matching
 * handler method. unbind nulls the fields, removes the listeners, and may run only once.
 */
package com.dream.keigezhushou.Activity.acty.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View rlLoginView;
  private View rlRegesitView;
  private View weiBoLoginView;
  private View weiXinLoginView;
  private View tecentLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.rl_login, "field 'rlLogin' and method 'OnToLogin'");
    target.rlLogin = Utils.castView(view, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    rlLoginView = view;
    // The debouncing wrapper drops rapid repeat clicks, so one tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnToLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_regesit, "field 'rlRegesit' and method 'toRegsit'");
    target.rlRegesit = Utils.castView(view, R.id.rl_regesit, "field 'rlRegesit'", RelativeLayout.class);
    rlRegesitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toRegsit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sina_login, "field 'llSinaLogin' and method 'weiBoOnClick'");
    target.llSinaLogin = Utils.castView(view, R.id.ll_sina_login, "field 'llSinaLogin'", LinearLayout.class);
    weiBoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The three platform handlers take the clicked view as a parameter, so it is passed
        // through; the login and register handlers take no argument.
        target.weiBoOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wei_login, "field 'llWeiLogin' and method 'weiXinOnClick'");
    target.llWeiLogin = Utils.castView(view, R.id.ll_wei_login, "field 'llWeiLogin'", LinearLayout.class);
    weiXinLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.weiXinOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tecent_login, "field 'llTecentLogin' and method 'tecentOnClick'");
    target.llTecentLogin = Utils.castView(view, R.id.ll_tecent_login, "field 'llTecentLogin'", LinearLayout.class);
    tecentLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tecentOnClick(clickedView);
      }
    });
    // The loader has no click handler, so it needs only a typed lookup and no kept view reference.
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'myProgressBar'", MyProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled just below, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLogin = null;
    target.rlRegesit = null;
    target.llSinaLogin = null;
    target.llWeiLogin = null;
    target.llTecentLogin = null;
    target.myProgressBar = null;

    // The anonymous listeners capture the activity, so they are removed from the views to drop
    // those references.
    rlLoginView.setOnClickListener(null);
    rlLoginView = null;
    rlRegesitView.setOnClickListener(null);
    rlRegesitView = null;
    weiBoLoginView.setOnClickListener(null);
    weiBoLoginView = null;
    weiXinLoginView.setOnClickListener(null);
    weiXinLoginView = null;
    tecentLoginView.setOnClickListener(null);
    tecentLoginView = null;
  }
}
