/*
 * A save confirmation popup with a name field: confirm dismisses the popup and hands the trimmed
 * name to the listener, and cancel only dismisses.
 */
package com.dream.keigezhushou.Activity.pop;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dream.keigezhushou.R;

public class FinishSaveWindow extends DialogBase {


    private final Button makeSureBtn;
    private final Button cancelBtn;
    private final EditText musicName;
    private Context context;

    private ItemClickListener itemClickListener;


    public FinishSaveWindow(View view, Context context, int width, int height) {
        super(view,context,width,height);

        this.context = context;

        makeSureBtn = (Button)view.findViewById(R.id.pop_window_makesure);

        cancelBtn =  (Button)view.findViewById(R.id.pop_window_cancel);
        musicName = ((EditText) view.findViewById(R.id.et_music_name));

        makeSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, confirm does nothing, not even dismiss.
                if(itemClickListener != null) {
                    // Dismissing comes before the callback, so the popup is already closed when
                    // the listener runs.
                    dismiss();
                    String name="";
                    // If the layout has no name field, the listener gets an empty string.
                    // Otherwise the text is trimmed, e.g. "  my song " becomes "my song", and
                    // blank input arrives as an empty string.
                    if (musicName!=null){
                         name=musicName.getText().toString().trim();
                    }
                    itemClickListener.onMakeSure(name);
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
        void onMakeSure(String name);
    }

}
