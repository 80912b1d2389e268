/*
 * Booking screen for a room package. onCreate reads the package, room, shop name, company id and
 * date from the launching intent, then asks the server for the bookable time window and splits it
 * into 30-minute slots shown in a grid. Tapping a slot sets choiceTime. Picking a coupon in
 * DiscountActivity may lower the shown total, and "go pay" submits the booking with that displayed
 * total, opening the payment screen when the server reports status "0". The chosen slot, coupon id
 * and total live in fields shared between the network callbacks, the grid listener and the submit
 * step.
 */
package com.dream.keigezhushou.Activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.Uiutils.DataUtils;
import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.ToastUtils;
import com.dream.keigezhushou.Activity.Uiutils.ToolsUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.adapter.YuDingTimeAdapter;
import com.dream.keigezhushou.Activity.activity.showact.ShowAty;
import com.dream.keigezhushou.Activity.acty.personal.DiscountActivity;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.been.ComboInfo;
import com.dream.keigezhushou.Activity.been.RoomInfo;
import com.dream.keigezhushou.Activity.been.YuDingTime;
import com.dream.keigezhushou.Activity.wigdt.MyGridView;
import com.dream.keigezhushou.R;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements the adapter listener so slot taps in the grid come back through onItemEvent.
 */
public class YudingbaoxiangActivity extends com.dream.keigezhushou.Activity.activity.BaseActivity implements com.dream.keigezhushou.Activity.adapter.BaseAdapter.IAdpListener {


    private TextView tv_phone;//联系人
    private TextView et_phone;//手机号
    private TextView fh;
    private TextView title;//标题或是房间名称
    private ImageView back;
    private String ktvName = "";//店铺名称
    private TextView nametitle;//店名
    private TextView typektv;//大中
    private TextView totime;//时间
    private TextView gopay;//支付
    private TextView tv_total_price;//总价
    private RoomInfo houseState = null;//房间信息
    private TextView comboname;//套餐名称
    private TextView combodetail;//套餐信息
    private TextView price;//套餐价钱
    private MyGridView gridView;//时间选择
    /**
     * The package id; it is sent as reserve_id when fetching times and as gid when submitting.
     */
    private String reserveId = "";//套餐id
    private UserBean userBean;
    private Gson gson = new Gson();
    YuDingTimeAdapter yuDingTimeAdapter;
    private String mCompany_id;
    /**
     * Day the time slots are anchored to; month holds 1 to 12, the form the "MM" pattern yields.
     */
    private int year, month, day;
    /**
     * choiceDate comes from the intent; choiceTime stays null until the slot list has loaded, and
     * goPay checks this.
     */
    private String choiceDate, choiceTime;
    /**
     * An empty disId means no coupon; it is sent as coupon_id on submit.
     */
    private String money, fullmoney, disId = "";
    ComboInfo.ResultsBean lsInfo;

    private RelativeLayout raly_quan;
    private TextView tv_quan;

    private void assignViews() {
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        nametitle = (TextView) findViewById(R.id.nametitle);
        typektv = (TextView) findViewById(R.id.typektv);
        totime = (TextView) findViewById(R.id.totime);
        gridView = (MyGridView) findViewById(R.id.gridView);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        et_phone = (TextView) findViewById(R.id.et_phone);
        fh = (TextView) findViewById(R.id.fh);
        gopay = (TextView) findViewById(R.id.gopay);
        tv_total_price = (TextView) findViewById(R.id.tv_total_price);
        comboname = (TextView) findViewById(R.id.comboname);
        combodetail = (TextView) findViewById(R.id.combodetail);
        price = (TextView) findViewById(R.id.price);

        raly_quan = (RelativeLayout) findViewById(R.id.raly_quan);
        tv_quan = (TextView) findViewById(R.id.tv_quan);
    }


