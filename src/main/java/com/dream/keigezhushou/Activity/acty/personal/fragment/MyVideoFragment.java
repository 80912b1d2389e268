/*
 * Shows the logged-in user's uploaded videos in a pull-to-refresh list fetched from the app
 * server, and lets the user delete, share or open each one. onCreateView reads the login flag and
 * the saved user from preferences and loads the list. onResume reloads it whenever the user is
 * logged in, so a first display sends two requests. Each successful load replaces myVideolist and
 * builds a new MyNewAdapter over it, and adapterView then wires the row callbacks. Deletion takes
 * two requests: a signed call built by AliYunUtil from the item's videoId, then a post to the app
 * server with the item's id; a status of "0" removes the row from the shared list.
 */
package com.dream.keigezhushou.Activity.acty.personal.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.AliYunUtil;
import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.MyVideo;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.personalAdapter.MyNewAdapter;
import com.dream.keigezhushou.Activity.acty.play.VideoInfoActivity;
import com.dream.keigezhushou.Activity.application.MyApplication;
import com.dream.keigezhushou.Activity.bean.CodeInfo;
import com.dream.keigezhushou.Activity.bean.DeleteVideo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.bean.Video;
import com.dream.keigezhushou.Activity.pop.WindowSharePlayMessage;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

public class MyVideoFragment extends Fragment {


    View contenView;
    @BindView(R.id.rl_hot_video)
    LinearLayout rlHotVideo;
    private boolean isLogin;
    private UserBean userBean;
    private ArrayList<MyVideo> myVideolist;
    private MyNewAdapter adapter;

    /**
     * These arrays are not read by any code in this class.
     */
    private String videoUrl[] = {
            "http://gslb.miaopai.com/stream/N6u8JqJkiFuRDKvxGKrvRqmMgLJDgtgX.mp4",
            "http://gslb.miaopai.com/stream/lXZjf68iNqMW2GQv-HeVUIIgSJQZ42sN.mp4",
            "http://gslb.miaopai.com/stream/iXaQFkJ1CwRZoRQTYHt2Gg__.mp4"
    };
    private String postUrl[] = {
            "http://qncdn.miaopai.com/stream/N6u8JqJkiFuRDKvxGKrvRqmMgLJDgtgX_qncrt_14891421241810.jpg",
            "http://wsqncdn.miaopai.com/stream/lXZjf68iNqMW2GQv-HeVUIIgSJQZ42sN_m.jpg",
            "http://wsqncdn.miaopai.com/stream/iXaQFkJ1CwRZoRQTYHt2Gg___m.jpg"
    };
    private String tvDesc[] = {
            "何为智慧，智慧在心中！看小和尚的机智",
            "快来围观。。美女现场为你演奏古筝版的#成都#",
            "#行尸走肉第9季#，欢乐剧透，带你体验超前的快感！走肉的Fans，快快围观"
    };
    ListView mListView;
    PullToRefreshListView mRefreshListView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent; the root is returned as the fragment's view.
        contenView = View.inflate(getContext(), R.layout.layout_hot_video, null);
        mRefreshListView = (PullToRefreshListView) contenView.findViewById(R.id.list);
        // The loader is looked up here before initData runs, because initData calls showLoading at
        // once and ButterKnife binding happens only afterwards.
        loading = (MyProgressBar) contenView.findViewById(R.id.loading);
        // Adapters go on the inner ListView that the pull-to-refresh wrapper hosts, not on the
        // wrapper itself.
        mListView = mRefreshListView.getRefreshableView();
        isLogin = PrefUtils.getBoolean(getContext(), "isLogin", false);
        if (isLogin) {
            // userBean is loaded only when logged in; initData dereferences it, and onResume's
            // isLogin check keeps it from running with a null user.
            userBean = (UserBean) PrefUtils.getObjectFromShare(getContext());
            initData();
        } else {
            UiUtils.toast("您未登录，请先登录");
        }

