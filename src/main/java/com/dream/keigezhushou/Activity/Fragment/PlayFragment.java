/*
 * Builds the play tab: a list of videos and a list of recommended games, each loaded by its own
 * POST request and shown in a non-scrolling RecyclerView inside a pull-to-refresh scroll view.
 * onCreateView binds the views through ButterKnife and prepares image lists. onResume then calls
 * initView, which fires both requests, followed by initData, which attaches the refresh, section
 * header and add-button listeners. Each response builds a fresh adapter whose click callbacks open
 * detail screens or share popups, pausing the host MainActivity's music service before video
 * screens. A pull-down reruns initView and so repeats both requests.
 */
package com.dream.keigezhushou.Activity.Fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.MainActivity;
import com.dream.keigezhushou.Activity.acty.play.GameInfoActivity;
import com.dream.keigezhushou.Activity.acty.play.HotVideoActivity;
import com.dream.keigezhushou.Activity.acty.play.PublishGameActivity;
import com.dream.keigezhushou.Activity.acty.play.PublishVideoActivity;
import com.dream.keigezhushou.Activity.acty.play.RecommendGameActivity;
import com.dream.keigezhushou.Activity.acty.play.VideoInfoActivity;
import com.dream.keigezhushou.Activity.adapter.GameAdapter;
import com.dream.keigezhushou.Activity.adapter.VideoAdapter;
import com.dream.keigezhushou.Activity.application.MyApplication;
import com.dream.keigezhushou.Activity.bean.GameListBean;
import com.dream.keigezhushou.Activity.bean.Image;
import com.dream.keigezhushou.Activity.bean.Video;
import com.dream.keigezhushou.Activity.pop.WindowShareGameMessage;
import com.dream.keigezhushou.Activity.pop.WindowSharePlayMessage;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 玩这儿
 */
public class PlayFragment extends Fragment {

    @BindView(R.id.rl_hot_video)
    RelativeLayout rlHotVideo;
    @BindView(R.id.iv_add_video)
    ImageView ivAddVideo;
    @BindView(R.id.lv_video)
    RecyclerView lvVideo;
    @BindView(R.id.rl_recommend_video)
    RelativeLayout rlRecommendVideo;
    @BindView(R.id.lv_recommend_video)
    RecyclerView lvRecommendVideo;
    /**
     * Root of the inflated layout; kept so share popups can be anchored to it.
     */
    View view;
    @BindView(R.id.loading)
    MyProgressBar myProgressBar;
    @BindView(R.id.list)
    PullToRefreshScrollView pullTo;
    /**
     * Page number sent with both list requests.
     */
    private int pageIndex = 1;
    /**
     * Host activity, used to reach its music service; onCreateView casts getActivity() to
     * MainActivity, so hosting this fragment in any other activity throws ClassCastException.
     */
    private MainActivity activity;
    private VideoAdapter adapter;
    private GameAdapter gameAdapter;
    /**
     * Shared by all click handlers; each handler assigns a new Intent here before starting it.
     */
    private Intent intent;
    private List<List<Image>> imagesList;
    private List<Video> videoList;
    /**
     * Asset image rows, each holding a path, a width and a height as strings; onCreateView parses
     * the two numbers with Integer.parseInt.
     */
    private String[][] images = {
            {"file:///android_asset/img2.jpg", "250", "250"},
            {"file:///android_asset/img3.jpg", "250", "250"},
            {"file:///android_asset/img4.jpg", "250", "250"},
            {"file:///android_asset/img5.jpg", "250", "250"},
            {"file:///android_asset/img6.jpg", "250", "250"},
            {"file:///android_asset/img7.jpg", "250", "250"},
            {"file:///android_asset/img8.jpg", "250", "250"}
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = UiUtils.inflateView(R.layout.play_fragment);
        ButterKnife.bind(this, view);
        activity = (MainActivity) getActivity();
        imagesList = new ArrayList<>();
        // Builds seven cumulative lists: list i holds the first i + 1 asset images, so
        // imagesList.get(0) has one image and imagesList.get(6) has all seven. Because j never
        // exceeds 6, it stays inside the seven rows of images.
        for (int i = 0; i < 7; i++) {
            ArrayList<Image> itemList = new ArrayList<>();
            for (int j = 0; j <= i; j++) {

                itemList.add(new Image(images[j][0], Integer.parseInt(images[j][1]), Integer.parseInt(images[j][2])));
            }
            imagesList.add(itemList);
        }
        videoList = new ArrayList<>();
        return view;
    }

