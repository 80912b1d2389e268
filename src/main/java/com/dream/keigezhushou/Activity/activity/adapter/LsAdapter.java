/*
 * Snack (零食) list adapter: each LsInfo row shows an image, price and title, a quantity field with
 * plus and minus buttons, and an add button. Tapping add passes the item to the listener with
 * event code 1004. The quantity itself is kept in the adapter field number, which the plus and
 * minus handlers change.
 */
package com.dream.keigezhushou.Activity.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.acty.personal.carshop.XGlide;
import com.dream.keigezhushou.Activity.adapter.BaseAdapter;
import com.dream.keigezhushou.Activity.been.LsInfo;
import com.dream.keigezhushou.R;

/**
 * 零食
 */

public class LsAdapter extends BaseAdapter<LsInfo> {
    /**
     * One counter for the whole adapter rather than one per item. Every row displays and changes
     * this same value, and the value is not passed along with the 1004 event.
     */
    private int number = 0;
    public LsAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getConvertView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_lingshi, null);
        }
        final EditText input = Get(convertView, R.id.input);
        ImageView iv = Get(convertView, R.id.iv);
        TextView price = Get(convertView, R.id.price);
        TextView tvname = Get(convertView, R.id.tv);
        TextView add = Get(convertView, R.id.add);
        ImageView addnum = Get(convertView, R.id.addnum);
        ImageView removenum = Get(convertView, R.id.removenum);

        XGlide.init(mContext).display(iv,getItem(position).getCover(),R.mipmap.defult_img);
        setText(price,getItem(position).getPrice());
        setText(tvname,getItem(position).getTitle());
        // The field is rewritten from number on every bind, so any value typed into it is replaced
        // when the row is redrawn.
        setText(input,String.valueOf(number));
        addnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The plus button writes the new count straight into this row's field, and other
                // visible rows show it only after they are rebound.
                number++;
                setText(input,String.valueOf(number));
            }
        });
        removenum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minus button stops at zero, so at 0 the count stays 0 rather than going
                // negative.
                if (number > 0) {
                    number--;
                }else{
                    number = 0;
                }
                setText(input,String.valueOf(number));
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // Event code 1004 marks an add tap, and nothing happens without a listener.
                    mListener.onItemEvent(getItem(position),1004,position);
                }
            }
        });
        return convertView;

    }
}
