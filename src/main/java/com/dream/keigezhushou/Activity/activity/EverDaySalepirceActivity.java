/*
 * Shows a paged list of deal items fetched by a POST request, with a header image and title picked
 * by the "pageAct" intent extra. Pull-down resets to page 1 and pull-up moves to the next page,
 * and both call the same request method. Each response either replaces the shared list or extends
 * it before it is handed to the adapter. The page counter is shared by the refresh listener and
 * the callback, so a failed request winds it back. Item event 1001 opens a submit screen when the
 * stored login flag is true, otherwise the login screen.
 */
package com.dream.keigezhushou.Activity.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.adapter.EverDaySalepriceAdapter;
import com.dream.keigezhushou.Activity.activity.showact.ShowAty;
import com.dream.keigezhushou.Activity.adapter.BaseAdapter;
import com.dream.keigezhushou.Activity.been.EveryDaypriceInfo;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

public class EverDaySalepirceActivity extends BaseActivity implements BaseAdapter.IAdpListener {

private ListView mMlist;
private PullToRefreshListView mMpull;
private List<EveryDaypriceInfo> list=new ArrayList<>();
private Context mContext;
private EverDaySalepriceAdapter adapter;
private String region_id,cid;
/**
 * Page number sent with each request; it starts at 1 and never drops below 1.
 */
private int pageIndex=1;
private String type="1";
private Double lng,lat;
MyProgressBar every_loading;

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ever_day_salepirce);
    mContext=this;
    layTop_left_tv= (TextView) findViewById(R.id.layTop_left_tv);
    layTop_left_tv.setOnClickListener(this);

    every_loading = (MyProgressBar) findViewById(R.id.every_loading);
    setLayTopLeftIv(R.mipmap.bac);
    // The "pageAct" extra must be present, because type.equals is called on it further down.
    type=getIntent().getStringExtra("pageAct");
    // A missing coordinate defaults to 0 and is posted as the text "0.0".
    lng=getIntent().getDoubleExtra("lng",0);
    lat=getIntent().getDoubleExtra("lat",0);
    cid=getIntent().getStringExtra("cid");
    region_id= getIntent().getStringExtra("region_id");
    mMpull=(PullToRefreshListView)findViewById(R.id.pulllist);
    mMlist=mMpull.getRefreshableView();
    // The adapter receives the page type and coordinates once, at creation, so later changes to
    // these fields do not reach it.
    adapter=new EverDaySalepriceAdapter(mContext,type,lng,lat);
    mMlist.setAdapter(adapter);
    adapter.setAdpListener(this);

    View rootView=UiUtils.inflateView(R.layout.everday_ktvbuyfragment);
    ImageView mIv= (ImageView) rootView.findViewById(R.id.iv_everyday);
    // Only "1" selects the special-price title and image; any other value shows the 9.9 title and
    // image.
    if(type.equals("1")){
        setLayTopTitle("天天特价");
        mIv.setImageResource(R.mipmap.ktvbuy_first);
    }else{
        setLayTopTitle("9.9K歌");
        mIv.setImageResource(R.mipmap.ivnie);
    }

    mMlist.addHeaderView(rootView);
    setOnClickListener();
    getsrviceData(type);
}
    /**
     * 初始化事件
     */
    public void setOnClickListener(){
        mMpull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always starts over from the first page, so the callback replaces the
                // list instead of adding to it.
                pageIndex=1;
                getsrviceData(type);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The counter goes up before the request runs, so the callback sees the page being
                // loaded.
                pageIndex++;
                getsrviceData(type);
            }
        });
    }


    /**
     * 获取网络数据
     * @param type 类型
     */
    public void getsrviceData(String type){
        every_loading.showLoading();
        OkHttpUtils
                .post()
                .addParams("region_id",region_id)
                .addParams("type",type)
                .addParams("lng",Double.toString(lng))
                .addParams("lat",Double.toString(lat))
                .addParams("page",Integer.toString(pageIndex))
                .url("https://api.karaoke-app.example/app/index")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        mMpull.onRefreshComplete();
                        // Undoes the pull-up increment so the same page is asked for again; for
                        // example, a failed page 3 sets the counter back to 2, and the next
                        // pull-up retries page 3.
                        if(pageIndex>1)pageIndex--;
                        every_loading.hide();
                        every_loading.setLoadError("请求失败");
                        Log.d("https://api.karaoke-app.example/app/index", e.toString());
                    }
                    @Override
                    public void onResponse(String response) {
                        every_loading.hide();
                        mMpull.onRefreshComplete();
                        Log.d("https://api.karaoke-app.example/app/index", response);
                       if(JsonParse.isGoodJson(response)){
                           // A later page is added after the rows shown. A null or empty page 1
                           // clears the adapter and shows the no-data message instead of keeping old rows.
                           List<EveryDaypriceInfo> shown=list;
                           list=JsonParse.jsonToArrayList(response,EveryDaypriceInfo.class);
                           if(list==null)list=new ArrayList<>();
                           // For example, with 20 rows shown, a page 2 holding 10 items gives 30
                           // rows with the old ones first; an empty page 2 still leaves the 20
                           // rows.
                           if(pageIndex>1)list.addAll(0,shown);
                           if(list!=null&&list.size()>0){
                               adapter.setList(list);
                           }else{
                               adapter.clear();
                               every_loading.setLoadError("没有数据");
                           }

                       }else{
                           // A reply that is not valid JSON clears every row, even on a later
                           // page, and the page counter stays where it was.
                           adapter.clear();
                           every_loading.setLoadError("没有数据");
                       }

                    }
                });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Finishes the screen when the top-left back text is tapped.
            case R.id.layTop_left_tv:
               finish();
                break;
            case R.id.iv_everyday:
                UiUtils.toast("最新天天特价敬请期待.....");
                break;
        }

    }

    @Override
    public void onItemEvent(Object data, int flag, int position) {
        // The adapter's data object is cast to EveryDaypriceInfo.
        EveryDaypriceInfo daypriceInfo= (EveryDaypriceInfo) data;
        // 1001 is the only handled flag; any other flag does nothing.
        switch (flag){
            case 1001:
               // The login flag is read from preferences and counts as false when it was never
               // stored.
               if(PrefUtils.getBoolean(mContext,"isLogin",false)){
                   ShowAty.ShowSubmitFrom(mContext,daypriceInfo.getId(),daypriceInfo.getType(),daypriceInfo.getDtitle(),daypriceInfo.getPrices(),daypriceInfo.getCid());
               }else{
                   ShowAty.ShowLogin(mContext);
               }
                break;
        }
    }
}
