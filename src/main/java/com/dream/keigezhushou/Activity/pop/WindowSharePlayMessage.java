/*
 * Shares a video post to WeChat chat, WeChat moments, Sina Weibo and QQ through the Umeng share
 * SDK. The constructor turns the Video bean into one UMVideo: a link carrying the post id, the
 * poster's avatar as thumbnail, the nickname as title and the post content as description. Each
 * platform icon's handler starts a new ShareAction with that media and the common shareListener,
 * casting the context to an Activity. The listener shows toasts for start, success, failure and
 * cancel, and closes the progress dialog on the last three.
 */
package com.dream.keigezhushou.Activity.pop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.bean.Video;
import com.dream.keigezhushou.Activity.been.CompanyInfo;
import com.dream.keigezhushou.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.utils.SocializeUtils;

public class WindowSharePlayMessage extends DialogBase{
    private ImageView weiXinImge;
    private ImageView pengYouQuanImage;
    private ImageView weiBoImge;
    private ImageView qQImage;
    private Context context;
    private CompanyInfo commentInfo;
    private ProgressDialog dialog;
    /**
     * Built once in the constructor and shared by all four buttons.
     */
    private UMVideo video;


    public WindowSharePlayMessage(View contentView, Context context, Video videoBean, int width, int height) {
      super(contentView,context,width,height);
        this.context = context;
        this.commentInfo =commentInfo;
        weiXinImge=(ImageView)contentView.findViewById(R.id.pop_message_weixin);
        pengYouQuanImage=(ImageView)contentView.findViewById(R.id.pop_message_pengyouquan);
        weiBoImge=(ImageView)contentView.findViewById(R.id.pop_message_weibo);
        qQImage=(ImageView)contentView.findViewById(R.id.pop_message_qq);
        // The post id is appended to a fixed share address as the lid query value.
        video=new UMVideo("http://console.share-host.example/share/video?lid="+videoBean.getId());
        // The avatar value is used as given for the thumbnail, with no fallback image, unlike the
        // game popup, which falls back to the app icon.
        video.setThumb(new UMImage(context, videoBean.getAvatar()));
        video.setTitle(videoBean.getNickname());
        video.setDescription(videoBean.getContent());
        // Only the share callbacks touch this dialog, closing it on result, error or cancel.
        dialog=new ProgressDialog(context);
        weiXinImge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a new ShareAction; the handlers differ only in the platform
                // constant.
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(video)
                        .setCallback(shareListener).share();
            }
        });
        pengYouQuanImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(video)
                        .setCallback(shareListener).share();
            }
        });
        weiBoImge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.SINA)
                        .withMedia(video)
                        .setCallback(shareListener).share();
            }
        });

        qQImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(video)
                        .setCallback(shareListener).share();
            }
        });
    }

    public void setItemListener(ItemClickListener itemClickListener) {

    }

    public interface ItemClickListener {
        void onClick();
    }

    /**
     * Initialized before the constructor body runs, so it is set whenever a button is clicked.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @desrcption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            UiUtils.toast("请稍等");
        }
        /**
         * @desrcption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            UiUtils.toast("分享成功");
            SocializeUtils.safeCloseDialog(dialog);
        }

        /**
         * @desrcption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A throwable without a message yields the text "null" after the prefix.
            UiUtils.toast("失败 " + t.getMessage());
            SocializeUtils.safeCloseDialog(dialog);
        }

        /**
         * @desrcption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            UiUtils.toast("已取消");
            SocializeUtils.safeCloseDialog(dialog);
        }
    };


}
