/*
 * Shown after a successful payment, it reports the recharge to the server. It posts the stored
 * user's mobile number and the "etmoney" amount, with a progress bar shown until a reply or error
 * arrives. A reply that passes the JSON check is parsed into mssg and followed by a success toast;
 * anything else is dropped without a message. The bottom button opens MyBagActivity and closes
 * this screen, while the top return icon only closes it.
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

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.Mssg;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class RechargeSuccessActivity extends BaseActivity {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_return)
    Button btnReturn;

    private UserBean userBean;
    private Mssg mssg;
    @BindView(R.id.loading)
    MyProgressBar loading;
    private String money;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_success);
        ButterKnife.bind(this);
    // Read without checking the login flag, yet chongzhi needs its mobile number.
    userBean = (UserBean) PrefUtils.getObjectFromShare(this);
    /**
     * 获得钱包充值充值金额
     */

    intent = getIntent();
        if(intent!=null) {
        // Becomes the total parameter of the post, and stays null if the extra is missing.
        money = intent.getStringExtra("etmoney");
    }
    initView();
    initData();
}

    protected void initView() {
        tvTitle.setText("充值成功");
        // The post starts from initView, so it runs once per creation of this activity, including
        // each time Android recreates it.
        chongzhi();
    }

    protected void initData() {
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(RechargeSuccessActivity.this,MyBagActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
    //钱包充值

    private void  chongzhi() {
        loading.showLoading();
        try {
            OkHttpUtils
                    .post()
                    .url("https://api.recharge-backend.example/center/Recharge")
                    .addParams("mobile", userBean.getMobile())
                    .addParams("total", money)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            // A failed request only hides the progress bar; no message is shown.
                            loading.hide();
                        }

                        @Override
                        public void onResponse(String response) {
                            //返回数据
                            loading.hide();

                            // Invalid JSON returns early, so the checks below only ever see valid
                            // replies.
                            if (!JsonParse.isGoodJson(response)) {
                                return;
                            }
                            if (response != null) {
                                if (JsonParse.isGoodJson(response)) {
                                    mssg = JsonParse.getFromJson(response, Mssg.class);
                                    UiUtils.toast("充值成功");
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // Catches only exceptions thrown while the request is being built and started.
            // Failures of the request itself arrive in onError instead.
            e.printStackTrace();
        }
    }
}
