/*
 * Lists the people who follow the logged-in user and lets the user follow one of them back from
 * the list. After the login state is read from preferences, LoadMyFans fetches the fans, parses
 * them and hands them to a MyFansAdapter that reports item events back to this activity through
 * onItemEvent. A handled event sends a follow request for that fan's uid, and on success the list
 * is fetched again so the rows show the new state. onResume also triggers the fetch, so it runs
 * right after onCreate and again on each return to the screen.
 */
package com.dream.keigezhushou.Activity.acty.personal;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.BaseActivity;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.Myfans;
import com.dream.keigezhushou.Activity.adapter.BaseAdapter;
import com.dream.keigezhushou.Activity.adapter.MyFansAdapter;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

public class MyFansActivity extends BaseActivity implements BaseAdapter.IAdpListener {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.loading)
    MyProgressBar loading;
    @BindView(R.id.fans_list)
    ListView fansList;
    private MyFansAdapter adapter;
    private boolean isLogin;
    private UserBean userBean;
    /**
     * Replaced by each successful parse; the adapter receives it through setList.
     */
    ArrayList<Myfans> arrayList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fans);
        ButterKnife.bind(this);
        initView();
        initData();
        isLogin = PrefUtils.getBoolean(MyFansActivity.this, "isLogin", false);
        if (isLogin) {
            userBean = (UserBean) PrefUtils.getObjectFromShare(MyFansActivity.this);
            LoadMyFans();
        } else {
            UiUtils.toast("您未登录，请先登录");
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        if (isLogin) {
            LoadMyFans();
        }
    }

    /**
     * Requests this user's fans; an error is logged and shown in the progress view.
     */
    private void LoadMyFans() {
        loading.showLoading();
        try {
            OkHttpUtils.get().url("https://api.app-server.example/center/myfans?userId=" + userBean.getId())
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.i("info",""+e);
                    loading.hide();
                    loading.setLoadError("请求数据失败");
                }

                @Override
                public void onResponse(String response) {
                    loading.hide();
                    Log.d("00000000000000000",response);
                    // If the JSON check fails, the progress view is hidden and nothing else is
                    // shown.
                    if (JsonParse.isGoodJson(response) && response != null) {
                        arrayList = JsonParse.jsonToArrayList(response, Myfans.class);
                        if (arrayList != null && arrayList.size() > 0) {
                            // A new adapter is created on each load and registered with this
                            // activity as its event listener.
                            adapter = new MyFansAdapter(MyFansActivity.this);
                            fansList.setAdapter(adapter);
                            adapter.setAdpListener(MyFansActivity.this);
                            adapter.setList(arrayList);
                        } else {
                            loading.setVisibility(View.VISIBLE);
                            loading.setLoadError("没有数据");
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    protected void initView() {
        tvTitle.setText("粉丝");

    }

    /**
     * Only wires the back button; the fan data is loaded separately once login is confirmed.
     */
    protected void initData() {
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Only event code 1008 is acted on, and for it the object must be a Myfans; other codes are
     * ignored.
     */
    @Override
    public void onItemEvent(Object object, int responseId, int position) {
        if (responseId == 1008) {
            Myfans myfans= (Myfans) object;
            clickMyfans(myfans.getUid());
        }
    }

    /**
     * Sends both the user's id and the fan's uid. It uses the inherited showLoading/hideLoading
     * rather than the list's progress view.
     */
    private void clickMyfans(String uid) {
        showLoading();
        OkHttpUtils.get().url("https://api.app-server.example/center/focuses?userId=" + userBean.getId() + "&uid=" + uid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UiUtils.toast("关注失败");
                hideLoading();
            }

            @Override
            public void onResponse(String response) {
                hideLoading();
                MessageInfo messageInfo = JsonParse.getFromJson(response, MessageInfo.class);
                // Status "0" counts as success and triggers a reload of the list; any other status
                // shows the server's message text.
                if (messageInfo.getStatus().equals("0")) {
                    UiUtils.toast("关注成功");
                    LoadMyFans();
                } else {
                    UiUtils.toast(messageInfo.getMessage());
                }
            }
        });
    }
}
