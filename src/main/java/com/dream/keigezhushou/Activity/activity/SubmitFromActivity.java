/*
 * Order confirmation screen. It reads the product title, price, type and ids from the launching
 * intent and the saved user from preferences, then fills in the price and phone views. The user
 * can pick a coupon in DiscountActivity, and its result recomputes the payable amount shown in the
 * price view. postOrder sends that view's text and the chosen coupon id to the order API. On
 * status "0" it passes the returned order number on to the payment screen.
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

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.ToastUtils;
import com.dream.keigezhushou.Activity.Uiutils.ToolsUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.showact.ShowAty;
import com.dream.keigezhushou.Activity.acty.personal.DiscountActivity;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.R;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class SubmitFromActivity extends BaseActivity {

    private LinearLayout activity_submit_from;
    private ImageView back;
    private TextView submitForm;
    private TextView tvname;
    private TextView tvprice;
    private TextView tvnumber;
    private TextView total;
    private TextView totalprice;
    private TextView yhq;
    private TextView shiyongquan;
    private TextView totalfrom;
    private TextView number;
    private TextView price;
    private TextView phone;
    private TextView submit;
    private RelativeLayout raly_yhq;
    private TextView edt_input;
    private UserBean userBean;
    private Gson gson = new Gson();
    //初始话默认值 =""
    private String fullmoney = "";
    private String disId = "";
    /**
     * Company id from the intent, passed to DiscountActivity under "companyId" and sent with the
     * order as company_id.
     */
    private String cid;
    /**
     * Coupon discount amount from the coupon result, subtracted from prices when the coupon
     * applies.
     */
    private String money;
    /**
     * Raw price string from the intent, without a currency sign, so it can be parsed as a double
     * in onActivityResult.
     */
    private String prices;
    private String titles;
    String productId;
    String type;
    String title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_from);
        // mContext is used later for toasts. The calls below must keep their order, because views
        // are looked up first and both the listener setup and the data fill use those fields.
        mContext = this;
        // findId
        assignViews();
        // initLisrener
        initLisrener();
        // 获取数据
        initData();
    }

    private void assignViews() {
        activity_submit_from = (LinearLayout) findViewById(R.id.activity_submit_from);
        back = (ImageView) findViewById(R.id.back);
        submitForm = (TextView) findViewById(R.id.submitForm);
        tvname = (TextView) findViewById(R.id.tvname);
        tvprice = (TextView) findViewById(R.id.tvprice);
        tvnumber = (TextView) findViewById(R.id.tvnumber);
        total = (TextView) findViewById(R.id.total);
        totalprice = (TextView) findViewById(R.id.totalprice);
        yhq = (TextView) findViewById(R.id.yhq);
        shiyongquan = (TextView) findViewById(R.id.shiyongquan);
        totalfrom = (TextView) findViewById(R.id.totalfrom);
        number = (TextView) findViewById(R.id.number);
        price = (TextView) findViewById(R.id.price);
        phone = (TextView) findViewById(R.id.tv_tel);
        submit = (TextView) findViewById(R.id.submit);
        edt_input = (TextView) findViewById(R.id.edt_input);
        raly_yhq = (RelativeLayout) findViewById(R.id.raly_yhq);
    }

    private void initData() {
        // The saved user object is used here for the phone number and in postOrder for userId, so
        // the screen expects a stored user.
        userBean = (UserBean) PrefUtils.getObjectFromShare(this);
        // type and productId are only forwarded to the order request, as type and gid.
        type = getIntent().getStringExtra("type");
        titles = getIntent().getStringExtra("title");
        productId = getIntent().getStringExtra("productId");
        cid = getIntent().getStringExtra("companyId");
        prices = getIntent().getStringExtra("price");

        ToolsUtils.setText(tvname, titles);   //标题
        // The total and item price views show the amount with a currency sign. The price view
        // holds the bare number, because postOrder sends its text as total.
        ToolsUtils.setText(totalprice, "￥" + prices);  //总消费
        ToolsUtils.setText(tvprice, "￥" + prices);   //商品消费
        ToolsUtils.setText(price, prices);             //实际支付
        ToolsUtils.setText(phone, userBean.getMobile());  //电话
        Log.d("------------------", type + "-type-" + titles + "-titles-" + productId + "-productId-" + cid + "-cid-" + prices + "-prices-" + userBean.getId() + "-userId-");
    }

    private void initLisrener() {
        back.setOnClickListener(this);
        submit.setOnClickListener(this);
        raly_yhq.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK and data is accepted. The only request started here is
        // code 1 for the coupon screen.
        if (data != null && resultCode == RESULT_OK) {
            money = data.getStringExtra("money");
            fullmoney = data.getStringExtra("fullmoney");
            disId = data.getStringExtra("disId");
            ToastUtils.showToast(this, money);
            try {
                // Example: prices "100", fullmoney "120", money "20" gives 120 > 100, so the
                // coupon is refused, the price resets to "100" and disId is cleared. With
                // fullmoney "80", price becomes 100 - 20, shown as "80.0", and that text is later
                // sent as total.
                Double oldPrice = Double.parseDouble(prices);
                Double youhuiPrice = Double.parseDouble(fullmoney);
                Double moneyPrice = Double.parseDouble(money);
                if (youhuiPrice > oldPrice) { //是否达到满减金额
                    ToolsUtils.setText(shiyongquan, "0");
                    ToolsUtils.setText(price, prices);
                    disId = "";
                    ToastUtils.showToast(mContext, "购买金额未满" + youhuiPrice + "不能使用该优惠券");
                } else {
                    Double totalPrice = oldPrice - moneyPrice;
                    ToolsUtils.setText(shiyongquan, money); //已使用金额
                    ToolsUtils.setText(price, totalPrice + "");
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.raly_yhq://优惠券.
                Intent intent = new Intent(this, DiscountActivity.class);
                intent.putExtra("companyId", cid);
                // Request code 1. The coupon's money, fullmoney and disId come back in
                // onActivityResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.submit://提交订单
                postOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the loading view and posts the order with num fixed at "1" and total taken from the
     * price view, so any coupon deduction is included. Both callbacks hide the loading view.
     */
    private void postOrder() {
        Log.d("disId***************", disId);
        showLoading();
        OkHttpUtils.post().addParams("userId", userBean.getId()).addParams("type", type)
                .addParams("gid", productId).addParams("num", "1")
                .addParams("total", price.getText().toString()).addParams("company_id", cid)
                .addParams("coupon_id", disId).url("https://api.shop.example/api/uporder")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.d("https://api.shop.example/api/uporder", e.toString());
                hideLoading();
                UiUtils.toast("提交失败");
            }

            @Override
            public void onResponse(String response) {
                hideLoading();
                Log.d("https://api.shop.example/api/uporder", response);
                // Only well-formed JSON is parsed. For anything else the loading view is hidden
                // and nothing else happens.
                if (JsonParse.isGoodJson(response)) {
                    MessageInfo resultInfo = gson.fromJson(response, MessageInfo.class);
                    if (resultInfo != null) {
                        if ("0".equals(resultInfo.getStatus())) {    //订单提交正常
                            UiUtils.toast("提交成功");
                            // Passes the server's order number, the amount actually shown as
                            // payable, the coupon id and the title to the payment screen.
                            ShowAty.ShowPayFrom(SubmitFromActivity.this, resultInfo.getNumbers(), price.getText().toString(), disId, titles);
                        } else {
                            UiUtils.toast(resultInfo.getMessage());
                        }
                    }
                }

            }
        });
    }

}
