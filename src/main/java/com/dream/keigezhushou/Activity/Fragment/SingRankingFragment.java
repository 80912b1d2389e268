/*
 * Shows a paged, pull-to-refresh list of chorus entries for the song held in
 * RankingListActivity.singInfo, and opens a detail or sing screen from each row once the user is
 * logged in. onCreate sends the page 1 request before any view exists. onCreateView then builds
 * the list, and initView creates the adapter, its row callbacks and the refresh listeners.
 * initData posts the song id and pageIndex and fills the adapter: page 1 replaces the rows, and
 * later pages append while the scroll position is kept.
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
import com.dream.keigezhushou.Activity.acty.ksong.ChorusInfoActivity;
import com.dream.keigezhushou.Activity.acty.login.LoginActivity;
import com.dream.keigezhushou.Activity.bean.SingRankingInfo;
import com.dream.keigezhushou.Activity.kege.acty.RankingListActivity;
import com.dream.keigezhushou.Activity.kege.acty.SingingDetailActivity;
import com.dream.keigezhushou.Activity.kege.adapter.SingRankingAdapter;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

public class SingRankingFragment extends Fragment {

    /**
     * Holds only the last page parsed by initData; the adapter keeps the displayed rows.
     */
    private ArrayList<SingRankingInfo> dateList = new ArrayList<SingRankingInfo>();
    private SingRankingAdapter adapter;
    private MyProgressBar myProgressBar;
    private ListView mListlv;
    private PullToRefreshListView mMPullToRefreshListView;
    /**
     * One-based page sent as "page"; pull-up increments it, and a failed request steps it back.
     */
    private int pageIndex=1;
    private Intent intent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the request starts in onCreate, it runs once per fragment instance, not once per
        // view creation.
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = UiUtils.inflateView(R.layout.kege_fragment);
        mMPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.list_lv);
        myProgressBar = (MyProgressBar)view.findViewById(R.id.loading);
        mListlv = mMPullToRefreshListView.getRefreshableView();
        initView();
        return view;
    }

    private void initView() {
        // A non-null adapter means the view is being rebuilt for a surviving fragment. The new
        // adapter created below starts empty, so page 1 is requested again; the callback reads the
        // adapter field when the response arrives and fills the new one.
        if (adapter != null) {
            pageIndex = 1;
            initData();
        }
        myProgressBar.showLoading();
        adapter = new SingRankingAdapter(getContext(),1);
        mListlv.setAdapter(adapter);
        // itemClick opens SingingDetailActivity in the HECHANG state, and singBtnClick opens
        // ChorusInfoActivity with type "3". Both check the "isLogin" preference at tap time.
        adapter.setItemOnClickListening(new SingRankingAdapter.ItemOnClickListening() {
            @Override
            public void itemClick(SingRankingInfo kmusicInfo) {
                boolean isLogin = PrefUtils.getBoolean(getActivity(), "isLogin", false);
                if(isLogin){
                    Intent intent = new Intent();
                    intent.putExtra(StringUtils.KEGESTATE,StringUtils.HECHANG);
                    // "lid" carries the entry's own id, while KEGEMUSICID carries the id of its
                    // song.
                    intent.putExtra("lid",kmusicInfo.getId());
                    intent.putExtra(StringUtils.KEGEMUSICID,kmusicInfo.getMid());
                    intent.putExtra(StringUtils.MS_URL,kmusicInfo.getUrl());
                    intent.putExtra(StringUtils.MUSICNAME,kmusicInfo.getTitle());
                    intent.setClass(getContext(), SingingDetailActivity.class);
                    startActivity(intent);
                }else{
                    UiUtils.toast("您未登录，请先登录");
                    Intent intent=new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void singBtnClick(SingRankingInfo kmusicInfo) {
                boolean isLogin = PrefUtils.getBoolean(getActivity(), "isLogin", false);
                if(isLogin){
                    Intent intent = new Intent(getActivity(), ChorusInfoActivity.class);
                    intent.putExtra("musicId", kmusicInfo.getMid());
                    intent.putExtra("name", kmusicInfo.getTitle());
                    intent.putExtra("time", kmusicInfo.getTime());
                    intent.putExtra("musicUrl", kmusicInfo.getUrl());
                    intent.putExtra("lid", kmusicInfo.getId());
                    intent.putExtra("type", "3");
                    startActivity(intent);
                }else{
                    UiUtils.toast("您未登录，请先登录");
                    Intent intent=new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        mMPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mMPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                myProgressBar.showLoading();
                pageIndex=1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                myProgressBar.showLoading();
                pageIndex++;
                initData();
            }
        });
    }

    private void initData() {
        // RankingListActivity.singInfo must be non-null before this runs, because its id is read
        // when the request is built.
        OkHttpUtils.post().url("https://api.ktvgo.cn/karoak/choruslist").addParams("music_id", RankingListActivity.singInfo.getId())
                .addParams("page", Integer.toString(pageIndex))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // Keeps a failed pull-up from skipping a page; the next pull-up asks for the same
                // page again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                myProgressBar.hide();
                mMPullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onResponse(String response) {
                System.out.println("URL:https://api.ktvgo.cn/karoak/choruslist response:" + response);
                myProgressBar.hide();
                mMPullToRefreshListView.onRefreshComplete();
                if (response != null) {
                    dateList = JsonParse.jsonToArrayList(response, SingRankingInfo.class);
                    // An empty later page only toasts "no more" and leaves pageIndex where it is.
                    // An empty page 1 reaches setData and clears the list.
                    if (dateList.size()==0&pageIndex!=1){
                        UiUtils.toast("没有更多");
                    }else{
                        if (pageIndex == 1) {
                            adapter.setData(dateList);
                        }else if(pageIndex!=1){
                            adapter.addData(dateList);
                        }
                        // The first visible position and its pixel offset are captured before
                        // setAdapter, which resets the scroll to the top. For example, first=10
                        // and offset=-35 restore row 10 to 35px above the list's top edge.
                        int first = mListlv.getFirstVisiblePosition();
                        View top = mListlv.getChildAt(0);
                        int offset = top == null ? 0 : top.getTop();
                        mListlv.setAdapter(adapter);
                        // Page 1 is left at the top, so a pull-down refresh shows the list from
                        // its start.
                        if (pageIndex != 1) {
                            mListlv.setSelectionFromTop(first, offset);
                        }
                    }
                }
            }
        });
    }
}
