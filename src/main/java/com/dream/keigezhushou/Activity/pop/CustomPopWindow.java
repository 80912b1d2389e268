/*
 * A popup with a number field and a confirm button that passes non-empty input to a registered
 * listener and otherwise shows a toast asking for a flower count; it never dismisses itself.
 */
package com.dream.keigezhushou.Activity.pop;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.R;

public class CustomPopWindow extends DialogBase {


    private final Button makeSureBtn;
    private final EditText numberEt;
    private Context context;

    private String getCustomNumber;
    private ItemClickListener itemClickListener;


    public CustomPopWindow(View view, Context context, int width, int height) {
        super(view, context, width, height);

        this.context = context;

        numberEt = (EditText)view.findViewById(R.id.pop_custom_edit);
        makeSureBtn = (Button)view.findViewById(R.id.pop_custom_makesure_btn);

        makeSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw text is passed on unparsed, so e.g. "12a" reaches the listener as it is;
                // checking that it is a number is left to the listener.
                getCustomNumber = numberEt.getText().toString();
                // Without a listener a tap does nothing, not even the toast.
                if(itemClickListener != null) {
                    if (!getCustomNumber.equals(null) && !getCustomNumber.equals(""))
                        itemClickListener.onClick(getCustomNumber);
                    else
                        UiUtils.toast("请输入赠送花的数量");
                }
            }
        });
    }

    //设置接口，实现自己的点击事件
    public void setItemListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    //创建接口，封装自己的点击事件
    public interface ItemClickListener {
        void onClick(String number);
    }


}