    /**
     * assignViews must come before initData, which writes into the views and sets the grid's
     * adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yudingbaoxiang);
        mContext = this;
        assignViews();
        initData();
        setListener();
    }


    /**
     * Expects the intent to carry lsInfo and houseState as serializable extras, plus ktvName,
     * mCompany_id and goTime strings; the saved user must exist too, since its mobile number is
     * shown.
     */
    private void initData() {
        userBean = (UserBean) PrefUtils.getObjectFromShare(this);
        lsInfo = (ComboInfo.ResultsBean) getIntent().getSerializableExtra("lsInfo");
        ToolsUtils.setText(comboname, lsInfo.getTitle());
        ToolsUtils.setText(combodetail, "附赠零食" + lsInfo.getGoods() + "份");
        ToolsUtils.setText(price, "¥ " + lsInfo.getPrice());
        // The total starts at the undiscounted package price; a coupon result may replace it
        // later.
        ToolsUtils.setText(tv_total_price, lsInfo.getPrice());
        reserveId = lsInfo.getId();

        ktvName = getIntent().getStringExtra("ktvName");
        houseState = (RoomInfo) getIntent().getSerializableExtra("houseState");

        ToolsUtils.setText(nametitle, ktvName);
        ToolsUtils.setText(typektv, houseState.getTitle());
        ToolsUtils.setText(et_phone, userBean.getMobile());
        mCompany_id = getIntent().getStringExtra("mCompany_id");
        choiceDate = getIntent().getStringExtra("goTime");


        yuDingTimeAdapter = new YuDingTimeAdapter(this);
        gridView.setAdapter(yuDingTimeAdapter);
        yuDingTimeAdapter.setAdpListener(this);

        // The date is parsed from DataUtils.getDater(0) three times, once per pattern, giving
        // plain integers for Calendar.set.
        year = Integer.parseInt(DateUtil.getWantDate(DataUtils.getDater(0), "yyyy"));
        month = Integer.parseInt(DateUtil.getWantDate(DataUtils.getDater(0), "MM"));
        day = Integer.parseInt(DateUtil.getWantDate(DataUtils.getDater(0), "dd"));

        // Called last, because its callback relies on the date fields and the adapter set up
        // above.
        getTime();

    }

    /*
     * 领取时间范围请求
     */
    public void getTime() {

        // Each response and failure hides the loading indicator; a failure only shows a toast and
        // leaves the slots unchanged.
        showLoading();
        OkHttpUtils
                .post()
                .addParams("reserve_id", reserveId)
                .url("https://api.booking.example/app/clickRorder")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideLoading();
                        UiUtils.toast("获取时间失败，请重试");
                    }

