package com.dream.keigezhushou.Activity.MusicPlayback.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.shapes.Shape;

/**
 * Background of the now-playing screen: the cover, blurred and darkened, filling the shape. The
 * blur comes from shrinking the cover to a few dozen pixels and stretching it back with
 * filtering.
 */
public class PlayBgShape extends Shape {

    private static final int BLUR_SIZE = 24;
    private final Bitmap mBitmap;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Rect mDst = new Rect();

    public PlayBgShape(Bitmap bitmap) {
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            int w = BLUR_SIZE;
            int h = Math.max(1, BLUR_SIZE * bitmap.getHeight() / bitmap.getWidth());
            mBitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
        } else {
            mBitmap = null;
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        int width = (int) getWidth();
        int height = (int) getHeight();
        if (mBitmap != null) {
            // Crops the cover to the shape's aspect ratio, centred, then stretches it.
            float scale = Math.max((float) width / mBitmap.getWidth(), (float) height / mBitmap.getHeight());
            int dw = (int) (mBitmap.getWidth() * scale);
            int dh = (int) (mBitmap.getHeight() * scale);
            mDst.set((width - dw) / 2, (height - dh) / 2, (width + dw) / 2, (height + dh) / 2);
            canvas.drawBitmap(mBitmap, null, mDst, mPaint);
        }
        canvas.drawColor(Color.argb(0x99, 0, 0, 0));
    }
}
