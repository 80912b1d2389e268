/*
 * Binds a list of MyVideo entries to recycled list rows that each hold an Aliyun player, avatar,
 * nickname, date, text, comment count and share button. For each row, getView builds a request URL
 * from the video id and fetches the video info over HTTP. When the reply arrives, the cover is set
 * only if the row still shows the same video. Taps and long presses are forwarded by position to
 * the MyItemOnClick and MyLongItemOnClick listeners, which callers set through the two setters.
 */
package com.dream.keigezhushou.Activity.acty.personal.entity.entity.personalAdapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.dream.keigezhushou.Activity.Uiutils.AliYunUtil;
import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.acty.personal.entity.entity.MyVideo;
import com.dream.keigezhushou.Activity.bean.VideoPictureBean;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

/**
 * 我的视频的适配器以及长按和item的点击事件
 */

public class MyNewAdapter extends BaseAdapter {
    /**
     * The list is held by reference; changes made by the caller appear after notifyDataSetChanged.
     */
    private ArrayList<MyVideo> myVideolist;
    private Context mContext;
    /**
     * Reassigned on every getView call, so it always holds the most recently bound row, not a
     * particular one; async code uses the captured boundVideo instead.
     */
    private MyVideo myVideo;
    private MyItemOnClick myItemOnClick;
    private MyLongItemOnClick myLongItemOnClick;
    /**
     * Shared by all pending cover requests; each response overwrites it before it is checked.
     */
    private VideoPictureBean videoPictureBean;
    public void setMyItemOnClick(MyItemOnClick myItemOnClick)
    {
        this.myItemOnClick=myItemOnClick;
    }
    public void setMyLongItemOnClick(MyLongItemOnClick myLongItemOnClick){
        this.myLongItemOnClick=myLongItemOnClick;
    }
    public MyNewAdapter(Context context,ArrayList<MyVideo> myVideolist){
        this.myVideolist=myVideolist;
        this.mContext=context;
    }
    @Override
    public int getCount() {
        return myVideolist.size();
    }

