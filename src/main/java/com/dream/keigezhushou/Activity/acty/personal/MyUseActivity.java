/*
 * Shows the logged-in user's orders that are still waiting to be used, fetched from the server as
 * JSON and listed one row per order. The login flag and the user object are read from preferences
 * in onCreate, and loading runs only when that flag is set. A load starts in onCreate and again in
 * every onResume. Each non-empty response replaces arrayList, builds a new UseAdapter over it and
 * then attaches the click listener. The adapter reports clicks back through MyItemClickListener: a
 * row click opens order details and a click on the state area opens the ticket screen, each given
 * the order id.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.content.Intent;
import android.os.Bundle;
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
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

public class MyUseActivity extends BaseActivity {
    @BindView(R.id.use_list)
    ListView useList;
    @BindView(R.id.loading)
    MyProgressBar loading;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_return)
    ImageView ivReturn;

    /**
     * Set only when logged in; LoadMyUse reads its id, so the request must never run before this
     * is assigned.
     */
    private UserBean userBean;
    private Intent intent;
    /**
     * Assigned only in onCreate, so onResume keeps using the value read when the screen was
     * created.
     */
    private boolean isLogin;
    private UseAdapter adapter;
    /**
     * Shared with the adapter, which creates a new buffer for each row it binds.
     */
    private StringBuffer stringbuffer;
    /**
     * Replaced by each successful response; the adapter and both click callbacks index into this
     * same list.
     */
    private ArrayList<Allorders> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_use);
        ButterKnife.bind(this);

        initView();

        // Defaults to false when the preference is missing, which counts as logged out.
        isLogin = PrefUtils.getBoolean(MyUseActivity.this, "isLogin", false);
        if (isLogin) {
            userBean = (UserBean) PrefUtils.getObjectFromShare(MyUseActivity.this);
            LoadMyUse();
        } else {
            UiUtils.toast("您未登录，请想登录");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isLogin) {
            // Reloads on every return to the screen, so orders changed on the detail or ticket
            // screens show up here.
            LoadMyUse();
        }
    }


    private void LoadMyUse() {

        // Both callbacks call hide() first, so the spinner never stays up after a response or an
        // error.
        loading.showLoading();
        // type=2 selects which group of the user's orders the server returns; this screen shows it
        // under the to-be-used title.
        String myUseUrl = "https://api.karaoke.example/center/orders?userId=" + userBean.getId() + "&type=2";
        try {
            OkHttpUtils.get()
                    .url(myUseUrl)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            loading.hide();
                            loading.setLoadError("请求数据失败");
                        }

                        @Override
                        public void onResponse(String json) {
                            loading.hide();
                            // The format check comes first, and each failure branch only shows a
                            // toast, leaving the list as it was.
                            if (JsonParse.isGoodJson(json)) {
                                if (json != null) {
                                    arrayList = JsonParse.jsonToArrayList(json, Allorders.class);
                                    if (arrayList != null && arrayList.size() > 0) {
                                        // A new adapter is made on each load, so initData must run
                                        // after it; without that the adapter's listener stays null
                                        // and taps do nothing.
                                        adapter = new UseAdapter(arrayList);
                                        useList.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                        initData();
                                    } else {
                                        // The loading view was hidden above, so it is made visible
                                        // again to show the no-data message and the list is
                                        // cleared.
                                        useList.setAdapter(null);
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

        }
    }

    protected void initView() {
        tvTitle.setText("待使用");
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Requires adapter to be non-null; it is called only right after a non-empty load has built
     * one.
     */
    protected void initData() {
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position comes from the adapter, which wraps this same list, so it indexes
                // the matching order.
                if (arrayList != null && arrayList.size() > 0) {
                    intent = new Intent(MyUseActivity.this, OrderDetailsActivity.class);
                    // The order id is passed to the details screen under the "Myuse" key.
                    intent.putExtra("Myuse", arrayList.get(position).getId());
                    startActivity(intent);
                }
            }

            @Override
            public void onBtnClick(int position) {
              /*待消费*/
                if (arrayList != null && arrayList.size() > 0) {
                    intent = new Intent(getApplicationContext(), TicketActivity.class);
                    // The ticket screen receives the same id under the "orderId" key.
                    intent.putExtra("orderId", arrayList.get(position).getId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Holds the list it was given rather than a copy, so its rows always match the activity's
     * arrayList at construction time.
     */
    public class UseAdapter extends BaseAdapter {
        private ArrayList<Allorders> myuseList;
        private MyItemClickListener myItemClickListener;
        /**
         * Overwritten on every getView call; the click listeners capture the index i instead, so
         * they are not affected.
         */
        private Allorders myuse;

        public void setOnItemClickListener(MyItemClickListener itemClickListener) {
            this.myItemClickListener = itemClickListener;
        }

        public UseAdapter(ArrayList<Allorders> arrayList) {
            this.myuseList = arrayList;
        }

        @Override
        public int getCount() {
            return myuseList.size();
        }

        @Override
        public Allorders getItem(int i) {
            return myuseList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position is used as the id; stable ids are not provided.
            return i;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            final UseHolder mHolder;
            myuse = myuseList.get(i);

            // Rows are inflated once and then reused, with their child views cached in the tag so
            // findViewById runs only on inflation.
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_order_item, null);
                mHolder = new UseHolder();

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
                mHolder = (UseHolder) convertView.getTag();
            }

            // Status and button texts are fixed, because every order on this screen is in the same
            // state.
            mHolder.tvKind.setText("待消费");
            mHolder.tvStyle.setText("查看券码");
            mHolder.tv_ktv_kind.setText(myuse.getCtitle());
            mHolder.tv_order_time.setText(myuse.getDateline());
            mHolder.tv_order_price.setText("￥" + myuse.getTotal());

            // A new listener is set on each bind, so a recycled row reports its current index
            // rather than the one it was inflated for.
            mHolder.rlState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myItemClickListener != null) {
                        myItemClickListener.onBtnClick(i);
                    }

                }
            });

            /**
             * 标题为空时拼接商品名，商品数>=3时只拼接前3个并加省略号。
             */
            stringbuffer = new StringBuffer();
            // With no title, a summary of the goods is built instead. For example, goods A×1, B×2,
            // C×1, D×1 give "Ax1  Bx2  Cx1  ..."; exactly three give the three items with no
            // ellipsis; one or two are all listed; none leave the text empty. Null goods are
            // skipped but still take one of the three slots.
            if (arrayList != null) {
                if (myuse.getTitle() == null) {
                    if (myuse.getGoods().size() >= 3) {
                        for (int k = 0; k < 3; k++) {
                            Good good = myuse.getGoods().get(k);
                            if (good != null) {
                                stringbuffer.append(good.getTitle() + "x" + good.getGoodnums() + "  ");
                            }
                        }
                        if (myuse.getGoods().size() > 3) {
                            stringbuffer.append("...");
                        }
                    } else if (myuse.getGoods().size() < 3 && myuse.getGoods().size() != 0) {
                        for (Good good : myuse.getGoods()) {
                            if (good != null) {
                                stringbuffer.append(good.getTitle() + "x" + good.getGoodnums() + "  ");
                            }
                        }
                    } else if (myuse.getGoods().size() == 0) {
                        stringbuffer.append("");
                    }
                    mHolder.tv_order_num.setText(stringbuffer);
                } else {
                    mHolder.tv_order_num.setText(myuse.getTitle());
                }
            }
            /**
             * 整个条目的点击事件
             */
            mHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myItemClickListener != null) {
                        myItemClickListener.onItemClick(i);
                    }
                }
            });

            // Picasso shows the placeholder until the cover loads, and it also replaces any image
            // left on a recycled row.
            Picasso.with(getApplicationContext())
                    .load(myuse.getCover())
                    .placeholder(R.mipmap.defult_img)
                    .into(mHolder.iv_shop_pic);
            return convertView;
        }

        /**
         * Caches the row's child views so a reused row does not look them up again.
         */
        class UseHolder {
            TextView tvKind;
            TextView tvStyle;
            RelativeLayout rlState;
            TextView tv_ktv_kind;
            TextView tv_order_time;
            TextView tv_order_num;
            TextView tv_order_price;
            ImageView iv_shop_pic;
            RelativeLayout rl_item;
        }
    }

    /**
     * Separates a tap on the whole row from a tap on its state button, each with the row position.
     */
    public interface MyItemClickListener {
        void onItemClick(int position);

        void onBtnClick(int position);
    }

}
