/*
 * Shows a paged list of hot videos fetched from a server, where pulling down reloads page 1 and
 * pulling up appends the next page. onCreateView wires up the pull-to-refresh list and the
 * progress bar, then initData requests the page in pageIndex. Its callback replaces or appends the
 * adapter's rows and updates the loading state. NewAdapter renders each row and starts a second
 * request per row for the cover of its embedded player. Tapping the player, the comment count or a
 * list item opens VideoInfoActivity with the row's id. pageIndex and count are shared between the
 * refresh listener and the response callback.
 */
package com.dream.keigezhushou.Activity.acty.play.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.dream.keigezhushou.Activity.Uiutils.AliYunUtil;
import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.acty.play.VideoInfoActivity;
import com.dream.keigezhushou.Activity.application.MyApplication;
import com.dream.keigezhushou.Activity.bean.HotVideoBean;
import com.dream.keigezhushou.Activity.bean.Video;
import com.dream.keigezhushou.Activity.bean.VideoPictureBean;
import com.dream.keigezhushou.Activity.pop.WindowSharePlayMessage;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

/**
 * Description：热门视频fragment
 */

public class HotVideoFragment extends Fragment {

    private View view;
    private String[] videoUrl = new String[]{"http://gslb.miaopai.com/stream/N6u8JqJkiFuRDKvxGKrvRqmMgLJDgtgX.mp4",
            "http://gslb.miaopai.com/stream/lXZjf68iNqMW2GQv-HeVUIIgSJQZ42sN.mp4",
            "http://gslb.miaopai.com/stream/iXaQFkJ1CwRZoRQTYHt2Gg__.mp4"};
    private String[] postUrl = new String[]{"http://qncdn.miaopai.com/stream/N6u8JqJkiFuRDKvxGKrvRqmMgLJDgtgX_qncrt_14891421241810.jpg",
            "http://wsqncdn.miaopai.com/stream/lXZjf68iNqMW2GQv-HeVUIIgSJQZ42sN_m.jpg",
            "http://wsqncdn.miaopai.com/stream/iXaQFkJ1CwRZoRQTYHt2Gg___m.jpg"};
    private String[] tvDesc = new String[]{"何为智慧，智慧在心中！看小和尚的机智",
            "快来围观。。美女现场为你演奏古筝版的#成都#",
            "#行尸走肉第9季#，欢乐剧透，带你体验超前的快感！走肉的Fans，快快围观"};

    com.handmark.pulltorefresh.library.PullToRefreshListView mRefreshListView;
    private ListView mListView;
    private NewAdapter newAdapter;
    /**
     * Starts as the list object the adapter keeps; after the first response it points at each
     * parsed page, so it then holds only the latest page while the adapter keeps its own list.
     */
    ArrayList<HotVideoBean> beanArrayList = new ArrayList<>();
    MyProgressBar myProgressBar;
    /**
     * 1-based page number sent with each request; pull-down resets it to 1, pull-up increments it,
     * and a failed later page rolls it back.
     */
    private int pageIndex = 1;
    /**
     * Row count taken just before a pull-up load, used to scroll to the first newly appended row.
     */
    private int count;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = UiUtils.inflateView(R.layout.layout_hot_video);
        mRefreshListView = (PullToRefreshListView) view.findViewById(R.id.list);

        // BOTH turns on pull-down and pull-up, which map to the two callbacks registered in
        // initView.
        mRefreshListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        myProgressBar = (MyProgressBar) view.findViewById(R.id.loading);
        myProgressBar.showLoading();
        mListView = mRefreshListView.getRefreshableView();
        // The adapter is built around the list object beanArrayList holds at this moment and
        // changes that object in place through setData and addData.
        newAdapter = new NewAdapter(getContext(), beanArrayList);

