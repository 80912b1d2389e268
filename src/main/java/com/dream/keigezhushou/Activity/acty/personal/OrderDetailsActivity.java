/*
 * Shows the details of one order, identified by the "Myuse" intent extra, for a logged-in user.
 * Each load calls the order_details endpoint with OkHttpUtils and parses the JSON into
 * orderdetail. It then fills the header, goods summary, coupon, status and contact views, and sets
 * which action buttons show. Click handlers read the stored orderdetail later to open payment, the
 * refund request, the refund status screen, the map or a phone call. The call flow goes through
 * the runtime CALL_PHONE permission request and its result callback.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.activity.PayFromActivity;
import com.dream.keigezhushou.Activity.activity.showact.ShowAty;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.mypay.Goods;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.mypay.OrderDetail;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.personalAdapter.OrderDetailsAdapter;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.pop.CustomLinearLayoutManager;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_titlephoto)
    ImageView ivTitlephoto;
    @BindView(R.id.tv_titlename)
    TextView tvTitlename;
    @BindView(R.id.tv_title_price)
    TextView tvTitlePrice;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_ticket_num)
    TextView tvTicketNum;
    @BindView(R.id.rl_seeRefundmsg)
    RelativeLayout rlSeeRefundmsg;
    @BindView(R.id.tv_seeRefundmsg)
    TextView tvSeeRefundmsg;
    @BindView(R.id.tv_secondtitle)
    TextView tvSecondtitle;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_phonenum)
    TextView tvPhonenum;
    @BindView(R.id.tv_buytime)
    TextView tvBuytime;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.rclv_shangpin)
    RecyclerView rclvShangpin;
    @BindView(R.id.button2)
    Button button2;
    @BindView(R.id.rl_pay_now)
    RelativeLayout rlPayNow;
    @BindView(R.id.scroll_bottom)
    ScrollView scrollBottom;
    @BindView(R.id.btn_apply_refund)
    Button btnApplyRefund;
    @BindView(R.id.rl_tv1)
    RelativeLayout rlTv1;
    @BindView(R.id.rl_tv2)
    RelativeLayout rlTv2;
    @BindView(R.id.rl_tv3)
    RelativeLayout rlTv3;
    @BindView(R.id.iv_tv1)
    ImageView ivTv1;
    @BindView(R.id.iv_tv2)
    ImageView ivTv2;
    @BindView(R.id.iv_tv3)
    ImageView ivTv3;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.activity_order_details)
    LinearLayout activityOrderDetails;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.loading)
    MyProgressBar loading;
    @BindView(R.id.tv_state_kind)
    TextView tvStateKind;
    @BindView(R.id.l_daifukuan)
    LinearLayout lDaifukuan;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_shop)
    TextView tvShop;

    /**
     * Read from PrefUtils in onCreate; onResume reloads the order only while this is true.
     */
    private boolean isLogin;
    /**
     * Holds the launching intent at first, then is overwritten by each navigation intent built in
     * the click handlers.
     */
    private Intent intent;
    private UserBean userBean;
    private String value2;
    /**
     * Order id taken from the "Myuse" extra and appended as-is to the order_details query string.
     */
    private String value3;
    private OrderDetailsAdapter orderDetailadapter;
    private OrderDetail orderdetail;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        //判断是否登录
        isLogin = PrefUtils.getBoolean(OrderDetailsActivity.this, "isLogin", false);
        // finish() only schedules the close, so initView, initData and the load below still run
        // when the user is not logged in.
        if (isLogin) {
            userBean = (UserBean) PrefUtils.getObjectFromShare(OrderDetailsActivity.this);
        } else {
            UiUtils.toast("您未登录，请先登录");
            finish();
        }
        intent = getIntent();
        if (intent != null) {
            value3 = intent.getStringExtra("Myuse");
        }
        initView();
        initData();
        // Any exception thrown while starting the request is caught and dropped here.
        try {
            LodaMyUseDetail();
        } catch (Exception e) {

        }
    }


    /**
     * On first start onCreate and onResume both start a load, so two requests for the same order
     * are sent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isLogin) {
            LodaMyUseDetail();
        }
    }

    /**
     * Fetches the order and rebuilds the whole screen from the response. The loader is shown first
     * and hidden in both callbacks. Network errors and bad JSON hide scrollBottom and put a
     * message in the loader instead. Only the success path assigns orderdetail, which the click
     * handlers below require.
     */
    private void LodaMyUseDetail() {
        loading.showLoading();
        try {
            OkHttpUtils.get().url("https://api.orders.example/center/order_details?order_id=" + value3).build()
                    .execute(new StringCallback() {
                        // Runs on a request failure; the content ScrollView is hidden so only the
                        // loader's error text shows.
                        @Override
                        public void onError(Request request, Exception e) {
                            loading.hide();
                            scrollBottom.setVisibility(View.GONE);
                            loading.setLoadError("当前网络不好，没有加载到数据哦");
                        }

                        @Override
                        public void onResponse(String response) {
                            loading.hide();
                            Log.i("待使用订单详情", response);
                            // The JSON shape is checked before the null check, so invalid text
                            // goes to the "data format error" branch.
                            if (JsonParse.isGoodJson(response)) {
                                if (response != null) {
                                    //解析此json
                                    orderdetail = JsonParse.getFromJson(response, OrderDetail.class);
                                    // The cover image loads asynchronously; defult_img shows until
                                    // it arrives.
                                    Picasso.with(OrderDetailsActivity.this).load(orderdetail.getOrders().getCover()).placeholder(R.mipmap.defult_img).into(ivTitlephoto);
                                    tvTitlename.setText(orderdetail.getOrders().getCtitle());
                                    // Builds a one-line goods summary of title plus "x" plus
                                    // count, for example a good "A" with 2 units gives "Ax2".
                                    StringBuffer stringbuffer = new StringBuffer();
                                    // With more than three goods only the first three are joined
                                    // with no separator and "...." is appended. With one to three,
                                    // each non-null good is followed by two spaces. With none,
                                    // tvShop is hidden and the summary stays empty.
                                    if (orderdetail.getGoods().size() > 3) {
                                        Goods goods1 = orderdetail.getGoods().get(0);
                                        Goods goods2 = orderdetail.getGoods().get(1);
                                        Goods goods3 = orderdetail.getGoods().get(2);
                                        stringbuffer.append(goods1.getTitle() + "x" + goods1.getGoodnums() + goods2.getTitle() + "x" + goods2.getGoodnums() + goods3.getTitle() + "x" + goods3.getGoodnums() + "....");
                                    } else if (orderdetail.getGoods().size() <= 3 && orderdetail.getGoods().size() != 0) {
                                        for (Goods good : orderdetail.getGoods()) {
                                            if (good != null) {
                                                stringbuffer.append(good.getTitle() + "x" + good.getGoodnums() + "  ");
                                            }
                                        }
                                    } else if (orderdetail.getGoods().size() == 0) {
                                        tvShop.setVisibility(View.GONE);
                                        stringbuffer.append("");
                                    }
                                    // A missing or empty coupon title hides the ticket code and
                                    // joins title and summary with a comma; otherwise a space is
                                    // used and the validity line is made visible.
                                    if (orderdetail.getCoupons().getMtitle() == null || orderdetail.getCoupons().getMtitle().isEmpty()) {
                                        tvTicketNum.setVisibility(View.GONE);
                                        tvGoods.setText(orderdetail.getTitle() + "," + stringbuffer);
                                    } else {
                                        tvGoods.setText(orderdetail.getTitle() + " " + stringbuffer);
                                        tvEnd.setVisibility(View.VISIBLE);
                                    }
                                    tvTitlePrice.setText("￥" + orderdetail.getOrders().getTotal());
                                    // Each of the three type flags shows its row only when it
                                    // equals its own digit ("1", "2", "3"); null or any other
                                    // value keeps the row as INVISIBLE, so it still takes up
                                    // space.
                                    if (orderdetail.getOrders().getType().getOne() != null) {
                                        if (orderdetail.getOrders().getType().getOne().equals("1")) {
                                            rlTv1.setVisibility(View.VISIBLE);
                                        } else {
                                            rlTv1.setVisibility(View.INVISIBLE);
                                        }
                                    } else {
                                        rlTv1.setVisibility(View.INVISIBLE);
                                    }
                                    if (orderdetail.getOrders().getType().getTwo() != null) {
                                        if (orderdetail.getOrders().getType().getTwo().equals("2")) {
                                            rlTv2.setVisibility(View.VISIBLE);
                                        } else {
                                            rlTv2.setVisibility(View.INVISIBLE);
                                        }
                                    } else {
                                        rlTv2.setVisibility(View.INVISIBLE);
                                    }
                                    if (orderdetail.getOrders().getType().getThree() != null) {
                                        if (orderdetail.getOrders().getType().getThree().equals("3")) {
                                            rlTv3.setVisibility(View.VISIBLE);
                                        } else {
                                            rlTv3.setVisibility(View.INVISIBLE);
                                        }
                                    } else {
                                        rlTv3.setVisibility(View.INVISIBLE);
                                    }
                                    if (orderdetail.getTitle().isEmpty()) {
                                    }
                                    // An empty term hides the validity line even if the coupon
                                    // branch above made it visible.
                                    String end = orderdetail.getTerm();
                                    if (end.isEmpty()) {
                                        tvEnd.setVisibility(View.INVISIBLE);
                                    } else {
                                        tvEnd.setText("劵有效期：" + orderdetail.getTerm());
                                    }
                                    tvTicketNum.setText("劵码：" + orderdetail.getOrders().getCoupons());
                                    // The enabled code picks the status. "0" is unpaid and swaps
                                    // in the pay button. "5" awaits review. "3" and "4" are refund
                                    // states that show the refund row. "1" is consumed. Every
                                    // state except "0" hides the refund button. Any other code
                                    // leaves the status label and buttons as the layout set them.
                                    if (orderdetail.getOrders().getEnabled().equals("0")) {
                                        lDaifukuan.setVisibility(View.GONE);
                                        viewLine.setVisibility(View.GONE);
                                        rlPayNow.setVisibility(View.VISIBLE);
                                        button2.setText("￥" + orderdetail.getOrders().getTotal() + "  立即支付");
                                        //跳转到支付页面立即付款
                                        button2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Passes the order number, user id, total and shop
                                                // title to PayFromActivity and closes this screen.
                                                if (orderdetail != null) {
                                                    intent = new Intent(OrderDetailsActivity.this, PayFromActivity.class);
                                                    intent.putExtra("numbers", orderdetail.getOrders().getNumbers());
                                                    intent.putExtra("userId", userBean.getId());     //  用户ID
                                                    intent.putExtra("mypay", orderdetail.getOrders().getTotal());
                                                    intent.putExtra("title", orderdetail.getOrders().getCtitle());
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            }
                                        });
                                        tvStateKind.setText("未消费");
                                    } else if (orderdetail.getOrders().getEnabled().equals("5")) {
                                        tvStateKind.setText("待评价");
                                        btnApplyRefund.setVisibility(View.INVISIBLE);
                                    } else if (orderdetail.getOrders().getEnabled().equals("3")) {//退款中
                                        rlSeeRefundmsg.setVisibility(View.VISIBLE);
                                        btnApplyRefund.setVisibility(View.INVISIBLE);
                                        tvStateKind.setText("退款中");
                                        RefundmsgSituation();
                                    } else if (orderdetail.getOrders().getEnabled().equals("4")) {//退款成功
                                        rlSeeRefundmsg.setVisibility(View.VISIBLE);
                                        btnApplyRefund.setVisibility(View.INVISIBLE);
                                        tvStateKind.setText("退款成功");
                                        RefundmsgSituation();
                                    } else if (orderdetail.getOrders().getEnabled().equals("1")) {
                                        btnApplyRefund.setVisibility(View.INVISIBLE);
                                        tvStateKind.setText("已消费");
                                    }
                                    tvSecondtitle.setText(orderdetail.getOrders().getCtitle());
                                    tvAddress.setText(orderdetail.getOrders().getAddress());
                                    //定位到地图
                                    tvAddress.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Opens the map for the shop using the order's title,
                                            // address and the lng/lat pair in that order.
                                            ShowAty.ShowBaiDuMap(OrderDetailsActivity.this, orderdetail.getOrders().getCtitle(), orderdetail.getOrders().getAddress(), orderdetail.getOrders().getLng(), orderdetail.getOrders().getLat());
                                        }
                                    });
                                    tvOrderNum.setText("订单号：" + orderdetail.getOrders().getNumbers());
                                    tvPhonenum.setText("购买手机号：" + orderdetail.getOrders().getMobile());
                                    // Only the first ten characters of the dateline are shown as
                                    // the purchase time.
                                    String ss = orderdetail.getOrders().getDateline();
                                    String times = ss.substring(0, 10);
                                    tvBuytime.setText("购买时间：" + times);
                                    tvTotalPrice.setText("总价：￥" + orderdetail.getOrders().getTotal());
                                    // A new adapter is built on every load, replacing the list of
                                    // the previous load.
                                    orderDetailadapter = new OrderDetailsAdapter(this, orderdetail.getGoods());
                                    rclvShangpin.setAdapter(orderDetailadapter);
                                    orderDetailadapter.notifyDataSetChanged();
                                } else {
                                    scrollBottom.setVisibility(View.GONE);
                                    loading.setLoadError("当前网络故障，请重新加载哦");
                                }
                            } else {
                                scrollBottom.setVisibility(View.GONE);
                                loading.setLoadError("数据格式错误哦");
                            }
                        }
                    });
        } catch (Exception e1) {
        }
    }

    /**
     * Sets the title and gives the goods list a CustomLinearLayoutManager with
     * setScrollEnabled(false) before any data arrives.
     */
    protected void initView() {
        tvTitle.setText("订单详情");
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(OrderDetailsActivity.this);
        linearLayoutManager.setScrollEnabled(false);
        rclvShangpin.setLayoutManager(linearLayoutManager);
    }

    /**
     * Wires the back, refund and call buttons once; their handlers work only after a load has set
     * orderdetail.
     */
    protected void initData() {
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnApplyRefund.setOnClickListener(this);
        ivCall.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In the rationale case this shows a toast before asking for the
                        // permission. The answer arrives in onRequestPermissionsResult
                        // under MY_PERMISSIONS_REQUEST_CALL_PHONE.
                        if (ContextCompat.checkSelfPermission(OrderDetailsActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(OrderDetailsActivity.this, Manifest.permission.CALL_PHONE)) {
                                Toast.makeText(OrderDetailsActivity.this,"请授权！",Toast.LENGTH_LONG).show();
                                ActivityCompat.requestPermissions(OrderDetailsActivity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                            } else {
                                //申请权限
                                ActivityCompat.requestPermissions(OrderDetailsActivity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                            }
                        } else {
                            //说明已经获取到拨打电话权限了
                            CallPhone();
                        }
                    }
                });
    }

    //自动拨打电话
    private void CallPhone() {
        // Returns quietly if the order has not loaded yet, so there is no number to dial.
        if (orderdetail == null) {
            return;
        }
        // Dials the order's phone with ACTION_CALL on a "tel:" URI, which places the call directly
        // and needs CALL_PHONE granted.
        String number = orderdetail.getOrders().getPhone().toString();
        if (TextUtils.isEmpty(number)) {
            Toast.makeText(this, "号码不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + number);
            intent.setData(data);
            startActivity(intent);
        }
    }

    //通过requestCode来识别是否同一个请求
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the CALL_PHONE request is handled; on grant it goes straight to CallPhone, which
        // dials the number from the current orderdetail.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                // 如果请求被取消，那么结果数组将是空的。
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //权限被用户同意
                    CallPhone();
                } else {
                    //权限被用户拒绝了
                    Toast.makeText(this, "授权失败！", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the refund button is routed here; the other buttons have their own anonymous
        // listeners.
        switch (view.getId()) {
            case R.id.btn_apply_refund://申请退款
                if (orderdetail != null) {
                    // The refund data goes as a positional string list: order id, total, then
                    // order number. This screen closes after starting ApplyRefundActivity.
                    List<String> stringlist = new ArrayList<>();
                    stringlist.add(orderdetail.getOrders().getId());
                    stringlist.add(orderdetail.getOrders().getTotal());
                    stringlist.add(orderdetail.getOrders().getNumbers());
                    intent = new Intent(this, ApplyRefundActivity.class);
                    intent.putExtra("RefundStringlist", (ArrayList<String>) stringlist);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }


    /**
     * Called only for refund states "3" and "4", so the refund-details row gets a listener only
     * after such an order is shown.
     */
    private void RefundmsgSituation() {
        //查看退款详情
        rlSeeRefundmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the refund request, this screen stays open after starting
                // SeeRefundMsgSituationActivity.
                if (orderdetail != null) {
                    //                  退款金额，            订单状态3是退款中    4是退款成功        订单ID
                    List<String> Stringlist = new ArrayList<>();
                    Stringlist.add(orderdetail.getOrders().getTotal());
                    Stringlist.add(orderdetail.getOrders().getEnabled());
                    Stringlist.add(orderdetail.getOrders().getId());

                    intent = new Intent(OrderDetailsActivity.this, SeeRefundMsgSituationActivity.class);
                    intent.putExtra("list", (ArrayList<String>) Stringlist);
                    startActivity(intent);
                }
            }
        });
    }
}
