package com.dream.keigezhushou.Activity.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Recent-play store used by MusicPlayDao.
 */
public class MusicPlayHelper extends SQLiteOpenHelper {

    public MusicPlayHelper(Context context) {
        super(context, "play.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // MusicPlayDao.query reads columns 1 to 7 in this order. A song id is kept once, so
        // playing a song again does not add a second row.
        String sql = "create table play" +
                "(_id integer primary key autoincrement, " +
                "id varchar(50) unique," +
                "title varchar(100)," +
                "cover varchar(200)," +
                "name varchar(100)," +
                "mc_url varchar(200)," +
                "lc_url varchar(200)," +
                "album varchar(100)" +
                ")";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
