/*
 * A horizontal row of star images whose count, size, spacing, drawables, starting rating and
 * clickability come from styled attributes. The stars are built once in the constructor. setStar
 * stores the rating, notifies the listener and repaints the first N stars filled and the rest
 * empty. A tap on a star requests the rating equal to its position, counted from 1.
 */
package com.dream.keigezhushou.Activity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dream.keigezhushou.R;

public class MyRatingBar extends LinearLayout {

    /**
     * Pixel sizes from getDimension, rounded when each star's layout params are built.
     */
    private float starImageSize, starPadding;
    private int starCount;
    /**
     * Current rating: the number of filled stars.
     */
    private int starStep;

    private OnRatingChangeListener onRatingBarChangeListener;

    private boolean mClickable;

    private Drawable starEmptyDrawable;
    private Drawable starFillDrawable;

    private StepSize stepSize;

    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
    }

    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
    }

    /**
     * Only stores the flag read by the star click handlers; the view's own clickable state is not
     * changed.
     */
    @Override
    public void setClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    public void setOnRatingBarChangeListener(OnRatingChangeListener onRatingBarChangeListener) {
        this.onRatingBarChangeListener = onRatingBarChangeListener;
    }

    public void setStarImageSize(float starImageSize) {
        this.starImageSize = starImageSize;
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        // Attributes are read by index into R.styleable.MyRatingBar. The defaults are size 11,
        // padding 12, rating 1, count 5 and clickable true.
        final TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.MyRatingBar);
        starImageSize = mTypedArray.getDimension(0, 11f);
        starPadding = mTypedArray.getDimension(1, 12f);
        starStep = mTypedArray.getInteger(6, 1);
        starCount = mTypedArray.getInteger(2, 5);
        starEmptyDrawable = mTypedArray.getDrawable(3);
        starFillDrawable = mTypedArray.getDrawable(4);
        mClickable = mTypedArray.getBoolean(5, true);

        mTypedArray.recycle();
        for (int x = 0; x < starCount; x++) {
            ImageView imageView = getImageView();
            imageView.setImageDrawable(starEmptyDrawable);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mClickable) {
                        int fint = starStep;
                        // For example, with rating 3, tapping the third star changes nothing,
                        // while tapping the fifth sets 5.
                        if (indexOfChild(view) + 1 != fint) {
                            setStar(indexOfChild(view) + 1);
                        }
                    }
                }
            });
            addView(imageView);
        }
        // No listener can be registered yet, so this first call paints the stars without a
        // notification.
        setStar(starStep);
    }

    private ImageView getImageView() {
        ImageView imageView = new ImageView(getContext());
        // Each star is a square with its right margin set to starPadding, so 11.4 becomes 11 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Math.round(starImageSize), Math.round(starImageSize));
        layoutParams.setMargins(0, 0, Math.round(starPadding), 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageDrawable(starEmptyDrawable);
        imageView.setMinimumWidth(10);
        imageView.setMaxHeight(10);
        return imageView;
    }

    /**
     * The listener sees the new value before the images change. The rating should lie between 0
     * and starCount, because every index below it is fetched as a child. With 5 stars and rating
     * 2, children 0–1 get the fill drawable and 2–4 the empty one.
     */
    public void setStar(int rating) {
        if (onRatingBarChangeListener != null) {
            onRatingBarChangeListener.onRatingChange(rating);
        }
        starStep = rating;
        int fint = rating;
        for (int i = 0; i < fint; i++) {
            ImageView img = (ImageView) getChildAt(i);
            img.setImageDrawable(starFillDrawable);
        }
        for (int i = fint; i < starCount; i++) {
            ImageView img = (ImageView) getChildAt(i);
            img.setImageDrawable(starEmptyDrawable);
        }
    }

    public enum StepSize {
        ;
    }

    /**
     * Called on every setStar, whether from a tap or from code.
     */
    public interface OnRatingChangeListener {
        void onRatingChange(int RatingCount);
    }

}
