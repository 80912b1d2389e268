/*
 * Shares one game list entry as a web link to four social platforms through the Umeng share SDK.
 * The constructor builds a single UMWeb from the bean: a link carrying the entry id, plus the
 * title, a thumbnail and a description. Each platform icon's click handler starts a new
 * ShareAction with that media and the common shareListener. The context must be an Activity,
 * because every handler casts it to one. The listener reports progress with toasts and closes the
 * progress dialog on result, error or cancel.
 */
package com.dream.keigezhushou.Activity.pop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.bean.GameListBean;
import com.dream.keigezhushou.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;

public class WindowShareGameMessage extends DialogBase{
    private ImageView weiXinImge;
    private ImageView pengYouQuanImage;
    private ImageView weiBoImge;
    private ImageView qQImage;
    private Context context;
    /**
     * Read only in the constructor, so changes made to the bean later do not reach the share
     * content.
     */
    private GameListBean gameListBean;
    private ProgressDialog dialog;
    /**
     * Built once and reused by all four buttons, so every platform receives the same link, title,
     * thumbnail and description.
     */
    private UMWeb web;


    public WindowShareGameMessage(View contentView, Context context, GameListBean gameListBean, int width, int height) {
      super(contentView,context,width,height);
        this.context = context;
        this.gameListBean =gameListBean;
        weiXinImge=(ImageView)contentView.findViewById(R.id.pop_message_weixin);
        pengYouQuanImage=(ImageView)contentView.findViewById(R.id.pop_message_pengyouquan);
        weiBoImge=(ImageView)contentView.findViewById(R.id.pop_message_weibo);
        qQImage=(ImageView)contentView.findViewById(R.id.pop_message_qq);
        // The entry id is appended to a fixed share address as the lid query value.
        web = new UMWeb("http://console.share-host.example/share/article?lid="+gameListBean.getId());
        web.setTitle(gameListBean.getTitle());
        // With a missing or empty cover list the app icon is used as the thumbnail. Otherwise the
        // first cover is used.
        if (gameListBean.getCover() == null || gameListBean.getCover().size()==0){
            web.setThumb(new UMImage(context, R.mipmap.icon)); //缩略图
        }else {
            // Only the cover field of the first list element is used; a bean with three covers
            // shares the one at index 0.
            web.setThumb(new UMImage(context, gameListBean.getCover().get(0).getCover()));
        }
        web.setDescription(gameListBean.getContent());
        // Only the share callbacks touch this dialog, closing it when a share ends in any way.
        dialog=new ProgressDialog(context);
        weiXinImge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh ShareAction is built per click; the four handlers differ only in
                // platform: WeChat chat here, then WeChat moments, Sina Weibo and QQ.
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(shareListener).share();
            }
        });

        pengYouQuanImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(shareListener).share();
            }
        });
        weiBoImge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.SINA)
                        .withMedia(web)
                        .setCallback(shareListener).share();
            }
        });

        qQImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web)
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
     * Field initializers run before the constructor body, so this listener already exists when any
     * click handler uses it.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @desrcption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // The start callback only shows a toast and leaves the dialog untouched.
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
            // The toast appends the throwable's message as is; a null message is shown as the text
            // "null".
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
