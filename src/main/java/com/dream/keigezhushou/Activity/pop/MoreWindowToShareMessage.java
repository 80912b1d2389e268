/*
 * Builds a popup for sharing a music track to four social platforms. The constructor stores the
 * track URL, title, name and icon, then sends an asynchronous GET to that URL. If the response is
 * valid JSON with a non-null url in its first data entry, that url becomes the music source;
 * otherwise the request URL is used, including on network failure. Each platform icon shares the
 * resulting UMusic through ShareAction and refuses with a toast until a callback has set it. Every
 * share reports back through the one shareListener.
 */
package com.dream.keigezhushou.Activity.pop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.bean.CloudMusicUrl;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMusic;
import com.umeng.socialize.utils.SocializeUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

public class MoreWindowToShareMessage extends DialogBase {
    private ImageView weiXinImge, pengYouQuanImage, weiBoImge, qQImage;
    private Context conText;
    /**
     * Null until one of the request callbacks runs; each click handler checks it before starting a
     * share.
     */
    private UMusic music;
    private ProgressDialog dialog;

    /**
     * Constructor arguments kept in fields so the request callbacks can build the UMusic from them
     * after the constructor has returned.
     */
    private String icons, getTitles, getnames, getMurls;
    /**
     * One listener shared by all four platform buttons. onResult, onError and onCancel each show a
     * toast and close the progress dialog; onStart only shows a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

            UiUtils.toast("请稍等");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            UiUtils.toast("分享成功");
            SocializeUtils.safeCloseDialog(dialog);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            UiUtils.toast("请重试");
            SocializeUtils.safeCloseDialog(dialog);

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            UiUtils.toast("已取消");
            SocializeUtils.safeCloseDialog(dialog);
        }
    };

    public MoreWindowToShareMessage(View contentView, final Context context, int width, int height, final String getMc_url, String getTitle, String getName, String icon) {
        super(contentView, context, width, height);
        getMurls = getMc_url;
        getTitles = getTitle;
        conText = context;
        getnames = getName;
        icons = icon;

        weiXinImge = (ImageView) contentView.findViewById(R.id.pop_message_weixin);
        pengYouQuanImage = (ImageView) contentView.findViewById(R.id.pop_message_pengyouquan);
        weiBoImge = (ImageView) contentView.findViewById(R.id.pop_message_weibo);
        qQImage = (ImageView) contentView.findViewById(R.id.pop_message_qq);
        // The request is asynchronous, so music stays null for a while after construction; taps in
        // that window hit the "请稍等" guard instead of sharing.
        OkHttpUtils.get().url(getMc_url).build().execute(new StringCallback() {

            @Override
            public void onError(Request request, Exception e) {
                System.out.println("请检查网络:" + request + "  " + e.getMessage());
                // On a network error the original URL is shared unchanged, with the same title,
                // thumbnail, description and target link as the success path.
                music = new UMusic(getMurls);
                music.setTitle(getTitles);
                music.setThumb(new UMImage(conText, icons));
                music.setDescription(getnames);
                music.setmTargetUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.dream.keigezhushou");
            }

            @Override
            public void onResponse(String response) {
                Log.e("mxmf", response + "========response========");
                System.out.println("response:" + response);
                // Three cases fall back to the original URL: invalid JSON, a null or empty data
                // list, or a null url in the first entry. Only data.get(0) is ever read, so with
                // two entries the second is ignored.
                if (JsonParse.isGoodJson(response)) {
                    CloudMusicUrl cloudMusicUrl = JsonParse.getFromJson(response, CloudMusicUrl.class);
                    List<CloudMusicUrl.DataBean> data = cloudMusicUrl.data;
                    if (data != null && data.size() > 0) {
                        String url = data.get(0).url;
                        if (url != null) {
                            music = new UMusic(data.get(0).url);
                        } else {
                            music = new UMusic(getMurls);
                        }
                    } else {
                        music = new UMusic(getMurls);
                    }
                } else {
                    music = new UMusic(getMurls);
                }

                Log.e("mxmf", getMurls + "====getMurls====" + getTitles + "====getTitles====" + conText + "===conText===" + icons + "====icons===" + getnames);
                // Metadata is applied after the branch, so every source choice gets the same
                // title, a thumbnail built from the icon string, the name as description, and the
                // fixed target link.
                music.setTitle(getTitles);
                music.setThumb(new UMImage(conText, icons));
                music.setDescription(getnames);
                music.setmTargetUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.dream.keigezhushou");
            }
        });

        // shareListener closes this dialog through SocializeUtils.safeCloseDialog whenever a share
        // finishes, fails or is cancelled.
        dialog = new ProgressDialog(context);

        weiXinImge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享平台
                if (music == null) {
                    UiUtils.toast("请稍等");
                    return;
                }
                // The constructor's Context is cast to Activity here, so the popup must be built
                // with an Activity or this tap throws ClassCastException.
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(music)
                        .setCallback(shareListener).share();
            }
        });
        pengYouQuanImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享平台
                if (music == null) {
                    UiUtils.toast("请稍等");
                    return;
                }
                // Same flow as the WeChat button, but the target is WEIXIN_CIRCLE.
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(music)
                        .setCallback(shareListener).share();
            }
        });
        weiBoImge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享平台
                if (music == null) {
                    UiUtils.toast("请稍等");
                    return;
                }
                // Same flow, targeting SINA.
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.SINA)
                        .withMedia(music)
                        .setCallback(shareListener).share();
            }
        });
        qQImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享平台
                if (music == null) {
                    UiUtils.toast("请稍等");
                    return;
                }
                // Same flow, targeting QQ.
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(music)
                        .setCallback(shareListener).share();
            }
        });

    }

    public void setItemListener(ItemClickListener itemClickListener) {
    }

    public interface ItemClickListener {
        void onClick();
    }
}
