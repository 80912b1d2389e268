/*
 * Activity that only shows the activity_wei_discern layout and adds no behaviour of its own.
 */
package com.dream.keigezhushou.Activity.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dream.keigezhushou.R;

public class WeiDiscernActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wei_discern);
    }
}
