/*
 * Shows a paged, pull-to-refresh list of videos fetched as JSON, with an inline player, a cover
 * image, comment and share actions for each row. onCreateView builds the views and the adapter,
 * then initView wires pull-down (reload page 1) and pull-up (load the next page), and both funnel
 * into initData. initData's response either replaces the adapter's rows (page 1) or appends them
 * (later pages), then scrolls to the first new row. The fields pageIndex and count are shared
 * between the refresh listeners and the response callback. Each row binding also starts its own
 * cover request, and stale replies are discarded by matching the request URL stored in the row's
 * holder.
 */
package com.dream.keigezhushou.Activity.acty.play.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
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
 * 类描述：最新玩耍
 */

public class NewVideoFragment extends Fragment {

    private PullToRefreshListView mRefreshListView;
    private MyProgressBar myProgressBar;
    private ListView mListView;
    private HotAdapter hotAdapter;
    private View view;
    private String[] videoUrl = {"http://gslb.miaopai.com/stream/7b6u5oHU-2-Y3pEm1-ezIlpry5w_.mp4",
            "http://gslb.miaopai.com/stream/1J8R902QZs8JiEWki6l458kfsk6o9hmh.mp4", "http://gslb.miaopai.com/stream/Jy6HbulSRp-LdDKlrCPk5nHsVAA_.mp4"};


    private String[] postUrl = {"http://wsqncdn.miaopai.com/stream/7b6u5oHU-2-Y3pEm1-ezIlpry5w__m.jpg",
            "http://dlqncdn.miaopai.com/stream/1J8R902QZs8JiEWki6l458kfsk6o9hmh_m.jpg", "http://dlqncdn.miaopai.com/stream/Jy6HbulSRp-LdDKlrCPk5nHsVAA__m.jpg"};

    private String[] tvDesc = {"心中所爱，紫霞仙子。。", "疯狂的不仅仅人类，动物也疯狂#疯狂动物城#", "魔性音乐，魔性舞蹈~两个妹子玩疯了。。"};
    /**
     * List handed to the adapter at creation; initData later reassigns this field to each parsed
     * page, but the adapter keeps the original list object.
     */
    ArrayList<HotVideoBean> arrayList = new ArrayList<>();
    /**
     * One-based page number sent with each list request; reset to 1 on pull-down, incremented on
     * pull-up, and stepped back on a failed later page.
     */
    private int pageIndex = 1;
    /**
     * Row count recorded just before a pull-up load, used to scroll to the first row of the newly
     * appended page.
     */
    private int count;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = UiUtils.inflateView(R.layout.layout_hot_video);
        mRefreshListView = (PullToRefreshListView) view.findViewById(R.id.list);
        myProgressBar = (MyProgressBar) view.findViewById(R.id.loading);
        // The loading indicator stays up until initData's callback hides it, on success or error.
        myProgressBar.showLoading();
        mListView = mRefreshListView.getRefreshableView();
        // BOTH enables pull-down and pull-up, which map to onPullDownToRefresh and
        // onPullUpToRefresh in initView.
        mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // initView and initData both use hotAdapter, so it must exist before they run.
        hotAdapter = new HotAdapter(getContext(), arrayList);
        initView();
        initData();

