/*
 * A grid layout manager that reports it cannot scroll vertically, so the RecyclerView never
 * scrolls its grid up or down by itself.
 */
package com.dream.keigezhushou.Activity.Uiutils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 完整显示所有格子的网格布局（高度随内容，自身不滚动，放在滚动页面里使用）
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
