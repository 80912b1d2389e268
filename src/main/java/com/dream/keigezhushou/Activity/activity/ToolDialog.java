/*
 * Loading dialog that shows an animated image and an optional message line from the
 * tool_dg_loading layout. A message given to the constructor is applied when the dialog creates
 * its views; a null or empty message hides the text line. The setText methods change the message
 * afterwards and depend on those views, so they apply only once onCreate has run, that is, after
 * the dialog has been shown.
 */
package com.dream.keigezhushou.Activity.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;

/**
 * 加载中对话框
 */
public class ToolDialog extends AlertDialog {
    /**
     * Null or empty means no text line is shown when the dialog is created.
     */
    private String message = null;
    Context mContext;
    /* 显示图片 */
    ImageView iv_progress;
    /* 显示信息 */
    private TextView tips_loading_msg;
    AnimationDrawable animationDrawable;

    private MyProgressBar tips_loading_img;

    public ToolDialog(Context context) {
        super(context);
        mContext=context;
    }

    public ToolDialog(Context context, String message) {
        super(context);
        this.message = message;
        mContext=context;
    }

    public ToolDialog(Context context, int theme, String message) {
        super(context, theme);
        this.message = message;
        mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tool_dg_loading);
        iv_progress=(ImageView)findViewById(R.id.iv_progress);
        tips_loading_msg = (TextView) findViewById(R.id.tips_loading_msg);

        // GONE rather than INVISIBLE, so the hidden text takes no space in the dialog.
        if (TextUtils.isEmpty(message)) {
            tips_loading_msg.setVisibility(View.GONE);
        } else {
            tips_loading_msg.setText(message);
        }

        //加载动画
        animationDrawable=(AnimationDrawable)iv_progress.getDrawable();
        // Expects the layout's image to hold an AnimationDrawable; the animation runs for as long
        // as the dialog's views exist.
        animationDrawable.start();
    }

    /**
     * 设置文本
     *
     * @param msg
     */
    public void setText(String msg) {
        this.message = msg;
        tips_loading_msg.setText(this.message);
        // Forced visible because onCreate may have hidden the line when it started with no
        // message.
        tips_loading_msg.setVisibility(View.VISIBLE);
    }

    /**
     * 设置文本
     *
     * @param resId
     */
    public void setText(int resId) {
        // Resolves the string through the context stored at construction.
        setText(mContext.getString(resId));
    }
}
