/*
 * Holds a song search result: an order string, an int error code and a list of SongBean entries.
 * Every SongBean field is a public String, so any numeric use needs parsing first.
 */
package com.dream.keigezhushou.Activity.bean;

import java.util.List;

public class BaiduMp3 {

    public String order;
    public int error_code;
    /**
     * Null until assigned, so check it before iterating.
     */
    public List<SongBean> song;

    public static class SongBean {

        public String has_mv;
        public String control;
        public String artistname;
        public String songid;
        public String resource_type_ext;
        public String encrypted_songid;
        public String resource_provider;
        public String songname;
        public String yyr_artist;
        public String weight;
        public String info;
        public String bitrate_fee;
    }
}
