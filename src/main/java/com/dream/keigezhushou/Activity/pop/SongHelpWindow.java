/*
 * Builds the action popup for one identified song: it fills the title, the download label and the
 * collect icon from the song record, and it hides the sing-count and add-to-collect rows. Download
 * is handled inside the window. Share, detail and delete are passed to the OnHelpClickListener,
 * and share and detail each get a MusicDetailInfo built from the same record.
 * setOnHelpClickListener must be called before those three rows are clicked, because their
 * handlers call the listener directly.
 */
package com.dream.keigezhushou.Activity.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.Uiutils.DownLoadMusic;
import com.dream.keigezhushou.Activity.Uiutils.UiUtils;
import com.dream.keigezhushou.Activity.bean.MusicDetailInfo;
import com.dream.keigezhushou.Activity.db.MusicIdentifyInfo;
import com.dream.keigezhushou.R;

public class SongHelpWindow extends DialogBase {

    private OnHelpClickListener itemClickListener;
    /**
     * Song record given at construction; every click handler reads its fields at click time.
     */
    private MusicIdentifyInfo info;

    public SongHelpWindow(MusicIdentifyInfo infos, View contentView, Context context, int width, int height) {
        super(contentView,context,width,height);
        this.info=infos;
        LinearLayout ll = (LinearLayout)contentView.findViewById(R.id.l_downLoad);
        LinearLayout singCounts = (LinearLayout)contentView.findViewById(R.id.l_singCounts);
        singCounts.setVisibility(View.GONE);
        LinearLayout addToCollecte = (LinearLayout)contentView.findViewById(R.id.l_addToCollecte);
        // The collect icon and label are still set below from isIdentify, even though this row is
        // hidden.
        addToCollecte.setVisibility(View.GONE);
        LinearLayout share = (LinearLayout)contentView.findViewById(R.id.l_share);
        LinearLayout message = (LinearLayout)contentView.findViewById(R.id.l_message);
        LinearLayout l_delete = (LinearLayout)contentView.findViewById(R.id.l_delete);
        TextView pop_title = (TextView)contentView.findViewById(R.id.pop_title);
        ImageView ivCollecte = (ImageView)contentView.findViewById(R.id.pop_iv_addToCollecte);
        TextView tvCollecte = (TextView)contentView.findViewById(R.id.pop_tv_addToCollecte);
        final TextView tv_downLoad = (TextView)contentView.findViewById(R.id.tv_downLoad);
        pop_title.setText("歌曲："+info.songName);
        // The local file path is the music directory plus the song name plus ".mp3", so a song
        // named "Hello" checks "<music dir>Hello.mp3". It is computed once and captured by the
        // download handler.
        final String lrcPath = MusicUtils.getMusicDir()+infos.songName+".mp3";
        // The label reflects the file only when the popup is built and is not refreshed after a
        // download started from it.
        if (!MusicUtils.exists(lrcPath)){
            tv_downLoad.setText("下载");
        }else {
            tv_downLoad.setText("已下载");
        }
        // An isIdentify of 0 shows the add icon and text; any other value shows the already-added
        // state.
        if(info.isIdentify == 0){
            ivCollecte.setImageResource(R.mipmap.golde_001_addtocollecte);
            tvCollecte.setText("添加到收藏");
        }else{
            ivCollecte.setImageResource(R.mipmap.golde_001_tocollecte);
            tvCollecte.setText("已添加到收藏");
        }


        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file is checked again on each click, so a file that appeared after the popup
                // opened is not downloaded again. The song name, song link and lyric link go to
                // the downloader.
                if (!MusicUtils.exists(lrcPath)) {
                    DownLoadMusic.downMusicLrc(info.songName, info.songLink, info.lrcLink);
                } else {
                    UiUtils.toast("已下载");
                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new MusicDetailInfo is built on each click, with the fixed strings "0", "1",
                // "0" in the three middle slots and the rest copied from the record; the detail
                // row builds the same object.
                itemClickListener.onShareClick(new MusicDetailInfo(info.songId, info.albumName, info.songName, info.artistName, "0", "1", "0",info.isIdentify, info.songLink, info.lrcLink, info.cover));
            }
        });

        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onSingDetail(new MusicDetailInfo(info.songId, info.albumName, info.songName, info.artistName, "0", "1", "0",info.isIdentify, info.songLink, info.lrcLink, info.cover));
            }
        });

        l_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No song data is passed; the listener has to know from its own state which song
                // to delete.
                itemClickListener.onDelete();
            }
        });
    }

    /**
     * Replaces any listener set earlier.
     */
    public void setOnHelpClickListener(OnHelpClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }

    public interface OnHelpClickListener {
        void onShareClick(MusicDetailInfo cloudSongBean);

        void onSingDetail(MusicDetailInfo cloudSongBean);

        void onDelete();
    }

}
