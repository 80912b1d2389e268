/*
 * Switches the host activity between portrait and the two landscape orientations as the device
 * turns. Listening starts in the constructor through enable() and runs until disable() is called.
 * The activity is held by a weak reference, so a collected page is skipped rather than kept alive.
 */
package com.dream.keigezhushou.Activity.Uiutils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

/**
 * 根据手机方向切换页面横竖屏；创建后即开始监听，disable() 停止
 */
public class MySensorHelper extends OrientationEventListener {
    private WeakReference<Activity> mActivity;

    public MySensorHelper(Activity activity) {
        super(activity);
        mActivity = new WeakReference<Activity>(activity);
        enable();
    }

    @Override
    public void onOrientationChanged(int orientation) {
        Activity activity = mActivity.get();
        if (activity == null || orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        // Only narrow windows around 0, 90 and 270 degrees act, and 90 maps to reverse landscape.
        // For example, 45 or 180 matches no branch and leaves the current orientation as it is.
        if (orientation > 350 || orientation < 10) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (orientation > 80 && orientation < 100) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (orientation > 260 && orientation < 280) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
