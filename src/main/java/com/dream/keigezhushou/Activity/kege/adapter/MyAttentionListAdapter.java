/*
 * Shows a fixed twelve rows of the item_chorus_list layout without any backing data, and passes
 * the 0-based index of a tapped row to the registered listener. Rows carry no content of their
 * own, so the only thing bound on each getView is the click handler.
 */
package com.dream.keigezhushou.Activity.kege.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.dream.keigezhushou.R;

/**
 * 我的关注
 */
public class MyAttentionListAdapter extends BaseAdapter{

    /**
     * Drives getCount directly; changing it changes the number of rows, since no data list exists.
     */
    int count=12;
    public ItemOnClickListening itemOnClickLinister = null;
    private Context mContext;
    int postion;

    public MyAttentionListAdapter(Context mContext ) {
        this.mContext = mContext;
    }

    public void setItemOnClickListening(ItemOnClickListening lis) {
        this.itemOnClickLinister = lis;
    }

    public interface ItemOnClickListening {

        public void itemClick(int tag);

    }


    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, since there is no item object.
        return position;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        postion = position;
        ProHolder mHolder;
        // Views are inflated only when no recycled row is offered; otherwise the cached holder is
        // reused.
        if (convertview == null) {
            convertview = LayoutInflater.from(mContext).inflate(R.layout.item_chorus_list, null);
            mHolder = new ProHolder();
            mHolder.itemLinear = (LinearLayout) convertview.findViewById(R.id.item_chorus_linear);
            convertview.setTag(mHolder);
        }else {
            mHolder = (ProHolder) convertview.getTag();
        }
        // Captured on each bind so a recycled row reports its current index rather than the one it
        // was built for.
        final int clickPosition = position;
        mHolder.itemLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemOnClickLinister!=null){
                    itemOnClickLinister.itemClick(clickPosition);
                }
            }
        });

        return convertview;
    }

    class ProHolder {
        LinearLayout itemLinear;
    }

}
