/*
 * A popup with a text field and a confirm button that passes non-empty input to a registered
 * listener and otherwise shows a toast asking for comment text; it never dismisses itself.
 */
package com.dream.keigezhushou.Activity.pop;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.R;

public class CommonPopWindow extends DialogBase {


    private final Button makeSureBtn;
    private final EditText contentEt;
    private Context context;

    private String getCustomNumber;
    private ItemClickListener itemClickListener;


    public CommonPopWindow(View view, Context context, int width, int height) {
        super(view, context, width, height);

        this.context = context;

        contentEt = (EditText)view.findViewById(R.id.pop_common_edit);
        makeSureBtn = (Button)view.findViewById(R.id.pop_common_makesure_btn);

        makeSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time, so any edits made before the tap are included.
                getCustomNumber = contentEt.getText().toString();
                // Without a listener a tap does nothing, not even the toast.
                if(itemClickListener != null) {
                    // Only the empty string is refused; text made only of spaces is passed through
                    // untrimmed.
                    if (!getCustomNumber.equals(null) && !getCustomNumber.equals(""))
                        itemClickListener.onClick(getCustomNumber);
                    else
                        UiUtils.toast("请输入评论内容");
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
