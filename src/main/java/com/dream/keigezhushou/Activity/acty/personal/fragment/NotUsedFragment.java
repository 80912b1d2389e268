/*
 * Lists the user's unused coupons for a company and hands the one the user taps back to the host
 * activity as its result. onCreateView reuses a single inflated root, reads the optional companyId
 * from the activity's intent, loads the data and installs the click listener. onResume reloads
 * only when logged in, while onCreateView loads regardless of login. Each load replaces arralist
 * and builds a new NotAdapter over it. A click packs the ticket's price, content and id into the
 * result intent and finishes the activity.
 */
package com.dream.keigezhushou.Activity.acty.personal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

public class NotUsedFragment extends Fragment {

    @BindView(R.id.discount_list)
    ListView discountList;
    private boolean isLogin;
    private UserBean userBean;
    private ArrayList<MyTicket> arralist;
    private int indext = 0;
    private NotAdapter adapter;

    private View mView;
    /**
     * A single space is sent as company_id when the intent supplies none.
     */
    private String companyId = " ";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isLogin = PrefUtils.getBoolean(getActivity(), "isLogin", false);
        // The user is read whether or not isLogin is set, because initData below runs without
        // checking the flag.
        userBean = (UserBean) PrefUtils.getObjectFromShare(getActivity());
        // The root view is inflated once and kept across view recreation, so the list and loader
        // survive.
        if (mView == null) {
            mView = LayoutInflater.from(getContext()).inflate(R.layout.layout_nouse_fragment, container, false);
        }
        loading = (MyProgressBar) mView.findViewById(R.id.loading);
        // The cached root may still be attached to its previous container; it must be detached, or
        // returning it would throw IllegalStateException because the view already has a parent.
        ViewGroup vg = (ViewGroup) mView.getParent();
        if (vg != null) {
            vg.removeView(mView);
        }
        // Binding must happen before initData and setListener, both of which use discountList.
        ButterKnife.bind(this, mView);

        if (getActivity().getIntent()!=null&&getActivity().getIntent()
                .getStringExtra("companyId")!=null){

            companyId = getActivity().getIntent().getStringExtra("companyId");
        }


        initData();
        setListener();
        return mView;
    }

    private void setListener() {
        discountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Clicks that arrive before any data has loaded are ignored.
                if (arralist != null && arralist.size() > 0) {

                    Intent intent = new Intent();
                    intent.putExtra("money", arralist.get(i).getPrice());
                    intent.putExtra("fullmoney", arralist.get(i).getContent());
                    intent.putExtra("disId", arralist.get(i).getId());
                    // The result carries price as money, content (the minimum spend) as fullmoney
                    // and id as disId.
                    getActivity().setResult(getActivity().RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        });
    }

    private MyProgressBar loading;

    protected void initData() {
        // setDivider(null) resets the divider height, so the 30-pixel gap must be set after it;
        // rows are then spaced with no drawn line.
        discountList.setDivider(null);
        discountList.setDividerHeight(30);
        loading.showLoading();
        try {
            // Requests unused coupons for this user (type=1), filtered by companyId.
            OkHttpUtils.get().url("https://api.karaoke.example/center/mycoupons?userId=" + userBean.getId() + "&type=1&company_id="+companyId).build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    loading.hide();
                    loading.setLoadError("获取数据失败");
                }

                @Override
                public void onResponse(String response) {
                    Log.d("wxw",userBean.getId()+"用户ID=========="+companyId+"===========companyId=================");
                    Log.e("wxw", response+"优惠券未使用============================");
                    loading.hide();
                    // Invalid JSON gives a format toast. A null reply can only reach the inner
                    // else if isGoodJson accepts null.
                    if (JsonParse.isGoodJson(response)){
                        if (response != null) {
                            arralist = JsonParse.jsonToArrayList(response, MyTicket.class);
                            // A null or empty list keeps the loader visible with a "no data"
                            // error.
                            if (arralist != null && arralist.size() > 0) {
                                adapter = new NotAdapter(arralist);
                                discountList.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            } else {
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
            e.printStackTrace();
            loading.hide();
            loading.setLoadError("获取数据失败");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isLogin) {
            initData();
        }

    }

    /**
     * Adapter over the coupon list that recycles row views through ViewHolder tags.
     */
    public class NotAdapter extends BaseAdapter {

        private ArrayList<MyTicket> ticketlist;
        private MyTicket mtivket;

        public NotAdapter(ArrayList<MyTicket> ticketlist) {
            this.ticketlist = ticketlist;
        }

        @Override
        public int getCount() {
            return ticketlist.size();
        }

        @Override
        public MyTicket getItem(int i) {
            return ticketlist.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder mHolder;
            // mtivket holds the ticket for the row currently being bound; it is overwritten on
            // every getView call.
            mtivket = ticketlist.get(i);
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.nouse_list_item, null);
                mHolder = new ViewHolder();
                mHolder.rlUse = (RelativeLayout) convertView.findViewById(R.id.use_quan);
                mHolder.ivUsed = (ImageView) convertView.findViewById(R.id.iv_used);
                mHolder.ivOverdue = (ImageView) convertView.findViewById(R.id.iv_overdue);
                mHolder.tvprice = (TextView) convertView.findViewById(R.id.tvprice);
                mHolder.tvmessage = (TextView) convertView.findViewById(R.id.tvmessage);
                mHolder.tvtitle = (TextView) convertView.findViewById(R.id.tvtitle);
                mHolder.tvdata = (TextView) convertView.findViewById(R.id.tvdate);
                mHolder.rlitem = (RelativeLayout) convertView.findViewById(R.id.rl_item);
                mHolder.tvuse = (TextView) convertView.findViewById(R.id.tv_usequan);

                convertView.setTag(mHolder);

            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }

            // The use, used and overdue markers are hidden on every bind, so a recycled row never
            // keeps them from an earlier item.
            mHolder.rlUse.setVisibility(View.GONE);
            mHolder.ivUsed.setVisibility(View.GONE);
            mHolder.ivOverdue.setVisibility(View.GONE);

            String startTime = mtivket.getStart();
            String endTime = mtivket.getOver();
            // Only the first ten characters of each time are kept, which requires both strings to
            // be at least that long, or substring throws StringIndexOutOfBoundsException.
            String newStart = startTime.substring(0, 10);
            String newend = endTime.substring(0, 10);
            mHolder.tvtitle.setText(mtivket.getTitle());
            mHolder.tvprice.setText(mtivket.getPrice());
            // content is shown as the spend needed before the coupon applies.
            mHolder.tvmessage.setText("满" + mtivket.getContent() + "元可用");
            mHolder.tvdata.setText(newStart + "日至" + newend + "日");

            return convertView;
        }

        /**
         * Holds each row's looked-up child views so that recycled rows skip findViewById.
         */
        class ViewHolder {
            RelativeLayout rlUse;
            ImageView ivUsed;
            ImageView ivOverdue;
            TextView tvprice;
            TextView tvmessage;
            TextView tvtitle;
            TextView tvdata;
            RelativeLayout rlitem;
            TextView tvuse;

        }
    }
}
