/*
 * Backs a list of item_choral_list rows with the ChoralInfo entries in dateList; getCount and
 * getItem read that list. getView fills no row content from the entries. It only wires a tap on
 * item_chorus_linear to the ItemOnClickListening callback, passing the row position.
 */
package com.dream.keigezhushou.Activity.kege.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.dream.keigezhushou.Activity.bean.ChoralInfo;
import com.dream.keigezhushou.R;

import java.util.ArrayList;

public class ChoralListAdapter extends BaseAdapter {
    private Context mContext;
    int postion;
    int count = 12;
    public interface ItemOnClickListening {
        void itemClick(int postion);
    }
    public ItemOnClickListening itemOnClickLinister = null;
    /**
     * Package-private and empty at first. getCount reads its size, so an empty list shows no rows.
     * getItem throws IndexOutOfBoundsException for any position at or past its size.
     */
    ArrayList<ChoralInfo> dateList = new ArrayList<ChoralInfo>();

    public ChoralListAdapter(Context con) {
        mContext = con;
    }

    public void setItemOnClickListening(ItemOnClickListening listener) {
        this.itemOnClickLinister = listener;
    }

    @Override
    public int getCount() {
        return dateList.size();
    }
    @Override
    public Object getItem(int position) {
        return dateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ProHolder {
        LinearLayout itemLinear;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        postion = position;
        ProHolder mHolder = null;
        // Inflating with a null parent means the row root's layout_* attributes are not applied
        // against the list. The holder is then cached in the view's tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_choral_list, null);
            mHolder = new ProHolder();
            mHolder.itemLinear = (LinearLayout) convertView.findViewById(R.id.item_chorus_linear);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ProHolder) convertView.getTag();
        }
        // Rebound on each call, so a recycled view reports its current position rather than the
        // one it was first inflated for.
        mHolder.itemLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClickLinister !=null){
                    itemOnClickLinister.itemClick(position);
                }
            }
        });
        return convertView;
    }
}
