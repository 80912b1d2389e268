/*
 * Models a result with a top-level int code and a ResultBean holding a songCount and a list of
 * SongsBean entries. Each song nests an AlbumBean (with its ArtistBean and ArtistsBean list), four
 * audio records and an ArtistsBeanX list. This is the same shape as CloudMusicBean.TracksBean, but
 * several field types differ. All members are public fields on static nested classes with no
 * methods; unset references read as null and unset numbers as 0.
 */
package com.dream.keigezhushou.Activity.bean;

import java.util.List;

public class CloudNull {

    public ResultBean result;
    public int code;

    public static class ResultBean {

        /**
         * An independent int, not derived from songs, so it can differ from songs.size(). Do not
         * index songs by this value without a bounds check.
         */
        public int songCount;
        /**
         * Null until assigned; elements are SongsBean.
         */
        public List<SongsBean> songs;

        /**
         * Has the same members as CloudMusicBean.TracksBean minus lastRank and transNames. Its
         * popularity is an int and its mp3Url a String.
         */
        public static class SongsBean {

            public String name;
            public int id;
            public int position;
            public int status;
            public int fee;
            public int copyrightId;
            public String disc;
            public int no;
            public AlbumBean album;
            public boolean starred;
            /**
             * An int here, while CloudMusicBean and CloudReash use double. Storing a fractional
             * value here needs a cast that truncates: for example, 4.6 becomes 4.
             */
            public int popularity;
            public int score;
            public int starredNum;
            public int duration;
            public int playedNum;
            public int dayPlays;
            public int hearTime;
            public Object ringtone;
            public Object crbt;
            public Object audition;
            public String copyFrom;
            public String commentThreadId;
            public Object rtUrl;
            public int ftype;
            public int copyright;
            public HMusicBean hMusic;
            public MMusicBean mMusic;
            public LMusicBean lMusic;
            public BMusicBean bMusic;
            public int mvid;
            public Object rurl;
            /**
             * A String, where CloudMusicBean declares Object, so it can be read as text without a
             * cast.
             */
            public String mp3Url;
            public int rtype;
            public List<?> alias;
            public List<ArtistsBeanX> artists;
            public List<?> rtUrls;

            /**
             * Differs from CloudMusicBean's AlbumBean by having no picId_str or subType field;
             * picId, pic and publishTime stay long.
             */
            public static class AlbumBean {

                public String name;
                public int id;
                public String type;
                public int size;
                public long picId;
                public String blurPicUrl;
                public int companyId;
                public long pic;
                public String picUrl;
                public long publishTime;
                public String description;
                public String tags;
                public String company;
                public String briefDesc;
                public ArtistBean artist;
                public String commentThreadId;
                public int status;
                public int copyrightId;
                public List<?> songs;
                public List<?> alias;
                public List<ArtistsBean> artists;

                /**
                 * Same fields as ArtistsBean and ArtistsBeanX, but each is a distinct type.
                 */
                public static class ArtistBean {

                    public String name;
                    public int id;
                    public int picId;
                    public int img1v1Id;
                    public String briefDesc;
                    public String picUrl;
                    public String img1v1Url;
                    public int albumSize;
                    public String trans;
                    public int musicSize;
                    public List<?> alias;
                }

                public static class ArtistsBean {

                    public String name;
                    public int id;
                    public int picId;
                    public int img1v1Id;
                    public String briefDesc;
                    public String picUrl;
                    public String img1v1Url;
                    public int albumSize;
                    public String trans;
                    public int musicSize;
                    public List<?> alias;
                }
            }

            /**
             * dfsId is a long and dfsId_str a String here, unlike the int and Object in
             * CloudMusicBean. A value above 2147483647, for example 3000000000, fits in dfsId
             * without overflow.
             */
            public static class HMusicBean {

                public Object name;
                public int id;
                public int size;
                public String extension;
                public int sr;
                public long dfsId;
                public int bitrate;
                public int playTime;
                public double volumeDelta;
                public String dfsId_str;
            }

            /**
             * MMusicBean, LMusicBean and BMusicBean repeat HMusicBean's fields exactly, as
             * separate types, so a change to one is not reflected in the others.
             */
            public static class MMusicBean {

                public Object name;
                public int id;
                public int size;
                public String extension;
                public int sr;
                public long dfsId;
                public int bitrate;
                public int playTime;
                public double volumeDelta;
                public String dfsId_str;
            }

            public static class LMusicBean {

                public Object name;
                public int id;
                public int size;
                public String extension;
                public int sr;
                public long dfsId;
                public int bitrate;
                public int playTime;
                public double volumeDelta;
                public String dfsId_str;
            }

            public static class BMusicBean {

                public Object name;
                public int id;
                public int size;
                public String extension;
                public int sr;
                public long dfsId;
                public int bitrate;
                public int playTime;
                public double volumeDelta;
                public String dfsId_str;
            }

            /**
             * Element type of the song's artists list. It is a separate class from the album's
             * artist types, so values must be copied field by field to move between them.
             */
            public static class ArtistsBeanX {

                public String name;
                public int id;
                public int picId;
                public int img1v1Id;
                public String briefDesc;
                public String picUrl;
                public String img1v1Url;
                public int albumSize;
                public String trans;
                public int musicSize;
                public List<?> alias;
            }
        }
    }
}
