/*
 * Feeds a ListView with gift-ranking rows from a caller-supplied list of
 * SingingDetailInfo.FlowersBean, one row per entry in list order. Each getView call binds the
 * nickname and avatar. It marks the first three rows with a drawable instead of a number. It also
 * sends a tap on the row back to the registered listener with the row index. While binding, it
 * compares each row's id with the user read from PrefUtils and stores that row's 1-based rank in
 * the static userLoction, so the rank is known only once the matching row has been drawn.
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

import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.bean.SingingDetailInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.util.ArrayList;

/**
 * 礼物排行适配器
 */
public class GiftRankingAdapter extends BaseAdapter{
    /**
     * Receives row taps; it stays null until setItemOnClickListening is called, and taps are
     * ignored while it is null.
     */
    public ItemOnClickListening itemOnClickLinister = null;
    private ArrayList<SingingDetailInfo.FlowersBean> dateList = new ArrayList<SingingDetailInfo.FlowersBean>();
    private Context mContext;
    /**
     * Copy of the position being bound, written at the start of each getView and read later in
     * that same call for the rank text.
     */
    private int postion;
    private UserBean userBean;
    /**
     * Static, so it is shared by every instance and keeps the last value written; it holds
     * position+1 of the matching row and stays unchanged when no drawn row matches.
     */
    public static int userLoction; //当前用户排名
    public GiftRankingAdapter(Context mContext, ArrayList<SingingDetailInfo.FlowersBean> list) {
        this.mContext = mContext;
        // Keeps the caller's list object itself, so changes the caller makes to it appear after
        // notifyDataSetChanged.
        this.dateList = list;
    }

    public void setItemOnClickListening(ItemOnClickListening lis) {
        this.itemOnClickLinister = lis;
    }

    public interface ItemOnClickListening {

        /**
         * Receives the 0-based row index, not the bean.
         */
        public void itemClick(int tag);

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
        final SingingDetailInfo.FlowersBean flowersBean =dateList.get(position);
        ProHolder mHolder;
        // Child views are looked up and cached only for a freshly inflated row; a recycled row
        // reuses the holder stored in its tag.
        if (convertview == null) {
            convertview = LayoutInflater.from(mContext).inflate(R.layout.item_gift_ranking, null);
            mHolder = new ProHolder();
            mHolder.giftImage = (ImageView) convertview.findViewById(R.id.item_ranking_gift);
            mHolder.iconImage =(CircleImageView) convertview.findViewById(R.id.item_gift_icon);
            mHolder.nameTv = (TextView) convertview.findViewById(R.id.item_gift_name_tv);
            mHolder.sortTv = (TextView) convertview.findViewById(R.id.item_ranking_sort_tv);

            mHolder.keGeLinear = (LinearLayout) convertview.findViewById(R.id.item_ranking_linear);
            convertview.setTag(mHolder);
        }else {
            mHolder = (ProHolder) convertview.getTag();
        }
        mHolder.nameTv.setText(flowersBean.getNickname());

        // The user is read again on every bind, and both ids are trimmed so surrounding spaces
        // don't block the match; a match at position 4 sets userLoction to 5.
        userBean = (UserBean) PrefUtils.getObjectFromShare(mContext);
        if (userBean.getId().trim().equals(flowersBean.getId().trim())){
            userLoction = position+1;
        }

        Picasso.with(mContext).load(flowersBean.getAvatar()).placeholder(R.mipmap.defult_img).into(mHolder.iconImage);


        // Rows 0, 1 and 2 get gift_list2, gift_list3 and gift_list1 in that order and hide the
        // number; each branch sets both views' visibility because a recycled row may still carry
        // the other state.
        if (position == 0){
            mHolder.giftImage.setImageResource(R.drawable.gift_list2);
            mHolder.giftImage.setVisibility(View.VISIBLE);
            mHolder.sortTv.setVisibility(View.GONE);
        }else if (position == 1){
            mHolder.giftImage.setImageResource(R.drawable.gift_list3);
            mHolder.giftImage.setVisibility(View.VISIBLE);
            mHolder.sortTv.setVisibility(View.GONE);
        }else if (position == 2){
            mHolder.giftImage.setImageResource(R.drawable.gift_list1);
            mHolder.giftImage.setVisibility(View.VISIBLE);
            mHolder.sortTv.setVisibility(View.GONE);
        }else {
            mHolder.giftImage.setVisibility(View.GONE);
            mHolder.sortTv.setVisibility(View.VISIBLE);
            // Shows the 1-based rank, so position 3 displays "4".
            mHolder.sortTv.setText((postion+1)+"");
        }

        final int clickPosition = position;
        // The listener is replaced on every bind so a recycled row reports its current index, not
        // the one it was first built for.
        mHolder.keGeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemOnClickLinister!=null){
                    itemOnClickLinister.itemClick(clickPosition);
                }
            }
        });

        return convertview;
    }

    class ProHolder {
        private LinearLayout keGeLinear;
        private ImageView giftImage;
        private CircleImageView iconImage;
        private TextView nameTv,sortTv;
    }


    /**
     * Fetches the avatar URL as a Bitmap through OkHttpUtils and sets it on the holder's icon; on
     * a request error it shows the bundled a_002 image instead.
     */
    public void getImage(final SingingDetailInfo.FlowersBean chroalInfo, final ProHolder viewHolder) {
        OkHttpUtils
                .get()
                .url(chroalInfo.getAvatar())
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.a_002);
                        viewHolder.iconImage.setImageBitmap(bmp);
                    }

                    @Override
                    public void onResponse(Bitmap bitmap) {
                        viewHolder.iconImage.setImageBitmap(bitmap);
                    }
                });
    }

}
