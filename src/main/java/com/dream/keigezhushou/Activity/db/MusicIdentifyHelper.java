/*
 * Creates and opens identify.db at schema version 1, holding a single identify table. onCreate
 * runs only when the database does not exist yet, and onUpgrade does nothing.
 */
package com.dream.keigezhushou.Activity.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MusicIdentifyHelper extends SQLiteOpenHelper {

    public MusicIdentifyHelper(Context context) {
        super(context, "identify.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This column order fixes the positions that MusicIdentifyDao.query reads, from 0 for _id
        // through 8 for cover. The unique constraint on songId is what makes a repeated add fail.
        String sql = "create table identify" +
                "(_id integer primary key autoincrement, " +
                "songId varchar(50) unique," +
                "albumName varchar(50)," +
                "songName varchar(50)," +
                "artistName varchar(50)," +
                "lrcLink varchar(100)," +
                "songLink varchar(100)," +
                "isIdentify integer," +
                "cover varchar(100)" +
                ")";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
