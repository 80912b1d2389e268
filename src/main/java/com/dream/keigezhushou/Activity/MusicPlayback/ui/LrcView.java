package com.dream.keigezhushou.Activity.MusicPlayback.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dream.keigezhushou.Activity.acty.listen.myview.view.impl.LrcRow;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Scrolling LRC lyrics. The line playing at the time given to changeCurrent/onDrag is drawn in the
 * middle, highlighted, with the lines around it above and below.
 */
public class LrcView extends View {

    private final List<LrcRow> mRows = new ArrayList<>();
    private int mCurrent = -1;
    /** How long the last line stays current after it starts; 0 = until the end. */
    private long mLineTime;
    /** Remaining scroll, in px, still to be animated towards the current line. */
    private float mScrollOffset;
    private final TextPaint mNormalPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mCurrentPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final float mLineHeight;

    private final Runnable mScrollStep = new Runnable() {
        @Override
        public void run() {
            mScrollOffset *= 0.75f;
            if (Math.abs(mScrollOffset) < 1) {
                mScrollOffset = 0;
            } else {
                postDelayed(this, 16);
            }
            invalidate();
        }
    };

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().scaledDensity;
        mNormalPaint.setTextSize(15 * density);
        mNormalPaint.setColor(Color.argb(0xb0, 0xff, 0xff, 0xff));
        mNormalPaint.setTextAlign(Paint.Align.CENTER);
        mCurrentPaint.setTextSize(17 * density);
        mCurrentPaint.setColor(0xFFFF453F);
        mCurrentPaint.setTextAlign(Paint.Align.CENTER);
        mLineHeight = 34 * density;
    }

    /**
     * Loads the lyric file at path. A missing or unreadable file leaves the view without lyrics
     * (hasLrc() false), showing a "no lyrics" line.
     */
    public void setLrcPath(String path) {
        mRows.clear();
        mCurrent = -1;
        mScrollOffset = 0;
        if (path != null && new File(path).isFile()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    mRows.addAll(LrcRow.createRows(line));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            Collections.sort(mRows);
        }
        invalidate();
    }

    public boolean hasLrc() {
        return !mRows.isEmpty();
    }

    /**
     * The text of the current line, "" when there is none.
     */
    public String getLrc() {
        if (mCurrent < 0 || mCurrent >= mRows.size()) {
            return "";
        }
        return mRows.get(mCurrent).content;
    }

    /**
     * Sets how long (ms) the last line stays highlighted after it starts.
     */
    public void setTime(int time) {
        mLineTime = time;
        invalidate();
    }

    /**
     * Moves to the line playing at time (ms), scrolling smoothly from the previous line.
     */
    public void changeCurrent(long time) {
        int index = indexAt(time);
        if (index != mCurrent) {
            if (mCurrent >= 0 && index >= 0) {
                mScrollOffset += (index - mCurrent) * mLineHeight;
                removeCallbacks(mScrollStep);
                post(mScrollStep);
            }
            mCurrent = index;
            invalidate();
        }
    }

    /**
     * Jumps straight to the line playing at progress (ms), as after a seek.
     */
    public void onDrag(int progress) {
        removeCallbacks(mScrollStep);
        mScrollOffset = 0;
        mCurrent = indexAt(progress);
        invalidate();
    }

    /**
     * Index of the last line starting at or before time; -1 before the first line, or after the
     * last line has run for mLineTime.
     */
    private int indexAt(long time) {
        int index = -1;
        for (int i = 0; i < mRows.size(); i++) {
            if (mRows.get(i).time <= time) {
                index = i;
            } else {
                break;
            }
        }
        if (index == mRows.size() - 1 && index >= 0 && mLineTime > 0
                && time > mRows.get(index).time + mLineTime) {
            return -1;
        }
        return index;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mScrollStep);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (mRows.isEmpty()) {
            canvas.drawText("暂无歌词", centerX, centerY, mNormalPaint);
            return;
        }
        // Before the first line starts, the first line sits in the middle, not highlighted.
        int anchor = Math.max(mCurrent, 0);
        float baseY = centerY + mScrollOffset;
        for (int i = 0; i < mRows.size(); i++) {
            float y = baseY + (i - anchor) * mLineHeight;
            if (y < -mLineHeight || y > getHeight() + mLineHeight) {
                continue;
            }
            TextPaint paint = i == mCurrent ? mCurrentPaint : mNormalPaint;
            String text = mRows.get(i).content;
            if (maxWidth > 0) {
                text = TextUtils.ellipsize(text, paint, maxWidth, TextUtils.TruncateAt.END).toString();
            }
            canvas.drawText(text, centerX, y, paint);
        }
    }
}
