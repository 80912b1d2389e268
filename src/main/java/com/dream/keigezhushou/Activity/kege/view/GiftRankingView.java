/*
 * A clickable view that shows one gift's icon and hands that gift to a listener when tapped;
 * setData swaps the gift and redraws the icon.
 */
package com.dream.keigezhushou.Activity.kege.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.kege.Bean.GiftBean;
import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.R;

public class GiftRankingView extends LinearLayout implements View.OnClickListener {

    private Context mContext;
    private GiftBean mGiftBean;

    private OnClickListener onClickListener;

    @BindView(R.id.gift_ranking_icon)
    CircleImageView giftRankingIv;


    public interface OnClickListener {
        public void onClick(GiftBean giftBean);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public GiftRankingView(Context context, GiftBean giftBean) {
        super(context);

        mContext = context;
        mGiftBean = giftBean;

        View view = inflate(context, R.layout.gift_ranking, this);
        ButterKnife.bind(this, view);
        // Overload resolution picks View's setOnClickListener here, because the view implements
        // View.OnClickListener but not the nested interface; so the view listens to its own taps
        // and forwards them.
        setOnClickListener(this);

        displayViews();
    }

    /**
     * A null gift leaves whatever icon was shown before.
     */
    private void displayViews() {
        if (mGiftBean != null) {
            giftRankingIv.setImageResource(mGiftBean.getResId());
        }
    }

    public void setData(GiftBean giftBean) {
        mGiftBean = giftBean;
        displayViews();
    }

    public GiftBean getData() {
        return mGiftBean;
    }

    @Override
    public void onClick(View v) {
        // The current gift is passed on even when it is null; with no listener the tap is dropped.
        if (onClickListener != null) {
            onClickListener.onClick(mGiftBean);
        }
    }

}
