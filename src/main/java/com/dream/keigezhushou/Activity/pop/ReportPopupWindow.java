/*
 * Popup listing five report reasons plus a cancel row. Each reason row passes its displayed text
 * to onSingDetail, and cancel calls onClick. The rows differ in order and guard: reasons 1 to 3
 * call back first and then always dismiss, even with no listener, while reasons 4, 5 and cancel
 * dismiss only when a listener is set, and do so before the callback.
 */
package com.dream.keigezhushou.Activity.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dream.keigezhushou.R;

public class ReportPopupWindow extends DialogBase {

    private ItemClickListener itemClickListener;
    private TextView tvReason1, tvReason2, tvReason3, tvReason4, tvReason5, tvCancel;
    private Context context;

    public ReportPopupWindow(View contentView, Context context, int width, int height) {
        super(contentView, context, width, height);
        this.context = context;
        tvReason1 = (TextView) contentView.findViewById(R.id.tv_reason1);
        tvReason2 = (TextView) contentView.findViewById(R.id.tv_reason2);
        tvReason3 = (TextView) contentView.findViewById(R.id.tv_reason3);
        tvReason4 = (TextView) contentView.findViewById(R.id.tv_reason4);
        tvReason5 = (TextView) contentView.findViewById(R.id.tv_reason5);
        tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);

        tvReason1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The reason string is the row's current text, so the callback receives
                    // whatever the layout shows, not a fixed code.
                    itemClickListener.onSingDetail(tvReason1.getText().toString());
                }
                // Runs whether or not a listener exists, so without one the tap simply closes the
                // popup.
                dismiss();
            }
        });

        tvReason2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onSingDetail(tvReason2.getText().toString());
                }
                dismiss();
            }
        });
        tvReason3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onSingDetail(tvReason3.getText().toString());
                }
                dismiss();
            }
        });
        tvReason4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here dismiss sits inside the listener check, so with no listener the popup stays
                // open on tap.
                if (itemClickListener != null) {
                    dismiss();
                    itemClickListener.onSingDetail(tvReason4.getText().toString());
                }
            }
        });
        tvReason5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    dismiss();
                    itemClickListener.onSingDetail(tvReason5.getText().toString());
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel follows the same pattern as reasons 4 and 5: the popup is dismissed, then
                // onClick runs, and only when a listener is registered.
                if (itemClickListener != null) {
                    dismiss();
                    itemClickListener.onClick();
                }
            }
        });

    }

    public void setItemListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * onSingDetail receives the chosen reason text; onClick is the cancel signal and carries no
     * data.
     */
    public interface ItemClickListener {
        void onSingDetail(String reason);

        void onClick();
    }
}
