/*
 * Lists all comments for one deal. onCreate sets up the list with an empty-state view and an
 * adapter, then getComments posts the deal id and type to the comments endpoint while the loading
 * dialog shows. A valid JSON reply is parsed into comment beans and given to the adapter. A failed
 * request only toasts, and an invalid body leaves the list unchanged.
 */
package com.dream.keigezhushou.Activity.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.adapter.NiceDetailCommentAdapter;
import com.dream.keigezhushou.Activity.been.EveryDetailsInfo;
import com.dream.keigezhushou.Activity.url.NetURL;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

/**
 * 全部评价: every comment on one deal. Extras: group_id (deal id) and pageActivity, sent as the
 * type ("1" group-buy deal, "9" daily deal).
 */
public class AppraiseActivity extends BaseActivity {

    private NiceDetailCommentAdapter commentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise);
        ListView lv_appraise = (ListView) findViewById(R.id.lv_appraise);
        // The empty view shows while the adapter has no rows, including during loading and after a
        // failed request.
        lv_appraise.setEmptyView(findViewById(R.id.tv_empty));
        commentAdapter = new NiceDetailCommentAdapter(this);
        lv_appraise.setAdapter(commentAdapter);
        getComments(getIntent().getStringExtra("group_id"), getIntent().getStringExtra("pageActivity"));
    }

    private void getComments(String groupId, String type) {
        showLoading();
        // Missing extras are sent as empty strings, not null.
        OkHttpUtils.post()
                .addParams("group_id", groupId == null ? "" : groupId)
                .addParams("type", type == null ? "" : type)
                .url(NetURL.groupCommentsKtvgo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideLoading();
                        UiUtils.toast("请求数据失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        // The dialog is hidden first on both paths, so it never stays up after the
                        // request ends.
                        hideLoading();
                        if (JsonParse.isGoodJson(response)) {
                            List<EveryDetailsInfo.CommentsBean> comments =
                                    JsonParse.jsonToArrayList(response, EveryDetailsInfo.CommentsBean.class);
                            commentAdapter.setList(comments);
                        }
                    }
                });
    }
}
