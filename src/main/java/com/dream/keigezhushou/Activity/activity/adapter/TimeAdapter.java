/*
 * Binds combo packages into rows with the title, the count of included snacks and a ¥-prefixed
 * price. Each row also has a booking view whose click sends the item, event code 1003 and its
 * position to the shared listener.
 */
package com.dream.keigezhushou.Activity.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.adapter.BaseAdapter;
import com.dream.keigezhushou.Activity.been.ComboInfo;
import com.dream.keigezhushou.R;

public class TimeAdapter extends BaseAdapter<ComboInfo.ResultsBean> {
    int tag;

    public void setTag(int tag) {
        this.tag = tag;
        notifyDataSetChanged();
    }

    public TimeAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected View getConvertView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_time, null);
        }
        TextView time_1 = Get(convertView, R.id.time_1);

        TextView des_1 = Get(convertView, R.id.des_1);
        TextView price_1 = Get(convertView, R.id.price_1);
        TextView yuding1 = Get(convertView, R.id.yuding1);


        // A goods count of 2 renders as 附赠零食2份, and a price of 98 as "¥ 98" with a space after the
        // sign.
        setText(des_1, "附赠零食" + getItem(position).getGoods() + "份");
        setText(time_1, getItem(position).getTitle());
        setText(price_1, "¥ " + getItem(position).getPrice());

        // Only the booking view is clickable, not the whole row; the listener is replaced on every
        // bind so the captured position matches the row a recycled view now shows.
        yuding1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemEvent(getItem(position), 1003, position);
                }
            }
        });


        return convertView;
    }
}
