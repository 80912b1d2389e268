/*
 * Shows the logged-in user's refund orders in a list and opens an order's details when a row is
 * tapped. onCreate binds the views, reads the login flag and the stored user, and fetches the
 * orders. onResume fetches them again while logged in. Each non-empty response replaces arralist
 * and builds a new RefundAdapter over it, then initData attaches a listener that maps a tapped
 * position back into arralist to get the order id. RefundAdapter fills recycled rows through
 * RefundHolder and loads each cover image asynchronously, using the image view's tag to drop
 * results meant for an earlier row.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.content.Intent;
import android.graphics.Bitmap;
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
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.Allorders;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.Good;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

/**
 * 类描述：我的退款页面
 */
public class MyRefundActivity extends BaseActivity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_refund)
    ListView lvRefund;
    @BindView(R.id.loading)
    MyProgressBar loading;
    /**
     * A new adapter is built on every non-empty response; initData calls setOnItemClickListener on
     * it, so it must run after the adapter is created.
     */
    private RefundAdapter adapter;
    /**
     * Shared by the response handler, the row click listener and getView's check; tapped positions
     * index into it.
     */
    private ArrayList<Allorders> arralist;
    private Intent intent;
    /**
     * Recreated for each row in getView, so it only ever holds the text of the row bound most
     * recently.
     */
    private StringBuffer stringbuffer;
    /**
     * Read once in onCreate; onResume relies on it to decide whether to reload.
     */
    private boolean isLogin;//是否登录的标志
    /**
     * Only set when logged in; LoadMyRefund reads its id, so the request is made only after this
     * is assigned.
     */
    private UserBean userBean;//登录后保存的值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_refund);
        ButterKnife.bind(this);
        initView();
        // Login is checked before loading because the request URL needs userBean's id; when logged
        // out nothing is fetched and the list stays empty.
        isLogin = PrefUtils.getBoolean(this, "isLogin", false);
        if (isLogin) {
            userBean = (UserBean) PrefUtils.getObjectFromShare(this);
            LoadMyRefund();
        } else {
            UiUtils.toast("您未登录，请先登录");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen becomes visible again, so the list shows the server's
        // current data after returning from another screen.
        if (isLogin) {
            LoadMyRefund();
        }
    }

    //网络请求
    private void LoadMyRefund() {
        // Requests the user's orders with type=3 while the progress view is shown. On success the
        // JSON array is parsed into Allorders and a fresh adapter is installed. An empty result
        // shows "没有数据" on the progress view, and a failed request shows "请求数据失败" there.
        loading.showLoading();
        try {
            OkHttpUtils.get()
                    .url("https://api.ktv-booking.example/center/orders?userId=" + userBean.getId() + "&type=3")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            loading.hide();
                            loading.setLoadError("请求数据失败");
                        }

                        @Override
                        public void onResponse(String response) {
                            loading.hide();
                            if (JsonParse.isGoodJson(response)) {
                                if (response != null) {
                                    // Replaces the previous list, so positions from later clicks
                                    // refer to this new data.
                                    arralist = JsonParse.jsonToArrayList(response, Allorders.class);
                                    if (arralist != null && arralist.size() > 0) {
                                        adapter = new RefundAdapter(arralist);
                                        lvRefund.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                        // Runs after the adapter is set, since initData needs a
                                        // non-null adapter.
                                        initData();
                                    } else {
                                        // The progress view was hidden at the top of onResponse,
                                        // so it is made visible again to carry the message.
                                        loading.setVisibility(View.VISIBLE);
                                        loading.setLoadError("没有数据");
                                    }
                                } else {
                                    UiUtils.toast("返回数据为空");
                                }
                            } else {
                                UiUtils.toast("数据格式错误");
                            }
                        }
                    });
        } catch (Exception e) {
            //捕捉服务器请求异常
            loading.hide();
            // Covers exceptions thrown while building or dispatching the request, and reports them
            // the same way as onError.
            loading.setLoadError("请求数据失败");
        }
    }

    protected void initView() {
        tvTitle.setText("退款");
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void initData() {
        // A row tap sends the order id at that position to OrderDetailsActivity under the "Myuse"
        // extra.
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Guards the lookup against the list being absent or emptied.
                if (arralist != null && arralist.size() > 0) {
                    intent = new Intent();
                    intent.putExtra("Myuse", arralist.get(position).getId());
                    intent.setClass(MyRefundActivity.this, OrderDetailsActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onBtnClick(int position) {

            }
        });
    }

    /**
     * 类描述：退款列表的Adapter
     */
    public class RefundAdapter extends BaseAdapter {
        /**
         * Stays null until initData sets it; row clicks check for null before calling it.
         */
        private MyItemClickListener myItemClickListener;
        /**
         * Overwritten on every getView call; click listeners capture the final position instead,
         * so each tap still reports its own row.
         */
        private Allorders myRefund;
        private ArrayList<Allorders> myRefundList;

        public void setOnItemClickListener(MyItemClickListener myItemClickListener) {
            this.myItemClickListener = myItemClickListener;
        }

        /**
         * Keeps the list reference it is given; in this activity that is the same list object as
         * arralist.
         */
        public RefundAdapter(ArrayList<Allorders> myRefundList) {
            this.myRefundList = myRefundList;
        }

        @Override
        public int getCount() {
            return myRefundList.size();
        }

        @Override
        public Allorders getItem(int position) {
            return myRefundList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            RefundHolder mHolder;
            // View-holder pattern: inflate and look up the child views only when no recycled view
            // is supplied, then cache them in the view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplicationContext())
                        .inflate(R.layout.layout_order_item, null);
                mHolder = new RefundHolder();
                mHolder.tvKind = (TextView) convertView.findViewById(R.id.tv_state_kind);
                mHolder.tvStyle = (TextView) convertView.findViewById(R.id.tv_style);
                mHolder.rlState = (RelativeLayout) convertView.findViewById(R.id.rl_state_kind);
                mHolder.tv_ktv_kind = (TextView) convertView.findViewById(R.id.tv_ktv_kind);
                mHolder.tv_order_time = (TextView) convertView.findViewById(R.id.tv_order_time);
                mHolder.tv_order_num = (TextView) convertView.findViewById(R.id.tv_order_num);
                mHolder.tv_order_price = (TextView) convertView.findViewById(R.id.tv_order_price);
                mHolder.iv_shop_pic = (ImageView) convertView.findViewById(R.id.iv_shop_pic);
                mHolder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
                convertView.setTag(mHolder);
            } else {
                mHolder = (RefundHolder) convertView.getTag();
            }
            myRefund = myRefundList.get(position);

            // The enabled value picks the status label: "3" gives 退款中, "4" gives 已退款, and empty
            // gives 退款. Any other value leaves whatever text the recycled row or the layout
            // already had.
            if (myRefund.getEnabled().equals("3")) {
                mHolder.tvKind.setText("退款中");
            } else if (myRefund.getEnabled().equals("4")) {
                mHolder.tvKind.setText("已退款");
            } else if (myRefund.getEnabled().isEmpty()) {
                mHolder.tvKind.setText("退款");
            }
            mHolder.tvStyle.setText("去评价");
            mHolder.tv_ktv_kind.setText(myRefund.getCtitle());
            mHolder.tv_order_time.setText(myRefund.getDateline());
            mHolder.tv_order_price.setText("￥" + myRefund.getTotal());
            // The listener is set again on every bind, so a recycled row reports its current
            // position rather than the one it was first built for.
            mHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myItemClickListener != null) {
                        myItemClickListener.onItemClick(position);
                    }
                }
            });
            stringbuffer = new StringBuffer();
            // The order text is only built when arralist is set, which holds after a successful
            // load.
            if (arralist != null) {
                // Without a title, the row text is built from the goods as "titlexcount" entries.
                // With three or more goods, only the first three are shown, followed by "..." when
                // there are more. For example, five goods give three entries plus "...", and exactly
                // three get no "...".
                if (myRefund.getTitle() == null) {
                    if (myRefund.getGoods().size() >= 3) {
                        for (int i = 0; i < 3; i++) {
                            Good good = myRefund.getGoods().get(i);
                            if (good != null) {
                                stringbuffer.append(good.getTitle()
                                        + "x" + good.getGoodnums() + "  ");
                            }
                        }
                        if (myRefund.getGoods().size() > 3) {
                            stringbuffer.append("...");
                        }
                    } else if (myRefund.getGoods().size() < 3 && myRefund.getGoods().size() != 0) {
                        for (Good good : myRefund.getGoods()) {
                            if (good != null) {
                                stringbuffer.append(good.getTitle() + "x" + good.getGoodnums() + "  ");
                            }
                        }
                    } else if (myRefund.getGoods().size() == 0) {
                        // In this branch the title is null, so an order with no goods gets empty
                        // text.
                        stringbuffer.append(myRefund.getTitle() != null ? myRefund.getTitle() : "");
                    }
                    mHolder.tv_order_num.setText(stringbuffer);
                } else {
                    // A non-null title takes precedence over the goods list.
                    mHolder.tv_order_num.setText(myRefund.getTitle());
                }
            }
            // Final copies let the asynchronous callback refer to this row's holder and URL.
            final RefundHolder holder = mHolder;
            final String cover = myRefund.getCover();
            // The tag records which cover this row currently wants. Callbacks compare against it
            // so that a recycled row rebound to another order ignores an earlier download. For
            // example, a row binds order A, is scrolled and rebound to B, and then A's bitmap
            // arrives: the tag now holds B's URL, so A's image is skipped.
            holder.iv_shop_pic.setTag(cover);
            // The placeholder replaces any picture left over from the row's previous use until the
            // download finishes.
            holder.iv_shop_pic.setImageResource(R.mipmap.dsdd);
            OkHttpUtils.get()
                    .url(cover)
                    .build()
                    .execute(new BitmapCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            if (cover != null && cover.equals(holder.iv_shop_pic.getTag())) {
                                holder.iv_shop_pic.setImageResource(R.mipmap.dsdd);
                            }
                            // A failed image download also hides the page-level progress view.
                            loading.hide();
                        }

                        @Override
                        public void onResponse(Bitmap response) {
                            Log.e("星星啊还是那个星星", response + "");
                            if (cover != null && cover.equals(holder.iv_shop_pic.getTag())) {
                                holder.iv_shop_pic.setImageBitmap(response);
                            }

                        }
                    });
            // The state area is hidden for every row.
            mHolder.rlState.setVisibility(View.GONE);
            return convertView;
        }

        class RefundHolder {
            TextView tvKind;
            TextView tvStyle;
            RelativeLayout rlState;
            TextView tv_ktv_kind;
            RelativeLayout rl_item;
            TextView tv_order_time;
            TextView tv_order_num;
            TextView tv_order_price;
            ImageView iv_shop_pic;
        }
    }

    /**
     * Callback for row taps; the position indexes the list the adapter was built with.
     */
    public interface MyItemClickListener {
        void onItemClick(int position);

        void onBtnClick(int position);
    }
}
