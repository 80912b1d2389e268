/*
 * Builds a share popup with four platform icons, each sharing the same web link through the Umeng
 * social SDK. The constructor prepares a single UMWeb holding the app download page, the given
 * title, the description and a thumbnail. It then wires each icon to a ShareAction for its
 * platform with that same media. Every share reports through the shareListener field, which toasts
 * the outcome and closes the progress dialog on result, error or cancel.
 */
package com.dream.keigezhushou.Activity.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.pop.DialogBase;
import com.dream.keigezhushou.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;

/**
 * Description: 分享弹框布局
 */
public class ShareMessage extends DialogBase {

    private Context context;
    private ImageView weiXinImge, pengYouQuanImage, weiBoImge, qQImage;
    private ProgressDialog dialog;
    UMWeb music;
    /**
     * context must be an Activity, since each click casts it for ShareAction; view must contain
     * the four icon ids.
     */
    public ShareMessage(View view, Context context, int width, int height,String coveruri,String tittle,String desc) {
        super(view, context, width, height);
        this.context = context;
        weiXinImge = (ImageView) view.findViewById(R.id.pop_message_weixin);
        pengYouQuanImage = (ImageView) view.findViewById(R.id.pop_message_pengyouquan);
        weiBoImge = (ImageView) view.findViewById(R.id.pop_message_weibo);
        qQImage = (ImageView) view.findViewById(R.id.pop_message_qq);
        music = new UMWeb("http://a.app.qq.com/o/simple.jsp?pkgname=com.dream.keigezhushou");

        music.setTitle(tittle);

        // An empty or null cover URI falls back to a bundled image, so the share always carries a
        // thumbnail.
        if (!TextUtils.isEmpty(coveruri)){
            music.setThumb(new UMImage(context, coveruri));
        }else{
            music.setThumb(new UMImage(context, R.mipmap.shop));
        }
        music.setDescription(desc);

        dialog = new ProgressDialog(context);
        // The four handlers differ only in platform: WEIXIN, WEIXIN_CIRCLE, SINA and QQ.
        weiXinImge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(music)
                        .setCallback(shareListener)
                        .share();

            }
        });
        pengYouQuanImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(music)
                        .setCallback(shareListener)
                        .share();
            }
        });
        weiBoImge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.SINA)
                        .withMedia(music)
                        .setCallback(shareListener)
                        .share();
            }
        });
        qQImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(music)
                        .setCallback(shareListener)
                        .share();
            }
        });
    }

    public void setItemListener(ItemClickListener itemClickListener) {
    }
    public interface ItemClickListener {
        void onClick();
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * click handlers capture it.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // onStart only toasts; the other three callbacks also close the progress dialog.
            UiUtils.toast("请稍等");
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            UiUtils.toast("分享成功");
            SocializeUtils.safeCloseDialog(dialog);
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            UiUtils.toast("失败 " + t.getMessage());
            SocializeUtils.safeCloseDialog(dialog);
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            UiUtils.toast("已取消");
            SocializeUtils.safeCloseDialog(dialog);
        }
    };
}
