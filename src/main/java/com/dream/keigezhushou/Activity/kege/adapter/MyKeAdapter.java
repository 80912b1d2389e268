/*
 * Feeds a ListView with MykaroaksInfo rows from an internal list. setData replaces that list and
 * addData appends to it, and each then calls notifyDataSetChanged. getView inflates item_my_ke
 * once per row view, keeps its child views in a ProHolder stored as the view's tag, then fills the
 * title, name, date and count fields and loads the cover through Picasso. A tap on the row's
 * LinearLayout is handed to the registered ItemOnClickListening with that row's record. getImage
 * is a separate OkHttp path that puts a fetched cover into a given holder.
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

import com.dream.keigezhushou.Activity.bean.MykaroaksInfo;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.util.ArrayList;

public class MyKeAdapter extends BaseAdapter {
    /**
     * Public and read only at click time, so a listener set after rows are on screen still
     * receives taps; while it is null, taps are dropped.
     */
    public MyKeAdapter.ItemOnClickListening itemOnClickLinister = null;
    private Context mContext;
    /**
     * Owned by the adapter: setData and addData copy the caller's elements into it, so later
     * changes to the caller's list are not seen here.
     */
    private ArrayList<MykaroaksInfo> dateList = new ArrayList<>();
    private  int postion;

    public MyKeAdapter(Context Context) {
        this.mContext = Context;
    }

    public void setItemOnClickListening(MyKeAdapter.ItemOnClickListening itemOnClickLinister) {
        this.itemOnClickLinister = itemOnClickLinister;
    }

    /**
     * Clears before copying, so passing an empty list leaves zero rows; a null argument would
     * throw from addAll after the list was already cleared.
     */
    public void setData(ArrayList<MykaroaksInfo> data) {
        this.dateList.clear();
        this.dateList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends without checking for repeats: calling it with [c] after [a, b] gives rows a, b, c,
     * and a record passed twice shows twice.
     */
    public void addData(ArrayList<MykaroaksInfo> data){
        this.dateList.addAll(data);
        notifyDataSetChanged();    
    }
    public int getCount() {
        return dateList.size();
    }

    @Override
    public Object getItem(int position) {
        return dateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes whenever setData puts different records in
        // front of it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ProHolder mHolder;
        postion = position;
        // Only a fresh view is inflated and searched; a recycled view gets its holder back from
        // the tag, which skips the findViewById calls.
        if (convertView == null) {
            // With a null parent, the layout params written on the XML root are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_ke, null);
            mHolder = new MyKeAdapter.ProHolder();
            mHolder.keGeLinear = (LinearLayout) convertView.findViewById(R.id.item_kege_linear);
            mHolder.iconImage = (ImageView) convertView.findViewById(R.id.item_kege_icon);
            mHolder.titleTv = (TextView) convertView.findViewById(R.id.item_kege_title);
            mHolder.nameTv = (TextView) convertView.findViewById(R.id.item_kege_singer);
            mHolder.dateTv = (TextView) convertView.findViewById(R.id.item_kege_date);
            mHolder.zanTv = (TextView) convertView.findViewById(R.id.item_kege_zan);
            mHolder.messageTv = (TextView) convertView.findViewById(R.id.item_kege_message);
            convertView.setTag(mHolder);
        } else {
            mHolder = (MyKeAdapter.ProHolder) convertView.getTag();
        }
        final MykaroaksInfo info = dateList.get(position);
        mHolder.titleTv.setText(info.getTitle());
        mHolder.nameTv.setText(info.getName());
        mHolder.dateTv.setText(info.getDateline());
        mHolder.zanTv.setText(info.getFabnums());
        mHolder.messageTv.setText(info.getComments());
        // Picasso shows defult_img while the cover loads and drops any earlier pending load into
        // the same recycled ImageView, so an old row's cover does not land in the new row.
        Picasso.with(mContext).load(info.getCover()).placeholder(R.mipmap.defult_img).into(mHolder.iconImage);
        // Set again on each bind so that a recycled view reports the record it now shows, not the
        // one it was first built for.
        mHolder.keGeLinear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (itemOnClickLinister != null)  {
                    itemOnClickLinister.itemClick(info);
                }
            }
        });
        return convertView;
    }

    /**
     * Fetches the cover URL over HTTP and sets the bitmap on the holder's icon, decoding the
     * bundled defult_img instead on error; nothing ties the reply to a record, so it lands in
     * whatever row the holder shows when it arrives.
     */
    public void getImage(final MykaroaksInfo info, final MyKeAdapter.ProHolder viewHolder){
        OkHttpUtils
                .get()
                .url(info.getCover())
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.defult_img);
                        viewHolder.iconImage.setImageBitmap(bmp);
                    }
                    public void onResponse(final Bitmap bitmap) {
                        viewHolder.iconImage.setImageBitmap(bitmap);
                    }
                });
    }

    /**
     * Per-row cache of child views, created once per inflated view and kept as that view's tag.
     */
    class ProHolder {
        private LinearLayout keGeLinear;
        private ImageView iconImage;
        private TextView titleTv;
        private TextView nameTv;
        private TextView dateTv;
        private TextView zanTv;
        private TextView messageTv;
    }

    /**
     * Implemented by the hosting screen; itemClick receives the record of the tapped row.
     */
    public interface ItemOnClickListening {
        void itemClick(MykaroaksInfo info);
    }
}
