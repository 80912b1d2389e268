/*
 * Song options popup for an online track. The constructor sets the title, labels the download row
 * by whether a matching file already exists locally, reads the login flag, and loads the stored
 * user when logged in. It then wires the rows: tapping the title dismisses the popup, the message
 * and download rows forward to ItemClickListener, and share and collect require login.
 * dialogContent fetches the song's details and updates the rows, while addCollection posts a
 * favorite toggle and updates the collect row from the reply. Both network methods read userBean,
 * which is loaded only when the login flag is true.
 */
package com.dream.keigezhushou.Activity.pop;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.Uiutils.JsonParse;
import com.dream.keigezhushou.Activity.Uiutils.PrefUtils;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.bean.MessageInfo;
import com.dream.keigezhushou.Activity.bean.MusicDetailInfo;
import com.dream.keigezhushou.Activity.bean.UserBean;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class MoreWindow extends DialogBase {
    TextView popTitle, singCollecteTv, addCollect;
    LinearLayout linear_download, l_singCounts, l_message, l_share, l_addToCollecte;
    ImageView collectImg;
    private ItemClickListener itemClickListener;
    TextView tvDownload;
    private String getId;
    private boolean isLogin;
    private UserBean userBean;
    private Context context;
    MusicDetailInfo musicDetailInfo;

    public MoreWindow(View contentView, Context context, String rid, String title,
                      int width, int height) {
        super(contentView, context, width, height);
        // The login flag is read once here, so logging in while the popup is open is not seen by
        // the share and collect handlers.
        isLogin = PrefUtils.getBoolean(context, "isLogin", false);
        this.context = context;
        this.getId = rid;
        popTitle = (TextView) contentView.findViewById(R.id.pop_title);

        linear_download = (LinearLayout) contentView.findViewById(R.id.l_downLoad);
        tvDownload = (TextView) contentView.findViewById(R.id.tv_downLoad);

        l_message = (LinearLayout) contentView.findViewById(R.id.l_message);

        l_share = (LinearLayout) contentView.findViewById(R.id.l_share);

        singCollecteTv = (TextView) contentView.findViewById(R.id.pop_tv_singCounts);

        collectImg = (ImageView) contentView.findViewById(R.id.pop_iv_addToCollecte);
        addCollect = (TextView) contentView.findViewById(R.id.pop_tv_addToCollecte);
        l_addToCollecte = (LinearLayout) contentView.findViewById(R.id.l_addToCollecte);
        popTitle.setText("歌曲：" + title);
        // The file name is the song title plus ".mp3" inside the music directory. For example, the
        // title "Hello" gives the music directory followed by "Hello.mp3", and this decides the
        // download label below.
        String lrcPath=MusicUtils.getMusicDir()+title+".mp3";

        if (!MusicUtils.exists(lrcPath)){
            System.out.println("不存在："+lrcPath);
            tvDownload.setText("下载");
        }else {
            System.out.println("存在 " + lrcPath);
            tvDownload.setText("已下载");
        }
        // userBean is assigned only here, so when logged out it stays null for both network
        // methods.
        if (isLogin) {
            userBean = (UserBean) PrefUtils.getObjectFromShare(context);
        }
        popTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        l_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onSingDetail();
                }
            }
        });
        linear_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick();
                }
            }
        });
        // The login check sits inside the listener check, so with no listener set, a tap does
        // nothing, not even the login toast.
        l_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    if (isLogin) {
                        // The popup is dismissed before the callback, so whatever onShareClick
                        // opens appears after this popup has closed.
                        dismiss();
                        itemClickListener.onShareClick();
                    } else {
                        UiUtils.toast("您未登录，请先登录");
                    }
                }
            }
        });
        // Unlike the other rows, collecting is handled inside this class and needs no listener,
        // only the login flag.
        l_addToCollecte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin) {
                    addCollection();
                } else {
                    UiUtils.toast("您未登录，请先登录");
                }
            }
        });
    }
    public void setItemListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    /**
     * Requests the song's details for the current user and music id. It needs a logged-in
     * userBean, because the URL is built from its id. The response is used only when it is valid
     * JSON, and replies that are not valid JSON leave the popup unchanged. The reply can change
     * download visibility, the collect icon and label, the title (which is replaced by the
     * server's title) and the sing count.
     */
    public void dialogContent() {
        String url = "https://api.karaoke-app.example/listens/musics?userId=" + userBean.getId() + "&music_id=" + getId;
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UiUtils.messageToast(context, "删除数据失败！");
            }

            @Override
            public void onResponse(String response) {
                Log.e("mxmf", response + "===========response");
                if (JsonParse.isGoodJson(response)) {
                    musicDetailInfo = JsonParse.getFromJson(response, MusicDetailInfo.class);
                    // Status "0" hides the download row and "1" shows it; any other value leaves
                    // visibility as it was. getStatus must not be null here.
                    if (musicDetailInfo.getStatus().equals("0")) {
                     linear_download.setVisibility(View.GONE);
                    } else if (musicDetailInfo.getStatus().equals("1")) {
                       linear_download.setVisibility(View.VISIBLE);
                    }
                    // isfav 0 shows the not-yet-collected icon with "添加收藏"; 1 shows the collected
                    // icon with "取消收藏". Other values leave the row unchanged.
                    if (musicDetailInfo.getIsfav()==0){
                        collectImg.setImageResource(R.mipmap.golde_001_addtocollecte);
                        addCollect.setText("添加收藏");
                    }else if (musicDetailInfo.getIsfav()==1){
                        collectImg.setImageResource(R.mipmap.pop_collect);
                        addCollect.setText("取消收藏");
                    }
                    popTitle.setText("歌曲：" + musicDetailInfo.getTitle());
                    singCollecteTv.setText(musicDetailInfo.getSings() + "人唱过");
                }
            }
        });
    }

    /**
     * Posts the music id and user id to the favorites endpoint. The server's reply message, not a
     * flag, decides the new state. With status "0", "取消成功" switches the row back to not collected
     * and "收藏成功" switches it to collected. Any other status shows the server's message as a toast.
     */
    public void addCollection() {
        final String url = "https://api.karaoke-app.example/listens/musicFavs";
        OkHttpUtils.post().url(url).addParams("mid", getId).addParams("userId", userBean.getId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UiUtils.toast("收藏歌曲失败！");
            }

            @Override
            public void onResponse(String response) {
                System.out.println("添加收藏url:" + url + "rid:" + getId + "userId" + userBean.getId() + " response:" + response);
                if (JsonParse.isGoodJson(response)) {
                    if (JsonParse.isGoodJson(response)) {
                        MessageInfo messageInfo = JsonParse.getFromJson(response, MessageInfo.class);
                        System.out.println(messageInfo.getMessage());
                        if (messageInfo.getStatus().equals("0")) {
                            if (messageInfo.getMessage().equals("取消成功")) {
                                collectImg.setImageResource(R.mipmap.golde_001_addtocollecte);
                                addCollect.setText("添加收藏");
                            } else if (messageInfo.getMessage().equals("收藏成功")) {
                                collectImg.setImageResource(R.mipmap.pop_collect);
                                addCollect.setText("取消收藏");
                            }
                        } else {
                            UiUtils.toast(messageInfo.getMessage());
                        }

                    }
                }
            }
        });
    }
    /**
     * onSingDetail comes from the message row, onClick from the download row, and onShareClick
     * from the share row, but only when logged in.
     */
    public interface ItemClickListener {
        void onSingDetail();

        void onClick();

        void onShareClick();
    }
}
