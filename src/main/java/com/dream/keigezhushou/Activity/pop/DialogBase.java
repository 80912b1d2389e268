package com.dream.keigezhushou.Activity.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹窗基类：包装 PopupWindow，显示时可调暗所在页面，关闭时恢复
 */
public class DialogBase {
    protected Context context;
    protected PopupWindow popupWindow;

    public DialogBase(View contentView, Context context, int width, int height) {
        this.context = context;
        popupWindow = new PopupWindow(contentView, width, height, true);
        // 有背景才能点外部关闭
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backGroundAlpha(1f);
            }
        });
    }

    public void showPopAtLocation(View parent, int gravity) {
        popupWindow.showAtLocation(parent, gravity, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * 设置所在页面的透明度（0.0-1.0）
     */
    public void backGroundAlpha(float bgAlpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = bgAlpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }
}