                    @Override
                    public void onResponse(String response) {
                        hideLoading();
                        Log.d("https://api.booking.example/app/clickRorder", response);
                        if (JsonParse.isGoodJson(response)) {
                            YuDingTime yuDingTime = JsonParse.getFromJson(response, YuDingTime.class);
                            if (yuDingTime != null) {
                                // Start and over are "HH:mm" strings split on the colon; for
                                // example "18:30" gives hour 18 and minute 30.
                                String[] strs = yuDingTime.getStart().split(":");

                                int startHouse = Integer.parseInt(strs[0]);
                                int startMin = Integer.parseInt(strs[1]);

                                String[] strsEnd = yuDingTime.getOver().split(":");

                                int endHouse = Integer.parseInt(strsEnd[0]);
                                int endMin = Integer.parseInt(strsEnd[1]);
                                Log.d("------startHouse", startHouse + "");
                                Log.d("------startMin-", startMin + "");
                                Log.d("-----endHouse", endHouse + "");
                                Log.d("-----endMin", endMin + "");
                                getTimeSegment(startHouse, startMin, endHouse, endMin);

                            }
                        }
                    }
                });
    }

    /**
     * All three views route to onClick below, which tells them apart by id.
     */
    private void setListener() {
        back.setOnClickListener(this);
        gopay.setOnClickListener(this);
        raly_quan.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: {
                finish();
                break;
            }
            case R.id.raly_quan: {

                Intent intent = new Intent(this, DiscountActivity.class);
                intent.putExtra("companyId", mCompany_id);
                // Request code 2, although onActivityResult does not check the code and treats any
                // RESULT_OK result that has data as a coupon choice.
                startActivityForResult(intent, 2);
                break;
            }
            case R.id.gopay://支付
                goPay();
                break;
        }
    }

    //回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, as when the coupon screen is left without a choice, keeps the current
        // coupon and total.
        if (data != null) {
            if (resultCode == RESULT_OK) {
                money = data.getStringExtra("money");
                fullmoney = data.getStringExtra("fullmoney");

                // money is the discount amount and fullmoney the minimum spend needed to use the
                // coupon.
                disId = data.getStringExtra("disId");

                ToastUtils.showToast(YudingbaoxiangActivity.this, money);

                // Example: package price 100 with a coupon needing 150 is refused, the coupon line
                // shows 0 and disId is cleared; a coupon needing 80 that takes off 20 shows 20 and
                // a total of "80.0".
                Double oldPrice = 0.0;
                Double youhuiPrice = 0.0;
                Double moneyPrice = 0.0;
                try {
                    oldPrice = Double.parseDouble(lsInfo.getPrice());

                    youhuiPrice = Double.parseDouble(fullmoney);

                    moneyPrice = Double.parseDouble(money);

                    if (youhuiPrice > oldPrice) {
                        ToolsUtils.setText(tv_quan, "0");
                        ToolsUtils.setText(tv_total_price, lsInfo.getPrice());
                        disId = "";
                        ToastUtils.showToast(mContext, "购买金额未满" + youhuiPrice + "不能使用该优惠券");
                    } else {
                        Double totalPrice = oldPrice - moneyPrice;
                        ToolsUtils.setText(tv_quan, money);
                        ToolsUtils.setText(tv_total_price, "" + totalPrice);

                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }

        }

    }

    //获取时间段

    public void getTimeSegment(int startHouse, int startMin, int endHouse, int endMin) {

        // Builds slots every 30 minutes from start to end, both included. For example 10:00 to
        // 12:00 gives five slots, from 10:00 to 12:00.
        List<String> ls = new ArrayList<String>();
        Calendar cal = Calendar.getInstance();
        cal.set(year, month - 1, day, startHouse, startMin, 0);
        // Calendar.getInstance carries the current milliseconds; zeroing them puts every slot
        // exactly on the minute, and the second set keeps this zero.
        cal.set(Calendar.MILLISECOND, 0);
        long startTime = cal.getTimeInMillis();

        cal.set(year, month - 1, day, endHouse, endMin, 0);
        // For example 22:00 to 02:00 moves the end to the next day and yields nine slots, 22:00
        // through 02:00; equal start and end yield one slot.
        if (cal.getTimeInMillis() < startTime) { // an overnight slot ends on the next day
            cal.add(Calendar.DATE, 1);
        }
        long endTime = cal.getTimeInMillis();

        for (long time = startTime; time <= endTime; time += (30 * 60 * 1000)) {
            String date = DateUtil.date2String(new Date(time),"HH:mm");
            ls.add(date);
        }
        // The list always holds at least the start slot, so the first slot becomes the default
        // choice before any tap.
        choiceTime =ls.get(0);
        yuDingTimeAdapter.setList(ls);
    }

    @Override
    public void onItemEvent(Object data, int flag,int position) {
        // 1006: 选择时间
        if(flag== 1006){
            yuDingTimeAdapter.setSelectedPosition(position);
            choiceTime = (String) data;
        }
    }


    /**
     * 点击预约，开始付款
     */
    private void goPay() {

        // A null time means the slots have not loaded, so the fetch is retried instead of
        // submitting an incomplete booking.
        if (choiceTime == null) {
            getTime();
            return;
        }
        showLoading();
        // The total is read from the screen, so it carries any coupon discount applied in
        // onActivityResult.
        OkHttpUtils.post()
                .addParams("gid", reserveId)
                .addParams("date", choiceDate)
                .addParams("time", choiceTime)
                .addParams("total", tv_total_price.getText().toString())
                .addParams("userId", userBean.getId())
                .addParams("company_id", mCompany_id)
                .addParams("coupon_id", disId)
                .url("https://api.booking.example/app/reserve_submit")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.d("https://api.booking.example/app/reserve_submit", e.toString());
                        hideLoading();
                        UiUtils.toast("提交失败");
                    }
                    @Override
                    public void onResponse(String response) {
                        Log.d("https://api.booking.example/app/reserve_submit", response);
                        hideLoading();

                        if (JsonParse.isGoodJson(response)) {
                            MessageInfo resultInfo = gson.fromJson(response, MessageInfo.class);
                            if (resultInfo != null) {

                                // Status "0" means the booking was accepted; the order numbers,
                                // total, coupon id and package title are passed to the payment
                                // screen.
                                if ("0".equals(resultInfo.getStatus())) {
                                    UiUtils.toast("提交成功");
                                    ShowAty.ShowPayFrom(mContext,resultInfo.getNumbers(),tv_total_price.getText().toString(),disId,lsInfo.getTitle());

                                } else {
                                    // Any other status shows the server's message and leaves the
                                    // screen as it is.
                                    UiUtils.toast(resultInfo.getMessage());
                                }
                            }
                        }
                    }
                });
    }

}
