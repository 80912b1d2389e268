/*
 * Shows the signed-in user's cart for one shop as a list, with a delete action per row and a
 * running total. onCreate wires the views and adapter, reads the shop id and the stored user, and
 * then starts loadCar. loadCar and deleteGoods both change the shared carList and then call
 * showCar. showCar is the only place that tells the adapter, the empty hint and the total label to
 * catch up.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.acty.personal.carshop.CarGoods;
import com.dream.keigezhushou.Activity.acty.personal.carshop.XGlide;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.Msg;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.url.NetURL;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

/**
 * 我的购物车: the goods the user added at one shop (extra "mCompany_id", from KtvDetailsActivity).
 * GET center/shopcarts?userId=&company_id= lists them; "删除" GETs center/dels?cartId= and drops
 * the row when the reply's status is "0".
 */
public class MyBuyCarActivity extends BaseActivity {

    private ListView lvBuyCar;
    private TextView tvEmpty;
    private TextView tvTotal;
    private UserBean userBean;
    private String companyId;
    /**
     * Backing data for CarAdapter and the total. The list object is never reassigned; it is only
     * cleared, refilled or shrunk.
     */
    private ArrayList<CarGoods> carList = new ArrayList<CarGoods>();
    private CarAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_buy_car);
        ((TextView) findViewById(R.id.tv_title)).setText("购物车");
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lvBuyCar = (ListView) findViewById(R.id.lv_buy_car);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        tvTotal = (TextView) findViewById(R.id.tv_total);
        // The adapter is attached before any data arrives, so the list starts empty and fills on
        // the first showCar call.
        adapter = new CarAdapter();
        lvBuyCar.setAdapter(adapter);
        // May be null when the extra is missing. loadCar then sends an empty company_id rather
        // than the text null.
        companyId = getIntent().getStringExtra("mCompany_id");
        userBean = (UserBean) PrefUtils.getObjectFromShare(this);
        // Without a stored user there is no id to query with, so the screen closes. The return
        // keeps loadCar from running with a null userBean, because finish() does not stop
        // execution.
        if (userBean == null) {
            UiUtils.toast("您未登录，请先登录");
            finish();
            return;
        }
        loadCar();
    }

    private void loadCar() {
        OkHttpUtils.get()
                .url(NetURL.getMyBuyCar + "?userId=" + userBean.getId() + "&company_id=" + (companyId == null ? "" : companyId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A network failure leaves carList and the screen as they were.
                        UiUtils.toast("请求数据失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        // Cleared before parsing, so a malformed reply leaves an empty cart rather
                        // than stale rows, and a repeated load never duplicates rows.
                        carList.clear();
                        if (JsonParse.isGoodJson(response)) {
                            ArrayList<CarGoods> list = JsonParse.jsonToArrayList(response, CarGoods.class);
                            if (list != null) {
                                carList.addAll(list);
                            }
                        }
                        // Runs even when parsing produced nothing, so an empty or bad reply shows
                        // the empty hint and a total of 0.00.
                        showCar();
                    }
                });
    }

    /**
     * Removes a row locally only after the server's reply confirms the delete, so a failed request
     * keeps the row on screen. goods is the object held in carList, which remove finds with
     * equals.
     */
    private void deleteGoods(final CarGoods goods) {
        OkHttpUtils.get()
                .url(NetURL.myBuyCarDel + goods.getId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UiUtils.toast("删除失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!JsonParse.isGoodJson(response)) {
                            UiUtils.toast("删除失败");
                            return;
                        }
                        Msg msg = JsonParse.getFromJson(response, Msg.class);
                        // Only the status string "0" counts as success. Any other status, or a
                        // reply that parses to null, keeps the row and shows the server's message
                        // if there is one.
                        if (msg != null && "0".equals(msg.getStatus())) {
                            carList.remove(goods);
                            showCar();
                        } else {
                            UiUtils.toast(msg == null || msg.getMessage() == null ? "删除失败" : msg.getMessage());
                        }
                    }
                });
    }

    /** Refreshes the rows, the empty hint and the total (price x count over every row). */
    private void showCar() {
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(carList.isEmpty() ? View.VISIBLE : View.GONE);
        // Example: rows (price "12.5", count "2") and (price "8", count "1") give 12.5*2 + 8*1 =
        // 33.0, shown as 合计：￥33.00. A row whose price or count can't be parsed adds 0.
        double total = 0;
        for (CarGoods goods : carList) {
            total += toNumber(goods.getPrice()) * toNumber(goods.getGoodnums());
        }
        tvTotal.setText("合计：￥" + String.format("%.2f", total));
    }

    /**
     * Lenient parse for the total. Blank or non-numeric text throws NumberFormatException and a
     * null s throws NullPointerException at trim; the catch turns both into 0.
     */
    private static double toNumber(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Reads carList at each call, so changes appear only after showCar calls notifyDataSetChanged.
     */
    class CarAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return carList.size();
        }

        @Override
        public CarGoods getItem(int position) {
            return carList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so a row's id shifts after a delete above it.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when no recycled row is offered. A recycled row keeps its old texts
            // and listener until they are overwritten below.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_buy_car, parent, false);
            }
            final CarGoods goods = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_good_title)).setText(goods.getTitle());
            ((TextView) convertView.findViewById(R.id.tv_good_price)).setText("￥" + goods.getPrice());
            ((TextView) convertView.findViewById(R.id.tv_good_num)).setText("x" + goods.getGoodnums());
            XGlide.init(MyBuyCarActivity.this).display((ImageView) convertView.findViewById(R.id.iv_cover),
                    goods.getCover(), R.mipmap.defult_img);
            // The listener is set again on every bind, so a recycled row deletes the goods it now
            // shows, not the goods it was first built for.
            convertView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteGoods(goods);
                }
            });
            return convertView;
        }
    }
}
