/*
 * Shows recommended play items in a pull-to-refresh list, paged by pageIndex. Pulling down resets
 * it to 1 and pulling up advances it, and each pull calls loadData, which remembers the page it
 * asked for. The reply replaces the rows for page 1 and appends them for later pages. On an error
 * or an empty later page, pageIndex steps back one, so the next pull up asks for the same page
 * again. Row clicks look items up in gameList, the list given to the adapter.
 */
package com.dream.keigezhushou.Activity.acty.play;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.bean.GameListBean;
import com.dream.keigezhushou.Activity.url.NetURL;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

/**
 * All recommended play articles, a page at a time (POST cityplays/plays {page}): pull down reloads
 * page 1, pull up appends the next page. A row opens GameInfoActivity.
 */
public class RecommendGameActivity extends BaseActivity implements View.OnClickListener {

    private PullToRefreshListView mRefreshListView;
    private MyProgressBar myProgressBar;
    private HotGameAdapter adapter;
    /**
     * Handed to the adapter when it is built; row clicks index into it.
     */
    private final ArrayList<GameListBean> gameList = new ArrayList<>();
    /**
     * The next page to request, starting at 1; changed only by the pull callbacks and the
     * step-backs in loadData's reply.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_game);
        ImageView ivReturn = (ImageView) findViewById(R.id.iv_return);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        mRefreshListView = (PullToRefreshListView) findViewById(R.id.list);
        myProgressBar = (MyProgressBar) findViewById(R.id.loading);
        tvTitle.setText("推荐玩法");
        ivReturn.setOnClickListener(this);

        adapter = new HotGameAdapter(this, gameList);
        final ListView listView = mRefreshListView.getRefreshableView();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions include header rows, so those are subtracted: with one header,
                // position 3 is row 2. Out-of-range indices, such as a header tap, are ignored.
                int index = position - listView.getHeaderViewsCount();
                if (index >= 0 && index < gameList.size()) {
                    Intent intent = new Intent(RecommendGameActivity.this, GameInfoActivity.class);
                    intent.putExtra(StringUtils.GAMEID, gameList.get(index).getId());
                    startActivity(intent);
                }
            }
        });
        // BOTH enables pull down and pull up, which OnRefreshListener2 reports to separate
        // callbacks.
        mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advanced before the request; loadData's reply undoes this if that page fails or
                // comes back empty.
                pageIndex++;
                loadData();
            }
        });
        myProgressBar.showLoading();
        loadData();
    }

    private void loadData() {
        // Copied so the reply is judged by the page it asked for, even if pageIndex changes before
        // it arrives.
        final int page = pageIndex;
        OkHttpUtils.post()
                .url(NetURL.RecommendGame)
                .addParams("page", Integer.toString(page))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // The refresh indicator is ended on both outcomes, or the list would stay
                        // in its refreshing state.
                        mRefreshListView.onRefreshComplete();
                        myProgressBar.hide();
                        // A failed later page steps back: asking for page 3 and failing leaves
                        // pageIndex at 2, so the next pull up retries 3. Page 1 has nothing to
                        // step back to.
                        if (page > 1) {
                            pageIndex = page - 1;
                        }
                        UiUtils.toast("获取数据失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        mRefreshListView.onRefreshComplete();
                        myProgressBar.hide();
                        ArrayList<GameListBean> list = null;
                        if (response != null && JsonParse.isGoodJson(response)) {
                            list = JsonParse.jsonToArrayList(response, GameListBean.class);
                        }
                        if (list == null || list.isEmpty()) {
                            // An empty first page clears any rows shown before and shows the
                            // no-data state.
                            if (page == 1) {
                                adapter.setData(new ArrayList<GameListBean>());
                                myProgressBar.setLoadError("没有数据");
                            } else {
                                // Stay on the last page that had rows, so the next pull asks again.
                                pageIndex = page - 1;
                                UiUtils.toast("没有更多");
                            }
                        } else if (page == 1) {
                            // Page 1 replaces the rows, so a pull down does not duplicate them;
                            // later pages append.
                            adapter.setData(list);
                        } else {
                            adapter.addData(list);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_return) {
            finish();
        }
    }
}
