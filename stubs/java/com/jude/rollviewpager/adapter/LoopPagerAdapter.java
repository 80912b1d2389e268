// Stand-in for RollViewPager's LoopPagerAdapter (not served by any registry): one page per item;
// a tap on a page goes to the RollPagerView's OnItemClickListener.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;

public abstract class LoopPagerAdapter extends PagerAdapter {
    private final RollPagerView rollPagerView;

    public LoopPagerAdapter(RollPagerView rollPagerView) {
        this.rollPagerView = rollPagerView;
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        // Unlike the library's looping adapter, this count is the item count, so paging stops at
        // both ends instead of wrapping around.
        return getRealCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = getView(container, position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnItemClickListener listener = rollPagerView.getOnItemClickListener();
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
