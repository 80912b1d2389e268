/*
 * Holds a response with an int errorCode beside a DataBean. The DataBean holds a list of
 * SongListBean records and an xcode string. All fields are public and mutable, and no class here
 * has logic.
 */
package com.dream.keigezhushou.Activity.bean;

import java.util.List;

public class BaiduMp3Url {

    public DataBean data;
    public int errorCode;

    public static class DataBean {

        /**
         * Null until assigned. The element fields mix types for ids: albumId and songId are int
         * while artistId is a String, so comparing ids across these fields needs a conversion.
         */
        public List<SongListBean> songList;
        public String xcode;

        public static class SongListBean {
            public String lrcLink;
            public String queryId;
            public int albumId;
            public int size;
            public String resourceType;
            public String relateStatus;
            public String songName;
            public String songPicRadio;
            public String albumName;
            public String showLink;
            public String songPicSmall;
            public int rate;
            public String artistId;
            public String format;
            public String source;
            public String songLink;
            public int copyType;
            public String songPicBig;
            public int linkCode;
            public int time;
            public int songId;
            public String artistName;
            public String version;
        }
    }
}
