/*
 * Shows an order-detail screen with a fixed title. Its button opens RechargeStyleActivity and the
 * return icon closes the screen. The fields are filled by MyPaydetailActivity_ViewBinding.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.R;

public class MyPaydetailActivity extends AppCompatActivity {

    private Intent intent;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_ctitle)
    TextView tvCtitle;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_baofang)
    TextView tvBaofang;
    @BindView(R.id.tv_paydetailprice)
    TextView tvPaydetailprice;
    @BindView(R.id.order_phone)
    TextView orderPhone;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.rl_000)
    LinearLayout rl000;
    @BindView(R.id.button2)
    Button button2;
    @BindView(R.id.activity_my_paydetail)
    RelativeLayout activityMyPaydetail;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_paydetail);
        // Binding must come after setContentView, because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);

        tvTitle.setText("订单详情");

        // Keeps the launch intent in the shared field until the button handler replaces it.
        intent= getIntent();
        intent.getStringExtra("Mypay");

        init();
    }
    private void init (){
        // Leaves this screen open under the recharge screen, so pressing back returns here.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Overwrites the intent field with the outgoing intent, so the launch intent is no
                // longer held after a tap.
                intent=new Intent(MyPaydetailActivity.this,RechargeStyleActivity.class);
                startActivity(intent);
            }
        });
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
