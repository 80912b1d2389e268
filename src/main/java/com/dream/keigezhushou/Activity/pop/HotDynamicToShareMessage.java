/*
 * Shares one music item to four social platforms through Umeng's ShareAction. The constructor
 * builds a single UMusic from the given URL, title, thumbnail icon and name. Each of the four
 * image buttons shares that same object to its own platform: WeChat, WeChat Moments, Sina Weibo or
 * QQ. Progress and results are reported through shareListener as toasts. Every button casts the
 * context to Activity, so the context passed in must be an Activity.
 */
package com.dream.keigezhushou.Activity.pop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMusic;
import com.umeng.socialize.utils.SocializeUtils;

public class HotDynamicToShareMessage extends DialogBase {
    private ImageView weiXinImge, pengYouQuanImage, weiBoImge, qQImage;
    private String getnames;
    private String icons;
    private String getMurls;
    private String getTitles;
    private UMusic music;
    private Context conText;
    private ProgressDialog dialog;

    public HotDynamicToShareMessage(View contentView, final Context context, int width, int heigth,
                                    String getMc_url, String getTitle, String getName, String icon) {
        super(contentView, context, width, heigth);
        this.getMurls = getMc_url;
        this.getTitles = getTitle;
        this.conText = context;
        this.getnames = getName;
        this.icons = icon;

        weiXinImge = (ImageView) contentView.findViewById(R.id.pop_message_weixin);
        pengYouQuanImage = (ImageView) contentView.findViewById(R.id.pop_message_pengyouquan);
        weiBoImge = (ImageView) contentView.findViewById(R.id.pop_message_weibo);
        qQImage = (ImageView) contentView.findViewById(R.id.pop_message_qq);

        // The media object is built once here, so every button shares the same URL, title,
        // thumbnail and description.
        music = new UMusic(getMurls);
        music.setTitle(getTitles);
        music.setThumb(new UMImage(conText, icons));
        music.setDescription(getnames);
        // The target link is fixed rather than taken from the constructor arguments, so every
        // share points to the same page.
        music.setmTargetUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.dream.keigezhushou");

        dialog = new ProgressDialog(context);

        weiXinImge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast happens at click time, so a non-Activity context would fail only when a
                // button is tapped, not during construction.
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(music)
                        .setCallback(shareListener).share();
            }
        });
        pengYouQuanImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(music)
                        .setCallback(shareListener).share();
            }
        });
        weiBoImge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.SINA).withMedia(music)
                        .setCallback(shareListener).share();
            }
        });
        qQImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ).withMedia(music)
                        .setCallback(shareListener).share();
            }
        });
    }

    /**
     * Field initializers run right after the super constructor call and before the rest of the
     * constructor body, so this listener is already set when the click handlers are created.
     */
    private UMShareListener shareListener=new UMShareListener(){
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            UiUtils.toast("请稍等");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            UiUtils.toast("分享成功");
            // The progress dialog is closed in each final callback (result, error, cancel).
            // onStart only shows a toast.
            SocializeUtils.safeCloseDialog(dialog);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // If the throwable has no message, string concatenation puts the text "null" into the
            // toast.
            UiUtils.toast("失败 "+t.getMessage());
            SocializeUtils.safeCloseDialog(dialog);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            UiUtils.toast("已取消");
            SocializeUtils.safeCloseDialog(dialog);
        }
    };


    public interface ItemClickListener{
        void onClick();
    }
    public void setItemListener( ItemClickListener itemClickListener){

    }
}
