/*
 * Reads audio entries from the device's external MediaStore table into MyRingMusicinfo objects,
 * formats millisecond durations as minutes and seconds, and deletes an audio row by id.
 * getMyMuiscinfo copies every row, including id, album and album id. getMusicData keeps only rows
 * that pass a size and length filter, and it may split the display name into artist and title. All
 * methods are static and share no state.
 */
package com.dream.keigezhushou.Activity.acty.personal.myring;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FindSong {


    /*
    * 获取音乐信息
    * */

    public static List<MyRingMusicinfo> getMyMuiscinfo(ContentResolver mResolver) {
        // A null projection fetches every column, and rows come back in the provider's default
        // order.
        Cursor cursor = mResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null,
                MediaStore.Audio.Media.DEFAULT_SORT_ORDER);

        //遍历音乐信息
        List<MyRingMusicinfo> myMusicinfos = new ArrayList<MyRingMusicinfo>();
        // The pass count comes from getCount, and each pass moves the cursor once from before the
        // first row, so pass i reads row i.
        for (int i = 0; i < cursor.getCount(); i++) {

            MyRingMusicinfo myMusicinfo = new MyRingMusicinfo();
            cursor.moveToNext();

            long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));//音乐ID
            String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));//音乐标题
            String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));//音乐艺术家
            long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));//音乐时长
            long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));//音乐大小
            String url = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));//音乐文件的完整路径
            String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));//音乐专辑
            long album_id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
            cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.IS_MUSIC));

            myMusicinfo.setId(id);
            myMusicinfo.setTitle(title);
            myMusicinfo.setArtist(artist);
            myMusicinfo.setAlbum(album);
            myMusicinfo.setSize(size);
            myMusicinfo.setUrl(url);
            myMusicinfo.setAlbum_id(album_id);
            myMusicinfo.setDuration(duration);
            myMusicinfos.add(myMusicinfo);

        }

        cursor.close();
        return myMusicinfos;
    }

    /*
    * 遍历音乐信息
    * */
    /**
     * 获取音频的信息
     *
     * @param context 上下文
     */
    public static ArrayList<MyRingMusicinfo> getMusicData(Context context) {
        ArrayList<MyRingMusicinfo> dataList = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                , null, null, null, MediaStore.Audio.AudioColumns.IS_MUSIC);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                MyRingMusicinfo audioItem = new MyRingMusicinfo();
                audioItem.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)));
                audioItem.setArtist(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)));
                audioItem.setUrl(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));
                audioItem.setDuration(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)));
                audioItem.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)));
                // Keeps files over 800000 bytes whose length in whole minutes, by integer
                // division, is at most 1, meaning under two minutes: 119999 ms gives 1 and is
                // kept, while 120000 ms gives 2 and is dropped.
                if (audioItem .getSize()> 800000L && (audioItem.getDuration() / (1000 * 60) <= 1)) {
                    // A display name like Artist-Song.mp3 is split at the hyphen into artist
                    // Artist and title Song.mp3, and with more hyphens only the first two pieces
                    // are used, so A-B-C becomes artist A and title B.
                    if (audioItem.getTitle().contains("-")) {
                        String[] str = audioItem.getTitle().split("-");
                        audioItem.setArtist(str[0]);
                        audioItem.setTitle(str[1]);
                    }
                    dataList.add(audioItem);
                }
            }
            cursor.close();
        }
        return dataList;
    }

    /**
     * 将获取的毫秒转化为分秒格式
     * @param time 毫秒
     * @return 分:秒
     */
    public static String formatTime(int time) {
        // Seconds under 10 get a leading zero, and leftover milliseconds are truncated: 65000
        // gives 1:05, 125000 gives 2:05 and 600000 gives 10:00, with minutes never capped at 60.
        if (time / 1000 % 60 < 10) {
            return time / 1000 / 60 + ":0" + time / 1000 % 60;
        } else
            return time / 1000 / 60 + ":" + time / 1000 % 60;
    }



    /**
     * Deletes the row with this _id from the external audio media table. The returned list is always
     * empty.
     */
    public static ArrayList<MyRingMusicinfo> deleteMusic(Context context, String audioId) {
        ArrayList<MyRingMusicinfo> dataList = new ArrayList<>();
        Log.e("mxmf", audioId+"==========id");
        ContentResolver resolver = context.getContentResolver();
        // audioId is matched against _id as a bound selection argument, so it is not spliced into
        // the selection text.
        resolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                "_id=?", new String[]{audioId});
        Log.e("mxmf", audioId+"===成功=======id");
        return dataList;
    }

}
