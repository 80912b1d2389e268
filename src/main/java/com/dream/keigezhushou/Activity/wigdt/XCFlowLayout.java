/*
 * Places children in rows, wrapping to a new row when the next child would pass the right edge.
 * onMeasure and onLayout walk the children in the same order with the same break rule, so the rows
 * that are measured are the rows that get laid out. GONE children are skipped in both passes. Both
 * passes cast to MarginLayoutParams; the generateLayoutParams overrides and checkLayoutParams make
 * children added from XML or from code carry them.
 */
package com.dream.keigezhushou.Activity.wigdt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps to a new line when a child does not fit (search
 * tags). Children carry MarginLayoutParams; each child is measured at its own size.
 */
public class XCFlowLayout extends ViewGroup {

    public XCFlowLayout(Context context) {
        super(context);
    }

    public XCFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so all children stay on one line.
        int maxLine = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // A tag always takes its own size: match/wrap widths both mean "at most one line".
            int room = Math.max(0, maxLine == Integer.MAX_VALUE ? 0 : maxLine - lp.leftMargin - lp.rightMargin);
            int cws = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(room, maxLine == Integer.MAX_VALUE ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
            // Any height that is not a fixed size, match_parent included, is measured UNSPECIFIED
            // and gives the child's natural height.
            int chs = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(cws, chs);
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child starts a new line only if it would pass maxLine and the line already holds
            // something, so a child wider than maxLine sits alone on its own line. Example:
            // maxLine 300 and children 120 wide. 240 fits, 360 does not, so the third child opens
            // line two.
            if (lineWidth + cw > maxLine && lineWidth > 0) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        // Closes the last line, which the loop never adds in. With no visible children, both sizes
        // are just the padding.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // An EXACTLY width is used as given. Otherwise resolveSize caps the widest line at an
        // AT_MOST limit.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // When the view gets the width it measured, every line from onMeasure fits inside this
        // limit, so both passes break at the same children.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // This is the same rule as in onMeasure. The x > getPaddingLeft() check keeps an
            // over-wide first child on the current line rather than opening an empty one.
            if (x + cw > maxRight && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            int cl = x + lp.leftMargin, ct = y + lp.topMargin;
            // The margins shift the child inside its slot, and the child is given exactly its
            // measured size.
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Used when a child is added without params, so it measures at wrap_content with zero
        // margins.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
