/*
 * Shows the logged-in user's orders awaiting evaluation and lets the user open an order's details
 * or go on to write an evaluation. onCreate binds views and reads the login state from
 * preferences. When the user is logged in, LoadMyEvalue fetches the orders, parses them into
 * arralist and builds an EvaluateAdapter over that same list. initData can only run once that
 * adapter exists, so it is called from the response callback; its listener turns the clicked
 * position back into an order in arralist. onResume repeats the fetch, so the list is rebuilt
 * whenever the screen comes back to the front.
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

/**
 * 待评价界面
 */

public class MyEvaluateActivity extends BaseActivity {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_evaluate)
    ListView lvEvaluate;
    @BindView(R.id.loading)
    MyProgressBar loading;
    /**
     * Recreated on every successful load; null until the first non-empty response arrives.
     */
    private EvaluateAdapter adapter;
    /**
     * Parsed orders from the latest response; the adapter is given this same list reference, so a
     * row position indexes both.
     */
    private ArrayList<Allorders> arralist;
    /**
     * Assigned only in onCreate; onResume uses it to decide whether to reload, so a login made
     * elsewhere has no effect here until the activity is recreated.
     */
    private boolean isLogin;
    private UserBean userBean;
    private Intent intent;
    /**
     * Shared by every getView call and replaced at the start of each, so it only ever holds the
     * goods summary of the row being bound.
     */
    private StringBuffer stringbuffer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_evaluate);
        ButterKnife.bind(this);
        initView();

        // userBean is read only when this flag is true, and LoadMyEvalue needs it for the user id.
        isLogin = PrefUtils.getBoolean(MyEvaluateActivity.this, "isLogin", false);
        if (isLogin) {
            userBean = (UserBean) PrefUtils.getObjectFromShare(MyEvaluateActivity.this);
            LoadMyEvalue();
        } else {
            UiUtils.toast("您未登录，请先登录");
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        // onResume also follows onCreate on first launch, so the list is requested then as well as
        // on every return to this screen, for example after coming back from the evaluation form.
        if (isLogin) {
            LoadMyEvalue();
        }
    }

    /**
     * Requests this user's orders with a fixed type parameter, then shows either the list or a
     * message in the progress view.
     */
    private void LoadMyEvalue() {
        loading.showLoading();
        try {
            OkHttpUtils.get().url("https://api.app-server.example/center/orders?userId=" + userBean.getId() + "&type=5")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    loading.hide();
                    loading.setLoadError("请求数据错误");
                }

                @Override
                public void onResponse(String response) {
                    loading.hide();
                    // A response that fails the JSON check leaves the progress view hidden with no
                    // message.
                    if (JsonParse.isGoodJson(response)) {
                        if (response != null) {
                            arralist = JsonParse.jsonToArrayList(response, Allorders.class);
                        }
                        // A null and an empty parse result both fall through to the no-data
                        // branch.
                        if (arralist != null && arralist.size() > 0) {
                            adapter = new EvaluateAdapter(arralist);
                            lvEvaluate.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            // Click handling is attached only now, because initData dereferences
                            // the adapter created just above.
                            initData();
                        } else {
                            // Detaching the adapter clears rows left from an earlier load; the
                            // progress view is made visible again because hide() was called at the
                            // top of this callback.
                            lvEvaluate.setAdapter(null);
                            loading.setVisibility(View.VISIBLE);
                            loading.setLoadError("没有数据");
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building or dispatching the request land here; failures
            // of the request itself arrive in onError.
            loading.setLoadError("没有数据");
        }
    }

    protected void initView() {
        tvTitle.setText("待评价");
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Must run after adapter is assigned. Both callbacks look up the order in arralist by position
     * and pass its id to the next screen, under different extra keys for the details screen and
     * the evaluation form.
     */
    protected void initData() {
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (arralist != null && arralist.size() > 0) {
                    intent = new Intent(MyEvaluateActivity.this, OrderDetailsActivity.class);
                    intent.putExtra("Myuse", arralist.get(position).getId());
                    startActivity(intent);
                }
            }

            @Override
            public void onBtnClick(int position) {
                if (arralist != null && arralist.size() > 0) {
                    intent = new Intent(getApplicationContext(), CommitEvaluateActivity.class);
                    intent.putExtra("orderId", arralist.get(position).getId());
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Lets the adapter report row clicks and evaluate-button clicks by position, without knowing
     * which screens they open.
     */
    public interface MyItemClickListener {
        public void onItemClick(int position);

        public void onBtnClick(int position);
    }

    /**
     * Binds each order to a reused row layout. It keeps the list reference it is given, and
     * getItemId simply returns the position.
     */
    public class EvaluateAdapter extends BaseAdapter {
        private MyItemClickListener myItemClickListener;
        private ArrayList<Allorders> myEvaList;
        /**
         * Set to the order being bound at the start of getView; the row click listeners do not
         * read it and capture the position instead.
         */
        private Allorders myEva;

        public void setOnItemClickListener(MyItemClickListener myItemClickListener){
            this.myItemClickListener=myItemClickListener;
        }

        public EvaluateAdapter(ArrayList<Allorders> myEvaList) {

            this.myEvaList = myEvaList;
        }

        @Override
        public int getCount() {
            return myEvaList.size();
        }

        @Override
        public Allorders getItem(int position) {
            return myEvaList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            myEva = myEvaList.get(i);
            UseHolder mHolder;
            // Holder pattern: the view lookups run only when a new row is inflated, and recycled
            // rows reuse the cached views through the tag.
            if (view == null) {
                view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_order_item, null);
                mHolder = new UseHolder();
                mHolder.tvKind = (TextView) view.findViewById(R.id.tv_state_kind);
                mHolder.tvStyle = (TextView) view.findViewById(R.id.tv_style);
                mHolder.rlState = (RelativeLayout) view.findViewById(R.id.rl_state_kind);
                mHolder.tv_ktv_kind = (TextView) view.findViewById(R.id.tv_ktv_kind);
                mHolder.tv_order_time = (TextView) view.findViewById(R.id.tv_order_time);
                mHolder.tv_order_num = (TextView) view.findViewById(R.id.tv_order_num);
                mHolder.tv_order_price = (TextView) view.findViewById(R.id.tv_order_price);
                mHolder.iv_shop_pic = (ImageView) view.findViewById(R.id.iv_shop_pic);
                mHolder.rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
                view.setTag(mHolder);
            } else {
                mHolder = (UseHolder) view.getTag();
            }
            // The state and button labels are fixed because every row on this screen is an order
            // awaiting evaluation.
            mHolder.tvKind.setText("待评价");
            mHolder.tvStyle.setText("去评价");
            mHolder.tv_ktv_kind.setText(myEva.getCtitle());
            mHolder.tv_order_time.setText(myEva.getDateline());
            mHolder.tv_order_price.setText("￥" + myEva.getTotal());
            // Listeners are reassigned on each bind, so a recycled row reports its current
            // position i rather than the one it first showed; while no listener is set, clicks do
            // nothing.
            mHolder.rlState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myItemClickListener!=null){
                        myItemClickListener.onBtnClick(i);
                    }
                }
            });

            mHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myItemClickListener!=null){
                        myItemClickListener.onItemClick(i);
                    }
                }
            });
            stringbuffer = new StringBuffer();
            if (arralist != null) {
                // An order with its own title shows that title; otherwise a summary of its goods
                // is built. With four goods the text is the first three as title, x, count, each
                // followed by two spaces, then "..."; with exactly three there is no ellipsis;
                // with two, both appear; with none, the text is empty.
                if (myEva.getTitle()==null){
                    //判断商品列表
                    if(myEva.getGoods().size()>=3){
                        for (int index=0;index<3;index++){
                            Good good = myEva.getGoods().get(index);
                            if(good!=null){
                                stringbuffer.append(good.getTitle()+"x"+good.getGoodnums()+"  ");
                            }
                        }
                        if(myEva.getGoods().size()>3){
                            stringbuffer.append("...");
                        }
                    }else if(myEva.getGoods().size()<3&&myEva.getGoods().size()!=0){
                        for (Good good:myEva.getGoods()){
                            if(good!=null){
                                stringbuffer.append(good.getTitle()+"x"+good.getGoodnums()+"  ");
                            }
                        }
                    }else if(myEva.getGoods().size()==0){
                        stringbuffer.setLength(0);
                    }
                    mHolder.tv_order_num.setText(stringbuffer);
                }else{
                    mHolder.tv_order_num.setText(myEva.getTitle());
                }

            }
            // Picasso shows the placeholder until the cover loads, and loading into a reused image
            // view replaces any request still pending for the row it showed before.
            Picasso.with(getApplicationContext()).load(myEva.getCover())
                    .placeholder(R.mipmap.defult_img)
                    .into(mHolder.iv_shop_pic);
            return view;
        }

        class UseHolder {
            RelativeLayout rlState;
            TextView tvKind;
            TextView tvStyle;
            TextView tv_ktv_kind;
            TextView tv_order_time;
            TextView tv_order_num;
            TextView tv_order_price;
            ImageView iv_shop_pic;
            RelativeLayout rl_item;
        }
    }
}
