/*
 * Shows a user's coupons, each row stamped as expired. On view creation it reads the saved user
 * and the login flag, requests the coupon list for that user and for the company id passed in the
 * host activity's intent, and fills the ListView through OverdueAdapter. The MyProgressBar serves
 * both as the spinner and as the place for error and empty messages. Each successful response
 * builds a new adapter, and onResume repeats the request if the user was logged in when the view
 * was created.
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
 * 优惠券已过期界面
 */
public class OverdueFragment extends Fragment {


    @BindView(R.id.discount_list)
    ListView discountList;
    /**
     * Kept across onCreateView calls, so the inflated layout is reused when the fragment's view is
     * rebuilt.
     */
    private View mView;
    private ArrayList<MyTicket> arralist;
    private OverdueAdapter adapter;
    private UserBean userBean;
    private MyProgressBar loading;
    /**
     * Sent as company_id whenever the host intent carries no "companyId" extra.
     */
    private String companyId = " ";
    private boolean isLogin;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        userBean = (UserBean) PrefUtils.getObjectFromShare(getActivity());
        isLogin = PrefUtils.getBoolean(getActivity(), "isLogin", false);
        // The cached view may still be attached to its old container; it is detached below,
        // because a view that already has a parent cannot be added to the new one.
        if (mView == null) {
            mView = LayoutInflater.from(getContext()).inflate(R.layout.layout_overdue_fragment, container, false);
        }
        loading = (MyProgressBar) mView.findViewById(R.id.loading);
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        ButterKnife.bind(this, mView);
        if (getActivity().getIntent() != null && getActivity().getIntent().getStringExtra("companyId") != null) {
            companyId = getActivity().getIntent().getStringExtra("companyId");
        }
        // Runs on every view creation; onResume below calls it again when logged in.
        initData();
        return mView;
    }
    protected void initData() {
        //去掉分割线，设置列表间隔
        discountList.setDivider(null);
        discountList.setDividerHeight(30);
        loading.showLoading();
        try {
            // The URL is built from userBean, so a missing saved user throws here, and the
            // surrounding catch shows the same error text as a failed request.
            OkHttpUtils.get()
                    .url("https://api.karaoke.example/center/mycoupons?" + "userId=" + userBean.getId() + "&type=" + 3 + "&company_id=" + companyId)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            loading.hide();
                            loading.setLoadError("请求数据失败");
                        }

                        @Override
                        public void onResponse(String response) {
                            // The log line contains the whole response body.
                            Log.e("debug",response+"优惠券已过期============================");
                            loading.hide();
                            // Only a response that JsonParse accepts as JSON is converted to
                            // MyTicket objects; any other response only shows a toast and leaves
                            // the list as it was.
                            if (JsonParse.isGoodJson(response)) {
                                if (response != null) {
                                    arralist = JsonParse.jsonToArrayList(response, MyTicket.class);
                                    // An empty or null list makes the loading view visible again
                                    // to show the "no data" message in place of rows.
                                    if (arralist == null || arralist.size() <= 0) {
                                        loading.setVisibility(View.VISIBLE);
                                        loading.setLoadError("没有数据");
                                    } else {
                                        // A fresh adapter per response, so a reload replaces the
                                        // whole list rather than appending to it.
                                        adapter = new OverdueAdapter(arralist);
                                        discountList.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    UiUtils.toast("数据为空");
                                }
                            } else {
                                UiUtils.toast("数据格式不正确");
                            }

                        }
                    });
        } catch (Exception e) {
            loading.hide();
            loading.setLoadError("请求数据失败");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isLogin is read only in onCreateView, so a login made while this view exists does not
        // trigger a reload here.
        if(isLogin){
            initData();
        }
    }

    //已过期优惠券界面
    public class OverdueAdapter extends BaseAdapter {

        private ArrayList<MyTicket> ticketlist;
        /**
         * Holds the ticket of the row being bound; getView overwrites it on every call.
         */
        private MyTicket mtivket;

        public OverdueAdapter(ArrayList<MyTicket> list) {
            this.ticketlist = list;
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
            return position;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder mHolder;
            mtivket = ticketlist.get(i);
            // Standard holder reuse: a new row is inflated and its child views looked up once, and
            // recycled rows read them back from the tag.
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.nouse_list_item, null);
                mHolder = new ViewHolder();
                mHolder.rlUse = (RelativeLayout) view.findViewById(R.id.use_quan);
                mHolder.ivUsed = (ImageView) view.findViewById(R.id.iv_used);
                mHolder.ivOverdue = (ImageView) view.findViewById(R.id.iv_overdue);
                mHolder.tvprice = (TextView) view.findViewById(R.id.tvprice);
                mHolder.tvmessage = (TextView) view.findViewById(R.id.tvmessage);
                mHolder.tvtitle = (TextView) view.findViewById(R.id.tvtitle);
                mHolder.tvdata = (TextView) view.findViewById(R.id.tvdate);
                mHolder.tvuse = (TextView) view.findViewById(R.id.tv_usequan);
                view.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) view.getTag();
            }
            // The row layout is shared with other coupon lists, so every bind hides the use button
            // and the used stamp and shows the expired stamp; recycled rows need this reset too.
            mHolder.rlUse.setVisibility(View.GONE);
            mHolder.ivUsed.setVisibility(View.GONE);
            mHolder.ivOverdue.setVisibility(View.VISIBLE);
            mHolder.tvtitle.setText(mtivket.getTitle());
            mHolder.tvprice.setText(mtivket.getPrice());
            mHolder.tvmessage.setText("满" + mtivket.getContent() + "元可用");
            mHolder.tvdata.setText(mtivket.getStart() + mtivket.getOver());
            String start = mtivket.getStart();
            String end = mtivket.getOver();
            // Both dates keep only their first ten characters, so getStart and getOver must each
            // return at least ten characters or substring throws; a twelve-character value keeps
            // its first ten.
            String newStart = start.substring(0, 10);
            String newend = end.substring(0, 10);
            mHolder.tvtitle.setText(mtivket.getTitle());
            mHolder.tvprice.setText(mtivket.getPrice());
            mHolder.tvmessage.setText(mtivket.getContent());
            // The date text ends up as the trimmed start, "日至", the trimmed end, then "日".
            mHolder.tvdata.setText(newStart + "日至" + newend + "日");
            return view;
        }

        class ViewHolder {
            RelativeLayout rlUse;
            ImageView ivUsed;
            ImageView ivOverdue;

            TextView tvprice, tvmessage, tvuse, tvtitle, tvdata;
        }
    }
}
