/*
 * Adds, removes, lists and updates rows of the identify table in a local SQLite database opened
 * through MusicIdentifyHelper. getInstance creates one shared instance lazily. Every method opens
 * the database, does one operation and closes it again before returning. Add inserts a row under
 * its songId, delete and update find rows by that songId, and query turns each row into a
 * MusicIdentifyInfo.
 */
package com.dream.keigezhushou.Activity.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class MusicIdentifyDao {

    private final MusicIdentifyHelper mHelper;
    private static MusicIdentifyDao mInstance = null;

    private MusicIdentifyDao(Context context) {
        mHelper = new MusicIdentifyHelper(context);
    }

    /**
     * Lazy creation with a double check under a class lock. Only the first call's context is used
     * to build the helper; later calls return the same instance and ignore their argument.
     */
    public static MusicIdentifyDao getInstance(Context context) {
        if (mInstance == null) {
            synchronized (MusicIdentifyDao.class) {
                if (mInstance == null) {
                    mInstance = new MusicIdentifyDao(context);
                }
            }
        }
        return mInstance;
    }

    public boolean add(String songId, String albumName, String songName, String artistName, String lrcLink, String songLink, int isIdentify, String cover) {
        SQLiteDatabase database = mHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("songId", songId);
        contentValues.put("albumName", albumName);
        contentValues.put("songName", songName);
        contentValues.put("artistName", artistName);
        contentValues.put("lrcLink", lrcLink);
        contentValues.put("songLink", songLink);
        contentValues.put("isIdentify", isIdentify);
        contentValues.put("cover", cover);
        // songId is unique in the table, so adding a songId that already exists makes insert
        // return -1, and add then returns false without creating a second row.
        long insert = database.insert("identify", null, contentValues);
        database.close();
        return insert != -1;
    }

    public boolean delete(String musicId) {
        SQLiteDatabase database = mHelper.getWritableDatabase();
        // Returns true only if at least one row matched; an unknown musicId gives false.
        int delete = database.delete("identify", "songId=?", new String[]{musicId});
        database.close();
        return delete != 0;
    }


    public synchronized List<MusicIdentifyInfo> query() {
        List<MusicIdentifyInfo> relatedList = new ArrayList<>();
        SQLiteDatabase database = mHelper.getWritableDatabase();
        Cursor cursor = database.query("identify", null, null, null, null, null, null);
        if (cursor != null) {
            // column 0 is _id
            while (cursor.moveToNext()) {
                // Columns are read by position, 1 through 8, in the same order as the create
                // statement in MusicIdentifyHelper.
                String songId = cursor.getString(1);
                String albumName = cursor.getString(2);
                String songName = cursor.getString(3);
                String artistName = cursor.getString(4);
                String lrcLink = cursor.getString(5);
                String songLink = cursor.getString(6);
                // The integer column is read as text and then parsed. Add always stores an int
                // here, so a row written by this class parses; for example, a stored 1 gives
                // isIdentify 1.
                int isIdentify = Integer.parseInt(cursor.getString(7));
                String cover = cursor.getString(8);
                relatedList.add(new MusicIdentifyInfo(songId, albumName, songName, artistName, lrcLink, songLink, isIdentify, cover));
            }
        }
        cursor.close();
        database.close();
        return relatedList;
    }

    public boolean update(String musicId, int isIdentify) {
        SQLiteDatabase database = mHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("isIdentify", isIdentify);
        // Changes only isIdentify on the row with a matching songId, and returns false when no row
        // has that id.
        int identify = database.update("identify", values, "songId = ?", new String[]{musicId});
        database.close();
        return identify != 0;
    }
}
