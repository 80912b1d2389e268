/*
 * Shows the logged-in user's used coupons. onCreateView reads the stored user and the login flag,
 * takes a company id from the hosting activity's intent, and calls initData. initData requests the
 * coupon list over HTTP and, on success, builds a UsedAdapter over the parsed MyTicket list. The
 * progress bar also serves as the empty and error display. onResume repeats the request when the
 * login flag was set, and the inflated view is kept in mView and reused when the view is created
 * again.
 */
package com.dream.keigezhushou.Activity.acty.personal.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.MyTicket;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

/**
 * 已使用的优惠券
 */
public class AlreadyUseFragment extends Fragment {

    @BindView(R.id.discount_list)
    ListView discountList;
    /**
     * Shared by the request and its callbacks: it shows while loading, and is then hidden or
     * switched to an error text.
     */
    private MyProgressBar loading;
    private ArrayList<MyTicket> arralist;
    private boolean isLogin;
    private UserBean userBean;
    /**
     * Sent as company_id on every request; replaced in onCreateView only when the activity's
     * intent carries a companyId extra.
     */
    private String companyId = " ";

    /**
     * Cached root view, inflated once and returned again on later onCreateView calls.
     */
    private View mView;
    private UsedAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        userBean = (UserBean) PrefUtils.getObjectFromShare(getActivity());
        isLogin = PrefUtils.getBoolean(getActivity(), "isLogin", false);
        if (mView == null) {
            mView = LayoutInflater.from(getContext()).inflate(R.layout.layout_used_fragment, container, false);
        }
        loading = (MyProgressBar) mView.findViewById(R.id.loading);
        // A cached view may still be attached to the container from an earlier creation, and
        // Android throws if a view that has a parent is added again, so it is detached first.
        ViewGroup mParent = (ViewGroup) mView.getParent();

        if (mParent != null) {
            mParent.removeView(mView);
        }

        // Binding runs on each call so that discountList points into the cached view.
        ButterKnife.bind(this, mView);

        if (getActivity().getIntent() != null && getActivity().getIntent().getStringExtra("companyId") != null) {
            companyId = getActivity().getIntent().getStringExtra("companyId");
        }
        initData();
        return mView;

    }


    protected void initData() {
        //设置listview item 的间距
        discountList.setDivider(null);
        discountList.setDividerHeight(30);
        loading.showLoading();
        // The try covers building the URL and queuing the call, so an exception there, such as one
        // from a null userBean, ends in the same error text as onError.
        try {
            OkHttpUtils.get()
                    .url("https://api.karaoke-app.example/center/mycoupons?userId="+userBean.getId()+"&type=2" +"&company_id="+ companyId)
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Request request, Exception e) {
                            loading.hide();
                            loading.setLoadError("请求数据失败...");
                        }

                        @Override
                        public void onResponse(String response) {
                            Log.e("wxw", response + "优惠券已使用使用============================");
                            loading.hide();
                            // There are three outcomes: a non-empty list fills discountList
                            // through a new adapter, an empty or unparsable list shows 没有数据, and
                            // bad JSON shows a format error plus a toast.
                            if (JsonParse.isGoodJson(response)) {
                                if (response != null) {

                                    arralist = JsonParse.jsonToArrayList(response, MyTicket.class);
                                    if (arralist != null && arralist.size() > 0) {
                                        // A new adapter is built on every successful response and
                                        // replaces the previous one.
                                        adapter = new UsedAdapter(arralist);
                                        discountList.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        loading.setVisibility(View.VISIBLE);
                                        loading.setLoadError("没有数据");
                                    }
                                } else {
                                    UiUtils.toast("数据为空");
                                    loading.setLoadError("数据为空");
                                }

                            } else {
                                UiUtils.toast("数据格式不正确");
                                loading.setLoadError("数据格式不正确");
                            }
                        }
                    });
        } catch (Exception e) {
            loading.hide();
            loading.setLoadError("请求数据失败...");

        }

    }

    /**
     * Adapter over the list it is given, with each row showing title, price, a spending threshold
     * and a date range.
     */
    public class UsedAdapter extends BaseAdapter {
        /**
         * Holds the item of the row currently being bound and is reassigned at the start of each
         * getView.
         */
        private MyTicket mtivket;
        private ArrayList<MyTicket> ticketlist;

        public UsedAdapter(ArrayList<MyTicket> ticketlist) {
            this.ticketlist = ticketlist;
        }


        @Override
        public int getCount() {
            return ticketlist.size();
        }

        @Override
        public MyTicket getItem(int position) {
            return ticketlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids change when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            mtivket = ticketlist.get(position);
            ViewHolder mHolder;
            // Row views are recycled: a new view gets a ViewHolder stored as its tag, and a
            // recycled view hands its holder back.
            if(convertView==null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.nouse_list_item, null);
                mHolder = new ViewHolder();
                mHolder.rlUse = (RelativeLayout) convertView.findViewById(R.id.use_quan);
                mHolder.ivUsed = (ImageView) convertView.findViewById(R.id.iv_used);
                mHolder.ivOverdue = (ImageView) convertView.findViewById(R.id.iv_overdue);
                mHolder.tvprice = (TextView) convertView.findViewById(R.id.tvprice);
                mHolder.tvmessage = (TextView) convertView.findViewById(R.id.tvmessage);
                mHolder.tvtitle = (TextView) convertView.findViewById(R.id.tvtitle);
                mHolder.tvdata = (TextView) convertView.findViewById(R.id.tvdate);
                mHolder.tvuse = (TextView) convertView.findViewById(R.id.tv_usequan);


                convertView.setTag(mHolder);
            }else{
                mHolder= (ViewHolder) convertView.getTag();
            }

            // Only the last call for each view counts, so every row ends with rlUse and ivOverdue
            // hidden and ivUsed shown.
            mHolder.rlUse.setVisibility(View.VISIBLE);
            mHolder.ivUsed.setVisibility(View.GONE);
            mHolder.ivOverdue.setVisibility(View.GONE);
            mHolder.rlUse.setVisibility(View.GONE);
            mHolder.ivUsed.setVisibility(View.VISIBLE);
            mHolder.ivOverdue.setVisibility(View.GONE);

            mHolder.tvtitle.setText(mtivket.getTitle());
            mHolder.tvprice.setText(mtivket.getPrice());
            mHolder.tvmessage.setText(mtivket.getContent());
            mHolder.tvdata.setText(mtivket.getStart() + mtivket.getOver());
            String start = mtivket.getStart();
            String end = mtivket.getOver();
            // Keeps the first ten characters of each time, so start and over must be non-null and
            // at least ten characters long, or substring throws.
            String newStart = start.substring(0, 10);
            String newend = end.substring(0, 10);

            mHolder.tvtitle.setText(mtivket.getTitle());
            mHolder.tvprice.setText(mtivket.getPrice());
            // These texts replace the ones set above, and content is framed as 满…元可用: content 100
            // reads 满100元可用.
            mHolder.tvmessage.setText("满" + mtivket.getContent() + "元可用");
            mHolder.tvdata.setText(newStart + "日至" + newend + "日");

            return convertView;
        }
        /**
         * Caches the row's child views so findViewById runs only when a row is first inflated.
         */
        class ViewHolder{
             RelativeLayout rlUse;
             ImageView ivUsed;
             ImageView ivOverdue;
             TextView tvprice;
             TextView tvmessage;
             TextView tvtitle;
             TextView tvdata;
             TextView tvuse;
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, but only if the login flag was true when the view was created;
        // onCreateView itself loads without checking the flag.
        if (isLogin) {
            initData();
        }
    }
}
