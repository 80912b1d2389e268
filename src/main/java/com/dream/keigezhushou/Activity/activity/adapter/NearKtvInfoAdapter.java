/*
 * Nearby KTV venue list: each KtvInfo row shows the title, score text and rating stars, the
 * minimum price, the address, optional group-buy and reservation lines, the distance and a cover
 * image. Tapping a row opens the KTV detail screen with the venue id through ShowAty. Coordinates
 * passed to the constructor or the setters are kept in the adapter's fields.
 */
package com.dream.keigezhushou.Activity.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.activity.showact.ShowAty;
import com.dream.keigezhushou.Activity.Uiutils.ToolsUtils;
import com.dream.keigezhushou.Activity.acty.personal.carshop.XGlide;
import com.dream.keigezhushou.Activity.adapter.BaseAdapter;
import com.dream.keigezhushou.Activity.been.KtvInfo;
import com.dream.keigezhushou.R;

/**
 * 附近ktv 信息
 */

public class NearKtvInfoAdapter extends BaseAdapter<KtvInfo> {

    Double lng;
    Double lat;

    /**
     * Only stores the value and triggers no redraw.
     */
    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    /**
     * The arguments come longitude first, then latitude.
     */
    public NearKtvInfoAdapter(Context context,Double lng,Double lat) {
        super(context);
        this.lat=lat;
        this.lng=lng;
    }

    @Override
    protected View getConvertView(final int position, View convertView, ViewGroup parent) {
        // A view is inflated only when none is recycled, so each bind must set every field and
        // visibility below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_ktvbuy_fragment, null);
        }
        ImageView image_iv = Get(convertView, R.id.image_iv);
        TextView ktv_title = Get(convertView, R.id.ktv_title);
        TextView pingfen = Get(convertView, R.id.pingfen);
        RatingBar ratingBar = Get(convertView, R.id.ratingBar);
        TextView price = Get(convertView, R.id.price);
        TextView location = Get(convertView, R.id.location);
        TextView distance = Get(convertView, R.id.distance);
        TextView order_details = Get(convertView, R.id.order_details);
        TextView privilege = Get(convertView, R.id.privilege);
        setText(ktv_title,getItem(position).getTitle());
        setText(pingfen,getItem(position).getScore());
        // The score is a string. A missing or non-numeric score shows as zero.
        ratingBar.setRating(ToolsUtils.score(getItem(position).getScore()));
        setText(price,getItem(position).getMinprice());
        setText(location,getItem(position).getAddress());
        // Visibility is set in both branches because a recycled row may still carry the state of
        // an earlier item. An empty group hides the line.
        if (!TextUtils.isEmpty(getItem(position).getGroup())) {
            order_details.setVisibility(View.VISIBLE);
            setText(order_details,getItem(position).getGroup());
        }else{
            order_details.setVisibility(View.GONE);
        }
        // The reservation line follows the same rule and is shown with its text only when
        // non-empty.
        if (!TextUtils.isEmpty(getItem(position).getReserve())) {
            privilege.setVisibility(View.VISIBLE);
            setText(privilege,getItem(position).getReserve());
        }else{
            privilege.setVisibility(View.GONE);
        }
        // Dividing by 1000f gives a float. A range of 800 gives 0.8 and shows "<1km", while 2300
        // gives 2.3, which getDec formats before "km" is added.
        if (getItem(position).getRange()/1000f<1) {
            setText(distance,"<1km");
        }else{
            setText(distance,getDec(getItem(position).getRange()/1000f)+"km");
        }
        XGlide.init(mContext).display(image_iv,getItem(position).getCover(),R.mipmap.defult_img);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is replaced on each bind, so it captures this row's position.
                ShowAty.ShowKtvDetails(mContext,getItem(position).getId());
            }
        });
        return convertView;

    }
}
