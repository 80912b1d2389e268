/*
 * Shows the order to be paid for a recharge. The amount comes from the "etmoney" extra and the
 * phone number from the stored user, while two rows let the user toggle which payment icon is
 * selected. The recharge button builds a MyAliPay order for that amount. When the callback reports
 * status 9000, it opens RechargeSuccessActivity with the same amount and closes this screen. The
 * icon selection is not read when paying, since the button always goes through MyAliPay.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.Mssg;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.AliPay.MyAliPay;
import com.dream.keigezhushou.AliPay.OrderInfoUtil2_0;
import com.dream.keigezhushou.R;

public class RechargeStyleActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_wei_pay)
    RelativeLayout rlWeiPay;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;

    @BindView(R.id.iv_wei_pay)
    ImageView ivWeiPay;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    @BindView(R.id.activity_recharge_style)
    LinearLayout activityRechargeStyle;
    private UserBean userBean;
    private Intent intent;
    private String value1;
    private Mssg mssg;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_phonenum)
    TextView tvPhonenum;
    /**
     * 判断用户是否登录
     */
    private boolean isLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_style);
        ButterKnife.bind(this);
        // The stored user is loaded only when the login flag is true, but initView reads its
        // mobile number every time, so this screen expects a logged-in user.
        isLogin = PrefUtils.getBoolean(this, "isLogin", false);
        if (isLogin) {
            userBean = (UserBean) PrefUtils.getObjectFromShare(this);
        }

        intent = getIntent();
        if (intent != null) {
            // May stay null when the extra is absent. The string is shown and used as the price as
            // it is, without parsing.
            value1 = intent.getStringExtra("etmoney");
        }
        initView();
        initData();
    }

    protected void initView() {
        tvTitle.setText("支付订单");
        tvMoney.setText("订单金额:   ￥" + value1);
        tvPhonenum.setText(userBean.getMobile());
        // ivWeiPay starts selected. Both each row and each icon toggle the pair, so exactly one of
        // the two stays selected.
        ivWeiPay.setSelected(true);
        ivAlipay.setSelected(false);

    }

    protected void initData() {
        ivReturn.setOnClickListener(this);
        ivWeiPay.setOnClickListener(this);
        ivAlipay.setOnClickListener(this);
        rlWeiPay.setOnClickListener(this);
        rlAlipay.setOnClickListener(this);
        btnRecharge.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.rl_wei_pay:
                ivWeiPay.setSelected(true);
                ivAlipay.setSelected(false);
                break;
            case R.id.rl_alipay:
                ivWeiPay.setSelected(false);
                ivAlipay.setSelected(true);
                break;
            case R.id.iv_wei_pay:
                ivWeiPay.setSelected(true);
                ivAlipay.setSelected(false);
                break;
            case R.id.iv_alipay:
                ivWeiPay.setSelected(false);
                ivAlipay.setSelected(true);
                break;
            case R.id.btn_recharge:
                // A new builder is created and getOutTradeNo is called again on every tap of the
                // button.
                MyAliPay.Builder builder = new MyAliPay().build(RechargeStyleActivity.this);
                builder.setSubTitle("钱包充值");
                builder.setOrderMessage("手机支付");
                builder.setPrice(value1);
                builder.setOutTradeNo(OrderInfoUtil2_0.getOutTradeNo());
                builder.pay(v);
                builder.setPayCallBackListener(new MyAliPay.Builder.PayCallBackListener() {
                    @Override
                    public void onPayCallBack(int status, String resultInfo, String result) {
                        // Only 9000 leads to the success screen, which receives value1. 8000 and 0
                        // only show a toast, and any other status is ignored.
                        if (status == 9000) {
                            Intent intent1 = new Intent();
                            intent1.setClass(RechargeStyleActivity.this, RechargeSuccessActivity.class);
                            intent1.putExtra("etmoney", value1);
                            startActivity(intent1);
                            finish();
                        } else if (status == 8000) {
                            UiUtils.toast("支付结果确认中");
                        } else if (status == 0) {
                            UiUtils.toast("支付失败");
                        }

                    }
                });
                break;
            default:
                break;
        }
    }
}
