/*
 * Confirmation screen shown after a refund request is accepted. It sets the title, closes when the
 * return icon is tapped, and its button opens MyUseActivity and then finishes, so this screen is
 * not left under the new one.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.R;

public class ApplySuccessActivity extends BaseActivity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_return_order)
    Button btnReturnOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_success);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected void initView() {
        // The title is set in code rather than coming from the layout.
        tvTitle.setText("退款成功");
    }

    protected void initData() {
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnReturnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MyUseActivity as a new screen; finish() right after removes this screen so
                // back does not return here.
                Intent intent = new Intent(ApplySuccessActivity.this,MyUseActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
