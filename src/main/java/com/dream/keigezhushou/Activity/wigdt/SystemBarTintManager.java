/*
 * Adds a tint strip as a top-gravity child of the activity's decor view. The strip's height is the
 * platform's status_bar_height dimension. It starts hidden, and setStatusBarTintEnabled only shows
 * or hides it.
 */
package com.dream.keigezhushou.Activity.wigdt;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Puts a coloured view behind a translucent status bar, so the window content (drawn under the
 * status bar) keeps a readable strip at the top.
 */
public class SystemBarTintManager {

    /** Sizes of the system bars of the window. */
    public static class SystemBarConfig {
        private final int statusBarHeight;

        SystemBarConfig(Activity activity) {
            Resources res = activity.getResources();
            // The framework dimension is looked up by name. getIdentifier returns 0 when no such
            // resource exists, and the strip is then zero pixels high.
            int id = res.getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = id > 0 ? res.getDimensionPixelSize(id) : 0;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }
    }

    private final SystemBarConfig config;
    private final View statusBarTintView;

    public SystemBarTintManager(Activity activity) {
        config = new SystemBarConfig(activity);
        // Each new manager adds its own strip view to the decor view.
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        statusBarTintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        statusBarTintView.setLayoutParams(params);
        // parseColor reads #AARRGGBB, so this gives translucent black.
        statusBarTintView.setBackgroundColor(Color.parseColor("#99000000"));
        statusBarTintView.setVisibility(View.GONE);
        decorView.addView(statusBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public SystemBarConfig getConfig() {
        return config;
    }
}
