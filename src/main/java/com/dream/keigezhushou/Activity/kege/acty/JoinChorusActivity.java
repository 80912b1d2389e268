/*
 * Shows a paged list of songs that can be joined as a chorus, loaded from the server, and opens
 * the chorus details screen when a join request gets status "0". onCreate binds the views and
 * wires the list in initView, then reads the saved login flag; only when it is set does it restore
 * the user and load page one. Pull-down resets pageIndex to 1 and pull-up increments it before
 * loadDate posts that page number; page one replaces the adapter's rows and later pages are
 * appended. Tapping a row or its join button calls initSingData, which needs a restored userBean
 * before it sends anything.
 */
package com.dream.keigezhushou.Activity.kege.acty;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.acty.ksong.ChorusInfoActivity;
import com.dream.keigezhushou.Activity.bean.ChoralInfo;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.SingInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.kege.adapter.JoinChorusAdapter;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

/**
 * 功能：加入合唱
 */
public class JoinChorusActivity extends AppCompatActivity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_lv)
    PullToRefreshListView mMPullToRefreshListView;
    @BindView(R.id.loading)
    MyProgressBar myProgressBar;
    private JoinChorusAdapter adapter;
    private ArrayList<ChoralInfo> dateList = new ArrayList<>();
    private boolean isLogin;
    /**
     * Restored only when the login flag is set, so it stays null for a logged-out user;
     * initSingData checks it before sending a request.
     */
    private UserBean userBean;
    /**
     * Holds the most recently parsed page; each response replaces it before it is passed to the
     * adapter.
     */
    private ArrayList<SingInfo> mList = new ArrayList<>();
    /**
     * One-based page number sent as the "page" parameter, shared by the refresh listener and the
     * request callbacks.
     */
    private int pageIndex = 1;
    private ListView mListlv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_chorus);
        ButterKnife.bind(this);
        initView();
        isLogin = PrefUtils.getBoolean(this, "isLogin", false);
        if (isLogin) {
            userBean = (UserBean) PrefUtils.getObjectFromShare(this);
            loadDate();
        } else {
            UiUtils.toast("您未登录，请先登录");
        }


    }

    public void initView() {
        tvTitle.setText("发起合唱");
        // BOTH enables the pull-down and pull-up gestures, which the OnRefreshListener2 below maps
        // to reload and next page.
        mMPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListlv = mMPullToRefreshListView.getRefreshableView();
        adapter = new JoinChorusAdapter(this);
        mListlv.setAdapter(adapter);
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both callbacks make the same request with the row's id and title and type "2".
        adapter.setItemOnClickListening(new JoinChorusAdapter.ItemOnClickListening() {
            @Override
            public void itemClick(SingInfo choralInfo) {
                initSingData(choralInfo.getId(), choralInfo.getTitle(), "2");

            }

            @Override
            public void singingJoinClick(SingInfo choralInfo) {
                initSingData(choralInfo.getId(), choralInfo.getTitle(), "2");
            }
        });
        mMPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Going back to 1 makes the next response replace the list instead of appending to
                // it.
                pageIndex = 1;
                loadDate();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request; onError steps it back if this page fails.
                pageIndex++;
                loadDate();
            }
        });
    }

    public void loadDate() {
        myProgressBar.showLoading();
        OkHttpUtils
                .post()
                .url("https://api.karaoke.example/karoak/index")
                .addParams("page", Integer.toString(pageIndex))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        // Ends the pull indicator whether the request was started by a gesture or
                        // by onCreate.
                        if (mMPullToRefreshListView != null) {
                            mMPullToRefreshListView.onRefreshComplete();
                        }
                        myProgressBar.hide();
                        // Keeps the counter at 1 or above; e.g. a failed pull-up for page 3
                        // returns pageIndex to 2, so the next pull-up asks for page 3 again.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        if (mMPullToRefreshListView != null) {
                            mMPullToRefreshListView.onRefreshComplete();
                        }
                        mMPullToRefreshListView.onRefreshComplete();
                        myProgressBar.hide();
                        mMPullToRefreshListView.onRefreshComplete();
                        if (response != null) {
                            // Parses the body as a JSON array of SingInfo.
                            mList = JsonParse.jsonToArrayList(response, SingInfo.class);
                            // An empty first page leaves the adapter as it is; an empty later page
                            // only shows a "no more" toast.
                            if (mList.size() == 0 & pageIndex == 1) {
                                // empty first page: nothing to show
                            } else if (mList.size() == 0 & pageIndex != 1) {
                                UiUtils.toast("没有更多");
                            } else {
                                // For example, pageIndex 1 replaces the rows through setDateList,
                                // while pageIndex 2 appends them through addDateList.
                                if (pageIndex == 1) {
                                    adapter.setDateList(mList);
                                } else if (pageIndex != 1) {
                                    adapter.addDateList(mList);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }



    /**
     * choralInfo is the song's id string, sent as "music_id" and passed on as the "musicId" extra.
     */
    private void initSingData(String choralInfo, String title, String type) {
        if (userBean == null) {
            UiUtils.toast("您未登录，请先登录");
            return;
        }
        // The progress bar is hidden again in both callbacks.
        myProgressBar.showLoading();
        OkHttpUtils
                .post()
                .url("https://api.karaoke.example/karoak/songs")
                .addParams("music_id", choralInfo)
                .addParams("userId", userBean.getId())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        myProgressBar.hide();
                        UiUtils.messageToast(JoinChorusActivity.this, "加入合唱失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        myProgressBar.hide();
                        System.out.println("URL: https://api.karaoke.example/karoak/songs response:" + response);
                        // A body that is not valid JSON only hides the progress bar.
                        if (JsonParse.isGoodJson(response)) {
                            MessageInfo messageInfo = JsonParse.getFromJson(response, MessageInfo.class);
                            // Only status "0" opens ChorusInfoActivity; any other status shows
                            // nothing.
                            if (messageInfo.getStatus().equals("0")) {
                                // The extras carry the song id, the title and the type string that
                                // the item listener passed in.
                                Intent intent = new Intent(JoinChorusActivity.this, ChorusInfoActivity.class);
                                intent.putExtra("musicId", choralInfo);
                                intent.putExtra("name", title);
                                intent.putExtra("type", type);
                                startActivity(intent);
                            }
                        }
                    }
                });
    }

}
