/*
 * Routes the user at startup. It reads the first-launch flag, which defaults to true when never
 * saved, and opens the guide or the main page. It then finishes itself so Back does not return
 * here.
 */
package com.dream.keigezhushou.Activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dream.keigezhushou.Activity.GlobalConst.GlobalConst;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;

/**
 * 启动页：第一次进入（isFirstIn 未被引导页清除）打开引导页，之后直接进入主界面。
 */
public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isFirstIn = PrefUtils.getBoolean(getApplicationContext(), GlobalConst.PREFUL_ISFIRSTIN, true);
        startActivity(new Intent(this, isFirstIn ? GuideActivity.class : MainActivity.class));
        finish();
    }
}
