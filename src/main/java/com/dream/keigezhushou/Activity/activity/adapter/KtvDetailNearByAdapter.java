/*
 * Shows nearby KTV packages on a KTV detail page. Each KtvDetailNeayBean row gets the venue and
 * package titles, the current and old price, a distance and a cover image. getCount limits the
 * list to at most three rows, and getConvertView formats the range in kilometres.
 */
package com.dream.keigezhushou.Activity.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.acty.personal.carshop.XGlide;
import com.dream.keigezhushou.Activity.adapter.BaseAdapter;
import com.dream.keigezhushou.Activity.been.KtvDetailNeayBean;
import com.dream.keigezhushou.R;

public class KtvDetailNearByAdapter extends BaseAdapter<KtvDetailNeayBean> {

    public KtvDetailNearByAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {

        // A null list gives 0, and otherwise the size is capped at 3, so 5 items show 3 rows and 2
        // items show 2.
        return mList==null?0:mList.size()>3?3:mList.size();
    }

    @Override
    protected View getConvertView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_merchant_ktvdetails, null);
        }
        ImageView image_iv = Get(convertView, R.id.iv_icon);
        TextView ktv_name = Get(convertView, R.id.ktv_name);
        TextView combo = Get(convertView, R.id.combo);
        TextView price = Get(convertView, R.id.price);
        TextView pricesale = Get(convertView, R.id.pricesale);
        TextView distance = Get(convertView, R.id.distance);

        setText(ktv_name,getItem(position).getCtitle());
        setText(combo,getItem(position).getGtitle());
        setText(price,getItem(position).getPrice());
        setText(pricesale,getItem(position).getOld_price());

        // Dividing by 1000.0 forces floating-point division. A range of 999 gives 0.999 and shows
        // "<1km", while 1500 gives 1.5, which getDec formats before "km" is appended.
        if (getItem(position).getRange()/1000.0<1) {
            setText(distance,"<1km");
        }else{
            setText(distance,getDec(getItem(position).getRange()/1000.0)+"km");
        }

        XGlide.init(mContext).display(image_iv,getItem(position).getCover(),R.mipmap.defult_img);
        return convertView;
    }
}
