/*
 * Stores and reads rows of the play table through MusicPlayHelper, converting between HotsInfo
 * objects and table columns. getInstance returns one shared instance, and every method opens the
 * database, does one insert, delete or query, and closes it before returning. Rows can be added
 * from separate strings or from a HotsInfo, removed one at a time by id or all at once, and read
 * back either whole or in pages of ten.
 */
package com.dream.keigezhushou.Activity.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dream.keigezhushou.Activity.bean.HotsInfo;

import java.util.ArrayList;
import java.util.List;

public class MusicPlayDao {

    private final MusicPlayHelper mHelper;
    private static MusicPlayDao mInstance = null;

    /**
     * Public, so callers can also build a separate instance with its own helper instead of going
     * through getInstance.
     */
    public MusicPlayDao(Context context) {
        mHelper = new MusicPlayHelper(context);
    }

    /**
     * Double-checked lazy creation. The first call's context builds the helper, and later calls
     * get the same instance whatever context they pass.
     */
    public static MusicPlayDao getInstance(Context context) {
        if (mInstance == null) {
            synchronized (MusicPlayDao.class) {
                if (mInstance == null) {
                    mInstance = new MusicPlayDao(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Inserts one row, returning true when insert gives a row id and false when it reports -1.
     */
    public boolean add(String id, String title, String cover, String name, String mc_url, String lc_url, String album) {
        SQLiteDatabase database = mHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("title", title);
        contentValues.put("cover", cover);
        contentValues.put("name", name);
        contentValues.put("mc_url", mc_url);
        contentValues.put("lc_url", lc_url);
        contentValues.put("album", album);
        long insert = database.insert("play", null, contentValues);
        database.close();
        return insert != -1;
    }

    /**
     * Does the same insert as the string version but takes each column from a getter; note that
     * the lc_url column is filled from getLrc.
     */
    public boolean add(HotsInfo hotsInfo) {
        SQLiteDatabase database = mHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", hotsInfo.getId());
        contentValues.put("title", hotsInfo.getTitle());
        contentValues.put("cover", hotsInfo.getCover());
        contentValues.put("name", hotsInfo.getName());
        contentValues.put("mc_url", hotsInfo.getMc_url());
        contentValues.put("lc_url", hotsInfo.getLrc());
        contentValues.put("album", hotsInfo.getAlbum());
        long insert = database.insert("play", null, contentValues);
        database.close();
        return insert != -1;
    }

    public boolean delete(String musicId) {
        SQLiteDatabase database = mHelper.getWritableDatabase();
        // Removes every row with this id and returns true if any row was removed.
        int delete = database.delete("play", "id=?", new String[]{musicId});
        database.close();
        return delete != 0;
    }

    public boolean deleteAll() {
        SQLiteDatabase database = mHelper.getWritableDatabase();
        // A null where clause deletes every row; the method returns false when the table was
        // already empty.
        int delete = database.delete("play", null, null);
        database.close();
        return delete != 0;
    }

    public synchronized List<HotsInfo> query(int pageIndex) {
        List<HotsInfo> relatedList = new ArrayList<>();
        SQLiteDatabase database = mHelper.getWritableDatabase();
        // pages of 10 rows: "offset,count"
        Cursor cursor = database.query("play", null, null, null, null, null, null, pageIndex * 10 +",10");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Positions 1 to 7 are read in the order the HotsInfo constructor takes them, from
                // id through album; position 0 is skipped.
                String id = cursor.getString(1);
                String title = cursor.getString(2);
                String cover = cursor.getString(3);
                String name = cursor.getString(4);
                String mc_url = cursor.getString(5);
                String lc_url = cursor.getString(6);
                String album = cursor.getString(7);
                relatedList.add(new HotsInfo(id, title, cover, name, mc_url, lc_url, album));
            }
        }
        cursor.close();
        database.close();
        return relatedList;
    }

    /**
     * Returns every row at once, using the same column mapping as the paged query. An empty table
     * gives an empty list.
     */
    public synchronized List<HotsInfo> query() {
        List<HotsInfo> relatedList = new ArrayList<>();
        SQLiteDatabase database = mHelper.getWritableDatabase();
        Cursor cursor = database.query("play", null, null, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String id = cursor.getString(1);
                String title = cursor.getString(2);
                String cover = cursor.getString(3);
                String name = cursor.getString(4);
                String mc_url = cursor.getString(5);
                String lc_url = cursor.getString(6);
                String album = cursor.getString(7);
                relatedList.add(new HotsInfo(id, title, cover, name, mc_url, lc_url, album));
            }
        }
        cursor.close();
        database.close();
        return relatedList;
    }
}
