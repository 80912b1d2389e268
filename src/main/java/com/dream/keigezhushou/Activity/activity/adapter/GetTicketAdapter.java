/*
 * Coupon list adapter: each GetTicketInfo row shows the title, the amount, the minimum spend and a
 * validity range formatted as yyyy.MM.dd. The button reads "已领取" (claimed) when is_receive is "1"
 * and "立即领取" otherwise. Tapping an unclaimed coupon hands it to the listener with event code 1002,
 * while tapping a claimed one only shows a toast.
 */
package com.dream.keigezhushou.Activity.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.Uiutils.ToastUtils;
import com.dream.keigezhushou.Activity.activity.DateUtil;
import com.dream.keigezhushou.Activity.adapter.BaseAdapter;
import com.dream.keigezhushou.Activity.been.GetTicketInfo;
import com.dream.keigezhushou.R;

/**
 * 优惠券
 */

public class GetTicketAdapter extends BaseAdapter<GetTicketInfo> {
    int tag;

    /**
     * Stores the value and redraws the visible rows through notifyDataSetChanged.
     */
    public void setTag(int tag) {
        this.tag = tag;
        notifyDataSetChanged();
    }

    public GetTicketAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getConvertView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_ticket, null);
        }
        TextView price_usable = Get(convertView, R.id.price_usable);
        TextView availableprice = Get(convertView, R.id.des);
        TextView name = Get(convertView, R.id.name);
        TextView validity = Get(convertView, R.id.validity);
        final TextView tv = Get(convertView, R.id.tv);
        setText(name,getItem(position).getCtitle());
        setText(price_usable,getItem(position).getPrice());
        setText(availableprice,"满"+getItem(position).getContent()+"元可用");
        // Both dates go through DateUtil.getWantDate with the same pattern and are joined with
        // "--".
        String startTime = DateUtil.getWantDate(getItem(position).getDstart(), "yyyy.MM.dd");
        String endTime = DateUtil.getWantDate(getItem(position).getDover(), "yyyy.MM.dd");
        setText(validity,startTime+"--"+endTime);
        // equals is called on the field itself, so is_receive must not be null.
        if (getItem(position).getIs_receive().equals("1")) {
            setText(tv,"已领取");
        }else{
            setText(tv,"立即领取");
        }

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The choice is made from the button's displayed text, which the branch above set
                // from is_receive during this bind.
                if (tv.getText().toString().equals("已领取")) {
                    ToastUtils.showToast(mContext,"你已经领取过该优惠券了，请勿重复领取");
                }else{
                    if (mListener != null) {
                        mListener.onItemEvent(getItem(position),1002,position);
                    }
                }
            }
        });
        return convertView;
    }
}
