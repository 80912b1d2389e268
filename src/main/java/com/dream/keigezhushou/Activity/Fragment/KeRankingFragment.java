/*
 * Shows a paged, pull-to-refresh list of karaoke recordings for the song held in
 * RankingListActivity.singInfo. onCreate starts the first page load, and onCreateView builds the
 * list, the adapter and the pull handlers that reset or advance pageIndex and reload. Page 1
 * replaces the adapter's rows and later pages are added after them; the list is re-attached to the
 * adapter on each load, keeping the scroll position for later pages. Tapping a row opens the
 * singing detail screen when the saved login flag is set, and the login screen otherwise.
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
import com.dream.keigezhushou.Activity.acty.login.LoginActivity;
import com.dream.keigezhushou.Activity.bean.KmusicInfo;
import com.dream.keigezhushou.Activity.kege.acty.RankingListActivity;
import com.dream.keigezhushou.Activity.kege.acty.SingingDetailActivity;
import com.dream.keigezhushou.Activity.kege.adapter.KeRankingAdapter;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

public class KeRankingFragment extends Fragment {
    private MyProgressBar myProgressBar;
    private PullToRefreshListView mMPullToRefreshListView;
    private ListView mListlv;
    private int pageIndex = 1;
    /**
     * Public and static: shared by all instances and reachable from other classes, and each
     * response replaces it with just the page fetched, not the whole list.
     */
    public static ArrayList<KmusicInfo> dateList = new ArrayList<>();
    private Intent intent;
    private KeRankingAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first load starts before onCreateView; its callbacks use the progress bar, list and
        // adapter created there.
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = UiUtils.inflateView(R.layout.kege_fragment);
        mMPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.list_lv);
        myProgressBar = (MyProgressBar) view.findViewById(R.id.loading);
        mListlv = mMPullToRefreshListView.getRefreshableView();
        initView();
        return view;
    }

    private void initView() {
        myProgressBar.showLoading();
        adapter = new KeRankingAdapter(getContext(),0);
        adapter.setItemOnClickListening(new KeRankingAdapter.ItemOnClickListening() {
            @Override
            public void itemClick(KmusicInfo kmusicInfo) {
                // Read on each tap from saved preferences, so a login made elsewhere takes effect
                // without recreating the fragment.
                boolean isLogin = PrefUtils.getBoolean(getActivity(), "isLogin", false);
                if (isLogin) {
                    Intent intent = new Intent();
                    intent.putExtra(StringUtils.KEGESTATE,StringUtils.KEGE);
                    // The row's id goes under "lid" and its mid under KEGEMUSICID.
                    intent.putExtra("lid",kmusicInfo.getId());
                    intent.putExtra(StringUtils.KEGEMUSICID,kmusicInfo.getMid());
                    intent.putExtra(StringUtils.MS_URL,kmusicInfo.getUrl());
                    intent.putExtra(StringUtils.MUSICNAME,kmusicInfo.getTitle());
                    intent.setClass(getContext(),SingingDetailActivity.class);
                    startActivity(intent);
                } else {
                    UiUtils.toast("您未登录，请先登录");
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);

                }
            }
        });
        // BOTH turns on pull-down and pull-up, which OnRefreshListener2 reports through the two
        // separate callbacks below.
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
        // With a null song id no request is made and neither callback runs.
        if (RankingListActivity.singInfo.getId()!=null) {
            OkHttpUtils
                    .post()
                    .url("https://api.songapp.example/karoak/kmusics")
                    .addParams("music_id", RankingListActivity.singInfo.getId())
                    .addParams("page", Integer.toString(pageIndex))   //当前页数
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            myProgressBar.hide();
                            // Only later pages are stepped back, so a retry after a failed page 2
                            // asks for page 2 again.
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                            mMPullToRefreshListView.onRefreshComplete();
                        }

                        @Override
                        public void onResponse(String response) {
                            System.out.println("K歌排行榜详情列表:music_id" + RankingListActivity.singInfo.getId() + "page:" + Integer.toString(pageIndex) + "response:" + response);
                            myProgressBar.hide();
                            mMPullToRefreshListView.onRefreshComplete();
                            if (response != null) {
                                dateList = JsonParse.jsonToArrayList(response, KmusicInfo.class);
                                // `&` evaluates both sides but gives the same result as && here.
                                // An empty later page only toasts and keeps pageIndex advanced, so
                                // the next pull-up asks for the page after it; an empty page 1
                                // falls through and setData clears the rows.
                                if (dateList.size() == 0 & pageIndex != 1) {
                                    UiUtils.toast("没有更多");             //吐司当前加载数据已经到最后一页
                                } else {
                                    if (pageIndex == 1) {
                                        adapter.setData(dateList);
                                    } else {
                                        if (pageIndex != 1)
                                            adapter.addData(dateList);     //调用适配器
                                    }
                                    // The position is read before setAdapter, which returns the
                                    // list to the top; for later pages it is restored, so if row 8
                                    // was first visible 12 px above the top,
                                    // setSelectionFromTop(8, -12) puts it back.
                                    int firstPos = mListlv.getFirstVisiblePosition();
                                    View first = mListlv.getChildAt(0);
                                    int top = first == null ? 0 : first.getTop();
                                    mListlv.setAdapter(adapter);
                                    if (pageIndex != 1) {
                                        mListlv.setSelectionFromTop(firstPos, top);
                                    }
                                }
                            }
                        }
                    });
        }
    }
}
