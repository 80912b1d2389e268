/*
 * Shows a list of popular posts fetched from a remote endpoint and opens a song detail screen when
 * an item is tapped. onCreate wires up the views and starts the paged request in initdata; the
 * response callback parses the JSON into HotDynamicInfo objects, stores them in list and hands
 * them to the adapter. The click handler reads list back by position, so both depend on list
 * holding the page last shown. Opening a detail needs the stored login flag; without it the user
 * is sent to LoginActivity.
 */
package com.dream.keigezhushou.Activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.acty.login.LoginActivity;
import com.dream.keigezhushou.Activity.adapter.HotDynamicAdapter;
import com.dream.keigezhushou.Activity.bean.HotDynamicInfo;
import com.dream.keigezhushou.Activity.kege.acty.SingingDetailActivity;
import com.dream.keigezhushou.Activity.pop.CommonPopWindow;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

public class HotDynamicActivity extends BaseActivity {




    private HotDynamicAdapter adapter;
    /**
     * Replaced by each parsed response, not extended, and the item click handler indexes into it.
     */
    public ArrayList<HotDynamicInfo> list = new ArrayList<>();
    /**
     * Starts at 1 and decides whether a response replaces the adapter data or is appended, and
     * which empty-result toast is shown.
     */
    private int pageIndex = 1;
    private TextView tvTitle;

    private ImageView mMBack;
    private ListView mMlist;
    private PullToRefreshListView mMpullListview;
    private CommonPopWindow commonPopWindow;
    private MyProgressBar myProgressBar;
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_dynamic);

        ButterKnife.bind(this);
        mMBack = (ImageView) findViewById(R.id.iv_return);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("热门动态");
        mMpullListview = (PullToRefreshListView) findViewById(R.id.hotdynamicpulllist);
        // With the mode disabled no pull gesture triggers a refresh; the request callbacks still
        // call onRefreshComplete to clear the widget's state.
        mMpullListview.setMode(PullToRefreshBase.Mode.DISABLED);

        myProgressBar = (MyProgressBar) findViewById(R.id.loading);
        // The response handler uses adapter, which is only created a few lines below, so this
        // relies on the callback arriving after onCreate has finished.
        initdata();


        mMlist = mMpullListview.getRefreshableView();
        // Taps on this footer report a position past the end of list, which the bounds check in
        // the click handler filters out.
        View footView = View.inflate(this, R.layout.layout_list_foot, null);
        mMlist.addFooterView(footView);
        adapter = new HotDynamicAdapter(this);


//      回退
        mMBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

//      打开动态详情，未登录时跳转登录
        mMlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A missing preference reads as false, so an unset flag is treated as logged out.
                Boolean isLogin=PrefUtils.getBoolean(HotDynamicActivity.this, "isLogin",false);

                // 跳过列表头部，点击头部或底部视图时不处理
                if (position - 1 < 0 || position - 1 >= list.size()) {
                    return;
                }
                // Positions are offset by one, e.g. tapping the first row gives position 1 and
                // reads list index 0.
                HotDynamicInfo hotDynamicInfo = list.get(position - 1);
                if(isLogin){
                    Intent intent = new Intent(HotDynamicActivity.this, SingingDetailActivity.class);
                    intent.putExtra(StringUtils.KEGEMUSICID,hotDynamicInfo.getMid());
                    intent.putExtra(StringUtils.MS_URL,hotDynamicInfo.getMc_url());
                    intent.putExtra(StringUtils.MUSICNAME,hotDynamicInfo.getTitle());
                    // A null lid marks a chorus entry, so cid is sent under the "lid" key; when
                    // both ids are non-null neither branch runs and the intent carries no state or
                    // lid extra.
                    if (hotDynamicInfo.getLid()==null){
                        intent.putExtra(StringUtils.KEGESTATE, StringUtils.HECHANG);
                        intent.putExtra("lid",hotDynamicInfo.getCid());
                    }else if (hotDynamicInfo.getCid()==null){
                        intent.putExtra(StringUtils.KEGESTATE, StringUtils.KEGE);
                        intent.putExtra("lid",hotDynamicInfo.getLid());
                    }
                    startActivity(intent);
                }else{
                    UiUtils.toast("您未登录，请先登录");
                    Intent intent = new Intent();
                    intent.setClass(HotDynamicActivity.this, LoginActivity.class);
                    startActivity(intent);
                }

            }


        });
    }


    private void initdata() {

        // The loader stays visible until either onError or onResponse runs.
        myProgressBar.showLoading();
        Log.e("mxmf",pageIndex+"====================pageIndex"+"https://api.songhub.example/karoak/hotRecommends");
        // The page number is sent as a form parameter string, so the first request posts page "1".
        OkHttpUtils.post().addParams("page", Integer.toString(pageIndex)).url("https://api.songhub.example/karoak/hotRecommends").build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // On failure the progress view switches to an error message instead of hiding.
                myProgressBar.setLoadError("请求失败");
                mMpullListview.onRefreshComplete();
            }

            @Override
            public void onResponse(String response) {
                Log.e("mxmf",response+"===========response=========response");
                System.out.println("热门动态：" + "URL:" + "https://api.songhub.example/karoak/hotRecommends" + " response:" + response);
                myProgressBar.hide();
                mMpullListview.onRefreshComplete();
                // A response that is not valid JSON only hides the loader and leaves the list
                // unchanged.
                if (JsonParse.isGoodJson(response)) {
                    list = JsonParse.jsonToArrayList(response, HotDynamicInfo.class);
                    if (list.size() == 0 & pageIndex == 1) {
                        UiUtils.toast("没有数据");
                    } else if (list.size() == 0 & pageIndex != 1) {
                        UiUtils.toast("没有更多");
                    } else {
                        // The first page replaces whatever the adapter held; later pages are
                        // appended to it.
                        if (pageIndex == 1) {
                            adapter.setData(list);
                            Log.e("mxmf","===========pageIndex=1=========response"+response);
                        } else {
                            adapter.addData(list);
                            Log.e("mxmf","===========pageIndex!=1=========response"+response);
                        }
                        // The adapter is attached again after every successful non-empty response
                        // so the list view shows the new data.
                        mMlist.setAdapter(adapter);
                    }
                }
            }
        });


    }
}
