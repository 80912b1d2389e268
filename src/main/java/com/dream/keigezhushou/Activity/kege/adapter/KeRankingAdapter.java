/*
 * Lists ranked users (KmusicInfo) for a ranking screen, using a tab index given at construction to
 * decide whether each row's state text is hidden. Data comes in through setData or addData, and
 * both refresh the view. Each bind sets the nickname and avatar, puts a drawable on the first
 * three rows and hides it on the rest. Both the row tap and the state text tap go to the same
 * itemClick callback with the row's item.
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

import com.dream.keigezhushou.Activity.bean.KmusicInfo;
import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.util.ArrayList;

public class KeRankingAdapter extends BaseAdapter {
    public ItemOnClickListening itemOnClickLinister = null;
    private ArrayList<KmusicInfo> dateList = new ArrayList<KmusicInfo>();
    private Context mContext;
    /**
     * postion mirrors the last bound position; currIndex is fixed at construction and, when it is
     * 0, hides the state text on each row as it is bound.
     */
    private int postion,currIndex;

    public KeRankingAdapter(Context mContext,int currIndex) {
        this.mContext = mContext;
        this.currIndex=currIndex;
    }

    public void setItemOnClickListening(ItemOnClickListening lis) {
        this.itemOnClickLinister = lis;
    }

    public interface ItemOnClickListening {

        /**
         * Called with the tapped row's item, from either the row body or the state text.
         */
        public void itemClick(KmusicInfo kmusicInfo);
    }

    /**
     * Replaces the adapter's own list with a copy of the given items and redraws right away.
     */
    public void setData(ArrayList<KmusicInfo> list) {
        dateList.clear();
        dateList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends the given items after the current ones, keeping duplicates, and redraws right away.
     */
    public void addData(ArrayList<KmusicInfo> list) {
        dateList.addAll(list);
        notifyDataSetChanged();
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
        final KmusicInfo kmusicInfo = dateList.get(position);
        ProHolder mHolder;
        // Child views are looked up only for a freshly inflated row; a recycled row reuses the
        // holder from its tag.
        if (convertview == null) {
            convertview = LayoutInflater.from(mContext).inflate(R.layout.item_singing_ranking, null);
            mHolder = new ProHolder();
            mHolder.giftImage = (ImageView) convertview.findViewById(R.id.item_ranking_gift);
            mHolder.rankingIcon = (CircleImageView) convertview.findViewById(R.id.item_ranking_icon);
            mHolder.rankingName = (TextView) convertview.findViewById(R.id.item_ranking_name);
            mHolder.rankingStateTv=(TextView) convertview.findViewById(R.id.item_ranking_state);

            mHolder.keGeLinear = (LinearLayout) convertview.findViewById(R.id.item_ranking_linear);
            convertview.setTag(mHolder);
        } else {
            mHolder = (ProHolder) convertview.getTag();
        }

        mHolder.rankingName.setText(kmusicInfo.getNickname());
        // This only hides the view: with currIndex 0 the state text is GONE, and with any other
        // value it keeps whatever visibility the layout gives it.
        if(currIndex==0){
            mHolder.rankingStateTv.setVisibility(View.GONE);
        }

        // Rows 0, 1 and 2 show gift_list2, gift_list3 and gift_list1; later rows use INVISIBLE
        // rather than GONE, so the image slot still takes up its space.
        if (position == 0){
            mHolder.giftImage.setImageResource(R.drawable.gift_list2);
            mHolder.giftImage.setVisibility(View.VISIBLE);
        }else if ( position == 1){
            mHolder.giftImage.setImageResource(R.drawable.gift_list3);
            mHolder.giftImage.setVisibility(View.VISIBLE);
        }else if (position==2){
            mHolder.giftImage.setImageResource(R.drawable.gift_list1);
            mHolder.giftImage.setVisibility(View.VISIBLE);

        }else {
            mHolder.giftImage.setVisibility(View.INVISIBLE);

        }

        // The avatar loads asynchronously, with defult_img shown until it arrives.
        Picasso.with(mContext).load(kmusicInfo.getAvatar()).placeholder(R.mipmap.defult_img).into(mHolder.rankingIcon);

        // Listeners are set again on each bind and capture the final kmusicInfo, so a recycled row
        // reports the item it now shows.
        mHolder.keGeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClickLinister != null) {
                    itemOnClickLinister.itemClick(kmusicInfo);
                }
            }
        });

        //去围观
        mHolder.rankingStateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same callback as the row body, so a tap on the state text and a tap on
                // the row lead to the same handler.
                if (itemOnClickLinister != null) {
                    itemOnClickLinister.itemClick(kmusicInfo);
                }
            }
        });
        return convertview;
    }

    class ProHolder {
        private LinearLayout keGeLinear;
        private ImageView giftImage;
        private CircleImageView rankingIcon;
        private TextView rankingName,rankingStateTv;
    }


    /**
     * Takes the image URL directly and sets the downloaded Bitmap on rankingIcon, or the bundled
     * defult_img if the request fails.
     */
    public void getImage(String url, final ProHolder proHolder) {
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.defult_img);
                        proHolder.rankingIcon.setImageBitmap(bmp);
                    }

                    @Override
                    public void onResponse(Bitmap bitmap) {
                        proHolder.rankingIcon.setImageBitmap(bitmap);
                    }
                });
    }
}
