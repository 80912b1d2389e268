// Stand-in for XLHRatingBar (com.example.xlhratingbar_lib; not served by any registry): a row of
// star images; tapping star i selects i + 1 stars and tells the listener.
package com.example.xlhratingbar_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class XLHRatingBar extends LinearLayout {
    private int countNum = 5;
    private int countSelected;
    private OnRatingChangeListener onRatingChangeListener;

    public interface OnRatingChangeListener {
        void onChange(int countSelected);
    }

    /**
     * The AttributeSet only reaches LinearLayout in this stub, so star count, selection and star
     * images set as XML attributes are ignored and the bar always starts with five stars and none
     * selected, unlike XLHRatingBar, which reads those attributes.
     */
    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        build();
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
        countSelected = Math.min(countSelected, countNum);
        build();
    }

    public void setCountSelected(int countSelected) {
        this.countSelected = Math.max(0, Math.min(countSelected, countNum));
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < this.countSelected
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }

    public int getCountSelected() {
        return countSelected;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }

    private void build() {
        removeAllViews();
        for (int i = 0; i < countNum; i++) {
            final int stars = i + 1;
            ImageView star = new ImageView(getContext());
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCountSelected(stars);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onChange(stars);
                    }
                }
            });
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        setCountSelected(countSelected);
    }
}
