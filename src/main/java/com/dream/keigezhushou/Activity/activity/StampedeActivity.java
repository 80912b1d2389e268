/*
 * Shows a purchase screen and binds its views with Butter Knife after setting the layout. The only
 * action is in onClick: a click on the buy button opens PayFromActivity, and no data from the
 * inputs is passed to it.
 */
package com.dream.keigezhushou.Activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dream.keigezhushou.R;

/**
 * 抢购口令
 */

public class StampedeActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.tv)
    TextView mTv;
    @BindView(R.id.putfrom)
    TextView mPutfrom;
    @BindView(R.id.tvnumber)
    TextView mTvnumber;
    @BindView(R.id.input)
    EditText mInput;
    @BindView(R.id.total)
    TextView mTotal;
    @BindView(R.id.totalprice)
    TextView mTotalprice;
    @BindView(R.id.input_num)
    EditText mInputNum;
    @BindView(R.id.yzm)
    TextView mYzm;
    @BindView(R.id.buy)
    Button mBuy;
    @BindView(R.id.activity_stampede)
    LinearLayout mActivityStampede;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stampede);
        // Binding must follow setContentView, since the views are found in the layout just set.
        ButterKnife.bind(this);
    }

    /**
     * The annotation lists raw resource ids rather than R.id names. Only a view whose id equals
     * R.id.buy does anything: it starts PayFromActivity with an empty intent. A click on any other
     * bound id falls through the switch.
     */
    @Override
    @OnClick({2131559285, 2131559286, 2131559287, 2131559265, 2131559288, 2131559291})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buy:
                Intent intent = new Intent(StampedeActivity.this, PayFromActivity.class);
                startActivity(intent);
                break;

        }
    }
}
