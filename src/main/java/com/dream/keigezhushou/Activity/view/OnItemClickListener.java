package com.dream.keigezhushou.Activity.view;

import android.view.View;

/**
 * Row events of the swipe-to-delete lists: a tap on a row, and a tap on the delete button that a
 * left swipe reveals.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onDeleteClick(int position);
}
