/*
 * Share-target popup with four platform icons. Every icon calls the same argument-less onClick and
 * then dismisses the popup, so the listener receives no indication of which icon was tapped.
 * Sharing itself is left to the registered listener.
 */
package com.dream.keigezhushou.Activity.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dream.keigezhushou.R;

public class SharePoupWindow extends DialogBase {

    private ItemClickListener itemClickListener;

    private final ImageView ivWeiShare;
    private final ImageView ivFriendShare;
    private final ImageView ivSinaShare;
    private final ImageView ivTecentShare;
    private Context context;

    public SharePoupWindow(View contentView, Context context, int width, int height) {
       super(contentView, context, width, height);
        this.context = context;
        ivWeiShare = (ImageView) contentView.findViewById(R.id.iv_share_wei);
        ivFriendShare = (ImageView) contentView.findViewById(R.id.iv_share_quan);
        ivSinaShare = (ImageView) contentView.findViewById(R.id.iv_share_sina);
        ivTecentShare = (ImageView) contentView.findViewById(R.id.iv_share_qq);
        ivWeiShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; the popup is dismissed after each icon tap either way.
                if (itemClickListener != null) {
                    itemClickListener.onClick();
                }
                dismiss();
            }
        });

        ivFriendShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same behaviour as the first icon: an optional onClick, then dismiss.
                if (itemClickListener != null) {
                    itemClickListener.onClick();
                }
                dismiss();
            }
        });
        ivSinaShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick();
                }
                dismiss();
            }
        });
        ivTecentShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick();
                }
                dismiss();
            }
        });

    }

    /**
     * Handlers read this field at tap time, so it may be set after construction but before the
     * user taps.
     */
    public void setItemListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onClick();
    }
}