        return view;
    }


    /**
     * Binds HotVideoBean rows to layout_play_item views, reusing views through ViewHolder tags.
     */
    public class HotAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<HotVideoBean> dataList;

        /**
         * Stores the given list reference directly, so setData and addData mutate the fragment's
         * original list.
         */
        public HotAdapter(Context context, ArrayList<HotVideoBean> arrayList) {
            mContext = context;
            this.dataList = arrayList;
        }

        /**
         * 设置数据
         * <p/>
         * arrayList
         */
        public void setData(ArrayList<HotVideoBean> arrayList) {
            // Clears before copying so a page-1 reload replaces the rows instead of appending to
            // them.
            dataList.clear();
            dataList.addAll(arrayList);
            notifyDataSetChanged();

        }

        /**
         * 添加数据
         * <p/>
         * arrayList
         */
        public void addData(ArrayList<HotVideoBean> arrayList) {
            // Appends a later page after the existing rows, so positions of earlier rows are
            // unchanged.
            dataList.addAll(arrayList);
            notifyDataSetChanged();

        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as its id.
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder mHolder;
            // A null view means no recycled row is available, so a new one is inflated and its
            // holder attached; otherwise the holder from the recycled view is reused.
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
            mHolder.tvUserNick.setText(dataList.get(i).getNickname());
            mHolder.tvDate.setText(dataList.get(i).getDateline());
            mHolder.tvDesc.setText(dataList.get(i).getContent());
            mHolder.tvEvaluate.setText(dataList.get(i).getComments());
            Picasso.with(mContext).load(dataList.get(i).getAvatar()).placeholder(R.mipmap.defult_img).into(mHolder.ivUserPic);
            // Every bind resets the player to small mode, since a recycled view may have been left
            // in another mode.
            mHolder.videoPlayer.changeScreenMode(AliyunScreenMode.Small);
            // The video id is passed through three AliYunUtil steps; the final string is used by
            // getVide as the full request URL for the cover query.
            StringBuilder getResult = AliYunUtil.getSignatureEcode(dataList.get(i).getVideoId());
            String Signature = AliYunUtil.getSignature(getResult);
            String getPublicParmant = AliYunUtil.getPublicParameters(Signature, dataList.get(i).getVideoId());
            getVide(getPublicParmant, mHolder);
            // Listeners are set again on every bind and capture the final position i, so a
            // recycled view always opens or shares the item it currently shows.
            mHolder.videoPlayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra(StringUtils.VIDEOID, dataList.get(i).getId());
                    intent.setClass(getContext(), VideoInfoActivity.class);
                    startActivity(intent);
                }
            });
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
                public void onClick(View v) {
                    // Copies the displayed fields into a Video so the share popup gets the same
                    // data as the row.
                    Video video = new Video();
                    video.setAvatar(dataList.get(i).getAvatar());
                    video.setComments(dataList.get(i).getComments());
                    video.setNickname(dataList.get(i).getNickname());
                    video.setDateline(dataList.get(i).getDateline());
                    video.setContent(dataList.get(i).getContent());
                    video.setId(dataList.get(i).getId());
                    // The popup is as wide as the screen and as tall as its content, is anchored
                    // at the bottom of the tapped view, and the background is dimmed to 0.4 alpha.
                    WindowSharePlayMessage windowSharePlayMessage = new WindowSharePlayMessage(View.inflate(getContext(), R.layout.pop_share_message, null),
                            getContext(), video, MyApplication.sScreenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
                    windowSharePlayMessage.showPopAtLocation(v, Gravity.BOTTOM); // 设置layout在PopupWindow中显示的位置
                    windowSharePlayMessage.backGroundAlpha(0.4f);
                }
            });
            return view;
        }

        public void getVide(final String getPublicParmant, final ViewHolder viewHolder) {

            // Recording the URL before sending lets onResponse tell whether this holder has since
            // been rebound to another item.
            viewHolder.coverRequest = getPublicParmant;
            OkHttpUtils.get().url(getPublicParmant).build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(String response) {

                    // If a row showing item 0 is recycled for item 7 before item 0's reply
                    // arrives, coverRequest holds item 7's URL, so the late reply is dropped
                    // instead of setting the wrong cover.
                    if (!getPublicParmant.equals(viewHolder.coverRequest)) {
                        return;
                    }
                    Log.e("NewVideo", response + "======封面==========response");

                    if (response != null && JsonParse.isGoodJson(response)) {
                        VideoPictureBean data = JsonParse.getFromJson(response, VideoPictureBean.class);
                        // The cover URL is applied only when the parsed video has at least one
                        // snapshot.
                        if (data != null && data.getVideo() != null && data.getVideo().getSnapshots().getSnapshot().size() != 0)
                            viewHolder.videoPlayer.setCoverUri(data.getVideo().getCoverURL());
                    }
                }
            });


        }

        /**
         * Caches the row's child views, plus the URL of the row's latest cover request.
         */
        class ViewHolder {
            ImageView ivUserPic;
            TextView tvUserNick;
            TextView tvDate;
            TextView tvDesc;
            TextView tvEvaluate;
            TextView tvShare;
            AliyunVodPlayerView videoPlayer;
            String coverRequest;
        }

    }

    /**
     * Registers the two-way refresh listener; call it after mRefreshListView and hotAdapter are
     * set, as onCreateView does.
     */
    public void initView() {
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                myProgressBar.showLoading();
                // Going back to page 1 makes the next response replace all rows through setData.
                pageIndex = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载更多
                myProgressBar.showLoading();
                pageIndex++;
                // Recording the count before initData gives the index of the first new row; with
                // 10 rows and one header, selection goes to 11.
                count = hotAdapter.getCount();
                System.out.println("count:" + count);
                initData();
                // The selection runs after a fixed 500 ms only if the new rows have arrived by
                // then; otherwise the response sets it.
                mListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A count not above the recorded value means the new page has not arrived
                        // (or was empty), so nothing is selected.
                        if (hotAdapter.getCount() <= count) {
                            return;
                        }
                        mListView.requestFocusFromTouch();
                        mListView.setSelection(mListView.getHeaderViewsCount() + count);// 设置选中项
                    }
                }, 500);
            }
        });

    }

    /**
     * Requests the page given by pageIndex; the callbacks read pageIndex as it is when the reply
     * arrives, not when the request was sent.
     */
    protected void initData() {
        OkHttpUtils.get().url("https://api.songapp.example/cityplays/videos?type=2&page=" + Integer.toString(pageIndex)).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                //停止刷新
                mRefreshListView.onRefreshComplete();
                myProgressBar.hide();
                // Rolls back the pull-up increment so the failed page is asked for again. If page
                // 3 fails, pageIndex returns to 2, and the next pull-up retries page 3.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                UiUtils.toast("获取数据失败");
            }

            @Override
            public void onResponse(String response) {
                //停止刷新
                mRefreshListView.onRefreshComplete();
                myProgressBar.hide();
                if (response != null) {
                    if (JsonParse.isGoodJson(response)) {
                        // Reassigns the field to the parsed page; the adapter's own list is
                        // updated only through setData or addData below.
                        arrayList = JsonParse.jsonToArrayList(response, HotVideoBean.class);

                        // An empty first page shows an error in the progress view, while an empty
                        // later page only shows a toast and leaves the loaded rows in place.
                        if (arrayList.size() == 0 & pageIndex == 1) {
                            myProgressBar.setLoadError("没有数据");
                        } else if (arrayList.size() == 0 & pageIndex != 1) {
                            UiUtils.toast("没有更多");
                        } else {
                            if (pageIndex == 1) {
                                hotAdapter.setData(arrayList);
                            } else if (pageIndex != 1) {
                                hotAdapter.addData(arrayList);
                            }

                            // The adapter is set again after each successful load.
                            mListView.setAdapter(hotAdapter);
                            if (pageIndex != 1) {
                                // Because setAdapter may reset the scroll position, the position
                                // is set again here, to the header count plus the pre-load count,
                                // which is the first appended row.
                                mListView.setSelection(mListView.getHeaderViewsCount() + count);
                            }
                        }

                    }

                }
            }
        });

        // Runs on every initData call, replacing the previous listener with an identical one.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // the adapter holds every loaded page; the header occupies position 0
                intent.putExtra(StringUtils.VIDEOID, hotAdapter.dataList.get(position - 1).getId());
                intent.setClass(getContext(), VideoInfoActivity.class);
                startActivity(intent);
            }
        });

    }


}
