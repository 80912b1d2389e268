/*
 * Models a result that lists tracks. An int code sits beside a ResultBean, which holds list
 * metadata, a CreatorBean and a list of TracksBean entries. Each track nests an AlbumBean (with
 * one ArtistBean and a list of ArtistsBean), the four records hMusic, mMusic, lMusic and bMusic,
 * and a list of ArtistsBeanX. All classes are static nested holders with public fields and no
 * methods, so data is reached by walking result, then tracks, then a track's album or one of those
 * four records. Unset references read as null and unset numbers as 0 or false, so each level needs
 * a null check.
 */
package com.dream.keigezhushou.Activity.bean;

import java.util.List;

public class CloudMusicBean {

    /**
     * Null until assigned, so every path into tracks or creator passes through a null check here
     * first.
     */
    public ResultBean result;
    public int code;

    public static class ResultBean {

        public boolean subscribed;
        public CreatorBean creator;
        /**
         * Declared Object, so an assigned value keeps its runtime type and must be cast by the
         * reader.
         */
        public Object artists;
        public int id;
        public String commentThreadId;
        /**
         * A long, with a separate String field coverImgId_str further down; nothing in this class
         * keeps the two in step.
         */
        public long coverImgId;
        public int adType;
        public boolean highQuality;
        public boolean newImported;
        /**
         * This field, updateTime, createTime and trackUpdateTime are long, so values above
         * 2147483647 fit where an int would overflow.
         */
        public long trackNumberUpdateTime;
        public int totalDuration;
        public int status;
        public boolean ordered;
        public int playCount;
        public String description;
        public long updateTime;
        public int trackCount;
        public int specialType;
        public String coverImgUrl;
        public int subscribedCount;
        public long createTime;
        public int cloudTrackCount;
        public int shareCount;
        public int privacy;
        public long trackUpdateTime;
        public int userId;
        /**
         * Starts with a capital letter, unlike the other fields here, so code that refers to it by
         * name must match that case.
         */
        public String ToplistType;
        public int commentCount;
        public String coverImgId_str;
        public boolean anonimous;
        public String name;
        /**
         * subscribers and tags are List<?>, so their elements read only as Object and nothing but
         * null can be added through these references.
         */
        public List<?> subscribers;
        public List<?> tags;
        /**
         * Null until assigned, and an empty list is also possible, so check both before indexing
         * an element.
         */
        public List<TracksBean> tracks;

        /**
         * Nested record for the creator. expertTags and remarkName are Object, and avatarImgIdStr
         * and backgroundImgIdStr are String fields beside the long avatarImgId and
         * backgroundImgId.
         */
        public static class CreatorBean {

            public boolean defaultAvatar;
            public int province;
            public int authStatus;
            public boolean followed;
            public String avatarUrl;
            public int accountStatus;
            public int gender;
            public int city;
            /**
             * A long like the image ids, so it holds values beyond the int range.
             */
            public long birthday;
            public int userId;
            public int userType;
            public String nickname;
            public String signature;
            public String description;
            public String detailDescription;
            public long avatarImgId;
            public long backgroundImgId;
            public String backgroundUrl;
            public int authority;
            public boolean mutual;
            public Object expertTags;
            public int djStatus;
            public int vipType;
            public Object remarkName;
            public String avatarImgIdStr;
            public String backgroundImgIdStr;
        }

        /**
         * One element of tracks. It carries its own album, four audio records and artist list, so
         * a track's data is reached without going back to ResultBean.
         */
        public static class TracksBean {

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
             * A double here and in CloudReash but an int in CloudNull. Moving a value into the int
             * field drops the fraction: for example, a cast of 4.6 gives 4.
             */
            public double popularity;
            public int score;
            public int starredNum;
            public int duration;
            public int playedNum;
            public int dayPlays;
            public int hearTime;
            /**
             * ringtone, crbt, audition, rtUrl, rurl and mp3Url are all Object here, so type-check
             * their values before use. CloudNull and CloudReash declare mp3Url as String.
             */
            public Object ringtone;
            public Object crbt;
            public Object audition;
            public String copyFrom;
            public String commentThreadId;
            public Object rtUrl;
            public int ftype;
            public int copyright;
            /**
             * hMusic, mMusic, lMusic and bMusic point to four separate classes with identical
             * fields, so code reading one can be repeated for the others with only the type
             * changed.
             */
            public HMusicBean hMusic;
            public MMusicBean mMusic;
            public LMusicBean lMusic;
            public BMusicBean bMusic;
            public int mvid;
            public Object rurl;
            public Object mp3Url;
            public int lastRank;
            public int rtype;
            /**
             * The only list on a track with a concrete element type, String; alias and rtUrls are
             * List<?>.
             */
            public List<String> transNames;
            public List<?> alias;
            /**
             * Holds ArtistsBeanX elements. That class has the same fields as AlbumBean's
             * ArtistBean and ArtistsBean but is a distinct type, so values cannot be assigned
             * across them.
             */
            public List<ArtistsBeanX> artists;
            public List<?> rtUrls;

            public static class AlbumBean {

                public String name;
                public int id;
                public String type;
                public int size;
                public long picId;
                /**
                 * A String beside the long picId; no code here ties the two together.
                 */
                public String picId_str;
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
                public String subType;
                public int status;
                public int copyrightId;
                /**
                 * songs and alias are List<?>, readable only as Object.
                 */
                public List<?> songs;
                public List<?> alias;
                public List<ArtistsBean> artists;

                /**
                 * Single artist of the album. Its picId and img1v1Id are int, unlike the album's
                 * long picId, so copying the album value in needs a narrowing cast.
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

                /**
                 * Same fields as ArtistBean but a separate type, used as the element of the
                 * album's artists list.
                 */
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
             * Here name and dfsId_str are Object while dfsId is an int. CloudNull declares dfsId
             * as long and dfsId_str as String, so these records are not interchangeable between
             * the two classes.
             */
            public static class HMusicBean {

                public Object name;
                public int id;
                public int size;
                public String extension;
                public int sr;
                public int dfsId;
                public int bitrate;
                public int playTime;
                /**
                 * The only floating-point field in this record.
                 */
                public double volumeDelta;
                public Object dfsId_str;
            }

            public static class MMusicBean {

                public Object name;
                public int id;
                public int size;
                public String extension;
                public int sr;
                public int dfsId;
                public int bitrate;
                public int playTime;
                public double volumeDelta;
                public Object dfsId_str;
            }

            public static class LMusicBean {

                public Object name;
                public int id;
                public int size;
                public String extension;
                public int sr;
                public int dfsId;
                public int bitrate;
                public int playTime;
                public double volumeDelta;
                public Object dfsId_str;
            }

            public static class BMusicBean {

                public Object name;
                public int id;
                public int size;
                public String extension;
                public int sr;
                public int dfsId;
                public int bitrate;
                public int playTime;
                public double volumeDelta;
                public Object dfsId_str;
            }

            /**
             * Element type of the track's artists list; its fields match ArtistBean and
             * ArtistsBean field for field.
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
