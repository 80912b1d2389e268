/*
 * Binds group-buy goods into rows showing the title, the quantity with a 份 suffix and the price
 * with a ¥ prefix; a count of 3 and a price of 20 show as "3份" and "¥20".
 */
package com.dream.keigezhushou.Activity.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.adapter.BaseAdapter;
import com.dream.keigezhushou.Activity.been.TeamDetailsInfo;
import com.dream.keigezhushou.R;

public class TeamBuyXiaoChiAdapter extends BaseAdapter<TeamDetailsInfo.GoodsBean> {
    public TeamBuyXiaoChiAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected View getConvertView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_xc, null);
        }

        TextView name = Get(convertView, R.id.name);
        TextView number = Get(convertView, R.id.number);
        TextView totalprice = Get(convertView, R.id.totalprice);

        // Values are concatenated as given with no arithmetic, so the totalprice view shows
        // getPrice unchanged rather than a product of count and price.
        setText(number, getItem(position).getGoodnums() + "份");
        setText(name,getItem(position).getTitle());
        setText(totalprice,"¥"+getItem(position).getPrice());


        return convertView;
    }
}
