/*
 * Popup whose singer row, when tapped, calls the registered onClick, if any, and then dismisses
 * the window.
 */
package com.dream.keigezhushou.Activity.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.dream.keigezhushou.R;

public class ShareWindow extends DialogBase {

    private ItemClickListener itemClickListener;
    private LinearLayout l_singer, l_musicMessage;
    private Context context;

    public ShareWindow(View contentView, Context context, int width, int height) {
       super(contentView, context, width, height);
        this.context = context;
        l_singer = (LinearLayout) contentView.findViewById(R.id.l_singer);
        l_musicMessage = (LinearLayout) contentView.findViewById(R.id.l_musicMessage);
        l_singer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the tap still dismisses the popup.
                if (itemClickListener != null) {
                    itemClickListener.onClick();
                }
                dismiss();
            }
        });
        l_musicMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * Read at click time, so it can be registered any time before the singer row is tapped.
     */
    public void setItemListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onClick();
    }
}
