/*
 * Fetches song lyrics over HTTP and saves them as .lrc files in the MusicUtils lyrics folder. The
 * two-argument constructor does the whole job: it searches by song and singer name and, for each
 * response line that lists songs, calls downLoadLrc with the first song's id. downLoadLrc and
 * downLoadServerLrc parse each response line as a separate JSON object and differ only in that the
 * latter skips MyApplication.backendUrl. Every call blocks on the network, so Android needs it off
 * the main thread; url and sb are shared and overwritten or appended by each call.
 */
package com.dream.keigezhushou.Activity.acty.listen.geci;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dream.keigezhushou.Activity.MusicPlayback.utils.MusicUtils;
import com.dream.keigezhushou.Activity.application.MyApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class SearchGeCi {
    private URL url;
    //搜索歌曲地址
    private String searchUrl = "http://tingapi.ting.baidu.com/v1/restserver/ting?method=baidu.ting.search.catalogSug&query=";
    //下载歌词地址
    private String downloadUrl = "http://tingapi.ting.baidu.com/v1/restserver/ting?method=baidu.ting.song.lry&songid=";
    private StringBuffer sb = new StringBuffer();

    public SearchGeCi() {
    }
    public SearchGeCi(String musicName, String singerName) {
        // The names are URL-encoded, so "a b" becomes "a+b", and the hyphen joins both into one
        // query; a null name throws NullPointerException, which escapes the IOException catch
        // below.
        try {
            //对歌名和歌手进行URL编码
            String strUrl = searchUrl + URLEncoder.encode(musicName, "utf-8") + "-" +
                    URLEncoder.encode(singerName, "utf-8");

            url = new URL(MyApplication.backendUrl(strUrl));
            Log.d("SearchLRC===============url", "searchUrl = " + url);

            HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
            BufferedReader br = null;
            try {
            httpConn.connect();

            InputStreamReader inReader = new InputStreamReader(httpConn.getInputStream());
            br = new BufferedReader(inReader);
            String s;
            // The loop treats every line as a complete JSON object, so a reply split over several
            // lines would not be parsed as one.
            while ((s = br.readLine()) != null) {
                Log.d("SearchLRC===============s", "s = " + s);
                sb.append(s + "/r/n");
                //将json字符串解析为RootObject对象，fastjson会将对应key的值赋值给相应的变量
                RootObject searchMusic = JSON.parseObject(s, RootObject.class);

                // Only the first match is used; a reply whose song list is missing or empty just
                // logs and downloads nothing.
                if(searchMusic != null && searchMusic.getSong() !=null && !searchMusic.getSong().isEmpty()){
                    //下载第一首歌的歌词
                    downLoadLrc(downloadUrl + searchMusic.getSong().get(0).getSongid());
                }else{
                    Log.d("SearchLRC===============result","未搜索到相关歌曲");
                }
            }
            } finally {
                //关闭资源
                try { if (br != null) br.close(); } finally { httpConn.disconnect(); }
            }
        } catch (IOException e) {
            // Network and I/O failures are only printed; the object is still created and nothing
            // is saved.
            e.printStackTrace();
        }
    }

    /**
     * Accepts a name only if it has no directory part: "song" passes, while "a/song" and "../song"
     * fail because getName returns just "song"; null also passes.
     */
    private static boolean isPlainFileName(String name) {
        return name == null || new File(name).getName().equals(name);
    }

    /**
     * strUrl is a full lyrics URL that goes through backendUrl; every response line carrying
     * non-empty lyrics and a plain title is written to the lyrics folder as the title plus .lrc.
     */
    public void downLoadLrc(String strUrl){

        try {
            url = new URL(MyApplication.backendUrl(strUrl));
            Log.d("downLoadLrc===============url", "downLoadUrl = " + url);

            HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
            BufferedReader br = null;
            try {
            httpConn.connect();

            InputStreamReader inReader = new InputStreamReader(httpConn.getInputStream());
            br = new BufferedReader(inReader);
            String s;
            while ((s = br.readLine()) != null) {
                Log.d("downLoadLrc===============s", "s = " + s);
                sb.append(s + "/r/n");
                //将json字符串解析为Lrc对象
                Lrc lrc = JSON.parseObject(s, Lrc.class);

                if(lrc !=null){
                    // The title check keeps the file inside the lyrics folder; a title such as
                    // "../x" would otherwise form a path outside it.
                    if(!TextUtils.isEmpty(lrc.getLrcContent()) && isPlainFileName(lrc.getTitle())){
                        //将LRC歌词保存到歌词目录中
                        String filePath = MusicUtils.getLrcDir()+lrc.getTitle()+".lrc";
                        MusicUtils.saveLrcFile(filePath, lrc.getLrcContent());
                        Log.d("downLoadLrc===============filePath",filePath);
                    }else{
                        Log.d("downLoadLrc===============result","未下载到相关歌词");
                    }
                }
            }
            } finally {
                //关闭资源
                try { if (br != null) br.close(); } finally { httpConn.disconnect(); }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same parsing and saving as downLoadLrc, but path is opened directly, so it must already be a
     * complete URL; a malformed one throws MalformedURLException, which is caught below as an
     * IOException.
     */
    public void downLoadServerLrc(String path){

        try {
            url = new URL(path);
            Log.d("downLoadLrc===============url", "downLoadUrl = " + url);

            HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
            BufferedReader br = null;
            try {
            httpConn.connect();

            InputStreamReader inReader = new InputStreamReader(httpConn.getInputStream());
            br = new BufferedReader(inReader);
            String s;
            while ((s = br.readLine()) != null) {
                Log.d("downLoadLrc===============s", "s = " + s);
                sb.append(s + "/r/n");
                //将json字符串解析为Lrc对象
                Lrc lrc = JSON.parseObject(s, Lrc.class);

                if(lrc !=null){
                    if(!TextUtils.isEmpty(lrc.getLrcContent()) && isPlainFileName(lrc.getTitle())){
                        //将LRC歌词保存到歌词目录中
                        String filePath = MusicUtils.getLrcDir()+lrc.getTitle()+".lrc";
                        MusicUtils.saveLrcFile(filePath, lrc.getLrcContent());
                        Log.d("downLoadLrc===============filePath",filePath);
                    }else{
                        Log.d("downLoadLrc===============result","未下载到相关歌词");
                    }
                }
            }
            } finally {
                //关闭资源
                try { if (br != null) br.close(); } finally { httpConn.disconnect(); }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
