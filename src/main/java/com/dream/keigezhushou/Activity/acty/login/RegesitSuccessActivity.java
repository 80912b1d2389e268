/*
 * Shown after a successful registration. On creation it sets the "isNew" preference to false, and
 * its single button opens Login2Activity and finishes this screen.
 */
package com.dream.keigezhushou.Activity.acty.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.R;

public class RegesitSuccessActivity extends BaseActivity {

    @BindView(R.id.btn_start_k)
    Button btnStartK;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regesit_success);
        ButterKnife.bind(this);
        // Written in onCreate, so reaching this screen clears the flag even if the button is never
        // pressed.
        PrefUtils.putBoolean(getApplicationContext(), "isNew", false);
        btnStartK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RegesitSuccessActivity.this, Login2Activity.class);
                startActivity(intent);
                // Finishing keeps back navigation from returning to this screen.
                finish();
            }
        });
    }
}