    @Override
    public MyVideo getItem(int i) {
        return myVideolist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final  ViewHolder mHolder;
        // A null view means no recycled row is available, so the layout is inflated and its child
        // lookups are cached in a ViewHolder kept as the tag.
        if(view==null) {
            // Inflating with a null parent means the root's layout params from the XML are not
            // applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_play_item, null);//将样式映射成View对象
            mHolder = new ViewHolder();
            mHolder.ivUserPic = (ImageView) view.findViewById(R.id.iv_user_pic);
            mHolder.tvUserNick = (TextView) view.findViewById(R.id.tv_user_nick);
            mHolder.tvDate = (TextView) view.findViewById(R.id.tv_date);
            mHolder.tvDesc = (TextView) view.findViewById(R.id.tv_describe);
            mHolder.tvEvaluate = (TextView) view.findViewById(R.id.tv_evaluate);
            mHolder.tvShare = (TextView) view.findViewById(R.id.tv_share);
            mHolder.videoPlayer = (AliyunVodPlayerView) view.findViewById(R.id.video_player);
            mHolder.item_play_linear = (LinearLayout) view.findViewById(R.id.item_play_linear);
            view.setTag(mHolder);
        }else{
            mHolder= (ViewHolder) view.getTag();
        }
        myVideo=myVideolist.get(i);
        //获取封面
        StringBuilder getResult=AliYunUtil.getSignatureEcode(myVideo.getVideoId());
        String Signature=AliYunUtil.getSignature(getResult) ;
        String getPublicParmant=AliYunUtil.getPublicParameters(Signature,myVideo.getVideoId());
        final ViewHolder finalMHolder1 = mHolder;
        final MyVideo boundVideo = myVideo;
        // Records on the holder which video it shows now. If the row is recycled for video B
        // before video A's reply arrives, boundVideo is B, so A's cover is skipped at the check
        // below.
        mHolder.boundVideo = boundVideo;
        //获取视频信息
        OkHttpUtils.get()
                .url(getPublicParmant)
                .build()
                .execute(new StringCallback()
                {
                    // A failed request leaves the player's cover as it was.
                    @Override
                    public void onError(Request request, Exception e)
                    {

                    }

                    @Override
                    public void onResponse(String response)
                    {
                        Log.e("mxmf",response+"======封面==========response");
                        // The reply is parsed only if JsonParse accepts it as JSON.
                        if(JsonParse.isGoodJson(response)&&response!=null){

                                videoPictureBean = JsonParse.getFromJson(response,  VideoPictureBean.class);
                            // Compares by reference, so the cover is set only for the exact object
                            // captured at bind time and only when the snapshot list is non-empty.
                            if(finalMHolder1.boundVideo == boundVideo && videoPictureBean != null && videoPictureBean.getVideo() != null && videoPictureBean.getVideo().getSnapshots().getSnapshot().size()!=0){
                                finalMHolder1.videoPlayer.setCoverUri(videoPictureBean.getVideo().getCoverURL());
                            }


                        }


                    }
                });
        // Reset on every bind, because a recycled player may still be in another screen mode.
        mHolder.videoPlayer.changeScreenMode(AliyunScreenMode.Small);
        // Listeners are attached again on every bind so that each one captures the current
        // position i, not the position the row had before recycling.
        mHolder.videoPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myItemOnClick != null) {
                    myItemOnClick.video(i);
                }
            }
        });
        mHolder.item_play_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myItemOnClick != null) {
                    myItemOnClick.item(i);
                }
            }
        });
        mHolder.item_play_linear.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (myLongItemOnClick != null) {
                    myLongItemOnClick.itemLong(getItem(i),i);
                }
                // Returning true consumes the long press, so the row's click does not also fire.
                return true;
            }
        });

        mHolder.videoPlayer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (myLongItemOnClick != null) {
                    myLongItemOnClick.itemLong(getItem(i),i);
                }
                return true;
            }
        });
        // 获取用户头像
        Picasso.with(mContext).load(myVideo.getAvatar()).placeholder(R.mipmap.defult_img).into(mHolder.ivUserPic);
        // 获取用户昵称
        mHolder.tvUserNick.setText(myVideo.getNickname());
        mHolder.tvDesc.setText(myVideo.getContent());

        // Keeps the first ten characters of the dateline; a dateline shorter than ten characters
        // throws StringIndexOutOfBoundsException.
        String dateline= myVideo.getDateline().substring(0,10);
        mHolder.tvDate.setText(dateline);
        mHolder.tvEvaluate.setText(myVideo.getComment());
        mHolder.tvEvaluate.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                if (myItemOnClick != null) {
                    myItemOnClick.Evaluate(i);
                }
            }

        });
        mHolder.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the listener with no null check, so setMyItemOnClick must have been called
                // before any share tap.
                myItemOnClick.share(i);
            }
        });
        return view;
    }
    /**
     * Tap callbacks for the comment text, the player, the row body and the share text, each given
     * the row position.
     */
    public interface MyItemOnClick {
        void Evaluate(int position);
        void video(int position);
        void item(int position);
        void share(int position);
    }
    /**
     * Long-press callback given the row's MyVideo and its position.
     */
    public interface MyLongItemOnClick {
        void itemLong(MyVideo id, int position);
    }
    /**
     * Caches one row's views so findViewById runs only when the row is inflated; boundVideo ties
     * the row to the video it was last bound to.
     */
    public class ViewHolder {
        ImageView ivUserPic;
        TextView tvUserNick;
        TextView tvDate;
        TextView tvDesc;
        TextView tvEvaluate;
        TextView tvShare;
        AliyunVodPlayerView videoPlayer;
        LinearLayout item_play_linear;
        MyVideo boundVideo;
    }
}
