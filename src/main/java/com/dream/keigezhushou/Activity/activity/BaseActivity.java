/*
 * Subclasses call setContentView as usual, and each override then looks up the title bar views.
 * Those views are null when the layout lacks them, and the title and icon setters then do nothing.
 * The loading dialog is created on the first showLoading call, reused after that, and dismissed in
 * onDestroy so it does not outlive the window.
 */
package com.dream.keigezhushou.Activity.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dream.keigezhushou.R;

/**
 * Activity 基类：顶部标题栏（返回 layTop_left_tv、标题 layTop_center_tv，布局中有才生效）、
 * 加载中对话框，并作为点击监听（默认点返回关闭页面）。
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Context mContext;
    protected TextView layTop_left_tv;
    protected TextView layTop_center_tv;
    private ToolDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The lookup must come after super.setContentView, because findViewById only finds views
        // once the layout is attached.
        findTopViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        findTopViews();
    }

    private void findTopViews() {
        layTop_left_tv = (TextView) findViewById(R.id.layTop_left_tv);
        layTop_center_tv = (TextView) findViewById(R.id.layTop_center_tv);
        if (layTop_left_tv != null) {
            layTop_left_tv.setOnClickListener(this);
        }
    }

    public void setLayTopTitle(String title) {
        if (layTop_center_tv != null) {
            layTop_center_tv.setText(title);
        }
    }

    /**
     * 返回按钮左侧图标
     */
    public void setLayTopLeftIv(int resId) {
        if (layTop_left_tv != null) {
            layTop_left_tv.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        }
    }

    public void showLoading() {
        // No dialog is shown once the activity is finishing, since its window is going away.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ToolDialog(this, "加载中...");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layTop_left_tv) {
            finish();
        }
    }
}
