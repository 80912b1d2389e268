/*
 * Shows an order's amount and lets a logged-in user pay it either from the in-app wallet or
 * through Alipay. onCreate copies the order number, amount, item title and an optional coupon id
 * from the launching Intent into fields. The three option rows act as a single-choice group by
 * toggling the selected state of their icons, and the pay button reads those states to pick a
 * route. The wallet route posts the order straight to the server, while the Alipay route first
 * runs the Alipay client and reports the order to the server only after a success callback. On a
 * status "0" reply, either route opens SuccessPayActivity with the order, amount, payment time,
 * transaction number and method label, then closes this screen.
 */
package com.dream.keigezhushou.Activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.BagPay;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.ZFBPay;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.AliPay.MyAliPay;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

/*
* 支付详情页
*
* */
public class PayFromActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView mBack;

    //钱包支付的选项  是否被选中
    @BindView(R.id.rl_money)
    RelativeLayout mRlMoney;
    /**
     * The selected state of this icon is what records that wallet payment is chosen; no separate
     * field holds the choice, and the pay handler reads it directly.
     */
    @BindView(R.id.moneypay)
    ImageView mMoneypay;
    @BindView(R.id.paytype_1)
    TextView mPaytype1;
    @BindView(R.id.textView)
    TextView mTextView;

    //微信支付的选项
    @BindView(R.id.rl_wx)
    RelativeLayout mRlWx;
    @BindView(R.id.wxpay)
    ImageView mWxpay;
    @BindView(R.id.paytype_2)
    TextView mPaytype2;

    //支付宝支付的选项
    @BindView(R.id.rl_alipay)
    RelativeLayout mRlAlipay;
    /**
     * Selected state marks Alipay as the chosen method; it is set only by the rl_alipay row click.
     */
    @BindView(R.id.zfbpay)
    ImageView mZfbpay;
    @BindView(R.id.paytype_3)
    TextView mPaytype3;
    @BindView(R.id.textView2)
    TextView textView2;

    //金额的控件
    @BindView(R.id.price)
    TextView mPrice;

    //主容器的界面
    @BindView(R.id.activity_pay_from)
    LinearLayout mActivityPayFrom;
    /**
     * Read from preferences in onCreate; its id is sent as userId in both server requests.
     */
    private UserBean userBean;
    private boolean isLogin;
    private Intent intent;
    private String orderNumber;
    /**
     * Kept as the raw string from the "mypay" extra, shown as-is and passed unparsed to both the
     * wallet request and the Alipay builder.
     */
    private String total;
    @BindView(R.id.loading)
    MyProgressBar loading;
    private String Paydateline;//交易时间
    private String PayorderNumber;//交易编号
    private ZFBPay zfbPay;//支付信息
    /**
     * Set when pay is pressed, before any request, so the success screen receives the label of the
     * method actually used.
     */
    private String myselectText;
    private BagPay bagpay;//钱包支付
    /**
     * Stays empty when the Intent has no "disId" extra, so the wallet request always carries a
     * coupon_id parameter.
     */
    private String disId="";//拿到的优惠卷ID
    private String title="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_from);
        ButterKnife.bind(this);
        //进页面先判断是否登录

        isLogin = PrefUtils.getBoolean(this, "isLogin", false);
        userBean = (UserBean) PrefUtils.getObjectFromShare(this);
        if (isLogin) {
            //已登录  拿到支付界面传过来的订单号等信息
            intent = getIntent();
            if (getIntent() != null) {
                orderNumber = intent.getStringExtra("numbers");
                Log.d("订单", orderNumber + "=================编号");
                total = intent.getStringExtra("mypay");
                Log.d("订单", total + "=================金额");
                title=intent.getStringExtra("title");
                Log.d("订单", title + "=================商品");
                if(intent.getStringExtra("disId")!=null){
                    disId=intent.getStringExtra("disId");
                }


            }
            mPrice.setText(total);
            //判断哪种支付方式被选中
            if (mMoneypay.isSelected()) {
                myselectText = "钱包支付";

            } else if (mZfbpay.isSelected()) {
                myselectText = "支付宝支付";
            }
        } else {
            UiUtils.toast("您未登录，请先登录");
        }


    }

    @Override
    @OnClick({R.id.back, R.id.rl_money, R.id.rl_wx, R.id.rl_alipay, R.id.pay,   R.id.moneypay, R.id.wxpay, R.id.zfbpay })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                //关闭当前页面
                finish();
                break;
            // Each row click selects its own icon and clears the other two, so at most one icon is
            // selected and the pay case can test them in order.
            case R.id.rl_money:
                mMoneypay.setSelected(true);
                mWxpay.setSelected(false);
                mZfbpay.setSelected(false);
                break;
            case R.id.rl_wx:
                mWxpay.setSelected(true);
                mMoneypay.setSelected(false);
                mZfbpay.setSelected(false);
                break;
            case R.id.rl_alipay:
                mZfbpay.setSelected(true);
                mWxpay.setSelected(false);
                mMoneypay.setSelected(false);
                break;

            //支付业务完成
            case R.id.pay:
                if (mMoneypay.isSelected()) {
                    myselectText = "钱包支付";
                    LodPayBag();
                } else if (mZfbpay.isSelected()) {
                    myselectText = "支付宝支付";
                    //调起支付宝客户端支付
                    MyAliPay.Builder builder = new MyAliPay().build(this);
                    builder.setSubTitle(title);
                    builder.setOrderMessage("手机支付");
                    builder.setPrice(total);
                    builder.setOutTradeNo(orderNumber);
                    builder.pay(view);

                    //支付结果的回调
                    builder.setPayCallBackListener(new MyAliPay.Builder.PayCallBackListener() {
                        @Override
                        public void onPayCallBack(int resultStatus, String resultCode, String message) {
                            if (resultStatus == 9000) {

                                LodZhiFuBao();


                            } else if (resultStatus == 8000) {
                                UiUtils.toast("支付结果确认中");

                            } else if (resultStatus == 0) {
                                UiUtils.toast("支付失败");
                            }
                        }
                    });

                } else {
                    UiUtils.toast("请选择您的支付方式");
                }


                break;
        }

    }

    //支付宝支付成功后  发送请求到服务器，再跳转到支付成功界面
    private void LodZhiFuBao() {
        // Posts userId and order number to the Alipay order endpoint while the loading indicator
        // is shown; both callbacks hide it again.
        loading.showLoading();
        OkHttpUtils
                .post()
                .url("https://app-server.example/center/alipayOrder")
                .addParams("userId", userBean.getId())
                .addParams("numbers", orderNumber)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.d("WXW", "=============" + request + "=============request");
                loading.hide();
                UiUtils.toast("网络异常，支付结果提交失败，请检查网络后查看订单状态");
            }

            @Override
            public void onResponse(String response) {
                Log.d("WXW", " ========" + response + "===========response");
                loading.hide();
                // Status "0" supplies the payment number and time shown on the success screen; any
                // other status shows the server message and keeps this screen open for another
                // try.
                if (response != null) {
                    zfbPay = JsonParse.getFromJson(response, ZFBPay.class);
                    if (zfbPay.getStatus().equals("0")) {
                        Log.d("订单", " ========" + zfbPay.getStatus() + "===========zfbPay.getStatus()");
                        PayorderNumber = zfbPay.getPay_numbers();
                        Log.d("订单", "=============" + PayorderNumber + "=============zfbPayorderNumber");
                        Paydateline = zfbPay.getDateline();
                        Log.d("订单", "=============" + Paydateline + "=============zfbPaydateline");
                        //跳转到支付成功界面
                        intent = new Intent(getApplication(), SuccessPayActivity.class);
                        intent.putExtra("numbers", orderNumber);
                        intent.putExtra("mypay", total);
                        intent.putExtra("paydateline", Paydateline);
                        intent.putExtra("paystyle", myselectText);
                        intent.putExtra("payordernumber", PayorderNumber);
                        startActivity(intent);

                        // Closing this screen means back from the success screen does not return
                        // to the payment form.
                        finish();
                    } else {
                        UiUtils.toast(zfbPay.getMessage().toString());//失败
                    }
                }
            }
        });
    }

    //钱包支付数据请求
    private void LodPayBag() {
        // Sends order number, userId, coupon id (possibly empty) and the displayed amount; no
        // external client is involved, so this request alone is the wallet payment step.
        loading.showLoading();
        OkHttpUtils
                .post()
                .url("https://app-server.example/center/walletPay")
                .addParams("order_number", orderNumber)
                .addParams("userId", userBean.getId())
                .addParams("coupon_id",disId)
                .addParams("total", total)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.d("https://app-server.example/center/walletPay", e.toString());
                        loading.hide();
                        UiUtils.toast("网络异常，支付结果未知，请检查网络后查看订单状态");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("https://app-server.example/center/walletPay", response);
                        loading.hide();
                        // The body is checked as JSON first; a non-JSON reply only hides the
                        // loader and shows no message.
                        if(JsonParse.isGoodJson(response)){
                            if (response != null) {
                                bagpay = JsonParse.getFromJson(response, BagPay.class);
                                if (bagpay.getStatus().equals("0")) {
                                    Paydateline = bagpay.getDateline();
                                    Log.d("订单", Paydateline + "==============交易时间");
                                    // The wallet reply names its transaction number order_numbers,
                                    // while the Alipay reply uses pay_numbers; both end up in the
                                    // same payordernumber extra.
                                    PayorderNumber = bagpay.getOrder_numbers();
                                    Log.d("订单", PayorderNumber + "===================");

                                    //跳转到支付成功界面
                                    intent = new Intent(getApplication(), SuccessPayActivity.class);
                                    intent.putExtra("numbers", orderNumber);
                                    intent.putExtra("mypay", total);
                                    intent.putExtra("paydateline", Paydateline);
                                    intent.putExtra("payordernumber", PayorderNumber);
                                    intent.putExtra("paystyle", myselectText);

                                    startActivity(intent);

                                    finish();


                                } else {
                                    UiUtils.toast(bagpay.getMessage().toString());//失败
                                }
                            }
                        }
                        }
                });
    }



}
