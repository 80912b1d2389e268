/*
 * Supplies a fixed number of empty gift_ranking rows: count sets the size, and items and ids are
 * just positions. getView only inflates or reuses a row view and tags it with an empty holder. A
 * click listener can be registered, but nothing in this adapter calls it.
 */
package com.dream.keigezhushou.Activity.kege.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dream.keigezhushou.R;

public class GiftListAdapter extends BaseAdapter {
    private Context mContext;
    private int postion;
    /**
     * getCount returns this unchanged, so the default 5 yields rows 0 through 4.
     */
    int count=5;
    public interface ItemOnClickListening{
        void itemClick(int postion);
    }
    public ItemOnClickListening itemOnClickLinister =null;

    public GiftListAdapter(Context con) {
        mContext = con;
    }

    public void setItemOnClickListening(ItemOnClickListening listener){
        this.itemOnClickLinister =listener;
    }

    @Override
    public int getCount() {
        return count;
    }
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ProHolder{

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        postion=position;
        ProHolder mHolder = null;
        // A new row view is inflated only when none is offered for recycling; otherwise the
        // existing view and its tag are reused as they are.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.gift_ranking, null);
            mHolder = new ProHolder();
            convertView.setTag(mHolder);
        } else {
            mHolder = (ProHolder) convertView.getTag();
        }

        return convertView;
    }
}
