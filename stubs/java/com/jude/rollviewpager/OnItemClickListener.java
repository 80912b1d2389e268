// Stand-in for RollViewPager (com.jude.rollviewpager; not served by any registry): page tap.
package com.jude.rollviewpager;

public interface OnItemClickListener {
    void onItemClick(int position);
}
