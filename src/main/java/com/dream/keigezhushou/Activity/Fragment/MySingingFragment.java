/*
 * Shows the logged-in user's chorus recordings in a pull-to-refresh list, one server page at a
 * time. onCreate reads the login flag and saved user from preferences and, if logged in, starts
 * the first request. onCreateView builds the list, adapter and item click routing, and initView
 * wires pull-down to reload page 1 and pull-up to fetch the next page. initData posts the user id,
 * page number and a fixed type to the server. Its callback then either replaces or appends adapter
 * rows depending on pageIndex, which the refresh listener and the callback both read and change.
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
import com.dream.keigezhushou.Activity.bean.MySingingInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.kege.acty.SingingDetailActivity;
import com.dream.keigezhushou.Activity.kege.adapter.MySingingAdapter;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

public class MySingingFragment extends Fragment{

    private PullToRefreshListView mMPullToRefreshListView;
    private ListView mListlv;
    /**
     * mList is reassigned to each response's parsed rows, so it holds only the latest page, not
     * everything the list shows.
     */
    private ArrayList<MySingingInfo> mList = new ArrayList<>();
    private MySingingAdapter adapter;
    private boolean isLogin;
    private MyProgressBar myProgressBar;
    private UserBean userBean;
    /**
     * 1-based page number sent as the page parameter; pull-down resets it to 1, pull-up increments
     * it, and a failed request past page 1 steps it back.
     */
    private int pageIndex = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Login is decided here once, from preferences, before any view exists; userBean stays
        // null when not logged in, and initData checks for that on later refreshes.
        isLogin = PrefUtils.getBoolean(getContext(), "isLogin", false);
        if (isLogin) {
            userBean = (UserBean) PrefUtils.getObjectFromShare(getContext());
            initData(); //请求网络
        } else {
            UiUtils.toast("您未登录，请先登录");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = UiUtils.inflateView(R.layout.singfragmentlayout);
        mMPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.list_lv);
        myProgressBar = (MyProgressBar) view.findViewById(R.id.loading);
        mListlv = mMPullToRefreshListView.getRefreshableView();
        adapter = new MySingingAdapter(getContext());
        mListlv.setAdapter(adapter);
        initView();
        // A tap on a row and a tap on its join button both open SingingDetailActivity with the
        // same extras: music id, an empty music URL, the title, the HECHANG state constant and the
        // row id under "lid".
        adapter.setItemOnClickListening(new MySingingAdapter.ItemOnClickListening() {
            @Override
            public void itemClick(MySingingInfo mySingingInfo) {
                Intent intent1=new Intent(getActivity(),SingingDetailActivity.class);
                intent1.putExtra(StringUtils.KEGEMUSICID,mySingingInfo.getMid());
                intent1.putExtra(StringUtils.MS_URL,"");
                intent1.putExtra(StringUtils.MUSICNAME,mySingingInfo.getTitle());
                intent1.putExtra(StringUtils.KEGESTATE,StringUtils.HECHANG);
                intent1.putExtra("lid",mySingingInfo.getId());
                startActivity(intent1);
            }
            @Override
            public void singingJoinClick(MySingingInfo mySingingInfo) {
                Intent intent1=new Intent(getActivity(),SingingDetailActivity.class);
                intent1.putExtra(StringUtils.KEGEMUSICID,mySingingInfo.getMid());
                intent1.putExtra(StringUtils.MS_URL,"");
                intent1.putExtra(StringUtils.MUSICNAME,mySingingInfo.getTitle());
                intent1.putExtra(StringUtils.KEGESTATE,StringUtils.HECHANG);
                intent1.putExtra("lid",mySingingInfo.getId());
                startActivity(intent1);
            }
        });

        return view;
    }

    private void initView() {
        myProgressBar.showLoading();
        //为刷新设置模式
        mMPullToRefreshListView.setMode(PullToRefreshListView.Mode.BOTH);
        mMPullToRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        myProgressBar.showLoading();
                        pageIndex = 1;
                        initData(); //请求网络重新刷新
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        myProgressBar.showLoading();
                        pageIndex++;
                        initData();  //加载下一页
                    }
                });

    }

    private void initData() {
        if (userBean == null) {
            mMPullToRefreshListView.onRefreshComplete();
            UiUtils.toast("您未登录，请先登录");
            return;
        }
        // The request carries userId, the 1-based page and type "2". The callback runs once the
        // call completes and ends the refresh animation on every path, so the list does not stay
        // in its refreshing state.
        OkHttpUtils
                .post()
                .url("https://api.karaoke.example/karoak/mykaroaks")
                .addParams("userId", userBean.getId())
                .addParams("page", Integer.toString(pageIndex))
                .addParams("type", "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Rolling pageIndex back makes the next pull-up ask for the same page
                        // again: a failed load of page 3 leaves it at 2, so the next pull-up
                        // requests 3.
                        mMPullToRefreshListView.onRefreshComplete();  //停止刷新
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        myProgressBar.setLoadError("请求数据失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        System.out.println("我的合唱：URL:https://api.karaoke.example/karoak/mykaroaks response:" + response);
                        myProgressBar.hide();
                        mMPullToRefreshListView.onRefreshComplete();
                        // Only well-formed JSON is parsed; anything else shows a toast and leaves
                        // the list as it was.
                        if (response != null && JsonParse.isGoodJson(response)) {
                            mList = JsonParse.jsonToArrayList(response, MySingingInfo.class);
                            // An empty first page means the user has no recordings and is shown in
                            // the progress view; an empty later page only toasts that there is no
                            // more.
                            if (mList.size() == 0 & pageIndex == 1) {
                                myProgressBar.setLoadError("没有数据");
                            } else if (mList.size() == 0 & pageIndex != 1) {
                                UiUtils.toast("没有更多");
                            } else {
                                // Page 1 replaces the adapter's rows, so a pull-down discards
                                // earlier pages; later pages are appended.
                                if (pageIndex == 1) {
                                    adapter.setData(mList);

                                } else if (pageIndex != 1) {
                                    adapter.addData(mList);
                                }

                            }
                        } else {
                            UiUtils.toast("数据错误");
                        }

                    }
                });
    }
}
