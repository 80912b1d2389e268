/*
 * Shows the signed-in user's orders in a list. On create and on each resume it fetches the order
 * list over HTTP, parses it into Allorders objects and binds them through the nested OrderAdapter.
 * Login state is read once from preferences in onCreate, and the cached UserBean supplies the id
 * placed in the request URL. Once data arrives, initData attaches a MyItemClickListener to the new
 * adapter. Each row reports taps on its body and on its status button back through that interface,
 * and the activity picks the next screen from the order's enabled code, "0" to "5". The loading
 * view shows progress, errors and the empty case.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.activity.PayFromActivity;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.Allorders;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.Good;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.loading)
    MyProgressBar loading;
    @BindView(R.id.lv_all_order)
    ListView lvAllOrder;

    private Allorders allorders;

    private OrderAdapter adapter;

    /**
     * Reused by both click callbacks; each branch overwrites it with a fresh Intent before
     * starting an activity.
     */
    private Intent intent;
    /**
     * Set only in onCreate and read again in onResume, so a login made while this screen is open
     * is not seen until the activity is recreated.
     */
    private boolean isLogin;
    /**
     * Holds the most recent parsed response and is shared by the adapter and the click callbacks,
     * which index into it by list position.
     */
    private ArrayList<Allorders> arrayList;
    private UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // Binding must happen before initView, which dereferences the bound title and return
        // views.
        ButterKnife.bind(this);
        initView();
        // Defaults to false when no value has been stored, so a fresh install takes the
        // not-logged-in branch and makes no request.
        isLogin = PrefUtils.getBoolean(MyOrderActivity.this, "isLogin", false);

        if (isLogin) {
            // Loaded before loadAllorders because the request URL is built from this object's id.
            userBean = (UserBean) PrefUtils.getObjectFromShare(this);
            loadAllorders();
        } else {
            UiUtils.toast("您未登录，请想登录");
        }
    }

    @Override
    protected void onResume() {
        // Refreshes the list each time the screen comes back to the foreground, for example after
        // returning from payment or a detail screen.
        super.onResume();
        if (isLogin) {
            loadAllorders();
        }
    }

    /**
     * Fetches the orders asynchronously; results and errors both arrive through the
     * StringCallback, and each path hides the progress indicator before showing its outcome.
     */
    private void loadAllorders() {
        loading.showLoading();
        try {
            // Everything from building the URL to enqueueing the call sits inside the try, so a
            // null userBean at this point ends in the catch block and shows the load error rather
            // than crashing.
            OkHttpUtils
                    .get()//
                    .url("https://api.example/center/orders?userId=" + userBean.getId() + "&type=6")
                    .build()//
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            loading.hide();
                            loading.setLoadError("请求数据失败");
                        }

                        @Override
                        public void onResponse(String response) {
                            loading.hide();
                            Log.i("轻轻地我走了", response);
                            // Checked before parsing so that a response rejected by JsonParse
                            // shows a toast instead of reaching jsonToArrayList.
                            if (JsonParse.isGoodJson(response)) {
                                if (response != null) {
                                    // Replaces the shared list, so the click callbacks always
                                    // index into the data of the latest successful response.
                                    arrayList = JsonParse.jsonToArrayList(response, Allorders.class);
                                    Log.i("轻轻地我走了", (arrayList == null ? 0 : arrayList.size()) + "");
                                    if (arrayList != null && arrayList.size() > 0) {
                                        // A new adapter is built for every non-empty response
                                        // instead of updating the old one, which is why the click
                                        // listener must be attached again below.
                                        adapter = new OrderAdapter(arrayList);
                                        lvAllOrder.setAdapter(adapter);

                                        // Must run after the adapter is created, because initData
                                        // dereferences adapter to register the listener.
                                        initData();
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        // The progress view doubles as the empty-state display, so
                                        // it is made visible again to show the no-data message.
                                        loading.setVisibility(View.VISIBLE);
                                        loading.setLoadError("没有数据");
                                    }
                                } else {
                                    UiUtils.toast("返回参数为空");
                                }
                            } else {
                                UiUtils.toast("数据格式错误");
                            }

                        }
                    });

        } catch (Exception e) {
            loading.hide();
            loading.setLoadError("请求数据失败");
        }
    }

    /**
     * Sets the fixed screen title and makes the return arrow close the activity.
     */
    protected void initView() {
        tvTitle.setText("全部订单");
        //返回键退出页面
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    /**
     * Registers the callbacks that route row taps by the order's enabled code; orders whose code
     * is outside "0" to "5" do nothing when tapped.
     */
    protected void initData() {
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Guards against a tap arriving when no list has been parsed.
                if (arrayList != null && arrayList.size() > 0) {
                    // A body tap on any known status opens the same detail screen keyed by "Myuse"
                    // with the order id; the enabled value must be non-null, since equals is
                    // called on it.
                    if (arrayList.get(position).getEnabled().equals("0")) {

                        intent = new Intent(MyOrderActivity.this, OrderDetailsActivity.class);
                        intent.putExtra("Myuse", arrayList.get(position).getId());
                        Log.e("他大舅", arrayList.get(position).getId() + "======================");
                        startActivity(intent);
                    } else if (arrayList.get(position).getEnabled().equals("1")) {

                        intent = new Intent(MyOrderActivity.this, OrderDetailsActivity.class);
                        intent.putExtra("Myuse", arrayList.get(position).getId());
                        startActivity(intent);
                    } else if (arrayList.get(position).getEnabled().equals("2")) {

                        intent = new Intent(MyOrderActivity.this, OrderDetailsActivity.class);
                        intent.putExtra("Myuse", arrayList.get(position).getId());
                        startActivity(intent);
                    } else if (arrayList.get(position).getEnabled().equals("3")) {

                        intent = new Intent(MyOrderActivity.this, OrderDetailsActivity.class);
                        intent.putExtra("Myuse", arrayList.get(position).getId());
                        startActivity(intent);
                    } else if (arrayList.get(position).getEnabled().equals("4")) {

                        intent = new Intent(MyOrderActivity.this, OrderDetailsActivity.class);
                        intent.putExtra("Myuse", arrayList.get(position).getId());
                        startActivity(intent);
                    } else if (arrayList.get(position).getEnabled().equals("5")) {

                        intent = new Intent(MyOrderActivity.this, OrderDetailsActivity.class);
                        intent.putExtra("Myuse", arrayList.get(position).getId());
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onBtnClick(int position) {
                if (arrayList != null && arrayList.size() > 0) {
                    if (arrayList.get(position).getEnabled().equals("0")) {

                        // Status "0" goes to payment, passing the order's numbers, total as
                        // "mypay" and the ctitle as "title".
                        intent = new Intent(getApplicationContext(), PayFromActivity.class);
                        intent.putExtra("numbers", arrayList.get(position).getNumbers());
                        intent.putExtra("mypay", arrayList.get(position).getTotal());
                        intent.putExtra("title", arrayList.get(position).getCtitle());
                        startActivity(intent);
                    } else if (arrayList.get(position).getEnabled().equals("1")) {

                        intent = new Intent(MyOrderActivity.this, OrderDetailsActivity.class);
                        intent.putExtra("Myuse", arrayList.get(position).getId());
                        startActivity(intent);
                    } else if (arrayList.get(position).getEnabled().equals("2")) {

                        // Status "2" opens the ticket screen, keyed by "orderId".
                        intent = new Intent(getApplicationContext(), TicketActivity.class);
                        intent.putExtra("orderId", arrayList.get(position).getId());
                        startActivity(intent);
                    } else if (arrayList.get(position).getEnabled().equals("3")) {
                        // For statuses "3" and "4" the refund screen receives a positional list of
                        // total, enabled code and id, in that order, so the receiving side must
                        // read the entries by index in the same order.
                        ArrayList<String> Stringlist = new ArrayList<>();
                        Stringlist.add(arrayList.get(position).getTotal());
                        Stringlist.add(arrayList.get(position).getEnabled());
                        Stringlist.add(arrayList.get(position).getId());
                        intent = new Intent(getApplicationContext(), SeeRefundMsgSituationActivity.class);
                        intent.putExtra("list", Stringlist);
                        startActivity(intent);
                    } else if (arrayList.get(position).getEnabled().equals("4")) {
                        ArrayList<String> Stringlist = new ArrayList<>();
                        Stringlist.add(arrayList.get(position).getTotal());
                        Stringlist.add(arrayList.get(position).getEnabled());
                        Stringlist.add(arrayList.get(position).getId());
                        intent = new Intent(getApplicationContext(), SeeRefundMsgSituationActivity.class);
                        intent.putExtra("list", Stringlist);
                        startActivity(intent);
                    } else if (arrayList.get(position).getEnabled().equals("5")) {

                        // Status "5" opens the evaluation screen with the order id.
                        intent = new Intent(getApplicationContext(), CommitEvaluateActivity.class);
                        intent.putExtra("orderId", arrayList.get(position).getId());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Adapts the parsed order list to rows; it keeps the list it was given and reports clicks to
     * whichever MyItemClickListener was last set.
     */
    public class OrderAdapter extends BaseAdapter {
        /**
         * Overwritten on every getView call with the row currently being bound, so it is only
         * meaningful during that call.
         */
        private Allorders myallorders;
        private ArrayList<Allorders> allordersList;

        private MyItemClickListener myItemClickListener;

        public void setOnItemClickListener(MyItemClickListener myItemClickListener) {
            this.myItemClickListener = myItemClickListener;
        }

        public OrderAdapter(ArrayList<Allorders> allordersList) {
            this.allordersList = allordersList;
        }

        @Override
        public int getCount() {
            return allordersList.size();
        }

        @Override
        public Allorders getItem(int position) {
            return allordersList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position is used as the id since orders have no numeric id here.
            return position;
        }

        /**
         * Rebuilt for every row bound, holding the title text composed from the goods.
         */
        public StringBuffer stringbuffer;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Looked up before the view is inflated or recycled so the rest of the method can read
            // the order through the field.
            myallorders = allordersList.get(position);

            OrderHolder mHolder;
            // Inflation and findViewById run only for new rows; recycled rows reuse the lookups
            // cached in the holder through setTag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_order_item, null);
                mHolder = new OrderHolder();

                mHolder.tvStyle = (TextView) convertView.findViewById(R.id.tv_style);
                mHolder.tvStateKind = (TextView) convertView.findViewById(R.id.tv_state_kind);
                mHolder.tv_ktv_kind = (TextView) convertView.findViewById(R.id.tv_ktv_kind);
                mHolder.tv_order_time = (TextView) convertView.findViewById(R.id.tv_order_time);
                mHolder.tv_order_num = (TextView) convertView.findViewById(R.id.tv_order_num);
                mHolder.tv_order_price = (TextView) convertView.findViewById(R.id.tv_order_price);
                mHolder.iv_shop_pic = (ImageView) convertView.findViewById(R.id.iv_shop_pic);
                mHolder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
                mHolder.rl_state_kind = (RelativeLayout) convertView.findViewById(R.id.rl_state_kind);

                convertView.setTag(mHolder);
            } else {
                mHolder = (OrderHolder) convertView.getTag();
            }

            // Both listeners are set again on every bind, even for recycled views, so the captured
            // position always matches the row now shown rather than the one the view first
            // displayed.
            mHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myItemClickListener != null) {
                        myItemClickListener.onItemClick(position);
                    }
                }
            });
            mHolder.rl_state_kind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myItemClickListener != null) {
                        myItemClickListener.onBtnClick(position);
                    }
                }
            });

