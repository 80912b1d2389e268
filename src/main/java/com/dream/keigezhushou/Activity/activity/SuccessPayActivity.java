/*
 * Payment-success screen. It binds its views with ButterKnife, reads the order number, paid
 * amount, payment time, payment number and payment method from intent extras, and writes them
 * unchanged into text views. Back opens MyUseActivity and closes this screen, and the other bound
 * click ids do nothing.
 */
package com.dream.keigezhushou.Activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.acty.personal.MyUseActivity;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.ZFBPay;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;

/*
 *     支付成功后
 */
public class SuccessPayActivity extends BaseActivity {

    @BindView(R.id.activity_success_pay)
    LinearLayout mActivitySuccessPay;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.dealdetails)
    TextView mDealdetails;
    @BindView(R.id.paymoney)
    TextView paymoney;
    @BindView(R.id.loading)
    MyProgressBar loading;
    @BindView(R.id.commodity)
    TextView mCommodity;
    @BindView(R.id.commodity_num)
    TextView mCommodityNum;
    @BindView(R.id.commodity_number)
    TextView mCommodityNumber;
    @BindView(R.id.commodity_type)
    TextView mCommodityType;
    @BindView(R.id.commodity_time)
    TextView mCommodityTime;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.num)
    TextView mNum;
    @BindView(R.id.type)
    TextView mType;
    private boolean isLogin;
    private UserBean userBean;
    private ZFBPay zfbPay;
    private Intent intent;
    private String orderNumber;
    private String total;
    private String zfbPayNumber;
    private String Paydateline;
    private String PayorderNumber;
    private String paystyle;
    private String zfbPayDateline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_pay);
        // Must follow setContentView so the annotated ids resolve in the inflated layout, and the
        // bound fields are null until it runs.
        ButterKnife.bind(this);
        isLogin = PrefUtils.getBoolean(this, "isLogin", false);
        userBean = (UserBean) PrefUtils.getObjectFromShare(this);
        /***
         *  传入参数
         *  numbers          STRING-订单编号
         *  mypay            STRING-实际支付
         *  paydateline      STRING-支付时间
         *  payordernumber   STRING-支付编号
         *  paystyle         STRING-支付方式
         */
        intent = getIntent();
        // A missing extra yields null. For the two concatenated views it appears as the text
        // "null" after the prefix.
        orderNumber = intent.getStringExtra("numbers");
        total = intent.getStringExtra("mypay");
        Paydateline = intent.getStringExtra("paydateline");
        PayorderNumber = intent.getStringExtra("payordernumber");
        paystyle = intent.getStringExtra("paystyle");
        initData();
    }

    /**
     * ButterKnife routes clicks on all listed ids here, but only back has an action and the other
     * cases are empty.
     */
    @Override
    @OnClick({R.id.back, R.id.commodity, R.id.commodity_num, R.id.commodity_number, R.id.commodity_type, R.id.commodity_time, R.id.time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Back opens MyUseActivity instead of returning to the previous screen, then
                // finishes this screen so it does not stay on the back stack.
                intent = new Intent(this, MyUseActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.commodity:
                break;
            case R.id.commodity_num:
                break;
            case R.id.commodity_number:
                break;
            case R.id.commodity_type:
                break;
            case R.id.commodity_time:
                break;
            case R.id.time:
                break;
        }
    }

    private void initData() {
        // For example, mypay "80.0" is shown as "¥80.0", and order number "A1" as "订单-A1".
        paymoney.setText("¥" + total);
        mCommodityNumber.setText("订单-" + orderNumber);
        mTime.setText(Paydateline);
        mNum.setText(PayorderNumber);
        mType.setText(paystyle);
    }
}
