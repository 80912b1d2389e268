/*
 * Shows the logged-in user's followed songs, loaded from the server, with actions to open or share
 * each row. onCreate binds the views and sets up the adapter and row callbacks in initView, then,
 * only if the saved login flag is set, restores the user and calls loadDate. Pull gestures are
 * disabled and pageIndex is assigned only where it is declared, so the request always asks for
 * page 1. Opening a row starts SingingDetailActivity with the song id, audio URL, title and a
 * state chosen from the row's lid and cid values; sharing shows a bottom popup built from the
 * row's details.
 */
package com.dream.keigezhushou.Activity.kege.acty;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.application.MyApplication;
import com.dream.keigezhushou.Activity.bean.MusicDetailInfo;
import com.dream.keigezhushou.Activity.bean.MyfollowsInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.kege.adapter.KeMyAttentionAdapter;
import com.dream.keigezhushou.Activity.pop.HotDynamicToShareMessage;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

public class KeMyAttentionActivity extends AppCompatActivity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_lv)
    PullToRefreshListView mMPullToRefreshListView;
    @BindView(R.id.loading)
    MyProgressBar myProgressBar;
    private KeMyAttentionAdapter adapter;
    private boolean isLogin;
    /**
     * Restored only when the login flag is set; loadDate reads its id for the "userId" parameter.
     */
    private UserBean userBean;
    /**
     * Replaced by each parsed response before it is handed to the adapter.
     */
    private ArrayList<MyfollowsInfo> dateList = new ArrayList<>();
    private int pageIndex = 1;
    private ListView mListlv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attention_ke);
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
        tvTitle.setText("我的关注");
        // DISABLED turns off both the pull-down and the pull-up gesture.
        mMPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListlv = mMPullToRefreshListView.getRefreshableView();
        // The footer is added before any setAdapter call, which older ListView versions require;
        // the adapter is first attached in loadDate's response.
        View footView = View.inflate(this, R.layout.layout_list_foot, null);
        mListlv.addFooterView(footView);
        adapter = new KeMyAttentionAdapter(this);
        // onEvaluateClick and onItemClick build the same intent.
        adapter.setItemOnClickListening(new KeMyAttentionAdapter.ItemOnClickListening() {
            @Override
            public void onEvaluateClick(MyfollowsInfo messagesInfo) {
                Intent intent = new Intent(KeMyAttentionActivity.this, SingingDetailActivity.class);
                intent.putExtra(StringUtils.KEGEMUSICID, messagesInfo.getMid());
                intent.putExtra(StringUtils.MS_URL, messagesInfo.getMc_url());
                intent.putExtra(StringUtils.MUSICNAME, messagesInfo.getTitle());
                // If getLid() returns the text "lid", the state is HECHANG and the "lid" extra
                // carries getCid(); otherwise, if getCid() returns "cid", the state is KEGE and
                // the extra carries getLid(); if neither matches, neither extra is added.
                if ("lid".equals(messagesInfo.getLid())) {
                    intent.putExtra(StringUtils.KEGESTATE, StringUtils.HECHANG);
                    intent.putExtra("lid", messagesInfo.getCid());
                } else if ("cid".equals(messagesInfo.getCid())) {
                    intent.putExtra(StringUtils.KEGESTATE, StringUtils.KEGE);
                    intent.putExtra("lid", messagesInfo.getLid());
                }
                startActivity(intent);
            }

            @Override
            public void onShareClick(MyfollowsInfo myfollowsInfo) {
                //点击分享   弹出推送框
                MusicDetailInfo musicDetailInfo = new MusicDetailInfo();
                musicDetailInfo.setTitle(myfollowsInfo.getTitle());
                musicDetailInfo.setName(myfollowsInfo.getName());
                musicDetailInfo.setMc_url(myfollowsInfo.getMc_url());
                musicDetailInfo.setLc_url(myfollowsInfo.getLc_url());
                musicDetailInfo.setCover(myfollowsInfo.getCover());


                // The popup is as wide as MyApplication.sScreenWidth, wraps its content in height,
                // and receives the audio URL, title, name and cover.
                final HotDynamicToShareMessage hotDynamicToShareMessage = new HotDynamicToShareMessage(View.inflate(KeMyAttentionActivity.this, R.layout.pop_share_message, null), KeMyAttentionActivity.this,
                        MyApplication.sScreenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, musicDetailInfo.getMc_url(), musicDetailInfo.getTitle(),
                        musicDetailInfo.getName(), musicDetailInfo.getCover());
                // Anchored to the list and placed at the bottom of the screen.
                hotDynamicToShareMessage.showPopAtLocation(mMPullToRefreshListView, Gravity.BOTTOM);
                hotDynamicToShareMessage.backGroundAlpha(0.4F);

            }


            @Override
            public void onItemClick(MyfollowsInfo messagesInfo) {
                Intent intent = new Intent(KeMyAttentionActivity.this, SingingDetailActivity.class);
                intent.putExtra(StringUtils.KEGEMUSICID, messagesInfo.getMid());
                intent.putExtra(StringUtils.MS_URL, messagesInfo.getMc_url());
                intent.putExtra(StringUtils.MUSICNAME, messagesInfo.getTitle());
                if ("lid".equals(messagesInfo.getLid())) {
                    intent.putExtra(StringUtils.KEGESTATE, StringUtils.HECHANG);
                    intent.putExtra("lid", messagesInfo.getCid());
                } else if ("cid".equals(messagesInfo.getCid())) {
                    intent.putExtra(StringUtils.KEGESTATE, StringUtils.KEGE);
                    intent.putExtra("lid", messagesInfo.getLid());
                }
                startActivity(intent);
            }
        });

        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void loadDate() {
        myProgressBar.showLoading();
        // An exception thrown while the request is built, such as from userBean.getId(), shows the
        // load-error state instead of crashing the screen.
        try {
            OkHttpUtils
                    .post()
                    .addParams("userId", userBean.getId())
                    .addParams("page", Integer.toString(pageIndex))
                    .url("https://api.karaoke.example/karoak/myfollows")
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Request request, Exception e) {
                            // On failure the progress view stays visible with an error message
                            // instead of being hidden.
                            myProgressBar.setLoadError("请求数据失败");
                            mMPullToRefreshListView.onRefreshComplete();
                        }

                        @Override
                        public void onResponse(String response) {
                            // Hidden before the body is checked; the branches below may show an
                            // error message in it again.
                            myProgressBar.hide();
                            System.out.println("我的关注：" + response);

                            if (response != null) {
                                if (JsonParse.isGoodJson(response)) {
                                    dateList = JsonParse.jsonToArrayList(response, MyfollowsInfo.class);
                                    // An empty first page shows a "no data" message in the
                                    // progress view; an empty later page shows a "no more" toast.
                                    if (dateList.size() == 0 & pageIndex == 1) {
                                        myProgressBar.setLoadError("没有数据");
                                    } else if (dateList.size() == 0 & pageIndex != 1) {
                                        UiUtils.toast("没有更多");
                                    } else {
                                        if (pageIndex == 1) {
                                            adapter.setData(dateList);
                                        } else if (pageIndex != 1) {
                                            adapter.addData(dateList);
                                        }
                                        // Attaching the adapter again redraws the list after
                                        // setData or addData; this is also where the adapter is
                                        // first attached.
                                        mListlv.setAdapter(adapter);
                                    }
                                } else {
                                    // A body that is not valid JSON is reported as a failed
                                    // request.
                                    myProgressBar.setLoadError("请求数据失败");
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            myProgressBar.setLoadError("请求数据失败");
        }
    }
}
