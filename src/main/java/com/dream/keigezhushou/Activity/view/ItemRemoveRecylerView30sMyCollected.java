package com.dream.keigezhushou.Activity.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dream.keigezhushou.R;

/**
 * Swipe-to-delete list of the 30-second favourites (rows from item_recentplay_rcv, delete button
 * R.id.btn_from_delete).
 */
public class ItemRemoveRecylerView30sMyCollected extends ItemRemoveRecylerView {

    public ItemRemoveRecylerView30sMyCollected(Context context) {
        this(context, null);
    }

    public ItemRemoveRecylerView30sMyCollected(Context context, AttributeSet attrs) {
        super(context, attrs, R.id.btn_from_delete);
    }
}
