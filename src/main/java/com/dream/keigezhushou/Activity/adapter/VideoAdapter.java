/*
 * Binds a list of Video posts to RecyclerView rows, each with an Aliyun player view and the
 * poster's nickname, avatar, date, text and comment count. On every bind it builds a request URL
 * from the video id through AliYunUtil and fetches it with OkHttpUtils. If the JSON reports
 * snapshots, it sets the player's cover from the returned cover URL. Each holder remembers the
 * video it was last bound to, and the callbacks drop results for a holder that has since been
 * bound to a different video. Clicks go to a PlayFragment.MyItemClickListener, which has to be set
 * before rows are bound for them to be wired.
 */
package com.dream.keigezhushou.Activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.dream.keigezhushou.Activity.Fragment.PlayFragment;
import com.dream.keigezhushou.Activity.Uiutils.AliYunUtil;
import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.bean.Video;
import com.dream.keigezhushou.Activity.bean.VideoPictureBean;
import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.Activity.view.MyProgressBar;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder> {
    private Context mContext;
    private List<Video> dataList;
    private PlayFragment.MyItemClickListener myItemClickListener;
    /**
     * Shared by every row and overwritten by the latest parsed response; it is read only inside
     * that same callback.
     */
    private VideoPictureBean videoPictureBean;

    public VideoAdapter(Context context, List<Video> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    public void setOnItemClickListener(PlayFragment.MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_play_item, parent, false);
        MyViewHolder mHolder = new MyViewHolder(view);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Video videoBean = dataList.get(position);
        // Three AliYunUtil steps turn the video id into the request URL: the signing input, the
        // signature, then the full parameter string.
        StringBuilder getResult = AliYunUtil.getSignatureEcode(videoBean.getVideoId());
        String Signature = AliYunUtil.getSignature(getResult);
        String getPublicParmant = AliYunUtil.getPublicParameters(Signature, videoBean.getVideoId());
          Log.e("mxmf",getPublicParmant+"================Signature");
        final MyProgressBar progressBar = holder.progressBar;
        // Recorded before the request starts so both callbacks can compare against it.
        holder.boundVideo = videoBean;
        // The loading bar is shown for the request and hidden on both error and response while
        // the holder is still bound to this video.
        progressBar.showLoading();
        OkHttpUtils
                .get()
                .url(getPublicParmant)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Identity check: a holder recycled to another video keeps that video's
                        // loading state untouched.
                        if (holder.boundVideo != videoBean) {
                            return;
                        }
                        progressBar.hide();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("mxmf", response + "======封面==========response");
                        if (holder.boundVideo != videoBean) {
                            return;
                        }
                        progressBar.hide();
                        // Parsing is attempted only for non-null text that JsonParse accepts as
                        // JSON.
                        if (response != null && JsonParse.isGoodJson(response)) {
                            videoPictureBean = JsonParse.getFromJson(response, VideoPictureBean.class);
                            // The cover is set only when the response has a video with at least
                            // one snapshot; otherwise setCoverUri is not called.
                            if (videoPictureBean != null && videoPictureBean.getVideo() != null
                                    && videoPictureBean.getVideo().getSnapshots().getSnapshot().size() != 0) {
                                holder.video.setCoverUri(videoPictureBean.getVideo().getCoverURL());
                            }
                        }
                    }
                });
        // Reset on every bind so a recycled player view starts in small screen mode.
        holder.video.changeScreenMode(AliyunScreenMode.Small);
        holder.tvUserNick.setText(videoBean.getNickname());
        holder.tvDate.setText(videoBean.getDateline());
        holder.tvDescribe.setText(videoBean.getContent());
        holder.tvEvaluate.setText(videoBean.getComments());

        Log.e("HFKGHFG",videoBean.getId()+"================="+videoBean.getContent()+"==========="+videoBean.getNickname() );
        // Picasso shows the placeholder until the avatar has loaded.
        Picasso.with(mContext)
                .load(videoBean.getAvatar())
                .placeholder(R.mipmap.defult_img)
                .into(holder.ivUserPic);
        // Handlers are attached only when a listener is set, and each one passes the video bound
        // here.
        if (myItemClickListener != null) {
            holder.video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myItemClickListener.onItemCLick(videoBean);
                }
            });
            holder.itemLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myItemClickListener.onItemCLick(videoBean);
                }
            });
            // Taps on the comment count and on the share label go to separate callbacks, while the
            // player and the container both open the item.
            holder.tvEvaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myItemClickListener.onEvaluateClick(videoBean);
                }
            });
            holder.tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myItemClickListener.onShareClick(videoBean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Child views are looked up once per inflated row; boundVideo stays null until the first bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLinear;
        AliyunVodPlayerView video;
        TextView tvUserNick;
        TextView tvDate;
        TextView tvDescribe;
        TextView tvEvaluate;
        TextView tvShare;
        CircleImageView ivUserPic;
        MyProgressBar progressBar;
        Video boundVideo;

        public MyViewHolder(View itemView) {
            super(itemView);
            itemLinear = (LinearLayout) itemView.findViewById(R.id.item_play_linear);
            video = (AliyunVodPlayerView) itemView.findViewById(R.id.video_player);
            tvEvaluate = (TextView) itemView.findViewById(R.id.tv_evaluate);
            tvShare = (TextView) itemView.findViewById(R.id.tv_share);
            tvUserNick = (TextView) itemView.findViewById(R.id.tv_user_nick);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvDescribe = (TextView) itemView.findViewById(R.id.tv_describe);
            ivUserPic = (CircleImageView) itemView.findViewById(R.id.iv_user_pic);
            progressBar = (MyProgressBar) itemView.findViewById(R.id.loading);

        }
    }

}
