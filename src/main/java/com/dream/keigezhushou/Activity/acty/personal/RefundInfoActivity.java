/*
 * Displays the refund-information layout and nothing more; it has no fields, listeners or data
 * loading of its own.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.os.Bundle;

import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.R;

/**
 *  退款说明
 */

public class RefundInfoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_info);
    }
}