    @Override
    public void onResume() {
        // Both requests and all listeners are set up again on every resume, so returning to this
        // tab reloads both lists.
        super.onResume();
        initView();
        initData();
    }

    protected void initView() {
        // The progress bar is shown once for the two requests below and hidden by whichever
        // callback finishes first.
        myProgressBar.showLoading();
        // First request: the video list for the current page.
        OkHttpUtils
                .post()
                .url("https://api.karaoke.example/cityplays/videoLists")
                .addParams("page", pageIndex + "")
                .build()
                .execute(new StringCallback() {
                    // On failure the loading and refresh indicators are reset and the previously
                    // shown video list stays in place.
                    @Override
                    public void onError(Request request, Exception e) {
                        myProgressBar.hide();
                        pullTo.onRefreshComplete();
                        UiUtils.toast("数据请求失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        myProgressBar.hide();
                        pullTo.onRefreshComplete();
                        Log.e("mxmf", response + "====response=========");
                        if (!response.equals(null)) {
                            ArrayList<Video> videoList = JsonParse.jsonToArrayList(response, Video.class);
                            // A layout manager that refuses vertical scrolling leaves scroll
                            // gestures to the outer PullToRefreshScrollView instead of this list.
                            lvVideo.setLayoutManager(new LinearLayoutManager(getActivity()) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            });
                            // A new adapter is built for each response, so a refresh replaces the
                            // shown videos rather than appending to them.
                            adapter = new VideoAdapter(getActivity(), videoList);
                            // Without focus, the RecyclerView does not grab focus when its rows
                            // arrive, which would make the enclosing scroll view jump to it.
                            lvVideo.setFocusable(false);
                            lvVideo.setAdapter(adapter);
                            adapter.setOnItemClickListener(new MyItemClickListener() {
                                @Override
                                public void onItemCLick(Video videoBean) {
                                    // Pausing the host's music service first keeps its playback
                                    // from overlapping the video screen about to open.
                                    if (activity.getMusicServer().isPlaying()) {
                                        activity.getMusicServer().pause();
                                    }
                                    intent = new Intent();
                                    intent.putExtra(StringUtils.VIDEOID, videoBean.getId());
                                    intent.setClass(getActivity(), VideoInfoActivity.class);
                                    startActivity(intent);


                                }

                                @Override
                                public void onEvaluateClick(Video videoBean) {
                                    if (activity.getMusicServer().isPlaying()) {
                                        activity.getMusicServer().pause();
                                    }
                                    intent = new Intent();
                                    intent.putExtra(StringUtils.VIDEOID, videoBean.getId());
                                    intent.setClass(getActivity(), VideoInfoActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onShareClick(Video videoBean) {
                                    // The share popup spans the full screen width with
                                    // wrap-content height, is anchored to the bottom of the
                                    // fragment's root view, and is given 0.4 through
                                    // backGroundAlpha.
                                    WindowSharePlayMessage windowSharePlayMessage = new WindowSharePlayMessage(View.inflate(getContext(), R.layout.pop_share_message, null), getContext(), videoBean, MyApplication.sScreenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    windowSharePlayMessage.showPopAtLocation(view, Gravity.BOTTOM);
                                    windowSharePlayMessage.backGroundAlpha(0.4f);
                                }
                            });
                        }

                    }
                });
        Log.i("120", "小明小明你真棒");

        // Second request: recommended games for the same page, independent of the video request;
        // either may finish first.
        OkHttpUtils
                .post()
                .url("https://api.karaoke.example/cityplays/playcommends")
                .addParams("page", pageIndex + "")
                .build()
                .execute(new StringCallback() {
                    // On failure only the loading and refresh indicators are reset; unlike the
                    // video request, no message is shown.
                    @Override
                    public void onError(Request request, Exception e) {
                        pullTo.onRefreshComplete();
                        myProgressBar.hide();
                    }

                    @Override
                    public void onResponse(String response) {
                        myProgressBar.hide();
                        pullTo.onRefreshComplete();
                        Log.i("123", "小明小明你真棒");
                        ArrayList<GameListBean> gameList = JsonParse.jsonToArrayList(response, GameListBean.class);
                        Log.i("000", gameList.toString());
                        lvRecommendVideo.setLayoutManager(new LinearLayoutManager(getActivity()) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        });
                        // As with videos, a fresh GameAdapter replaces whatever game list was
                        // shown before.
                        gameAdapter = new GameAdapter(getActivity(), gameList);
                        lvRecommendVideo.setFocusable(false);
                        lvRecommendVideo.setVerticalScrollBarEnabled(false);
                        lvRecommendVideo.setAdapter(gameAdapter);
                        // Item and evaluate taps both open GameInfoActivity with the game id; this
                        // path pauses no music.
                        gameAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(GameListBean gameModel) {
                                Log.e("HFKGHFG", gameModel.getTitle() + "=================" + gameModel.getContent() + "===========" + gameModel.getNickname());
                                intent = new Intent();
                                intent.putExtra(StringUtils.GAMEID, gameModel.getId());
                                intent.setClass(getActivity(), GameInfoActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onEvaluateClick(GameListBean gameModel) {
                                intent = new Intent();
                                intent.putExtra(StringUtils.GAMEID, gameModel.getId());
                                intent.setClass(getActivity(), GameInfoActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onShareClick(GameListBean gameModel) {
                                WindowShareGameMessage windowShareGameMessage = new WindowShareGameMessage(View.inflate(getContext(), R.layout.pop_share_message, null), getContext(), gameModel, MyApplication.sScreenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                                windowShareGameMessage.showPopAtLocation(view, Gravity.BOTTOM);
                                windowShareGameMessage.backGroundAlpha(0.4f);
                            }
                        });
                    }
                });

    }

    /**
     * Runs after initView on each resume, so every listener here is registered again.
     * setOnRefreshListener and setOnClickListener replace the earlier listener, while
     * addOnChildAttachStateChangeListener adds another one each time.
     */
    protected void initData() {

        // A pull-down only reruns initView; pageIndex is sent unchanged.
        pullTo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //刷新 重新加载
                initView();

            }
        });
        lvVideo.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        rlHotVideo.setOnClickListener(new View.OnClickListener() {//热门视频点击事件
            @Override
            public void onClick(View v) {
                intent = new Intent(getActivity(), HotVideoActivity.class);
                startActivity(intent);
            }
        });
        rlRecommendVideo.setOnClickListener(new View.OnClickListener() {//推荐游戏点击事件
            @Override
            public void onClick(View v) {
                intent = new Intent(getActivity(), RecommendGameActivity.class);
                startActivity(intent);
            }
        });
        ivAddVideo.setOnClickListener(new View.OnClickListener() {//添加视频或者添加游戏按钮点击事件
            @Override
            public void onClick(View v) {
                // The add button opens a centred dialog offering to publish a game post or a
                // video.
                LinearLayout mDialog = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog, null);
                final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
                // setContentView comes after show() because AlertDialog installs its own content
                // when first shown, which would replace a layout set earlier.
                dialog.show();
                dialog.setContentView(mDialog);
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                WindowManager m = getActivity().getWindowManager();
                Display d = m.getDefaultDisplay();
                WindowManager.LayoutParams p = window.getAttributes();
                // Dialog width is 80% of the display width, truncated to int: a 1080-pixel display
                // gives 864.
                p.width = (int) (d.getWidth() * 0.8);
                window.setAttributes(p);
                //发表文案
                mDialog.findViewById(R.id.tv_publish_game).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent = new Intent(getActivity(), PublishGameActivity.class);
                        startActivity(intent);
                        dialog.dismiss();

                    }
                });

                mDialog.findViewById(R.id.tv_publish_video).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Video publishing pauses the host's music first, as opening a video does;
                        // game publishing does not.
                        if (activity.getMusicServer().isPlaying()) {
                            activity.getMusicServer().pause();
                        }
                        intent = new Intent(getActivity(), PublishVideoActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });


            }
        });
    }

    /**
     * Callbacks through which VideoAdapter reports a row tap, an evaluate tap and a share tap for
     * a Video; initView supplies the implementation.
     */
    public interface MyItemClickListener {

        void onItemCLick(Video videoBean);

        void onEvaluateClick(Video videoBean);

        void onShareClick(Video videoBean);

    }

    /**
     * The same three callbacks for GameAdapter rows, each carrying a GameListBean.
     */
    public interface OnItemClickListener {
        void onItemClick(GameListBean gameModel);

        void onEvaluateClick(GameListBean gameModel);

        void onShareClick(GameListBean gameModel);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For the home item this calls the fragment's onDestroy directly and then lets the
        // superclass handle the item as well.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onDestroy();
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
