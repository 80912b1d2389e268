/*
 * Dialog for entering a comment tag. On OK it passes the EditText's text to an optional listener
 * and closes; cancel just closes. The content view must contain btnOk, btnNo and
 * ed_pinglun_biaoqian, since the constructor looks all three up and wires the buttons at once.
 */
package com.dream.keigezhushou.Activity.acty.listen.myview;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dream.keigezhushou.Activity.pop.DialogBase;
import com.dream.keigezhushou.R;

/**
 * 描述：评论标签
 */

public class AlertDialogPingLun extends DialogBase {
    public AlertDialogPingLun(View contentView, Context context, int width, int height) {
        super(contentView, context, width, height);
        btnOk = (Button) contentView.findViewById(R.id.btnOk);
        btnNo = (Button) contentView.findViewById(R.id.btnNo);
        editText = (EditText) contentView.findViewById(R.id.ed_pinglun_biaoqian);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time and may be an empty string; nothing trims or
                // checks it before the listener receives it.
                if (itemClickListener!=null)
                    itemClickListener.onClick(editText.getText().toString());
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
     * Replaces any earlier listener; passing null makes OK only close the dialog.
     */
    public void setItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
    private EditText editText;
    private Button btnOk;
    private Button btnNo;
    public interface ItemClickListener{
        void onClick(String str);
    }
    private ItemClickListener itemClickListener ;
}
