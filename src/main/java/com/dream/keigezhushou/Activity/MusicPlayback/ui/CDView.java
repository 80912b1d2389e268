/*
 * Draws a dark disc with the cover bitmap clipped to a smaller circle inside it. It spins the
 * cover by re-posting mTurn about every 16 ms, each time adding STEP degrees and redrawing.
 * mRunning gates that loop: start() posts it once, pause() clears the flag and drops the queued
 * post, and detaching from the window pauses. onDraw rebuilds the shader matrix from mDegree on
 * every frame, so the angle is kept across pause and resume.
 */
package com.dream.keigezhushou.Activity.MusicPlayback.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A record that shows the cover in a round disc and turns while the song plays: start() turns
 * it, pause() stops it where it is.
 */
public class CDView extends View {

    /** Degrees per frame: one turn in about 20 s at 60 frames a second. */
    private static final float STEP = 0.3f;
    private Bitmap mImage;
    private float mDegree;
    private boolean mRunning;
    private final Paint mDiscPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mImagePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix mMatrix = new Matrix();

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mRunning) {
                // Wrapping at 360 keeps the angle small; after 1200 frames of 0.3 it reads 0 again
                // instead of 360.
                mDegree = (mDegree + STEP) % 360;
                invalidate();
                postDelayed(this, 16);
            }
        }
    };

    public CDView(Context context) {
        this(context, null);
    }

    public CDView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDiscPaint.setColor(0xFF111111);
    }

    public void setImage(Bitmap bitmap) {
        mImage = bitmap;
        if (bitmap != null) {
            mImagePaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        } else {
            mImagePaint.setShader(null);
        }
        invalidate();
    }

    public void start() {
        // Guards against posting mTurn twice, which would run two loops and double the turning
        // speed.
        if (!mRunning) {
            mRunning = true;
            post(mTurn);
        }
    }

    public void pause() {
        mRunning = false;
        // Clearing the flag alone stops the next run; removing the callback also drops the frame
        // already queued.
        removeCallbacks(mTurn);
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawCircle(cx, cy, radius, mDiscPaint);
        if (mImage == null) {
            return;
        }
        // The cover fills the inner two thirds of the disc, centre-cropped, turned by mDegree.
        float inner = radius * 2 / 3;
        // Scales the shorter side of the cover to the inner diameter, so the circle crops the
        // longer side: radius 150 gives inner 100, and a 500×400 cover gets 200/400 = 0.5 and
        // becomes 250×200.
        float scale = 2 * inner / Math.min(mImage.getWidth(), mImage.getHeight());
        mMatrix.reset();
        // Order matters: centre the image on the origin, scale and rotate about that point, then
        // move it to the disc centre.
        mMatrix.postTranslate(-mImage.getWidth() / 2f, -mImage.getHeight() / 2f);
        mMatrix.postScale(scale, scale);
        mMatrix.postRotate(mDegree);
        mMatrix.postTranslate(cx, cy);
        mImagePaint.getShader().setLocalMatrix(mMatrix);
        canvas.drawCircle(cx, cy, inner, mImagePaint);
    }
}
