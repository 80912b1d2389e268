/*
 * Lists the logged-in user's own posts from the myplays endpoint in a pull-to-refresh list, and
 * lets the user open, share or delete them. onCreateView reads the login flag and, when it is set,
 * the stored user before calling initData; onResume repeats the load. initData parses the response
 * into playslist, builds a MyOwnGameAdapter, and then myadapterView attaches click, share and
 * long-press handlers to it. A confirmed long press calls deleteVideo, which removes the row from
 * playslist when the server returns status 0.
 */
package com.dream.keigezhushou.Activity.acty.personal.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.acty.personal.Play;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.personalAdapter.MyOwnGameAdapter;
import com.dream.keigezhushou.Activity.acty.play.GameInfoActivity;
import com.dream.keigezhushou.Activity.application.MyApplication;
import com.dream.keigezhushou.Activity.bean.CodeInfo;
import com.dream.keigezhushou.Activity.bean.GameListBean;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.Activity.pop.WindowShareGameMessage;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 玩标记 我的 攻略
 */
public class MyGameFragment extends Fragment {
    View contentView;
    private boolean isLogin;
    PullToRefreshListView mRefreshListView;
    ListView mListView;
    private MyOwnGameAdapter adapter;
    private MyProgressBar loading;
    /**
     * Shared by the load, the click handlers and deleteVideo: the positions the adapter reports
     * index into this list.
     */
    private ArrayList<Play> playslist;
    /**
     * Loaded only when logged in; initData reads its id, so initData must run only after it is
     * set.
     */
    private UserBean userBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated afresh on each call rather than cached.
        contentView = View.inflate(getContext(), R.layout.layout_hot_video, null);
        loading = (MyProgressBar) contentView.findViewById(R.id.loading);
        mRefreshListView = (PullToRefreshListView) contentView.findViewById(R.id.list);
        // The plain ListView inside the pull-to-refresh wrapper, which is where adapters are set.
        mListView = mRefreshListView.getRefreshableView();
        isLogin = PrefUtils.getBoolean(getContext(), "isLogin", false);
        // When not logged in, nothing loads and only a toast is shown; onResume also skips loading
        // in that case.
        if (isLogin) {
            userBean = (UserBean) PrefUtils.getObjectFromShare(getContext());
            initData();
        } else {
            UiUtils.toast("您未登录，请先登录");
        }
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreateView's own call.
        if (isLogin) {
            initData();
        }
    }

    protected void initData() {
        loading.showLoading();
        String url = "https://api.karaoke-app.example/center/myplays" + "?userId=" + userBean.getId() + "&type=2";
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        loading.hide();
                        UiUtils.toast("数据请求失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        loading.hide();
                        // A response that fails the JSON check only hides the progress bar and
                        // leaves the list as it was.
                        if (JsonParse.isGoodJson(response) && response != null) {
                            playslist = JsonParse.jsonToArrayList(response, Play.class);
                            // An empty parsed list still installs an adapter; only a null result
                            // shows the error text.
                            if (playslist != null) {
                                adapter = new MyOwnGameAdapter(getActivity(), playslist);
                                mListView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                // Must run after adapter is assigned, since it registers listeners
                                // on that instance.
                                myadapterView();
                            } else {
                                loading.setVisibility(View.VISIBLE);
                                loading.setLoadError("没有数据...");
                            }
                        }

                    }
                });

    }

    private void myadapterView() {
        // A long press asks for confirmation, and the delete goes ahead only when the item has an
        // id.
        adapter.setMyLongItemOnClick(new MyOwnGameAdapter.MyLongItemOnClick() {

            @Override
            public void itemLong(final Play play, final int postion) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(getContext());
                mBuilder.setTitle("删除该条目");
                mBuilder.setMessage("确认要删除该条目吗?");
                mBuilder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (play.getId() != null) {
                            deleteVideo(postion, play.getId());
                        }
                    }
                });
                mBuilder.setNegativeButton("取消", null);
                mBuilder.create().show();
            }
        });

        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), GameInfoActivity.class);
                intent.putExtra(StringUtils.GAMEID, playslist.get(position).getId());
                startActivity(intent);

            }

            @Override
            public void onShareClick(int position) {
                // Converts the Play's images into CoverBean entries so the post can go through the
                // same GameListBean popup that MyGameAdapter uses; getImages must not return null
                // here.
                List<Play.ImagesBean> images = playslist.get(position).getImages();
                ArrayList<GameListBean.CoverBean> cover = new ArrayList<GameListBean.CoverBean>();

                for (int i = 0; i < images.size(); i++) {
                    cover.add(new GameListBean.CoverBean(images.get(i).getCover()));
                }
                GameListBean gameListBean = new GameListBean(playslist.get(position).getAvatar(),
                        playslist.get(position).getId(),
                        playslist.get(position).getNickname(),
                        playslist.get(position).getTitle(),
                        playslist.get(position).getContent(),
                        playslist.get(position).getDateline(),
                        playslist.get(position).getComments(),
                        cover
                );

                WindowShareGameMessage windowShareGameMessage = new WindowShareGameMessage(View.inflate(getActivity(), R.layout.pop_share_message, null),
                        getContext(),
                        gameListBean,
                        MyApplication.sScreenWidth,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                // Anchored on mListView rather than on the tapped view.
                windowShareGameMessage.showPopAtLocation(mListView, Gravity.BOTTOM);
                windowShareGameMessage.backGroundAlpha(0.4f);
            }

            @Override
            public void onEvaluateClick(int position) {
                Intent intent = new Intent(getActivity(), GameInfoActivity.class);
                intent.putExtra(StringUtils.GAMEID, playslist.get(position).getId());
                startActivity(intent);
            }
        });
    }

    //删除玩标记视频等信息
    public void deleteVideo(final int pos, String id) {
        // A form POST in which type 2 and article_id identify the post to delete.
        OkHttpUtils.post().addParams("type", "2").addParams("article_id", id)
                .url("https://api.karaoke-app.example/center/Del").build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UiUtils.toast("删除失败");
            }

            @Override
            public void onResponse(String response) {
                if (response != null && JsonParse.isGoodJson(response)) {
                    CodeInfo codeInfo = JsonParse.getFromJson(response, CodeInfo.class);
                    // Only status "0" counts as success; any other status leaves the list
                    // unchanged and shows no message.
                    if (codeInfo.getStatus().equals("0")) {
                        UiUtils.messageToast(getContext(), "删除成功");
                        // pos is the position captured when the dialog opened; the row is removed
                        // from playslist, the list the adapter was created with, and the adapter
                        // is then told to redraw.
                        Play p = playslist.remove(pos);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 单击事件的接口
     */
    public interface MyItemClickListener {

        /**
         * Receives the tapped row's position, which the handler in myadapterView uses to index
         * playslist.
         */
        public void onItemClick(int position);

        /**
         * Called for the share control; the handler builds a GameListBean from the row and shows
         * the share popup.
         */
        public void onShareClick(int position);

        /**
         * Called for the comment control; the handler opens GameInfoActivity just like a row tap.
         */
        public void onEvaluateClick(int position);

    }
}
