/*
 * Shows the signed-in user's account balance and links to a balance detail screen and a recharge
 * screen. onCreate binds views and click handlers, then loads the saved user and requests the
 * balance when the stored login flag is set. onResume repeats the request whenever that flag is
 * set, so coming back from recharge refreshes the figure. On first launch onCreate and onResume
 * both run, so the balance is requested twice.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.Balance;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class MyBagActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;

    private Intent intent;
    private boolean isLogin;
    private UserBean userBean;
    /**
     * Holds a single Balance object parsed from the reply.
     */
    private Balance arrylist;
    @BindView(R.id.loading)
    MyProgressBar loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bag);
        ButterKnife.bind(this);
        initData();
        // Read only here, so onResume keeps using the value from creation.
        isLogin = PrefUtils.getBoolean(this, "isLogin", false);
        if (isLogin) {
            userBean = (UserBean) PrefUtils.getObjectFromShare(this);
            Loadbalance();
        } else {
            UiUtils.toast("您未登录,请先登录");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isLogin) {
            Loadbalance();
        }
    }

    /**
     * 初始化监听事件
     */
    protected void initData() {
        ivReturn.setOnClickListener(this);
        tvDetail.setOnClickListener(this);
        btnRecharge.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; the intent field is reused for both navigation targets.
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_detail:
                intent = new Intent(this, BanlanceActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_recharge:
                intent = new Intent(this, RechargeActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void Loadbalance() {
        loading.showLoading();
        OkHttpUtils.get().url("https://api.karaoke-app.example/center/balance?userId=" + userBean.getId()).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // On failure the previous balance text stays as it was.
                UiUtils.toast(" 请求数据失败");
                loading.hide();
            }

            @Override
            public void onResponse(String response) {
                loading.hide();
                // A reply that fails the JSON check leaves the balance text unchanged.
                if (JsonParse.isGoodJson(response) && response != null) {
                    arrylist = JsonParse.getFromJson(response, Balance.class);
                    if (arrylist != null) {
                        Log.i("北风那个吹", "" + arrylist.getBalance());
                        // A null or single-space balance shows a zero amount; any other string is
                        // shown as sent, prefixed with the currency sign.
                        if (arrylist.getBalance() != null && !arrylist.getBalance().equals(" ")) {
                            tvBalance.setText("￥" + arrylist.getBalance());
                        } else {
                            tvBalance.setText("¥0.00");
                        }
                    }
                }
            }
        });
    }
}
