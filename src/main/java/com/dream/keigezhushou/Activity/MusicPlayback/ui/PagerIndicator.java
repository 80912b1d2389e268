/*
 * Builds count small views in a centred horizontal row and colours each with an oval drawable,
 * opaque white for the lit index and translucent white for the rest.
 */
package com.dream.keigezhushou.Activity.MusicPlayback.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots, one per pager page; the dot of the current page is lit.
 */
public class PagerIndicator extends LinearLayout {

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Makes count dots, the first one lit.
     */
    public void create(int count) {
        removeAllViews();
        // Dot side is 6 dp; half that as a margin on each side leaves one full dot width between
        // neighbours.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            addView(dot, lp);
        }
        current(0);
    }

    public void current(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A new drawable is made for each dot on every call; a position outside 0..count-1
            // leaves every dot dim.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFFFFFFFF : 0x66FFFFFF);
            getChildAt(i).setBackgroundDrawable(dot);
        }
    }
}
