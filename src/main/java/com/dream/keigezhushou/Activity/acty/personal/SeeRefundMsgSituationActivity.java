/*
 * Shows the refund details for one order. onCreate reads a string list from the launching intent,
 * holding the amount, the state and the order number, then initView puts the amount on screen and
 * asks the server for the refund times of that order number. The response fills in the application
 * time. Only when the state is "4" does the response also highlight the later progress steps and
 * show the approval time. The back icon just finishes the activity.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.RefundMsg;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

//退款信息的查看
public class SeeRefundMsgSituationActivity extends AppCompatActivity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.btn_apply_refund)
    TextView btnApplyRefund;
    @BindView(R.id.tv_ticket_num)
    TextView tvTicketNum;
    @BindView(R.id.tv_state_kind)
    TextView tvStateKind;
    //退款申请
    @BindView(R.id.iv_refundmsg01)
    ImageView ivRefundmsg01;
    @BindView(R.id.tv01)
    TextView tv01;
    @BindView(R.id.view_refund01)
    RelativeLayout viewRefund01;
    @BindView(R.id.tv000)
    TextView tv000;
    @BindView(R.id.tv_datetime)
    TextView tvDatetime;
    //已退款
    @BindView(R.id.iv_refundmsg02)
    ImageView ivRefundmsg02;
    @BindView(R.id.tv2)
    TextView tv2;
    //审核通过时间显示
    @BindView(R.id.tv_succes_time)
    TextView tvsuccesTime;
    @BindView(R.id.view_refund02)
    RelativeLayout viewRefund02;
    @BindView(R.id.iv_refundmsg03)
    ImageView ivRefundmsg03;
    @BindView(R.id.tv001)
    TextView tv001;
    @BindView(R.id.activity_see_refund_msg_situation)
    LinearLayout activitySeeRefundMsgSituation;
    @BindView(R.id.view2)
    View view2;

    private Intent intent;
    /**
     * Holds the last parsed refund-times response and is written only by the request callback.
     */
    private RefundMsg refundMsg;
    private ArrayList<String> stringlist;//传过来的退款信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_refund_msg_situation);
        ButterKnife.bind(this);
        intent = getIntent();
        //list: [0]金额 [1]当前状态 [2]订单编号
        stringlist = getIntent().getStringArrayListExtra("list");
        // initView reads entries 0 and 2 without checks, so the "list" extra must be present and
        // hold at least three entries. Otherwise the activity throws here, before any request is
        // made.
        initView();

        LoadRefundtime();
    }


    private void LoadRefundtime() {
        }
    private void initView() {
        tvTitle.setText("退款信息");
        btnApplyRefund.setText("￥ "+stringlist.get(0));
        try {
            // The order number, entry 2 of the list, is the only query parameter, so the server
            // looks up refund times by order alone.
            String url = "https://api.karaoke-service.example/center/retimes?order_id="+stringlist.get(2); //订单编号
            OkHttpUtils.get()
                    .url(url)
                    .build()
                    .execute(new StringCallback() {
                    // A failed request only blanks the application-time text. The progress steps
                    // keep their layout defaults and no approval time is shown.
                    @Override
                    public void onError(Request request, Exception e) {
                    //赋值给自己时间：
                    tvDatetime.setText(" ");
                        }
                    @Override

                    public void onResponse(String response) {
                        // The body is parsed into RefundMsg only after it passes
                        // JsonParse.isGoodJson. Any other body leaves every view unchanged, with
                        // no message.
                        if (JsonParse.isGoodJson(response)){
                            if (response != null){//时间
                                Log.e("wxw",response+"=====================退款信息");
                                refundMsg = JsonParse.getFromJson(response,RefundMsg.class);
                                if (refundMsg != null){
                                    //赋值给自己时间：
                                    tvDatetime.setText(refundMsg.getShenqing());
                                    // The state is entry 1 of the list, not a field of the
                                    // response. For "4" the second and third step icons switch to
                                    // refundmsg01, both labels and the connector view2 are
                                    // recolored, and getTongguo fills the approval time. Any other
                                    // state keeps the layout defaults.
                                    if (stringlist.get(1).equals("4")){//退款状态
                                        ivRefundmsg02.setImageResource(R.mipmap.refundmsg01);//退款成功图片
                                        tv2.setTextColor(getResources().getColor(R.color.primary));
                                        view2.setBackground(getResources().getDrawable(R.color.primary));
                                        ivRefundmsg03.setImageResource(R.mipmap.refundmsg01);//退款成功图片
                                        tv001.setTextColor(getResources().getColor(R.color.colorBalanceTrue));
                                        //time
                                        tvsuccesTime.setText(refundMsg.getTongguo());
                                    }
                                }
                            }
                        }
                    }
            });
        }catch (Exception e){

        }
        // Back only finishes, returning to whichever screen launched this one.
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
