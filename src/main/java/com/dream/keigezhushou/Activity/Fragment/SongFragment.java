/*
 * Shows a music home screen: a banner carousel, shortcut buttons and three chart lists, all filled
 * from HTTP responses. onCreateView binds the views, then starts the banner load and the chart
 * chain, and wires the click and pull-down listeners. A pull-down runs both loads again, and each
 * load stops the refresh indicator on its own, so whichever callback reaches that call first hides
 * it. The banner list is shared with the carousel click handler, and the three chart lists are
 * handed to the RankingAdapter once the last chart arrives. Two shortcuts read a stored login flag
 * and send the user to LoginActivity when it is false.
 */
package com.dream.keigezhushou.Activity.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.activity.MainActivity;
import com.dream.keigezhushou.Activity.activity.WebActivity;
import com.dream.keigezhushou.Activity.acty.listen.Golde30SecondsMainActivity;
import com.dream.keigezhushou.Activity.acty.listen.HotRecommendActivity;
import com.dream.keigezhushou.Activity.acty.listen.PersonalActivity;
import com.dream.keigezhushou.Activity.acty.listen.RecentPlayActivity;
import com.dream.keigezhushou.Activity.acty.listen.golden.Golde30MyCollectedActivity;
import com.dream.keigezhushou.Activity.acty.listen.local.LocalMusicActivity;
import com.dream.keigezhushou.Activity.acty.login.LoginActivity;
import com.dream.keigezhushou.Activity.adapter.MyPagerAdapter;
import com.dream.keigezhushou.Activity.adapter.RankingAdapter;
import com.dream.keigezhushou.Activity.bean.BannerInfo;
import com.dream.keigezhushou.Activity.bean.CloudMusicBean;
import com.dream.keigezhushou.Activity.bean.HotsInfo;
import com.dream.keigezhushou.Activity.bean.ListsInfo;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

