/*
 * A confirmation popup. The constructor fills in the title, the no button just dismisses, and the
 * OK button runs the registered callback's onOkClick, if one is set, and then dismisses.
 */
package com.dream.keigezhushou.Activity.pop;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dream.keigezhushou.R;

public class CleanMsgPop extends DialogBase {

    private Button btnNo;
    private Button btnOk;
    private TextView tvtitle;
    private onPOPItemClick onPOPItemClick;

    public CleanMsgPop(View contentView, Context context, String title, int width, int height) {
        super(contentView, context, width, height);

        btnNo = (Button) contentView.findViewById(R.id.btnNo);
        btnOk = (Button) contentView.findViewById(R.id.btnOk);
        tvtitle = (TextView) contentView.findViewById(R.id.tvTitle);

        // The title is set once here; the class offers no way to change it later.
        tvtitle.setText(title);



        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();

            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback registered, OK behaves like the no button and only dismisses.
                if (onPOPItemClick != null) {

                    onPOPItemClick.onOkClick();

                }
                dismiss();

            }
        });

    }

    //设置接口，实现自己的确定取消事件
    public void setItemListener(onPOPItemClick itemClickListener) {
        this.onPOPItemClick = itemClickListener;
    }


    /**
     * onOkClick runs from the OK button; dismissing after either button is handled by the popup
     * itself.
     */
    public interface onPOPItemClick {
        void onOkClick();

        void onNoClick();
    }
}
