/*
 * Adapts a list of Temp entries for a ListView. Each row shows the nickname, the content, the
 * first ten characters of the dateline followed by 日, a sex label with one of two icons, and an
 * avatar fetched over HTTP. Row views are recycled with a ViewHolder kept as the view's tag. Each
 * image view is tagged with its avatar URL so that a download finishing after the row was reused
 * does not overwrite the newer row.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.Temp;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.util.ArrayList;

class MyAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list itself, so later changes to
     * that list show after a data change notification. A null argument makes getCount throw.
     */
    ArrayList<Temp> personallists = new ArrayList<>();

    public MyAdapter(ArrayList<Temp> personallists) {
        this.personallists = personallists;
    }


    @Override
    public int getCount() {
        return personallists.size();
    }

    @Override
    public Temp getItem(int position) {
        return personallists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and view lookups happen only when no recycled row is offered; recycled rows
        // reuse the holder stored in their tag.
        if (convertView == null) {
            convertView = UiUtils.inflateView(R.layout.item_choral_list);
            holder = new ViewHolder();
            holder.iv_picture = (ImageView) convertView.findViewById(R.id.iv_picture);
            holder.iv_male1 = (ImageView) convertView.findViewById(R.id.iv_male1);
            holder.iv_male2 = (ImageView) convertView.findViewById(R.id.iv_male2);
            holder.tvdate = (TextView) convertView.findViewById(R.id.tvdate);
            holder.tvmessage = (TextView) convertView.findViewById(R.id.tvmessage);
            holder.tv_title1 = (TextView) convertView.findViewById(R.id.tv_title1);
            holder.tv_gentle = (TextView) convertView.findViewById(R.id.tv_gentle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Temp m = personallists.get(position);
        holder.tv_title1.setText(m.getNickname());
        holder.tvmessage.setText(m.getContent());
        // Keeps the first ten characters of the dateline; a dateline shorter than ten characters
        // throws StringIndexOutOfBoundsException.
        String newend = m.getDateline().substring(0, 10);
        holder.tvdate.setText(newend + "日");
        final ViewHolder finalHolder = holder;
        final String avatarUrl = m.getAvatar();
        // The URL is set as the tag before the request starts. Rebinding this recycled view for
        // another row replaces the tag, which the callback checks.
        holder.iv_picture.setTag(avatarUrl);
        // A fresh download starts on every bind, with no caching in this class. On error the image
        // view keeps whatever bitmap it already has.
        OkHttpUtils.get().url(avatarUrl).build().execute(new BitmapCallback() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(Bitmap response) {
                // This is a reference comparison, so the bitmap is applied only while the exact
                // string set above is still the tag; a later bind stores a different tag and the
                // late result is dropped.
                if (finalHolder.iv_picture.getTag() == avatarUrl) {
                    finalHolder.iv_picture.setImageBitmap(response);
                }
            }
        });
        // "0" (female, as everywhere else) shows iv_male1 and 女. Any other value, including empty,
        // shows iv_male2 and 男. A null sex throws.
        if (!m.getSex().equals("0")) {
            holder.iv_male2.setVisibility(View.VISIBLE);
            holder.iv_male1.setVisibility(View.INVISIBLE);
            holder.tv_gentle.setText("男");
        } else {
            holder.iv_male1.setVisibility(View.VISIBLE);
            holder.iv_male2.setVisibility(View.INVISIBLE);
            holder.tv_gentle.setText("女");
        }
        return convertView;
    }

    /**
     * Caches one row's child views so that getView avoids repeated findViewById calls on recycled
     * rows.
     */
    class ViewHolder {
        ImageView iv_picture;
        TextView tv_title1;
        TextView tvmessage;
        TextView tv_gentle;//性别
        ImageView iv_male1;
        ImageView iv_male2;
        TextView tvdate;

    }
}
