/*
 * Screen for requesting a refund on an order. It reads the login flag and stored user from
 * preferences and takes the "RefundStringlist" extra, whose entry 0 is the order id sent to the
 * server, entry 1 the price shown and entry 2 the text shown in num. The user picks one of four
 * fixed reasons in a custom radio group and may add a note. The apply button checks that a reason
 * was picked and a user is loaded, then posts userId, order_id and content; on status "0" it opens
 * ApplySuccessActivity and closes, otherwise it shows the server's message.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.Msg;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.Activity.view.MyRadioGroup;
import com.dream.keigezhushou.Activity.view.NestedScrollViewBottom;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

public class ApplyRefundActivity extends BaseActivity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.radBtn1)
    RadioButton radBtn1;
    @BindView(R.id.radBtn2)
    RadioButton radBtn2;
    @BindView(R.id.radBtn3)
    RadioButton radBtn3;
    @BindView(R.id.radBtn4)
    RadioButton radBtn4;
    @BindView(R.id.my_rg)
    MyRadioGroup myRg;
    @BindView(R.id.btb_apply)
    Button btbApply;
    @BindView(R.id.scroll_bottom)
    NestedScrollViewBottom scrollBottom;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.activity_apply_refund)
    LinearLayout activityApplyRefund;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.loading)
    MyProgressBar loading;

    /**
     * Turns true on the first reason check and is never reset, so the apply button only needs one
     * check to have happened.
     */
    private boolean isChend = false;
    /**
     * Read once in onCreate; when false, userBean stays null and the apply button stops at its
     * login check.
     */
    private boolean isLogin;
    private UserBean userBean;
    /**
     * Needs at least three entries, because initView reads entries 1 and 2 and the request reads
     * entry 0.
     */
    private ArrayList<String> stringlist;

    /**
     * Starts as the launching Intent and is later replaced by the Intent that opens the success
     * screen.
     */
    private Intent intent;


    /**
     * reason holds the text of the checked reason and note the free text. Both are sent together as
     * "content".
     */
    String reason;
    String note;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_refund);
        ButterKnife.bind(this);
        isLogin = PrefUtils.getBoolean(this, "isLogin", false);
        if (isLogin) {
            userBean = (UserBean) PrefUtils.getObjectFromShare(this);
        } else {
            // The screen still opens after this toast; sending is blocked later by the userBean
            // null check.
            UiUtils.toast("您未登录，请先登录");
        }
        intent = getIntent();
        if (intent!=null)
        {
            // Stays null if there is no intent; initView then reads from it without a check.
            stringlist = getIntent().getStringArrayListExtra("RefundStringlist");
        }
        initView();
        initData();
    }

    protected void initView() {
        tvTitle.setText("申请退款");
        // Entry 2 of the list is shown as is.
        num.setText(stringlist.get(2));
        // Entry 1 is shown after the yuan sign; for example "25" shows as "金额：¥25".
        tvPrice.setText("金额："+"¥"+stringlist.get(1));
    }

    protected void initData() {

        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The scroll-to-bottom callback does nothing here.
        scrollBottom.setScrollBottomListener(new NestedScrollViewBottom.ScrollBottomListener() {
            @Override
            public void scrollBottom() {

            }
        });

        // Each radio button maps to a fixed reason text. Checking another id leaves reason unchanged.
        myRg.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                // Any id other than the four buttons leaves both reason and isChend as they were.
                switch (checkedId) {
                    case R.id.radBtn1:
                        isChend = true;
                        reason="商家营业但不接待";
                        break;
                    case R.id.radBtn2:
                        isChend = true;
                        reason="商家装修/停业/转让";
                        break;
                    case R.id.radBtn3:
                        isChend = true;
                        reason="去过了，不太满意";
                        break;
                    case R.id.radBtn4:
                        isChend = true;
                        reason="计划有变，没时间消费";
                        break;
                }
            }
        });
        // A plain single-line text input for the optional note.
        etMsg.setInputType(InputType.TYPE_CLASS_TEXT);


        btbApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // content is the reason and the free text joined by a comma. For example, radBtn3
                // plus "早" gives "去过了，不太满意,早". Nothing is sent until a reason is checked.
                note = etMsg.getText().toString();
                // The reason check comes first, so a user who is not logged in and has no reason
                // chosen sees the reason prompt.
                if (!isChend) {
                    UiUtils.toast("请选择退款原因");
                    return;
                }
                if (userBean == null) {
                    UiUtils.toast("您未登录，请先登录");
                    return;
                }
                // The loading view is shown only once both checks pass, so the early returns never
                // leave it visible.
                loading.showLoading();

                try {
                    OkHttpUtils
                            .post()
                            .url("https://api.songapp.example/center/refund")
                            .addParams("userId", userBean.getId())
                            .addParams("order_id",stringlist.get(0))
                            .addParams("content",reason+","+note)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    loading.hide();
                                    UiUtils.toast("网络访问失败");
                                }

                                @Override
                                public void onResponse(String response) {
                                    loading.hide();
                                    // Well-formed JSON is parsed into Msg; any other body shows a
                                    // format error toast and the screen stays open.
                                    if (JsonParse.isGoodJson(response))
                                    {
                                        if (response!=null)
                                        {
                                            Msg msg = JsonParse.getFromJson(response,Msg.class);
                                            // Status "0" means success; any other status shows the
                                            // message text the server returned.
                                            if (msg.getStatus().equals("0"))
                                            {
                                                // Overwrites the intent field; finish() then removes
                                                // this screen so back does not return to the form.
                                                intent = new Intent(ApplyRefundActivity.this,ApplySuccessActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                            else
                                            {
                                                UiUtils.toast(msg.getMessage());
                                            }
                                        }
                                        else
                                        {
                                            UiUtils.toast("返回参数为空");
                                        }
                                    }
                                    else
                                    {
                                        UiUtils.toast("数据格式不正确");
                                    }
                                }
                            });
                } catch (Exception e) {

                }
            }
        });
    }
}
