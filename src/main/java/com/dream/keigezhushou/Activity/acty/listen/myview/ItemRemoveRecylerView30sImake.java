package com.dream.keigezhushou.Activity.acty.listen.myview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.dream.keigezhushou.Activity.view.OnItemClickListener;
import com.dream.keigezhushou.R;

/**
 * Song list of the ring maker. A left swipe on a row slides it open to show its delete button
 * (R.id.btn_from_delete, laid out right of the row's content); a tap on that button reports
 * onDeleteClick, a tap anywhere else on a row reports onItemClick. Positions are adapter
 * positions.
 */
public class ItemRemoveRecylerView30sImake extends RecyclerView {

    private OnItemClickListener mListener;
    private final int mTouchSlop;
    private int mDownX, mDownY, mLastX;
    private boolean mSwiping;
    private View mRow;
    private View mDelete;
    /** The part of the row that slides: the parent of its delete button. */
    private ViewGroup mMoving;
    private int mPosition = NO_POSITION;
    /** The row currently slid open, if any. */
    private ViewGroup mOpen;

    public ItemRemoveRecylerView30sImake(Context context) {
        this(context, null);
    }

    public ItemRemoveRecylerView30sImake(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Every gesture is handled here, so the rows' own views never take a tap from the list.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        super.onInterceptTouchEvent(e);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mSwiping = false;
                mDownX = mLastX = x;
                mDownY = y;
                mRow = rowAt(y);
                mPosition = mRow == null ? NO_POSITION : getChildAdapterPosition(mRow);
                mDelete = mRow == null ? null : mRow.findViewById(R.id.btn_from_delete);
                mMoving = mDelete != null && mDelete.getParent() instanceof ViewGroup
                        ? (ViewGroup) mDelete.getParent() : null;
                if (mOpen != null && mOpen != mMoving) {
                    mOpen.scrollTo(0, 0);
                    mOpen = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = x - mDownX;
                int dy = y - mDownY;
                if (!mSwiping && mMoving != null && mDelete.getWidth() > 0
                        && getScrollState() != SCROLL_STATE_DRAGGING
                        && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mSwiping = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mSwiping) {
                    int scroll = mMoving.getScrollX() + (mLastX - x);
                    scroll = Math.max(0, Math.min(scroll, mDelete.getWidth()));
                    mMoving.scrollTo(scroll, 0);
                    mLastX = x;
                    return true;
                }
                mLastX = x;
                break;
            case MotionEvent.ACTION_UP:
                if (mSwiping) {
                    // Settles open when slid past half the button, closed otherwise.
                    int width = mDelete.getWidth();
                    boolean open = mMoving.getScrollX() > width / 2;
                    mMoving.scrollTo(open ? width : 0, 0);
                    mOpen = open ? mMoving : null;
                    mSwiping = false;
                    return true;
                }
                if (Math.abs(x - mDownX) < mTouchSlop && Math.abs(y - mDownY) < mTouchSlop
                        && mPosition != NO_POSITION) {
                    onTap(e);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mMoving.scrollTo(0, 0);
                    mSwiping = false;
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    private void onTap(MotionEvent e) {
        if (mOpen != null && mOpen == mMoving) {
            boolean onDelete = isOn(mDelete, e);
            mOpen.scrollTo(0, 0);
            mOpen = null;
            if (onDelete && mListener != null) {
                mListener.onDeleteClick(mPosition);
            }
            return;
        }
        if (mListener != null) {
            mListener.onItemClick(mRow, mPosition);
        }
    }

    /**
     * The row at height y, found by height only: rows inflated without a parent may be narrower
     * than the list.
     */
    private View rowAt(int y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (y >= child.getTop() + child.getTranslationY() && y < child.getBottom() + child.getTranslationY()) {
                return child;
            }
        }
        return null;
    }

    /**
     * Whether the event, in this list's coordinates, falls on view (a view inside one of its rows).
     */
    private boolean isOn(View view, MotionEvent e) {
        int[] loc = new int[2];
        int[] own = new int[2];
        view.getLocationOnScreen(loc);
        getLocationOnScreen(own);
        float x = e.getX() + own[0];
        float y = e.getY() + own[1];
        return x >= loc[0] && x < loc[0] + view.getWidth() && y >= loc[1] && y < loc[1] + view.getHeight();
    }
}
