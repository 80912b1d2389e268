package com.dream.keigezhushou.Activity.MusicPlayback.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dream.keigezhushou.Activity.application.MyApplication;

/**
 * Bitmap scaling for the player: covers for the CD view and icons for the notification.
 */
public class ImageTools {

    /**
     * Side of a notification icon, 64 dp.
     */
    private static int iconSize() {
        return (int) (64 * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Decodes a drawable resource and scales it to notification icon size.
     */
    public static Bitmap scaleBitmap(int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(MyApplication.instance.getResources(), resId);
        return scaleBitmap(bitmap);
    }

    /**
     * Scales to notification icon size.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap) {
        return scaleBitmap(bitmap, iconSize(), iconSize());
    }

    /**
     * Scales to width × height. A null bitmap or a size not yet known (0, before layout) gives the
     * bitmap back unchanged.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
