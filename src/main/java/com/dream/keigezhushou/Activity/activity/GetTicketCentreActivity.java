/*
 * Shows the coupons for a region and the logged-in user in a pull-to-refresh list, and lets the
 * user claim one. onCreate wires up the list and adapter, reads the region id from the intent and
 * the user from preferences, then loads the list. A claim event from the adapter triggers a claim
 * request; when that succeeds the list is reloaded. Both requests share the ticket_loading
 * progress view and need userBean to be set before they run.
 */
package com.dream.keigezhushou.Activity.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.ToastUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.adapter.GetTicketAdapter;
import com.dream.keigezhushou.Activity.adapter.BaseAdapter;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.been.GetTicketInfo;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

public class GetTicketCentreActivity extends BaseActivity implements View.OnClickListener,BaseAdapter.IAdpListener {

    private PullToRefreshListView mPull;
    private ListView mMlist;
    /**
     * Replaced by each successful parse in getsrviceData rather than appended to.
     */
    private List<GetTicketInfo> list=new ArrayList<>();
    private GetTicketAdapter getTicketAdapter;
    MyProgressBar ticket_loading;
    private UserBean userBean;
    private String region_id="";
    /**
     * Runs setup in order: the adapter and listener first, then userBean, then the first load,
     * because getsrviceData reads userBean.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_ticket_centre);
        mContext=this;
        // Read from the intent extra and sent unchanged as the region_id request parameter.
        region_id=getIntent().getStringExtra("region_id");
        mPull = (PullToRefreshListView) findViewById(R.id.list_centre);
        mMlist = mPull.getRefreshableView();
        ImageView ivback= (ImageView) findViewById(R.id.back);
        ivback.setOnClickListener(this);
        ticket_loading= (MyProgressBar) findViewById(R.id.ticket_loading);
        getTicketAdapter = new GetTicketAdapter(mContext);
        mMlist.setAdapter(getTicketAdapter);
        getTicketAdapter.setAdpListener(this);
        userBean = (UserBean) PrefUtils.getObjectFromShare(this);
        getsrviceData();
    }


    /**
     * Posts region_id and userId, then fills the adapter from the JSON array reply; an error shows
     * a request-failed message in the loading view instead.
     */
    public void getsrviceData(){
        ticket_loading.showLoading();
        OkHttpUtils
                .post()
                .addParams("region_id", region_id)
                .addParams("userId", userBean.getId())
                .url("https://api.karaoke.example/app/coupons")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ticket_loading.hide();
                        ticket_loading.setLoadError("请求失败");
                    }
                    @Override
                    public void onResponse(String response) {
                        ticket_loading.hide();
                        // A response that fails the JSON check is handled like an empty result:
                        // the list is cleared and the no-data message is shown.
                        if (JsonParse.isGoodJson(response)) {
                            list=JsonParse.jsonToArrayList(response,GetTicketInfo.class);
                            // A null parse result and an empty list both take the no-data path, so
                            // stale entries from an earlier load are cleared either way.
                            if (list!=null&&list.size()>0){
                                getTicketAdapter.setList(list);
                            }else{
                                getTicketAdapter.clear();
                                ticket_loading.setLoadError("没有数据");
                            }

                        }else {
                            getTicketAdapter.clear();
                            ticket_loading.setLoadError("没有数据");
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onItemEvent(Object data, int flag, int position) {
        // The cast runs for every flag, so each event from this adapter must carry a GetTicketInfo
        // as its data.
        GetTicketInfo getTicketInfo= (GetTicketInfo) data;
        // 1002: the "get coupon" event from the adapter
        if (flag==1002){
            postservice(getTicketInfo.getId());
        }
    }

    /**
     * Claims the coupon with the given id for the current user; on success it calls getsrviceData,
     * which shows the loading view again and refreshes the list.
     */
    private void postservice(String mId) {
        ticket_loading.showLoading();
        OkHttpUtils
                .post()
                .addParams("coupon_id", mId)
                .addParams("userId", userBean.getId())
                .url("https://api.karaoke.example/app/getCoupons")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // The request URL is used as the log tag, both here and in onResponse.
                        Log.d("https://api.karaoke.example/app/getCoupons",e.toString());
                        ToastUtils.showToast(mContext, "领取优惠券失败");
                        ticket_loading.hide();
                    }
                    @Override
                    public void onResponse(String response) {
                        Log.d("https://api.karaoke.example/app/getCoupons",response);
                        ticket_loading.hide();
                        // A reply that fails the JSON check only hides the loading view, with no
                        // toast.
                        if (JsonParse.isGoodJson(response)) {
                            MessageInfo resultInfo = JsonParse.getFromJson(response, MessageInfo.class);
                            // Success is status "0"; otherwise the server's message is shown.
                            if (resultInfo != null && "0".equals(resultInfo.getStatus())) {
                                ToastUtils.showToast(mContext, "领取优惠券成功");
                                getsrviceData();
                            } else {
                                // A null parse result falls back to the generic claim-failed text,
                                // because there is no server message to show.
                                UiUtils.toast(resultInfo == null ? "领取优惠券失败" : resultInfo.getMessage());
                            }
                        }

                    }
                });
    }
}
