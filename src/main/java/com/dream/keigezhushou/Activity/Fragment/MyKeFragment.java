/*
 * Shows the logged-in user's own karaoke recordings as a paged, pull-to-refresh list. onCreate
 * reads the saved login flag and, when it is set, the saved user, and starts the first page load
 * before the view exists. Pull-down resets pageIndex to 1 and pull-up advances it, both calling
 * initData again, which only ends the refresh when there is no user. Page 1 replaces the adapter's
 * rows, later pages are added after them, and tapping a row opens the singing detail screen for
 * that recording.
 */
package com.dream.keigezhushou.Activity.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.bean.MykaroaksInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.kege.acty.SingingDetailActivity;
import com.dream.keigezhushou.Activity.kege.adapter.MyKeAdapter;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

public class MyKeFragment extends Fragment {

    View contenView;
    private PullToRefreshListView mMPullToRefreshListView;
    private MyProgressBar myProgressBar;
    private ListView mListlv;
    private MyKeAdapter myKeAdapter;
    private ArrayList<MykaroaksInfo> dateList;
    private int pageIndex = 1;
    private UserBean userBean;
    private boolean isLogin;
    private Intent intent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Login state and user are read only here, so a login made later is not seen until the
        // fragment is created again; without the flag userBean stays null and every initData call
        // returns early.
        isLogin = PrefUtils.getBoolean(getContext(), "isLogin", false);
        if (isLogin) {
            userBean = (UserBean) PrefUtils.getObjectFromShare(getContext());
            initData();
        }else {
            UiUtils.toast("您未登录，请先登录");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contenView = View.inflate(getContext(), R.layout.kege_fragment, null);
        mMPullToRefreshListView = (PullToRefreshListView) contenView.findViewById(R.id.list_lv);
        myProgressBar = (MyProgressBar) contenView.findViewById(R.id.loading);
        mListlv = mMPullToRefreshListView.getRefreshableView();
        myKeAdapter = new MyKeAdapter(getContext());
        // The adapter is attached once; later loads change only its data through setData and
        // addData.
        mListlv.setAdapter(myKeAdapter);
        initView();
        return contenView;
    }

    private void initView() {
        myKeAdapter.setItemOnClickListening(new MyKeAdapter.ItemOnClickListening() {
            @Override
            public void itemClick(MykaroaksInfo mykaroaksInfo) {
                Intent intent = new Intent();
                intent.putExtra(StringUtils.KEGESTATE,StringUtils.KEGE);
                // Here the row's id goes under KEGEMUSICID and its lid under "lid".
                intent.putExtra(StringUtils.KEGEMUSICID,mykaroaksInfo.getId());
                intent.putExtra(StringUtils.MS_URL,mykaroaksInfo.getMc_url());
                intent.putExtra(StringUtils.MUSICNAME,mykaroaksInfo.getTitle());
                intent.putExtra("lid",mykaroaksInfo.getLid());
                intent.setClass(getContext(),SingingDetailActivity.class);
                startActivity(intent);
            }
        });

        mMPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mMPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                myProgressBar.showLoading();
                pageIndex = 1;        //下拉刷新后当前展示的页数为第一页
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                myProgressBar.showLoading();
                pageIndex++;           //上拉加载后页数加一
                initData();
            }
        });
    }

    private void initData() {
        // Not logged in: there is no user to load data for
        if (userBean == null) {
            // The null checks matter because initData can run from onCreate, before onCreateView
            // has created these views, when the saved user is missing.
            if (myProgressBar != null) myProgressBar.hide();
            if (mMPullToRefreshListView != null) mMPullToRefreshListView.onRefreshComplete();
            return;
        }
        OkHttpUtils
                .post()
                .url("https://api.songapp.example/karoak/mykaroaks")
                .addParams("userId", userBean.getId())
                .addParams("page", Integer.toString(pageIndex))   //当前页数
                .addParams("type", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure the refresh is completed, the loader is hidden and the user is told.
                        if (pageIndex > 1) {
                            // Only later pages are stepped back, so a failed page 3 leaves 2 and
                            // the next pull-up asks for 3 again.
                            pageIndex--;
                        }
                        mMPullToRefreshListView.onRefreshComplete();
                        myProgressBar.hide();
                        UiUtils.toast("加载失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        System.out.println("url:https://api.songapp.example/karoak/mykaroaks  response:" + response);
                        mMPullToRefreshListView.onRefreshComplete();
                        // A null response is dropped after the refresh has been ended; any other
                        // string goes to jsonToArrayList.
                        if (response != null) {
                            dateList = JsonParse.jsonToArrayList(response, MykaroaksInfo.class);
                            // `&` evaluates both sides with the same result as && here. An empty
                            // page 1 shows the "没有数据" error; an empty later page only toasts and
                            // keeps pageIndex advanced.
                            if (dateList.size() == 0 & pageIndex == 1) {
                                myProgressBar.setLoadError("没有数据");
                            } else if (dateList.size() == 0 & pageIndex != 1) {
                                UiUtils.toast("没有更多");             //吐司当前加载数据已经到最后一页
                            } else {
                                if (pageIndex == 1) {
                                    myKeAdapter.setData(dateList);
                                } else {
                                    if (pageIndex != 1) myKeAdapter.addData(dateList);     //调用适配器
                                }
                                // Only a non-empty page hides the bar here; an empty page 1 turns
                                // it into the error state instead.
                                myProgressBar.hide();
                            }
                        }
                    }
                });
    }


}
