/*
 * List adapter for daily discounted deals that binds each EveryDaypriceInfo to an item_niesing row
 * with its distance, original and current price, titles and cover image. Tapping the row opens the
 * deal detail screen through ShowAty. The panic-buy button instead forwards the item to the
 * listener held by BaseAdapter with event code 1001, so the owner of that listener handles the
 * purchase.
 */
package com.dream.keigezhushou.Activity.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.Uiutils.ToolsUtils;
import com.dream.keigezhushou.Activity.activity.showact.ShowAty;
import com.dream.keigezhushou.Activity.acty.personal.carshop.XGlide;
import com.dream.keigezhushou.Activity.adapter.BaseAdapter;
import com.dream.keigezhushou.Activity.been.EveryDaypriceInfo;
import com.dream.keigezhushou.R;

public class EverDaySalepriceAdapter extends BaseAdapter<EveryDaypriceInfo>{
    private Double lat;
    private Double lng;
    String type;

    public EverDaySalepriceAdapter(Context context, String type, Double lng, Double lat) {
        super(context);
        this.type=type;
        this.lng=lng;
        this.lat=lat;
    }

    @Override
    protected View getConvertView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled and a view is inflated only when none is given, so every field below
        // is rewritten on each bind.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_niesing, null);
        }
        ImageView ktv_icon = Get(convertView, R.id.ktv_icon);
        TextView ktvname = Get(convertView, R.id.ktvname);
        TextView ktv_distance = Get(convertView, R.id.ktv_distance);
        TextView details = Get(convertView, R.id.details);
        final TextView current_price = Get(convertView, R.id.current_price);
        TextView original_price = Get(convertView, R.id.original_price);
        TextView panic_buying = Get(convertView, R.id.panic_buying);
        double range = getItem(position).getRange();
        // The test is strictly greater than 1000, so a range of exactly 1000 still shows "<1km".
        // Larger ranges are divided by 1000 and given the suffix "km".
        if (getItem(position).getRange()>1000) {
            setText(ktv_distance,getItem(position).getRange()/1000+"km");
        }else{
            setText(ktv_distance,"<1km");
        }
        // The strike-through is applied on every bind, before the original price text is set.
        ToolsUtils.setDeleteline(original_price);
        setText(original_price,getItem(position).getPrimes());
        setText(current_price,getItem(position).getPrices());
        setText(details,getItem(position).getDtitle());
        setText(ktvname,getItem(position).getCtitle());
        XGlide.init(mContext).display(ktv_icon,getItem(position).getCover(),R.mipmap.defult_img);

        // Listeners are replaced on every bind and capture the final position, so a recycled row
        // reports the item it currently shows.
        panic_buying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Event code 1001 marks a panic-buy tap, and nothing happens when no listener
                    // is set.
                    mListener.onItemEvent(getItem(position),1001,position);
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the item's id, type and cid to the detail screen.
                ShowAty.ShowNiceDetails(mContext,getItem(position).getId(),getItem(position).getType(),getItem(position).getCid());
            }
        });
        return convertView;
    }
}
