package com.dream.keigezhushou.Activity.wigdt;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the given space (px) on the right and bottom of every item.
 */
public class SpacingItem extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacingItem(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = space;
        outRect.bottom = space;
    }
}
