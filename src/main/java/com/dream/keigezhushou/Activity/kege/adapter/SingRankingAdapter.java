/*
 * Feeds a list view with ranking entries kept in the adapter's own list. setData replaces the
 * contents and addData appends, and both ask the view to redraw. getView reuses row views through
 * a holder stored in the view tag. It fills in the name and cover, gives the first three positions
 * a gift badge, and sends row and label taps to the listener. The tab index passed at construction
 * decides whether each row's state label is shown.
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

import com.dream.keigezhushou.Activity.bean.SingRankingInfo;
import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.util.ArrayList;

public class SingRankingAdapter extends BaseAdapter {

    /**
     * Receives row taps and state-label taps; while it is null, taps are ignored.
     */
    public ItemOnClickListening itemOnClickLinister = null;
    private Context mContext;
    /**
     * Holds the adapter's own entries; setData and addData copy element references in, so later
     * edits to the caller's list don't change the rows until one of them is called again.
     */
    private ArrayList<SingRankingInfo> dateList = new ArrayList<SingRankingInfo>();
    /**
     * Fixed for the life of the adapter; when it is 0, every row's state label is hidden.
     */
    private int currIndex;
    private int postion;
    public void setItemOnClickListening(ItemOnClickListening itemOnClickLinister) {
        this.itemOnClickLinister = itemOnClickLinister;
    }


    public SingRankingAdapter(Context mContext, int currIndex) {
        this.mContext = mContext;
        this.currIndex= currIndex;
    }

    /**
     * Clears before adding, so an empty list empties the view.
     */
    public void setData(ArrayList<SingRankingInfo> dateList) {
        this.dateList.clear();
        this.dateList.addAll(dateList);
        notifyDataSetChanged();
    }

    public void addData(ArrayList<SingRankingInfo> dateList) {
        this.dateList.addAll(dateList);
        notifyDataSetChanged();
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
        // The position doubles as the id, so an id names a row slot rather than an entry and can
        // point elsewhere after setData.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        postion=i;
        final SingRankingInfo kmusicInfo = dateList.get(i);
        ProHolder mHolder;
        // A fresh row is inflated and its child views are looked up once; the holder is kept in
        // the tag so recycled rows skip findViewById.
        if (view==null){
            view=LayoutInflater.from(mContext).inflate(R.layout.item_singing_ranking,null);
            mHolder=new ProHolder();
            mHolder.keGeLinear=(LinearLayout)view.findViewById(R.id.item_ranking_linear);
            mHolder.giftImage=(ImageView)view.findViewById(R.id.item_ranking_gift);
            mHolder.rankingStateTv =(TextView) view.findViewById(R.id.item_ranking_state);
            mHolder.rankingName=(TextView) view.findViewById(R.id.item_ranking_name);
            mHolder.iconIamge=(CircleImageView)view.findViewById(R.id.item_ranking_icon);
            view.setTag(mHolder);
        }else {
            mHolder= (ProHolder) view.getTag();
        }
        mHolder.rankingName.setText(kmusicInfo.getName());
        // Picasso loads the cover in the background and shows the placeholder until the image
        // arrives.
        Picasso.with(mContext)
                .load(kmusicInfo.getCover())
                .placeholder(R.mipmap.defult_img)
                .into(mHolder.iconIamge);
        // The label is never set back to visible here; this holds because currIndex is the same
        // for every row of this adapter.
        if (currIndex==0){
            mHolder.rankingStateTv.setVisibility(View.GONE);
        }
        // recycled rows may have had the gift image hidden
        mHolder.giftImage.setVisibility(View.VISIBLE);
        // Badges follow position, not entry data: 0 gets gift_list2, 1 gets gift_list3 and 2 gets
        // gift_list1. Any later position, e.g. 5, hides the badge with INVISIBLE, so the row keeps
        // its layout width.
        if (i==0){
            mHolder.giftImage.setImageResource(R.drawable.gift_list2);
        }else if (i==1){
            mHolder.giftImage.setImageResource(R.drawable.gift_list3);
        }else if (i==2){
            mHolder.giftImage.setImageResource(R.drawable.gift_list1);
        }else {
            mHolder.giftImage.setVisibility(View.INVISIBLE);
        }
        // A new listener is set on each bind so it captures this position's entry; a recycled row
        // therefore reports the entry it now shows.
        mHolder.keGeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemOnClickLinister != null) {
                    itemOnClickLinister.itemClick(kmusicInfo);
                }
            }
        });
        mHolder.rankingStateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemOnClickLinister != null) {
                    itemOnClickLinister.singBtnClick(kmusicInfo);
                }
            }
        });
        return view;
    }

    /**
     * Fetches the bitmap with OkHttpUtils and sets it on the holder's icon; on failure it decodes
     * the default image resource and shows that instead.
     */
    public void getImage( String url,final ProHolder proHolder) {


        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Bitmap bmp= BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.defult_img);
                        proHolder.iconIamge.setImageBitmap(bmp);
                    }
                    @Override
                    public void onResponse(Bitmap bitmap) {
                        proHolder.iconIamge.setImageBitmap(bitmap);
                    }
                });

    }

    class ProHolder{
        private LinearLayout keGeLinear;
        private ImageView giftImage;
        private TextView rankingStateTv;
        private TextView rankingName;
        private CircleImageView iconIamge;

    }

    /**
     * Implemented by the host: singBtnClick fires from the state label and itemClick from the row
     * layout, each with the tapped entry.
     */
    public interface ItemOnClickListening{
        public void singBtnClick(SingRankingInfo paiming);
        public void itemClick(SingRankingInfo paiming);

    }
}
