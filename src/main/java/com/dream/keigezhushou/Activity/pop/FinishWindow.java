/*
 * A yes/no popup with no input: confirm dismisses the popup and then calls onMakeSure, and cancel
 * only dismisses.
 */
package com.dream.keigezhushou.Activity.pop;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.dream.keigezhushou.R;

public class FinishWindow extends DialogBase {


    private final Button makeSureBtn;
    private final Button cancelBtn;
    private Context context;

    private ItemClickListener itemClickListener;


    public FinishWindow(View view, Context context, int width, int height) {
        super(view,context,width,height);

        this.context = context;

        makeSureBtn = (Button)view.findViewById(R.id.pop_window_makesure);

        cancelBtn =  (Button)view.findViewById(R.id.pop_window_cancel);

        makeSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, confirm is a no-op and the popup stays open.
                if(itemClickListener != null) {
                    // The popup is closed first, so the listener runs with it already gone.
                    dismiss();
                    itemClickListener.onMakeSure();
                }

            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    //设置接口，实现自己的点击事件
    public void setItemListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    //创建接口，封装自己的点击事件
    public interface ItemClickListener {
        /**
         * Called once per confirm tap, after the popup has been dismissed.
         */
        void onMakeSure();
    }

}
