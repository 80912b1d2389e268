/*
 * Binds RoomInfo items into a list or grid of room titles in which at most one position is
 * highlighted. setSelectedPosition records the highlighted index and forces a full rebind. Each
 * row's click only reports the item, event code 1005 and the position to the shared listener, so
 * the highlight moves only when a caller reacts to that event by calling setSelectedPosition.
 */
package com.dream.keigezhushou.Activity.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.adapter.BaseAdapter;
import com.dream.keigezhushou.Activity.been.RoomInfo;
import com.dream.keigezhushou.R;

public class RoomAdapter extends BaseAdapter<RoomInfo> {
    public RoomAdapter(Context ctx) {
        super(ctx);
    }

    /**
     * Starts at 0, so the first room is highlighted before anything is chosen; an index outside
     * the data highlights no row.
     */
    private int selectedPosition = 0;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }


    @Override
    protected View getConvertView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_ktv_detail_room, null);
        }

        TextView tv_ktv_room = Get(convertView, R.id.tv_ktv_room);

        setText(tv_ktv_room, getItem(position).getTitle());

        // Reset on every bind because a recycled view may still carry the selected state from the
        // row it showed before.
        tv_ktv_room.setSelected(false);

        //  这里只是简单的判断当前的position是不是选中的，可以根据项目，自己修改
        if (selectedPosition == position) {
            convertView.setBackgroundResource(R.mipmap.type_1);
            tv_ktv_room.setTextColor(Color.parseColor("#2962F0"));
        } else {
            convertView.setBackgroundResource(R.mipmap.type_2);
            tv_ktv_room.setTextColor(Color.parseColor("#333333"));

        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemEvent(getItem(position), 1005, position);
                }
            }
        });
        return convertView;
    }
}
