// Stand-in for hongyang's TagFlowLayout (com.zhy:flowlayout-lib; not served by any registry): a
// FlowLayout filled from a TagAdapter. A tap flips the tag's selected state (state_selected), then
// calls the OnTagClickListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    /**
     * As in FlowLayout, only the two-argument constructor exists, unlike the library's
     * TagFlowLayout, which also offers the one-argument and three-argument forms.
     */
    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setAdapter(TagAdapter tagAdapter) {
        adapter = tagAdapter;
        adapter.onDataChanged = new Runnable() {
            @Override
            public void run() {
                fill();
            }
        };
        fill();
    }

    private void fill() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setSelected(adapter.selected.contains(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setSelected(!v.isSelected());
                    if (v.isSelected()) {
                        adapter.selected.add(position);
                    } else {
                        adapter.selected.remove(position);
                    }
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tag);
        }
    }
}
