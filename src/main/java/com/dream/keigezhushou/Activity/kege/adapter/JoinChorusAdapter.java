/*
 * Backs a list of chorus songs (SingInfo), showing a title, a name, a cover image and a "发起合唱"
 * (start chorus) button on each row. The adapter owns its list: setDateList replaces the content
 * and addDateList appends to it. Neither method notifies the view, so callers must call
 * notifyDataSetChanged afterwards. Each bind attaches two listeners, one for the row body and one
 * for the button, and both pass the row's SingInfo to the registered ItemOnClickListening.
 */
package com.dream.keigezhushou.Activity.kege.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.bean.ChoralInfo;
import com.dream.keigezhushou.Activity.bean.SingInfo;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.util.ArrayList;

/**
 * 我的合唱
 */
public class JoinChorusAdapter extends BaseAdapter {
    public ItemOnClickListening itemOnClickLinister = null;
    /**
     * Owned by the adapter and never replaced, only cleared and refilled, so getCount and getItem
     * always read this one list.
     */
    private ArrayList<SingInfo> dateList = new ArrayList<SingInfo>();
    private Context mContext;
    int postion;

    public JoinChorusAdapter(Context mContext ) {
        this.mContext = mContext;
    }

    public void setItemOnClickListening(ItemOnClickListening lis) {
        this.itemOnClickLinister = lis;
    }

    public interface ItemOnClickListening {

        /**
         * Fired by a tap on the row body.
         */
        public void itemClick(SingInfo chralInfo);

        /**
         * Fired by a tap on the join button text.
         */
        public void singingJoinClick(SingInfo chralInfo);


    }

    /**
     * Clears first, then copies the given items; a null list throws after the old items are
     * already gone.
     */
    public void setDateList(ArrayList<SingInfo> list) {
        dateList.clear();
        dateList.addAll(list);
    }

    /**
     * Appends after the existing items without filtering duplicates, so 10 held plus 10 new gives
     * a getCount of 20.
     */
    public void addDateList(ArrayList<SingInfo> list) {
        dateList.addAll(list);
    }

    @Override
    public int getCount() {
        return dateList.size();
    }

    @Override
    public Object getItem(int position) {
        return dateList.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        postion = position;
        final SingInfo choralInfo = dateList.get(position);
        ProHolder mHolder;
        // Child views are looked up only for a freshly inflated row; a recycled row takes its
        // holder from the tag.
        if (convertview == null) {
            convertview = LayoutInflater.from(mContext).inflate(R.layout.item_my_singing, null);
            mHolder = new ProHolder();
            mHolder.iconImage = (ImageView) convertview.findViewById(R.id.item_my_singing_icon);
            mHolder.nameTv = (TextView) convertview.findViewById(R.id.item_my_singing_name);
            mHolder.singTitelTv = (TextView) convertview.findViewById(R.id.item_my_singing_title);
            mHolder.singingJoinTv = (TextView) convertview.findViewById(R.id.my_singing_join);
            mHolder.itemLinear = (LinearLayout) convertview.findViewById(R.id.item_my_singing_linear);
            convertview.setTag(mHolder);
        } else {
            mHolder = (ProHolder) convertview.getTag();
        }

        mHolder.singTitelTv.setText(choralInfo.getTitle());
        mHolder.nameTv.setText(choralInfo.getName());
        // The cover loads asynchronously, with defult_img shown while it loads.
        Picasso.with(mContext).load(choralInfo.getCover()).placeholder(R.mipmap.defult_img).into( mHolder.iconImage);

        // The button label is fixed and set on every bind, whatever the item.
        mHolder.singingJoinTv.setText("发起合唱");
        // choralInfo is final, so both listeners capture the item bound now; setting them again on
        // each bind keeps recycled rows pointing at their current item.
        mHolder.itemLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClickLinister != null) {
                    itemOnClickLinister.itemClick(choralInfo);
                }
            }
        });
        mHolder.singingJoinTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClickLinister != null) {
                    itemOnClickLinister.singingJoinClick(choralInfo);
                }
            }
        });
        return convertview;
    }

    class ProHolder {
        ImageView iconImage;
        TextView nameTv, singTitelTv;
        LinearLayout itemLinear;
        TextView singingJoinTv;
    }

    /**
     * Downloads the cover URL as a Bitmap through OkHttpUtils into the holder's icon, falling back
     * to the bundled defult_img when the request fails.
     */
    public void getImage(final ChoralInfo chroalInfo, final ProHolder viewHolder) {
        OkHttpUtils
                .get()
                .url(chroalInfo.getCover())
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.defult_img);
                        viewHolder.iconImage.setImageBitmap(bmp);
                    }

                    @Override
                    public void onResponse(Bitmap bitmap) {
                        viewHolder.iconImage.setImageBitmap(bitmap);
                    }
                });
    }

}