        // Binding comes after the data request, so only rlHotVideo is filled here; the list and
        // loader come from findViewById above.
        ButterKnife.bind(this, contenView);
        return contenView;
    }

    private MyProgressBar loading;

    @Override
    public void onResume() {
        super.onResume();
        if (isLogin)
            initData();
    }

    protected void initData() {
        loading.showLoading();

        try {
            // The query asks for this user's items with type=1. The catch below only sees
            // exceptions thrown while building or starting the call; network failures arrive in
            // onError instead.
            OkHttpUtils.get().url("https://api.karaoke.example/center/myplays?userId=" +
                    userBean.getId() + "&type=1").build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    loading.hide();
                    UiUtils.toast("数据请求失败");
                }

                @Override
                public void onResponse(String response) {
                    loading.hide();
                    // A reply that is not valid JSON only hides the loader and leaves the list
                    // unchanged.
                    if (JsonParse.isGoodJson(response)) {
                        if (response != null) {

                            myVideolist = JsonParse.jsonToArrayList(response, MyVideo.class);
                            // A null parse result shows the loader again with a "no data" error
                            // text instead of a list.
                            if (myVideolist != null) {
                                // Every load creates a fresh adapter, so adapterView must run
                                // after it to attach the callbacks to that new instance.
                                adapter = new MyNewAdapter(getActivity(), myVideolist);
                                mListView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                adapterView();
                            } else {
                                loading.setVisibility(View.VISIBLE);
                                loading.setLoadError("没有数据....");
                            }

                        }
                    }
                }
            });
        } catch (Exception e) {
            loading.hide();
            UiUtils.toast("数据请求失败");
        }

    }

    /**
     * 适配器监听事件
     */
    private void adapterView() {
        // A long press asks for confirmation; only the positive button starts the two-step delete,
        // and the negative button just closes the dialog.
        adapter.setMyLongItemOnClick(new MyNewAdapter.MyLongItemOnClick() {
            @Override
            public void itemLong(final MyVideo myVideo, final int position) {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext());
                alertBuilder.setTitle("删除该条目");
                alertBuilder.setMessage("确认要删除该条目吗?");
                alertBuilder.setPositiveButton("删除",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // AliYunUtil builds the string to sign from the item's videoId,
                                // signs it, and assembles the request URL from that signature and
                                // the videoId.
                                StringBuilder sb = AliYunUtil.getDeletSignatureEcode(myVideo.getVideoId());
                                String Signature = AliYunUtil.getSignature(sb);
                                String url = AliYunUtil.getPublicParameters(Signature, myVideo.getVideoId());
                                OkHttpUtils.get().url(url).build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        UiUtils.toast("删除失败");
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        Log.e("xml", response + "================response");
                                        if (response != null) {
                                            // The server-side record is removed only when this
                                            // reply is valid JSON and the item has an id; the id,
                                            // not the videoId, names it to the app server.
                                            if (JsonParse.isGoodJson(response)) {
                                                DeleteVideo deleteVideo = JsonParse.getFromJson(response, DeleteVideo.class);
                                                if (myVideo.getId() != null) {
                                                    deleteVideo(position, myVideo.getId());
                                                }

                                            }
                                        }
                                    }
                                });
                            }
                        });
                alertBuilder.setNegativeButton("取消",
                        null);
                alertBuilder.create().show();

            }
        });

        // Every callback indexes myVideolist by the adapter position it receives, so the list and
        // the adapter must stay the same object.
        adapter.setMyItemOnClick(new MyNewAdapter.MyItemOnClick() {
            @Override
            public void share(int position) {

                //分享事件
                Video video = new Video();
                // Copies the row's fields into a Video, the type the share popup takes. For
                // example, a row's comment field goes into setComments.
                video.setAvatar(myVideolist.get(position).getAvatar());
                video.setVideoId(myVideolist.get(position).getVideoId());
                video.setComments(myVideolist.get(position).getComment());
                video.setNickname(myVideolist.get(position).getNickname());
                video.setDateline(myVideolist.get(position).getDateline());
                video.setContent(myVideolist.get(position).getContent());
                video.setId(myVideolist.get(position).getId());

                View popWindow = View.inflate(getContext(), R.layout.pop_share_message, null);
                // The popup spans the full screen width and wraps its content height; it is
                // anchored to the list at the bottom, and the background is dimmed to 0.4 alpha.
                WindowSharePlayMessage shareMessage = new WindowSharePlayMessage(popWindow, getContext(), video, MyApplication.sScreenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                shareMessage.showPopAtLocation(mListView, Gravity.BOTTOM);
                shareMessage.backGroundAlpha(0.4f);

            }

            @Override
            public void Evaluate(int position) {
                // Evaluate, item and video all do the same thing: they open VideoInfoActivity with
                // the row's id under StringUtils.VIDEOID.
                Intent intent = new Intent(getActivity(), VideoInfoActivity.class);
                intent.putExtra(StringUtils.VIDEOID, myVideolist.get(position).getId());
                getActivity().startActivity(intent);
            }

            @Override
            public void item(int position) {
                Intent intent = new Intent(getActivity(), VideoInfoActivity.class);
                intent.putExtra(StringUtils.VIDEOID, myVideolist.get(position).getId());
                getActivity().startActivity(intent);
            }

            @Override
            public void video(int position) {

                Intent intent = new Intent(getActivity(), VideoInfoActivity.class);
                intent.putExtra(StringUtils.VIDEOID, myVideolist.get(position).getId());
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Posts type=1 and the record id to the app server. Only status "0" removes the row at pos and
     * refreshes the adapter. For example, deleting position 1 of 3 leaves 2 rows, and the old
     * position 2 becomes position 1. Any other status, or a reply that is not JSON, leaves the
     * list unchanged without a message.
     */
    public void deleteVideo(final int pos, String id) {
        Log.e("mxmf", id + "=========id==========");
        OkHttpUtils.post().addParams("type", "1").addParams("video_id", id).url("https://api.karaoke.example/center/Del").build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UiUtils.toast("删除失败");
            }

            @Override
            public void onResponse(String response) {
                if (response != null) {
                    if (JsonParse.isGoodJson(response)) {
                        CodeInfo codeInfo = JsonParse.getFromJson(response, CodeInfo.class);
                        if (codeInfo.getStatus().equals("0")) {
                            UiUtils.messageToast(getContext(), "删除成功");
                            MyVideo video = myVideolist.remove(pos);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

}