//      ==============================对Title的处理
            stringbuffer = new StringBuffer();

            // Checks the activity's shared list, not this adapter's own list; the title is only
            // filled in once a response has been parsed.
            if (arrayList != null) {
                // When the server sends no title, one is composed from the goods. For example,
                // four goods A x1, B x2, C x1, D x3 give "Ax1  Bx2  Cx1  ...", since only the
                // first three are listed and "..." marks the rest; one or two goods are all
                // listed, each followed by two spaces.
                if (myallorders.getTitle() == null) {
                    if (myallorders.getGoods().size() >= 3) {
                        for (int i = 0; i < 3; i++) {
                            Good good = myallorders.getGoods().get(i);
                            // Null entries in the goods list are skipped, so fewer than three
                            // names can appear even when the list has three or more items.
                            if (good != null) {
                                stringbuffer.append(good.getTitle() + "x" + good.getGoodnums() + "  ");
                            }
                        }
                        if (myallorders.getGoods().size() > 3) {
                            stringbuffer.append("...");
                        }
                    } else if (myallorders.getGoods().size() < 3 && myallorders.getGoods().size() != 0) {
                        for (Good good : myallorders.getGoods()) {
                            if (good != null) {
                                stringbuffer.append(good.getTitle() + "x" + good.getGoodnums() + "  ");
                            }
                        }
                    } else if (myallorders.getGoods().size() == 0) {
                        // In this branch the title is already known to be null, so an order with
                        // no goods gets an empty title.
                        stringbuffer.append(myallorders.getTitle() == null ? "" : myallorders.getTitle());
                    }
                    mHolder.tv_order_num.setText((stringbuffer));
                } else {
                    mHolder.tv_order_num.setText(myallorders.getTitle());
                }
            }