        initView();
        initData();
        return view;
    }

    public void initView() {
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                myProgressBar.showLoading();
                // Reloading from page 1 makes the response callback replace the adapter's rows
                // instead of appending.
                pageIndex = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                myProgressBar.showLoading();
                pageIndex++;
                // count is read before the new page arrives, so header count plus count is the
                // first appended row; with 10 rows and one header the selection goes to position
                // 11.
                count = newAdapter.getCount();//listView总数量
                System.out.println("count:" + count);
                initData();
                // This selection runs after 500 ms whether or not the response has arrived by
                // then; onResponse sets the same position again when the page lands.
                mListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListView.requestFocusFromTouch();
                        mListView.setSelection(mListView.getHeaderViewsCount() + count);
                    }
                }, 500);
            }
        });
    }

    /**
     * Requests the page in pageIndex with type fixed to 1, then sets the list's item click
     * listener, which replaces the one set by any earlier call.
     */
    protected void initData() {

        OkHttpUtils
                .get()
                .url("https://api.karaoke.example/cityplays/videos?type=" + 1 + "&page=" + Integer.toString(pageIndex))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Either outcome first ends the refresh animation and hides the indicator,
                        // so the list never stays in the refreshing state after a reply.
                        mRefreshListView.onRefreshComplete();
                        myProgressBar.hide();
                        UiUtils.toast("获取数据失败");
                        // Rolling back makes the next pull-up ask for the failed page again: a
                        // failed page 3 leaves pageIndex at 2, and the next pull-up requests 3.
                        // Page 1 is never decremented.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        mRefreshListView.onRefreshComplete();
                        myProgressBar.hide();
                        // A null or malformed body changes nothing beyond hiding the indicator,
                        // and the rows already shown stay as they are.
                        if (response != null && JsonParse.isGoodJson(response)) {
                            beanArrayList = JsonParse.jsonToArrayList(response, HotVideoBean.class);
                            // An empty first page shows an error message in the progress bar, an
                            // empty later page only shows a toast and keeps the rows, and a page
                            // with rows replaces the rows for page 1 or appends them otherwise.
                            if (beanArrayList.size() == 0 & pageIndex == 1) {
                                myProgressBar.setLoadError("没有数据");
                            } else if (beanArrayList.size() == 0 & pageIndex != 1) {
                                UiUtils.toast("没有更多");
                            } else {
                                if (pageIndex == 1) {
                                    newAdapter.setData(beanArrayList);
                                } else if (pageIndex != 1) {
                                    newAdapter.addData(beanArrayList);
                                }
                                mListView.setAdapter(newAdapter);
                                // For pages after the first, the list jumps to header count plus
                                // count, the first row of the new page.
                                if (pageIndex != 1) {
                                    mListView.setSelection(mListView.getHeaderViewsCount() + count);
                                }
                            }
                        }
                    }
                });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // the list has a pull-to-refresh header, so positions start at 1
                intent.putExtra(StringUtils.VIDEOID, newAdapter.dataList.get(i-1).getId());
                intent.setClass(getContext(), VideoInfoActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Renders HotVideoBean rows from the list it was given; setData and addData change that same
     * list and then notify the list view.
     */
    public class NewAdapter extends BaseAdapter {
        private ArrayList<HotVideoBean> dataList;
        private Context mContext;


        public NewAdapter(Context context, ArrayList<HotVideoBean> dataList) {
            this.mContext = context;
            this.dataList = dataList;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        public void setData(ArrayList<HotVideoBean> list) {
            // Clearing and refilling keeps the list passed to the constructor as the backing list,
            // rather than swapping the reference.
            dataList.clear();
            dataList.addAll(list);
            notifyDataSetChanged();
        }

        public void addData(ArrayList<HotVideoBean> list) {
            dataList.addAll(list);
            notifyDataSetChanged();
        }


        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            final ViewHolder mHolder;
            // A row is inflated and its child views cached in a ViewHolder only when no recycled
            // view is supplied; otherwise the cached holder is reused and every field below is
            // overwritten for the new position.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_play_item, null);
                mHolder = new ViewHolder();
                mHolder.ivUserPic = (ImageView) view.findViewById(R.id.iv_user_pic);
                mHolder.tvUserNick = (TextView) view.findViewById(R.id.tv_user_nick);
                mHolder.tvDate = (TextView) view.findViewById(R.id.tv_date);
                mHolder.tvDesc = (TextView) view.findViewById(R.id.tv_describe);
                mHolder.tvEvaluate = (TextView) view.findViewById(R.id.tv_evaluate);
                mHolder.tvShare = (TextView) view.findViewById(R.id.tv_share);
                mHolder.videoPlayer = (AliyunVodPlayerView) view.findViewById(R.id.video_player);
                view.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) view.getTag();
            }

            mHolder.tvDesc.setText(dataList.get(i).getContent());
            mHolder.tvUserNick.setText(dataList.get(i).getNickname());
            mHolder.tvDate.setText(dataList.get(i).getDateline());
            mHolder.tvEvaluate.setText(dataList.get(i).getComments());

            Picasso.with(mContext).load(dataList.get(i).getAvatar()).placeholder(R.mipmap.defult_img).into(mHolder.ivUserPic);
            // Each row's player is put into small screen mode whenever the row is bound.
            mHolder.videoPlayer.changeScreenMode(AliyunScreenMode.Small);
            // The row's video id feeds three helper steps: getSignatureEcode builds the input,
            // getSignature turns it into a signature, and getPublicParameters combines that
            // signature with the id into the string getVide uses as its request URL.
            StringBuilder getResult = AliYunUtil.getSignatureEcode(dataList.get(i).getVideoId());
            String Signature = AliYunUtil.getSignature(getResult);
            String getPublicParmant = AliYunUtil.getPublicParameters(Signature, dataList.get(i).getVideoId());
            Log.e("mxmf", getPublicParmant+"================Signature");
            // The callback writes to this holder only if it still shows the same video when the
            // response arrives.
            mHolder.videoId = dataList.get(i).getVideoId();
            // A cover request starts on every bind, including each time a recycled row is rebound
            // while scrolling.
            getVide(getPublicParmant,mHolder);


            // Listeners are set again on every bind so they capture the current position i, not
            // the position the recycled row first showed.
            mHolder.videoPlayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent =new Intent();
                    intent.putExtra(StringUtils.VIDEOID, dataList.get(i).getId());
                    intent.setClass(mContext, VideoInfoActivity.class);
                    startActivity(intent);
                }
            });
            // The comment count opens the same detail screen as the player, keyed by this row's
            // id.
            mHolder.tvEvaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra(StringUtils.VIDEOID, dataList.get(i).getId());
                    intent.setClass(mContext, VideoInfoActivity.class);
                    startActivity(intent);
                }
            });
            mHolder.tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copies the row's display fields into a Video that the share popup receives.
                    Video video = new Video();
                    video.setAvatar(dataList.get(i).getAvatar());
                    video.setComments(dataList.get(i).getComments());
                    video.setNickname(dataList.get(i).getNickname());
                    video.setDateline(dataList.get(i).getDateline());
                    video.setContent(dataList.get(i).getContent());
                    video.setId(dataList.get(i).getId());
                    // The popup spans the screen width; -2 is the value of
                    // ViewGroup.LayoutParams.WRAP_CONTENT, so its height fits its content.
                    WindowSharePlayMessage windowSharePlayMessage = new WindowSharePlayMessage(
                            View.inflate(getContext(), R.layout.pop_share_message, null), getContext(), video, MyApplication.sScreenWidth, -2
                    );
                    windowSharePlayMessage.showPopAtLocation(view, Gravity.BOTTOM);
                    windowSharePlayMessage.backGroundAlpha(0.4f);
                }
            });
            return view;
        }

        /**
         * Fetches cover data for one row and sets it on that row's player. requestedVideoId is
         * read when the request starts. If the row is rebound from video A to video B before A's
         * reply arrives, the holder then holds B, so A's reply is dropped.
         */
        public void getVide(String getPublicParmant, final ViewHolder viewHolder) {
            final String requestedVideoId = viewHolder.videoId;
            OkHttpUtils
                    .get()
                    .url(getPublicParmant)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        @Override
                        public void onResponse(String response) {
                            Log.e("mxmf", response+"======封面==========response");
                            if (!TextUtils.equals(requestedVideoId, viewHolder.videoId)) {
                                return;
                            }
                            if (response != null && JsonParse.isGoodJson(response)) {
                                VideoPictureBean bean = JsonParse.getFromJson(response, VideoPictureBean.class);
                                // The cover is set only when the parsed bean has video data with
                                // at least one snapshot; otherwise the player keeps whatever cover
                                // it showed before, which on a recycled row is the previous
                                // video's.
                                if (bean != null && bean.getVideo() != null && bean.getVideo().getSnapshots().getSnapshot().size() != 0) {
                                    viewHolder.videoPlayer.setCoverUri(bean.getVideo().getCoverURL());
                                }
                            }
                        }
                    });

        }
        /**
         * Holds a row's child views through the row's tag; videoId records which video the row is
         * currently bound to.
         */
        class ViewHolder {
            ImageView ivUserPic;
            TextView tvUserNick;
            TextView tvDate;
            TextView tvDesc;
            TextView tvEvaluate;
            TextView tvShare;
            AliyunVodPlayerView videoPlayer;
            String videoId;
        }
    }

}