public class SongFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.ThirtySecondsPicture)
    TextView ThirtySecondsPicture;
    @BindView(R.id.ThirtyPersonPicture)
    TextView ThirtyPersonPicture;
    @BindView(R.id.ThirtyhotPicture)
    TextView ThirtyhotPicture;
    @BindView(R.id.recomend)
    LinearLayout recomend;
    @BindView(R.id.LocalMusic)
    Button LocalMusic;
    @BindView(R.id.Recentplay)
    Button Recentplay;
    @BindView(R.id.MyCollect)
    Button MyCollect;
    @BindView(R.id.radioGroup2)
    LinearLayout radioGroup2;
    @BindView(R.id.rcl_biaoshengbang)
    android.support.v7.widget.RecyclerView rclBiaoshengbang;
    @BindView(R.id.convenientBanner)
    RollPagerView convenientBanner;
    @BindView(R.id.list)
    PullToRefreshScrollView PullTo;
    /**
     * Host activity, cast to MainActivity; it serves as the Context for the login preference
     * lookup and for the login and web intents.
     */
    private MainActivity activity;
    private boolean isLogin;
    private View view;
    private Intent intent;
    private RankingAdapter rankingAdapter;
    private int playStateEnd = 1;
    /**
     * The chart fields are replaced, not cleared, on every initMs call, so they always point at
     * the lists of the latest load.
     */
    private ArrayList<HotsInfo> newMusic = new ArrayList<>();
    private ArrayList<HotsInfo> original = new ArrayList<>();
    private ArrayList<HotsInfo> soaring = new ArrayList<>();
    private ArrayList<ArrayList<ListsInfo.ListsInfoDetail>> Ms;
    /**
     * Null until the first banner response arrives; the carousel click handler indexes into it by
     * page position.
     */
    ArrayList<BannerInfo> bannerList;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view must be bound before setListeners and the loads run, because they touch the
        // bound fields and their callbacks use them.
        view = UiUtils.inflateView(R.layout.laout_song_fragment);
        ButterKnife.bind(this, view);
        System.out.println("songFragment:onCreateView");
        activity = (MainActivity) getActivity();
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
        LinearInterpolator interpolator = new LinearInterpolator();
        animation.setInterpolator(interpolator);
        //获取主界面引用
        activity = (MainActivity) getActivity();
        rankingAdapter = new RankingAdapter(getContext());
        getBannerPicture();
        setListeners();
        initMs();
        // With vertical scrolling turned off here, the pull-to-refresh scroll view is the only
        // thing that scrolls the page, list included.
        rclBiaoshengbang.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                //重写此方法RecyleView就不会嵌套滚动了
                return false;
            }

        });

        // Page dots for the carousel are drawn in blue and white.
        convenientBanner.setHintView(new ColorPointHintView(getActivity(), Color.BLUE,Color.WHITE));
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                System.out.println("点击了"+position + " getUrl:"+bannerList.get(position).getUrl());
                // Positions match bannerList because the pager adapter is built from that same
                // list; only a string that matches Android's WEB_URL pattern opens WebActivity,
                // anything else is just logged.
                if(Patterns.WEB_URL.matcher(bannerList.get(position).getUrl()).matches()) {
                    Intent intent = new Intent(activity, WebActivity.class);
                    intent.putExtra("url",bannerList.get(position).getUrl());
                    startActivity(intent);
                }else {
                    System.out.println("url出错");
                }
            }
        });

        return view;
    }

    public void setImgState(boolean boo) {
    }


    // Loads the three chart lists one after another; the adapter is filled after the last one
    private void initMs() {
        // Charts load one after another: idx=2 fills original, then idx=3 fills soaring, then
        // idx=0 fills newMusic. A response that is not good JSON still starts the next request. An
        // onError ends the chain, and the adapter is then not set. Each load fills new lists, so a
        // pull-down does not append the charts to the ones already shown.
        final ArrayList<HotsInfo> newMusic = new ArrayList<>();
        // The callbacks add to these locals, not to the fields, so if a second pull-down starts a
        // new chain, an older chain still in flight keeps filling its own lists.
        final ArrayList<HotsInfo> original = new ArrayList<>();
        final ArrayList<HotsInfo> soaring = new ArrayList<>();
        this.newMusic = newMusic;
        this.original = original;
        this.soaring = soaring;
        OkHttpUtils.get().url("http://api.music.songapp.example/top/list?idx=2").build().execute(new StringCallback() {


            @Override
            public void onError(Request request, Exception e) {
                PullTo.onRefreshComplete();

            }

            @Override
            public void onResponse(String response) {
                // Only a response that passes JsonParse.isGoodJson is parsed; otherwise original
                // stays empty for this load.
                if (JsonParse.isGoodJson(response)) {
                    CloudMusicBean ranking_list_data = JsonParse.getFromJson(response, CloudMusicBean.class);
                    List<CloudMusicBean.ResultBean.TracksBean> ranking_data = ranking_list_data.result.tracks;

                    // Each track becomes one HotsInfo: the numeric id is turned into text by
                    // appending an empty string, the artist comes from the first artist entry, and
                    // the song and lyric addresses are built by appending the id, so a track with
                    // id 123 gets "123" and two addresses ending in "id=123".
                    for (int i = 0; i < ranking_data.size(); i++) {
                        HotsInfo hotsInfo = new HotsInfo();
                        System.out.print(ranking_data.get(i).id + " ");
                        hotsInfo.setId(ranking_data.get(i).id + "");
                        hotsInfo.setTitle(ranking_data.get(i).name);
                        hotsInfo.setName(ranking_data.get(i).artists.get(0).name);
                        hotsInfo.setCover(ranking_data.get(i).album.blurPicUrl);
                        hotsInfo.setAlbum(ranking_data.get(i).album.name);
                        hotsInfo.setMc_url("http://api.music.songapp.example/music/url?id="+ranking_data.get(i).id);
                        hotsInfo.setLrc("http://api.music.songapp.example/lyric?id="+ranking_data.get(i).id);
                        // Tracks from the idx=2 chart go to original.
                        original.add(hotsInfo);
                    }
                    System.out.println();

                }
                // Starting the next request inside this callback is what keeps the three loads in
                // order and makes the adapter wait for all of them.
                OkHttpUtils.get().url("http://api.music.songapp.example/top/list?idx=3").build().execute(new StringCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        // After a failure here, original is already filled but is never passed to
                        // the adapter, because the adapter is only set at the end of the chain.
                        PullTo.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (JsonParse.isGoodJson(response)) {
                            CloudMusicBean ranking_list_data = JsonParse.getFromJson(response, CloudMusicBean.class);
                            List<CloudMusicBean.ResultBean.TracksBean> ranking_data = ranking_list_data.result.tracks;
                            for (int i = 0; i < ranking_data.size(); i++) {
                                HotsInfo hotsInfo = new HotsInfo();
                                System.out.print(ranking_data.get(i).id + " ");
                                hotsInfo.setId(ranking_data.get(i).id + "");
                                hotsInfo.setTitle(ranking_data.get(i).name);
                                hotsInfo.setName(ranking_data.get(i).artists.get(0).name);
                                hotsInfo.setCover(ranking_data.get(i).album.blurPicUrl);
                                hotsInfo.setAlbum(ranking_data.get(i).album.name);
                                hotsInfo.setMc_url("http://api.music.songapp.example/music/url?id="+ranking_data.get(i).id);
                                hotsInfo.setLrc("http://api.music.songapp.example/lyric?id="+ranking_data.get(i).id);
                                // Tracks from the idx=3 chart go to soaring.
                                soaring.add(hotsInfo);
                            }
                            System.out.println();
                        }
                        OkHttpUtils.get().url("http://api.music.songapp.example/top/list?idx=0").build().execute(new StringCallback() {


                            @Override
                            public void onError(Request request, Exception e) {
                               PullTo.onRefreshComplete();
                            }

                            @Override
                            public void onResponse(String response) {
                                if (JsonParse.isGoodJson(response)) {
                                    // The refresh indicator is stopped before parsing, and only
                                    // when this last response is good JSON.
                                    PullTo.onRefreshComplete();
                                    CloudMusicBean ranking_list_data = JsonParse.getFromJson(response, CloudMusicBean.class);
                                    List<CloudMusicBean.ResultBean.TracksBean> ranking_data = ranking_list_data.result.tracks;
                                    for (int i = 0; i < ranking_data.size(); i++) {
                                        HotsInfo hotsInfo = new HotsInfo();
                                        System.out.print(ranking_data.get(i).id + " ");
                                        hotsInfo.setId(ranking_data.get(i).id + "");
                                        hotsInfo.setTitle(ranking_data.get(i).name);
                                        hotsInfo.setName(ranking_data.get(i).artists.get(0).name);
                                        hotsInfo.setCover(ranking_data.get(i).album.blurPicUrl);
                                        hotsInfo.setAlbum(ranking_data.get(i).album.name);
                                        hotsInfo.setMc_url("http://api.music.songapp.example/music/url?id="+ranking_data.get(i).id);
                                        hotsInfo.setLrc("http://api.music.songapp.example/lyric?id="+ranking_data.get(i).id);
                                        // Tracks from the idx=0 chart go to newMusic.
                                        newMusic.add(hotsInfo);
                                    }
                                    System.out.println();
                                    // The arguments go newMusic, original, soaring, which is not
                                    // the order in which they were loaded.
                                    rankingAdapter.setDate(newMusic, original, soaring);

                                    // Keeping the list unfocusable stops it from taking focus and
                                    // making the enclosing scroll view jump to it.
                                    rclBiaoshengbang.setFocusable(false);
                                    // The adapter is set again on every completed refresh, so the
                                    // list shows the new lists passed in the line above.
                                    rclBiaoshengbang.setAdapter(rankingAdapter);
                                }
                            }
                        });
                    }
                });
            }
        });


    }

    /**
     * Runs at the same time as the chart chain. Both outcomes stop the refresh indicator, and only
     * a failure shows a toast.
     */
    public void getBannerPicture() {
        OkHttpUtils.get().url("https://api.songapp.example/banner/index").build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
               PullTo.onRefreshComplete();
                UiUtils.toast("获取数据失败！");
            }

            @Override
            public void onResponse(String response) {
                PullTo.onRefreshComplete();
                // bannerList is replaced with whatever the parser returns, and the carousel gets a
                // new MyPagerAdapter built from it, so a later click reads the same list the pages
                // came from.
                bannerList = JsonParse.jsonToArrayList(response,BannerInfo.class);
                System.out.println("banner:response:"+response);
                convenientBanner.setAdapter(new MyPagerAdapter(convenientBanner, bannerList));
            }
        });
    }

    /**
     * The six shortcut views all route to onClick below; the refresh listener reruns both loads,
     * and each load stops the indicator on its own callbacks.
     */
    private void setListeners() {
        ThirtyhotPicture.setOnClickListener(this);
        ThirtyPersonPicture.setOnClickListener(this);
        ThirtySecondsPicture.setOnClickListener(this);
        LocalMusic.setOnClickListener(this);
        Recentplay.setOnClickListener(this);
        MyCollect.setOnClickListener(this);
        // A pull-down reloads both the banner and all three charts.
        PullTo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getBannerPicture();
                initMs();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id and reuses the intent field for each target; ids not
        // listed do nothing.
        switch (v.getId()) {
            case R.id.ThirtySecondsPicture:
                intent = new Intent(getContext(), Golde30SecondsMainActivity.class);
                startActivity(intent);
                break;
            case R.id.ThirtyPersonPicture:
                //30秒个人主页
                isLogin = PrefUtils.getBoolean(this.activity, "isLogin", false);
                if (isLogin) {
                    intent = new Intent(getContext(), PersonalActivity.class);
                    startActivity(intent);
                } else {
                    UiUtils.toast("您未登录，请先登录");
                    // This local intent hides the field of the same name inside the else branch.
                    Intent intent = new Intent();
                    intent.setClass(this.activity, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ThirtyhotPicture:
                intent = new Intent(getContext(), HotRecommendActivity.class);
                startActivity(intent);
                break;
            case R.id.LocalMusic:
                intent = new Intent(getContext(), LocalMusicActivity.class);
                startActivity(intent);
                break;
            case R.id.Recentplay:
                intent = new Intent(getContext(), RecentPlayActivity.class);
                startActivity(intent);
                break;
            case R.id.MyCollect:
                // Same login check as the personal-page shortcut; only a logged-in user reaches
                // the collection screen.
                isLogin = PrefUtils.getBoolean(this.activity, "isLogin", false);
                if (isLogin) {
                    intent = new Intent(getContext(), Golde30MyCollectedActivity.class);
                    // The "state" extra carries the label text the collection screen receives.
                    intent.putExtra("state","我的收藏");
                    startActivity(intent);
                } else {
                    UiUtils.toast("您未登录，请先登录");
                    Intent intent = new Intent();
                    intent.setClass(this.activity, LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }






    /**
     * The lifecycle overrides below only log to standard output beyond the work of the super call.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        System.out.println("songFragment:onAttach");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("songFragment:onDestroy");

    }


    @Override
    public void onDetach() {
        super.onDetach();
        System.out.println("songFragment:onDetach");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        System.out.println("songFragment:onSaveInstanceState");
    }




}
