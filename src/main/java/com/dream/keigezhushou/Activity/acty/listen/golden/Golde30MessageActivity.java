/*
 * Shows a fixed message layout in which only the return button is wired, and that button closes
 * the screen.
 */
package com.dream.keigezhushou.Activity.acty.listen.golden;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dream.keigezhushou.R;

/**
 * The golden-30-seconds corner's message screen, opened from its message icon.
 */
public class Golde30MessageActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_golde30_message);
        findViewById(R.id.ib_return).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only ib_return is registered, so no other id reaches this switch.
        switch (v.getId()) {
            case R.id.ib_return:
                finish();
                break;
        }
    }
}
