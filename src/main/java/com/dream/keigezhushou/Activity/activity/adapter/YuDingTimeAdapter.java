/*
 * Binds plain strings into grid cells, with one cell highlighted. The selection index is held here
 * and changed only through setSelectedPosition, which rebinds every cell. A cell click just
 * reports the string, event code 1006 and the position to the shared listener; moving the
 * highlight is left to whoever handles that event.
 */
package com.dream.keigezhushou.Activity.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.adapter.BaseAdapter;
import com.dream.keigezhushou.R;

public class YuDingTimeAdapter extends BaseAdapter<String> {
    public YuDingTimeAdapter(Context ctx) {
        super(ctx);
    }

    private int selectedPosition = 0;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }


    @Override
    protected View getConvertView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.gridview_item, null);
        }

        TextView tv_ktv_room = Get(convertView, R.id.tv_yuding_time);

        // toString on a String returns it unchanged; a null element would throw here.
        setText(tv_ktv_room, getItem(position).toString());

        tv_ktv_room.setSelected(false);

        //  这里只是简单的判断当前的position是不是选中的，可以根据项目，自己修改
        if (selectedPosition == position) {
            convertView.setBackgroundResource(R.mipmap.bkbg_2);
            tv_ktv_room.setTextColor(Color.parseColor("#2962F0"));
        } else {
            convertView.setBackgroundResource(R.mipmap.bkbg_1);
            tv_ktv_room.setTextColor(Color.parseColor("#333333"));

        }

        // A new listener is attached on every bind so the captured position matches the row this
        // recycled view currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemEvent(getItem(position), 1006, position);
                }
            }
        });
        return convertView;
    }
}
