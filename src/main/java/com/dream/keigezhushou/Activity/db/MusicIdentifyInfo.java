/*
 * Plain record of one identify row, built by MusicIdentifyDao.query. The constructor sets every
 * public field once, in the table's column order, and callers can change the fields directly
 * afterwards.
 */
package com.dream.keigezhushou.Activity.db;

public class MusicIdentifyInfo {
    public String songId;
    public String albumName;
    public String songName;
    public String artistName;
    public String lrcLink;
    public String songLink;
    public int isIdentify;
    public String cover;

    public MusicIdentifyInfo(String songId, String albumName, String songName, String artistName
            , String lrcLink, String songLink, int isIdentify, String cover) {
        this.songId = songId;
        this.albumName = albumName;
        this.songName = songName;
        this.artistName = artistName;
        this.lrcLink = lrcLink;
        this.songLink = songLink;
        this.isIdentify = isIdentify;
        this.cover = cover;
    }


}
