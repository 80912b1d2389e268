/*
 * Draws a radar face: three evenly spaced rings and a cross sized to the view's shorter half, plus
 * a gradient beam while searching. setSearching starts or stops a Runnable that reposts itself on
 * the view's handler, advancing the shared mDegree and invalidating, so each onDraw paints the
 * beam at the latest angle. Detaching from the window drops any pending step.
 */
package com.dream.keigezhushou.Activity.acty.listen.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * Radar face of the music scan: rings and a cross, with a beam that sweeps round while
 * setSearching(true) and stops on setSearching(false).
 */
public class RadarView extends View {

    /**
     * Read by the sweep loop, which stops reposting once this is false, and by onDraw, which then
     * skips the beam.
     */
    private boolean mSearching;
    private float mDegree;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBeamPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Runnable mSweep = new Runnable() {
        @Override
        public void run() {
            if (mSearching) {
                // Wraps so the angle stays in [0, 360); 358 + 3 gives 1.
                mDegree = (mDegree + 3) % 360;
                invalidate();
                // At 3 degrees per 16 ms a full turn takes 120 steps, about 1.9 seconds.
                postDelayed(this, 16);
            }
        }
    };

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mLinePaint.setColor(0x88FF453F);
    }

    public void setSearching(boolean searching) {
        if (mSearching == searching) {
            return;
        }
        mSearching = searching;
        removeCallbacks(mSweep);
        if (searching) {
            post(mSweep);
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mSweep);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Inset by the stroke width so the outer ring stays inside the view; a 200 by 300 view at
        // density 2 gives 100 - 4 = 96.
        float radius = Math.min(cx, cy) - mLinePaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, radius * i / 3, mLinePaint);
        }
        canvas.drawLine(cx - radius, cy, cx + radius, cy, mLinePaint);
        canvas.drawLine(cx, cy - radius, cx, cy + radius, mLinePaint);
        if (mSearching) {
            // A fan that fades from clear to red over one turn, rotated to the current angle.
            mBeamPaint.setShader(new SweepGradient(cx, cy, Color.TRANSPARENT, 0xAAFF453F));
            canvas.save();
            canvas.rotate(mDegree, cx, cy);
            canvas.drawCircle(cx, cy, radius, mBeamPaint);
            canvas.restore();
        }
    }
}
