/*
 * Shows the signed-in user's balance history as a list. onCreate binds the views, reads the stored
 * user, sets the title and back button, then calls loadmoneys, which sends the user's id in a GET
 * request. The callback parses the JSON reply into Money records and gives them to BalanceAdapter,
 * which renders one row per record. A failed request, a malformed reply or an empty list is
 * reported through the loading view's error state or a toast instead.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.Money;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

public class BanlanceActivity extends BaseActivity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_cost)
    ListView lvCost;
    @BindView(R.id.loading)
    MyProgressBar loading;
    /**
     * Set only by the request callback and passed as is to the adapter, which reads from this same
     * list.
     */
    private ArrayList<Money> moneys;
    private BalanceAdapter adapter;
    private UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banlance);
        ButterKnife.bind(this);
        // The stored user must be read before loadmoneys, because its id goes into the request
        // query.
        userBean = (UserBean) PrefUtils.getObjectFromShare(this);
        initView();
        initData();
        // Runs after ButterKnife.bind, since the callback uses the bound loading view and list
        // view.
        loadmoneys();
    }


    private void loadmoneys() {
        // The loading view shows here, and the error and response paths below each hide it first.
        loading.showLoading();
        try {
            OkHttpUtils.get().url("https://api.karaoke-service.example/center/moneys?userId="+userBean.getId()).build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    loading.hide();
                    loading.setLoadError("请求数据失败");
                }

                @Override
                public void onResponse(String response) {
                    loading.hide();
                    // There are three outcomes: malformed JSON gives a toast, a non-empty list
                    // gives a new adapter, and an empty or unparsed list gives an error message on
                    // the loading view.
                    if (JsonParse.isGoodJson(response)) {
                        if (response != null) {
                            moneys = JsonParse.jsonToArrayList(response, Money.class);
                            Log.i("正如我悄悄的来", (moneys == null ? 0 : moneys.size()) + "");
                            if (moneys != null && moneys.size() > 0) {
                                // A new adapter is built for each successful reply and replaces
                                // any earlier one on the list view.
                                adapter = new BalanceAdapter(moneys);
                                lvCost.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            } else {
                                // hide() was called above, so the loading view is made visible
                                // again to display the no-data message.
                                loading.setVisibility(View.VISIBLE);
                                loading.setLoadError("没有数据");
                            }
                        } else {
                            UiUtils.toast("返回参数为空");
                        }
                    }else {
                        UiUtils.toast("数据格式不正确");
                    }
                }
            });
        } catch (Exception e) {
            loading.hide();
            loading.setLoadError("请求数据失败");
        }
    }

    protected void initView() {
        tvTitle.setText("余额明细");
    }

    protected void initData() {
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * One row per Money record, with a holder kept in each row view's tag so recycled rows skip
     * the view lookups.
     */
    public class BalanceAdapter extends BaseAdapter {
        private ArrayList<Money> money;

        public BalanceAdapter(ArrayList<Money> money) {
            this.money = money;
        }

        @Override
        public int getCount() {
            return money.size();
        }

        @Override
        public Money getItem(int i) {
            return money.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Holds the record last bound in getView and is only used there.
         */
        private Money moneyss;

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            BalanceHolder mHolder;
            moneyss = money.get(i);
            if (view == null) {
                // Inflated with no parent; later calls reuse this view and its tagged holder.
                view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_balance_item,
                        null);
                mHolder = new BalanceHolder();
                mHolder.tvCost = (TextView) view.findViewById(R.id.tv_cost);
                mHolder.tvDate = (TextView) view.findViewById(R.id.tv_cost_date);
                mHolder.tvstyle = (TextView) view.findViewById(R.id.tv_style);
                view.setTag(mHolder);
            } else {
                mHolder = (BalanceHolder) view.getTag();
            }
            // The sign of the parsed amount picks the label: "50.00" gives the recharge label, and
            // "-20" or "0" gives the spending label.
            Double num=Double.parseDouble(moneyss.getMoneys());
            if (num>0){
                mHolder.tvstyle.setText("充值金额");
            }else {
                mHolder.tvstyle.setText("余额消费");
            }
            // The amount string is shown unchanged after the ¥ sign, so "-20" displays as "¥-20".
            mHolder.tvCost.setText("¥"+moneyss.getMoneys());
            mHolder.tvDate.setText(moneyss.getDateline());
            return view;
        }

        class BalanceHolder {
            TextView tvCost, tvDate,tvstyle;
        }
    }

}
