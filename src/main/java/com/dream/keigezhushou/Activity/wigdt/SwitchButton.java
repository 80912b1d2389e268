/*
 * Draws a two-state toggle as a pill-shaped track, pink when checked and grey when not, with a
 * white thumb at the right or left end. A click goes through onClick to setChecked, the only
 * method that changes the state, and setChecked redraws the view and tells the listener.
 */
package com.dream.keigezhushou.Activity.wigdt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round thumb. A tap toggles it; the listener hears
 * every change of state, whether from a tap or from setChecked.
 */
public class SwitchButton extends View implements View.OnClickListener {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // The view is its own click listener, so a caller's later setOnClickListener replaces it
        // and a tap no longer toggles.
        setOnClickListener(this);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Setting the current value returns here, so the listener never hears the same state twice
        // in a row.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public void onClick(View v) {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // The default size is 50x30 dp, for example 150x90 px at density 3. resolveSize lets an
        // exact parent size, or a smaller at-most size, win.
        setMeasuredDimension(resolveSize((int) (50 * d), widthMeasureSpec), resolveSize((int) (30 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is half the height, so the track has semicircular ends. The thumb's centre sits r from
        // the chosen end, and its radius of r-2 leaves a 2 px rim of track showing.
        float w = getWidth(), h = getHeight(), r = h / 2f;
        paint.setColor(checked ? Color.parseColor("#FF4E83") : Color.parseColor("#DDDDDD"));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        float cx = checked ? w - r : r;
        canvas.drawCircle(cx, r, r - 2, paint);
    }
}