//========================有些订单返回标题。。。有些不会。。。=======================//

            mHolder.tv_order_price.setText("￥" + myallorders.getTotal());
            mHolder.tv_ktv_kind.setText(myallorders.getCtitle());

            // Maps the enabled code to a status label and the button caption; because rows are
            // recycled, each branch that shows the button sets both its visibility and caption.
            if (myallorders.getEnabled().equals("0")) {
                mHolder.tvStateKind.setText("待付款");
                mHolder.rl_state_kind.setVisibility(View.VISIBLE);
                mHolder.tvStyle.setText("去付款");
            } else if (myallorders.getEnabled().equals("1")) {
                mHolder.tvStateKind.setText("已完成");
                // Completed orders hide the button with INVISIBLE, which keeps its space in the
                // layout, and leave its caption as it was.
                mHolder.rl_state_kind.setVisibility(View.INVISIBLE);
            } else if (myallorders.getEnabled().equals("2")) {
                mHolder.tvStateKind.setText("待消费");
                mHolder.rl_state_kind.setVisibility(View.VISIBLE);
                mHolder.tvStyle.setText("查看卷码");
            } else if (myallorders.getEnabled().equals("3")) {
                mHolder.tvStateKind.setText("退款中");
                mHolder.rl_state_kind.setVisibility(View.VISIBLE);
                mHolder.tvStyle.setText("查看信息");
            } else if (myallorders.getEnabled().equals("4")) {
                mHolder.tvStateKind.setText("已退款");
                mHolder.rl_state_kind.setVisibility(View.VISIBLE);
                mHolder.tvStyle.setText("查看退款");
            } else if (myallorders.getEnabled().equals("5")) {
                mHolder.tvStateKind.setText("待评价");
                mHolder.rl_state_kind.setVisibility(View.VISIBLE);
                mHolder.tvStyle.setText("去评价");
            }
            // The placeholder is shown while the cover loads and stays if the load fails.
            Picasso.with(getApplicationContext()).load(myallorders.getCover()).placeholder(R.mipmap.defult_img).into(mHolder.iv_shop_pic);
            return convertView;
        }

        /**
         * Caches the row's child views so recycled rows skip findViewById.
         */
        class OrderHolder {
            TextView tvStyle;
            TextView tvStateKind;
            TextView tv_ktv_kind;
            TextView tv_order_time;
            TextView tv_order_num;
            TextView tv_order_price;
            ImageView iv_shop_pic;
            RelativeLayout rl_item;
            RelativeLayout rl_state_kind;
        }


    }

    /**
     * Splits row taps into two callbacks, one for the row body and one for the status button, each
     * given the adapter position of the row.
     */
    public interface MyItemClickListener {
        void onItemClick(int position);

        void onBtnClick(int position);
    }
}
