/*
 * Feeds a ListView with MySingingInfo rows from an internal list. setData replaces that list and
 * addData appends to it, and both then notify the view. getView inflates item_my_singing once per
 * row view, keeps its children in a ProHolder tag, then sets title and name and loads the cover
 * with Picasso. Each row has two tap targets, the whole row and a join text. They go to itemClick
 * and singingJoinClick of the registered listener, if there is one. getImage is an OkHttp
 * alternative that puts a fetched cover into a given holder.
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

import com.dream.keigezhushou.Activity.bean.MySingingInfo;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.util.ArrayList;

public class MySingingAdapter extends BaseAdapter {
    /**
     * Read when a tap happens, not when the row is bound, so replacing it later affects rows
     * already on screen.
     */
    public MySingingAdapter.ItemOnClickListening itemOnClickLinister = null;
    private Context mContext;
    private ArrayList<MySingingInfo> dateList = new ArrayList<>();
    int postion;

    public MySingingAdapter(Context Context) {
        this.mContext = Context;
    }

    public void setItemOnClickListening(MySingingAdapter.ItemOnClickListening itemOnClickLinister) {
        this.itemOnClickLinister = itemOnClickLinister;
    }

    /**
     * Copies the given records after clearing, so an empty list shows nothing; null would throw
     * from addAll once the list is already empty.
     */
    public void setData(ArrayList<MySingingInfo> data) {
        this.dateList.clear();
        this.dateList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Adds to the end for paging: [a, b] plus [c] gives three rows, and repeated records are kept
     * as extra rows.
     */
    public void addData(ArrayList<MySingingInfo> data){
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
        // The id is the position itself, so it follows the row's place and not its record.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ProHolder mHolder;
        postion = position;
        // A null convertView means a fresh row: the layout is inflated and its children looked up
        // once, and later calls reuse them through the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_singing, null);
            mHolder = new MySingingAdapter.ProHolder();
            mHolder.itemLinear = (LinearLayout) convertView.findViewById(R.id.item_my_singing_linear);
            mHolder.singingJoinTv = (TextView) convertView.findViewById(R.id.my_singing_join);
            mHolder.titleTv = (TextView) convertView.findViewById(R.id.item_my_singing_title);
            mHolder.nameTv = (TextView) convertView.findViewById(R.id.item_my_singing_name);
            mHolder.iconImage = (ImageView) convertView.findViewById(R.id.item_my_singing_icon);
            convertView.setTag(mHolder);
        } else {
            mHolder = (MySingingAdapter.ProHolder) convertView.getTag();
        }
        final MySingingInfo info = dateList.get(position);
        mHolder.titleTv.setText(info.getTitle());
        mHolder.nameTv.setText(info.getName());
        // Picasso shows defult_img until the cover arrives and cancels an earlier load into the
        // same ImageView, which keeps a recycled row from showing a stale cover.
        Picasso.with(mContext).load(info.getCover()).placeholder(R.mipmap.defult_img).into(mHolder.iconImage);
        // Both listeners are replaced on every bind so they capture this position's record rather
        // than the one the recycled view first held.
        mHolder.itemLinear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (itemOnClickLinister != null)  {
                    itemOnClickLinister.itemClick(info);
                }
            }
        });
        // The join text has its own listener, so a tap on it calls singingJoinClick and not
        // itemClick.
        mHolder.singingJoinTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (itemOnClickLinister != null)  {
                    itemOnClickLinister.singingJoinClick(info);
                }
            }
        });
        return convertView;
    }

    /**
     * Downloads the cover with OkHttp into the holder's icon and decodes the bundled defult_img on
     * error; the result goes to the holder as it stands when the reply arrives, whatever record it
     * shows then.
     */
    public void getImage(final MySingingInfo info, final MySingingAdapter.ProHolder viewHolder){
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
     * Holds the five child views of one row; stored as the row view's tag so rebinding needs no
     * lookups.
     */
    class ProHolder {
        LinearLayout itemLinear;
        TextView singingJoinTv;
        ImageView iconImage;
        TextView titleTv;
        TextView nameTv;
    }

    /**
     * Implemented by the hosting screen; both methods receive the record of the row that was
     * tapped.
     */
    public interface ItemOnClickListening {
        void itemClick(MySingingInfo info);
        void singingJoinClick(MySingingInfo info);
    }
}
