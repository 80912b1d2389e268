/*
 * Shows the coupon code for one order. onCreate takes "orderId" from the intent, initView sets the
 * title and starts the request, and initData wires the back icon. A parsed Ticket fills in the
 * description, expiry and code. A network error or a null parse hides the coupon block and shows
 * the error text, while a non-JSON body only raises a toast.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.Ticket;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class TicketActivity extends BaseActivity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_discount_desc)
    TextView tvDiscountDesc;
    @BindView(R.id.tv_expiring_date)
    TextView tvExpiringDate;
    @BindView(R.id.tv_discount_num)
    TextView tvDiscountNum;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    /**
     * This is the order id sent as the only query parameter of the coupon request.
     */
    private String orderId;
    private Intent intent;
    private Ticket ticket;
    @BindView(R.id.tv_erro)
    TextView tvErro;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket);
        ButterKnife.bind(this);
        intent = getIntent();
        if (intent != null){
            // If the extra is absent, orderId stays null and the query string ends in the text
            // "null".
            orderId = intent.getStringExtra("orderId");
        }
        initView();
        initData();

    }

    protected void initView(){//标题
        tvTitle.setText("券码");

        // The request is asynchronous. Its callback may therefore run after initData has attached
        // the back listener.
        LoadTicket();
    }
    private void LoadTicket() {//连网后获取优惠卷信息
            try {
                String url = "https://api.karaoke-service.example/center/lookcoupons?orderId="+orderId;
                OkHttpUtils.get()
                        .url(url)
                        .build()
                        .execute(new StringCallback() {
                            // On error the coupon block is hidden and the error text is shown.
                            @Override
                            public void onError(Request request, Exception e) {
                                tvErro.setVisibility(View.VISIBLE);
                                // INVISIBLE hides the coupon block but keeps its space in the
                                // layout.
                                linearLayout.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onResponse(String response) {
                                // A body that fails isGoodJson only raises a toast. The coupon
                                // block stays visible with its layout defaults and the error text
                                // stays hidden.
                                if (JsonParse.isGoodJson(response)){
                                    if (response != null){
                                        ticket = JsonParse.getFromJson(response,Ticket.class);
                                        if (ticket != null){
                                            tvDiscountDesc.setText(ticket.getTitle());
                                            // The expiry is shown after the fixed label "有效期至:  ",
                                            // with no date formatting.
                                            tvExpiringDate.setText("有效期至:  "+ticket.getOver());
                                            tvDiscountNum.setText(ticket.getCoupons());
                                        }else {
                                            //错误信息框的显示
                                            tvErro.setVisibility(View.VISIBLE);
                                            linearLayout.setVisibility(View.INVISIBLE);
                                        }
                                    }else {
                                        UiUtils.toast("返回参数为空");
                                    }
                                }else {
                                    UiUtils.toast("数据格式不正确");

                                }
                            }
                        });
            }catch (Exception e){

            }
        }

    /**
     * Back only finishes, returning to whichever screen opened the coupon view.
     */
    protected void initData() {//返回

        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
