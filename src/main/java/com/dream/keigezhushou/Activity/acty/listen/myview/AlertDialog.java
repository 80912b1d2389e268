/*
 * Confirmation dialog built on a given content view whose btnOk and btnNo buttons are relabelled
 * as confirm and cancel. Confirm runs the optional ItemClickListener and then closes the dialog;
 * cancel only closes it.
 */
package com.dream.keigezhushou.Activity.acty.listen.myview;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.dream.keigezhushou.Activity.pop.DialogBase;
import com.dream.keigezhushou.R;

/**
 * 描述：自定义Dialog
 */
public class AlertDialog extends DialogBase {
    public AlertDialog(View contentView, Context context, int width, int height) {
        super(contentView, context, width, height);
        this.context = context;
        btnOk = (Button) contentView.findViewById(R.id.btnOk);
        btnNo = (Button) contentView.findViewById(R.id.btnNo);
        btnOk.setText("确定");
        btnNo.setText("取消");
        // The listener runs before dismiss, so it fires while the dialog is still showing; with no
        // listener set, the button just closes the dialog.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null)
                    itemClickListener.onClick();
                dismiss();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    /**
     * May be called any time before the button is pressed, since the handler reads the field only
     * on click.
     */
    public void setItemListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener{
        void onClick();
    }
    private ItemClickListener itemClickListener;

    private Button btnOk;
    private Button btnNo;

}
