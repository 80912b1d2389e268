/*
 * Starts asynchronous downloads of a song into the music directory and, if given, its lyric into
 * the lyric directory, reporting progress by toasts. A URL with a query string is first fetched as
 * JSON to get the real audio address. The method then calls itself with resolved set to true to
 * download that address.
 */
package com.dream.keigezhushou.Activity.Uiutils;

import android.text.TextUtils;

import com.dream.keigezhushou.Activity.MusicPlayback.utils.LocalMusicUtils;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.bean.CloudMusicUrl;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

/**
 * 下载歌曲（保存为 音乐目录/歌名.mp3）和歌词（歌词目录/歌名.lrc）
 */
public class DownLoadMusic {

    public static void downMusicLrc(final String title, String mp3Url, final String lrcUrl) {
        downMusicLrc(title, mp3Url, lrcUrl, false);
    }

    private static void downMusicLrc(final String title, String mp3Url, final String lrcUrl, boolean resolved) {
        if (TextUtils.isEmpty(mp3Url)) {
            UiUtils.toast("没有下载地址");
            return;
        }
        // Any "?" in an unresolved URL triggers the lookup; the resolved flag stops a returned URL
        // that contains "?" from being looked up again.
        if (!resolved && mp3Url.contains("?")) {
            // 云音乐的地址先查出真正的音频地址（同 PlayService.play）
            OkHttpUtils.get().url(mp3Url).build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    UiUtils.toast(title + " 下载失败");
                }

                @Override
                public void onResponse(String response) {
                    CloudMusicUrl cloud = JsonParse.getFromJson(response, CloudMusicUrl.class);
                    // Only the first entry of data is used; no entry, or a null url, counts as
                    // failure.
                    if (cloud != null && cloud.data != null && cloud.data.size() > 0 && cloud.data.get(0).url != null) {
                        downMusicLrc(title, cloud.data.get(0).url, lrcUrl, true);
                    } else {
                        UiUtils.toast(title + " 下载失败");
                    }
                }
            });
            return;
        }
        // Reached only with a direct audio URL, either one without "?" or one returned by the
        // lookup.
        UiUtils.toast("开始下载");
        OkHttpUtils.get().url(mp3Url).build()
                .execute(new FileCallBack(MusicUtils.getMusicDir(), title + ".mp3") {
                    @Override
                    public void onError(Request request, Exception e) {
                        UiUtils.toast(title + " 下载失败");
                    }

                    @Override
                    public void onResponse(File response) {
                        UiUtils.toast(title + " 下载完成");
                        // 加入本地音乐列表
                        LocalMusicUtils.forcedScarch(response.getAbsolutePath());
                    }
                });
        // The lyric download starts right after the song's, without waiting for it, and its
        // failure is silent; a failed song download does not stop it.
        if (!TextUtils.isEmpty(lrcUrl)) {
            OkHttpUtils.get().url(lrcUrl).build()
                    .execute(new FileCallBack(MusicUtils.getLrcDir(), title + ".lrc") {
                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        @Override
                        public void onResponse(File response) {
                        }
                    });
        }
    }
}
