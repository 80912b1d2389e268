/*
 * Adapter whose gift_ranking rows carry no data; items and ids are just their positions. Its only
 * behaviour is forwarding a tap on a row's item_kege_linear container to the registered
 * ItemOnClickListening, passing that row's position. Because count starts at 0 and getCount
 * returns it unchanged, the list shows no rows unless count is raised.
 */
package com.dream.keigezhushou.Activity.kege.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.dream.keigezhushou.R;

public class BaseKeAdapter extends BaseAdapter {
    private Context mContext;
    private int postion;
    int count=0;
    /**
     * Receives the tapped row's position. If no listener is set, taps are ignored.
     */
    public interface ItemOnClickListening{
        void itemClick(int postion);
    }
    public ItemOnClickListening itemOnClickLinister =null;

    public BaseKeAdapter(Context con) {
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
        // No backing list exists, so the position itself is returned, boxed as an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ProHolder{
        private LinearLayout keGeLinear;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        postion=position;
        ProHolder mHolder = null;
        // The holder is built once per inflated row view and stored as its tag. Recycled views
        // reuse it instead of calling findViewById again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.gift_ranking, null);
            mHolder = new ProHolder();
            mHolder.keGeLinear=(LinearLayout)convertView.findViewById(R.id.item_kege_linear);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ProHolder) convertView.getTag();
        }
        // A new listener is set on every bind because a recycled view can show a different
        // position. The captured final position makes the callback report the row currently
        // displayed.
        mHolder.keGeLinear.setOnClickListener(new View.OnClickListener() {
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
