/*
 * Lists the snacks (小吃) included in a deal detail. Each EveryDetailsInfo.GoodsBean row shows its
 * title, its quantity followed by "份" and its price prefixed with "¥".
 */
package com.dream.keigezhushou.Activity.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.adapter.BaseAdapter;
import com.dream.keigezhushou.Activity.been.EveryDetailsInfo;
import com.dream.keigezhushou.R;

/**
 * 详情小吃
 */

public class NiceDetailXiaoChiAdapter extends BaseAdapter<EveryDetailsInfo.GoodsBean> {
    public NiceDetailXiaoChiAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getConvertView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_xc, null);
        }
        TextView name = Get(convertView, R.id.name);
        TextView number = Get(convertView, R.id.number);

        TextView totalprice = Get(convertView, R.id.totalprice);
        // Values are joined as given, so a goodnums of 2 shows "2份" and a price of "18" shows
        // "¥18".
        setText(number,getItem(position).getGoodnums()+"份");

        setText(name,getItem(position).getTitle());
        setText(totalprice,"¥"+getItem(position).getPrice());

        return convertView;
    }

}
