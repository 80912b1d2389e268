/*
 * Lists the comments of one SingingDetailInfo, showing nickname, date, text and a round avatar
 * loaded with Picasso. Rows come out in reverse of the held order. setDeta replaces the held
 * comments. getView inflates item_my_singing_detail once per row view and caches its children in a
 * ProHolder kept as the tag. getImage is a separate OkHttp path that sets a fetched avatar, or
 * defult_img on failure, on a given holder.
 */
package com.dream.keigezhushou.Activity.kege.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.bean.SingingDetailInfo;
import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.util.ArrayList;

public class MySingingDetailAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Owned by the adapter; setDeta copies the caller's comments into it.
     */
    private ArrayList<SingingDetailInfo.CommentsBean> dateList = new ArrayList<>();
    
    
    public MySingingDetailAdapter(Context Context) {
        this.mContext = Context;
    }

    /**
     * Replaces the held comments in place and sends no change notification from here, so the
     * caller decides when the list redraws; null would throw after the clear.
     */
    public void setDeta(ArrayList<SingingDetailInfo.CommentsBean> listData){
        this.dateList.clear();        
        this.dateList.addAll(listData);
    }
    @Override
    public int getCount() {
        return dateList.size();
    }

    @Override
    public Object getItem(int i) {
        return dateList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row index, which counts from the end of the held list.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup){
        ProHolder mHolder;
        // 列表按倒序显示评论
        final  SingingDetailInfo.CommentsBean help = dateList.get(dateList.size() -1 -i);
        // A fresh view is inflated and searched once; a recycled view reuses the holder in its
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_singing_detail, null);
            mHolder = new ProHolder();
            mHolder.titleTv = (TextView) convertView.findViewById(R.id.sing_detail_title);
            mHolder.dateTv = (TextView) convertView.findViewById(R.id.sing_detail_date);
            mHolder.messageTv = (TextView) convertView.findViewById(R.id.sing_detail_message);
            mHolder.iconImage = (CircleImageView) convertView.findViewById(R.id.sing_detail_icon);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ProHolder) convertView.getTag();
        }

        mHolder.titleTv .setText(help.getNickname());
        mHolder.dateTv.setText(help.getDateline());
        mHolder.messageTv.setText(help.getContent());
        // Picasso shows defult_img until the avatar loads and drops an older pending load into
        // this recycled view.
        Picasso.with(mContext).load(help.getAvatar()).placeholder(R.mipmap.defult_img).into(mHolder.iconImage);
        return convertView;
    }

    /**
     * Loads iconUrl with OkHttp into the holder's round image and decodes defult_img on error; the
     * bitmap goes to whatever row the holder shows when the reply comes.
     */
    public void getImage(String iconUrl, final ProHolder proHolder){
        OkHttpUtils
                .get()
                .url(iconUrl)
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.defult_img);
                        proHolder.iconImage.setImageBitmap(bmp);
                    }
                    public void onResponse(final Bitmap bitmap) {
                        proHolder.iconImage.setImageBitmap(bitmap);
                    }
                });
    }

    /**
     * Child views of one comment row, cached as the row view's tag.
     */
    class ProHolder {
        private CircleImageView iconImage;
        private TextView titleTv;
        private TextView dateTv;
        private TextView messageTv;

    }
}
