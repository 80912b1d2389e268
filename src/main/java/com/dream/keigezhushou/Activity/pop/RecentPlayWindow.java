/*
 * Popup for a recently played song, titled with the song name. Download, share, sing-count and
 * add-to-collection rows are hidden, leaving the title and the message row as the only interactive
 * parts. Tapping the title dismisses the popup. Tapping the message row calls onSingDetail only
 * when a listener is set and the user was logged in when the popup was built; a logged-out user
 * gets a toast instead.
 */
package com.dream.keigezhushou.Activity.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.R;

public class RecentPlayWindow extends DialogBase {
    TextView popTitle;
    LinearLayout linear_download;
    TextView tvDownload;
    LinearLayout l_message;
    LinearLayout l_share;
    LinearLayout l_singCounts;
    TextView singCollecteTv;
    ImageView collectImg;
    TextView addCollect;
    LinearLayout l_addToCollecte;
    private Context context;
    private boolean isLogin;
    private UserBean userBean;
    private ItemClickListener itemClickListener;

    public RecentPlayWindow(View contentView, Context context, int width, int height, String getTitle) {
        super(contentView, context, width, height);
        // Login state is captured once at construction and is not refreshed before clicks.
        isLogin = PrefUtils.getBoolean(context, "isLogin", false);
        this.context = context;
        popTitle = (TextView) contentView.findViewById(R.id.pop_title);
        linear_download = (LinearLayout) contentView.findViewById(R.id.l_downLoad);
        tvDownload = (TextView) contentView.findViewById(R.id.tv_downLoad);
        l_message = (LinearLayout) contentView.findViewById(R.id.l_message);
        l_share = (LinearLayout) contentView.findViewById(R.id.l_share);
        l_singCounts = (LinearLayout) contentView.findViewById(R.id.l_singCounts);
        singCollecteTv = (TextView) contentView.findViewById(R.id.pop_tv_singCounts);
        collectImg = (ImageView) contentView.findViewById(R.id.pop_iv_addToCollecte);
        addCollect = (TextView) contentView.findViewById(R.id.pop_tv_addToCollecte);
        l_addToCollecte = (LinearLayout) contentView.findViewById(R.id.l_addToCollecte);

        // The title text is the prefix "歌曲：" followed by the song title, for example
        // "歌曲：Yesterday".
        popTitle.setText("歌曲：" + getTitle);
        // Four rows are hidden, so their views are looked up but never given handlers.
        l_addToCollecte.setVisibility(View.GONE);
        l_singCounts.setVisibility(View.GONE);
        l_share.setVisibility(View.GONE);
        linear_download.setVisibility(View.GONE);

        popTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        l_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the tap does nothing at all, not even the login toast.
                if (itemClickListener != null) {
                    if (isLogin) {
                        // Dismiss comes before the callback; in the logged-out branch the popup
                        // stays open so the toast shows over it.
                        dismiss();
                        itemClickListener.onSingDetail();
                    } else {
                        UiUtils.toast("您未登录，请先登录");
                    }

                }
            }
        });

    }

    /**
     * Handlers read this field on each tap, so it can be set any time before the first tap.
     */
    public void setItemListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public interface ItemClickListener {
        void onSingDetail();
    }
}
