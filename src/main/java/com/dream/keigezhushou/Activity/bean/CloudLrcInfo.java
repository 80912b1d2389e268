/*
 * Groups three lyric sections, lrc, klyric and tlyric, each holding a version number and lyric
 * text, with an int code and four boolean flags at the top level.
 */
package com.dream.keigezhushou.Activity.bean;

public class CloudLrcInfo {

    public boolean sgc;
    public boolean sfy;
    public boolean qfy;
    public LrcBean lrc;
    public KlyricBean klyric;
    public TlyricBean tlyric;
    public int code;
    public boolean nolyric;

    public static class TlyricBean {

        public int version;
        /**
         * Typed Object, unlike the String lyric in the other two sections, so check its runtime
         * type before using it as text.
         */
        public Object lyric;
    }

    public static class KlyricBean {

        public int version;
        public String lyric;
    }

    public static class LrcBean {

        public int version;
        public String lyric;
    }
}
