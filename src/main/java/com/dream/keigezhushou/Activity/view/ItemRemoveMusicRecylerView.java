package com.dream.keigezhushou.Activity.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dream.keigezhushou.R;

/**
 * Swipe-to-delete list of the uploaded songs (rows from item_remote, delete button
 * R.id.btn_list_delete).
 */
public class ItemRemoveMusicRecylerView extends ItemRemoveRecylerView {

    public ItemRemoveMusicRecylerView(Context context) {
        this(context, null);
    }

    public ItemRemoveMusicRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs, R.id.btn_list_delete);
    }
}
