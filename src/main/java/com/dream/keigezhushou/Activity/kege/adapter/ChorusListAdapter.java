/*
 * Shows ChorusListBean.TempList entries as item_chorus_list rows. setData replaces dataList and
 * addData appends to it, and both call notifyDataSetChanged so the list redraws. getView loads the
 * avatar through Picasso with a default placeholder and fills five text fields from the entry.
 * Taps on the row container go to the ItemOnClickListening callback with the position. getImage is
 * a separate avatar loader through OkHttpUtils that sets the fetched bitmap on a holder, or the
 * default image on error.
 */
package com.dream.keigezhushou.Activity.kege.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.kege.Bean.ChorusListBean;
import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.util.ArrayList;

public class ChorusListAdapter extends BaseAdapter {
    private Context mContext;
    int postion;
    public interface ItemOnClickListening {
        void itemClick(int postion);
    }

    public ItemOnClickListening itemOnClickLinister = null;
    /**
     * Private, so setData and addData are the ways in. The adapter holds its own list, and later
     * changes to a list passed in do not show up here.
     */
    private ArrayList<ChorusListBean.TempList> dataList= new ArrayList<ChorusListBean.TempList>();

    public ChorusListAdapter(Context con) {
        mContext = con;
    }

    public void setItemOnClickListening(ItemOnClickListening listener) {
        this.itemOnClickLinister = listener;
    }

    /**
     * The entries are copied after clearing. A null argument would throw from addAll after the old
     * rows have already been removed.
     */
    public void setData(ArrayList<ChorusListBean.TempList> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows, as for paging. For example, 10 rows plus 10 new ones gives
     * getCount 20, with the old rows first.
     */
    public void addData(ArrayList<ChorusListBean.TempList> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ProHolder {
        LinearLayout itemLinear;
        CircleImageView iconIamge;
        TextView nickNameTv;
        TextView presentTv;
        TextView dateLine;
        TextView commentTv;
        TextView fabnumsTv;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The entry is read before any view work; position must be below dataList.size() or this
        // throws.
        final ChorusListBean.TempList info = dataList.get(position);
        postion = position;
        ProHolder mHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_chorus_list, null);
            mHolder = new ProHolder();
            mHolder.itemLinear = (LinearLayout) convertView.findViewById(R.id.item_chorus_linear);
            mHolder.iconIamge = (CircleImageView) convertView.findViewById(R.id.item_chorus_user_icon);
            mHolder.nickNameTv = (TextView) convertView.findViewById(R.id.iten_chorus_nickname_tv);
            mHolder.presentTv = (TextView) convertView.findViewById(R.id.iten_chorus_present_tv);
            mHolder.dateLine = (TextView) convertView.findViewById(R.id.item_chorus_date_tv);
            mHolder.commentTv = (TextView) convertView.findViewById(R.id.item_chorus_comment_tv);
            mHolder.fabnumsTv = (TextView) convertView.findViewById(R.id.item_chorus_zan_tv);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ProHolder) convertView.getTag();
        }
        // Picasso ties the request to the ImageView. When a recycled row starts a new load, the
        // earlier request for that view is replaced, so an old avatar does not land on the reused
        // row. defult_img shows until the image loads.
        Picasso.with(mContext)
                .load(info.getAvatar())
                .placeholder(R.mipmap.defult_img)
                .into(mHolder.iconIamge);
        mHolder.nickNameTv.setText(info.getNickname());
        mHolder.presentTv.setText(info.getPresent());
        mHolder.dateLine.setText(info.getDateline());
        mHolder.commentTv.setText(info.getComment());
        mHolder.fabnumsTv.setText(info.getFabnums());

        // Set on every bind so the captured position matches the entry just shown in this recycled
        // view.
        mHolder.itemLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClickLinister != null) {
                    itemOnClickLinister.itemClick(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Fetches the avatar over HTTP and writes the result into the given holder's image view from
     * the callback. The request is not tied to the view, and recycling does not cancel it.
     */
    public void getImage(ChorusListBean.TempList info, final ProHolder viewHolder) {
        OkHttpUtils
                .get()
                .url(info.getAvatar())
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure, decodes the bundled defult_img resource, the same image
                        // Picasso uses as its placeholder, and shows it in place of the avatar.
                        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(),
                                R.mipmap.defult_img);
                        viewHolder.iconIamge.setImageBitmap(bmp);
                    }

                    @Override
                    public void onResponse(Bitmap response) {
                        viewHolder.iconIamge.setImageBitmap(response);
                    }
                });
    }
}
