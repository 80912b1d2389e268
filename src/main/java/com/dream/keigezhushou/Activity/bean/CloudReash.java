/*
 * Models a result holding only a ResultBean with a songs list, with no top-level code and no
 * songCount. Its SongsBean follows the same nesting as CloudNull.SongsBean: an album with artists,
 * four audio records and an artist list. Some field types differ. Members are public fields on
 * static nested classes without methods.
 */
package com.dream.keigezhushou.Activity.bean;

import java.util.List;

public class CloudReash {

    /**
     * The only top-level field. Unlike CloudNull there is no code beside it, so the object carries
     * no status apart from the data.
     */
    public ResultBean result;

    public static class ResultBean {

        /**
         * Null until assigned, and may be empty, so check both before indexing.
         */
        public List<SongsBean> songs;

        /**
         * Same members as CloudNull.SongsBean, except that popularity is a double and ringtone a
         * String instead of Object.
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
             * A double, so fractions are kept: 4.6 stays 4.6, where CloudNull's int field would
             * hold 4 after a cast.
             */
            public double popularity;
            public int score;
            public int starredNum;
            public int duration;
            public int playedNum;
            public int dayPlays;
            public int hearTime;
            /**
             * A String here, while the neighbouring crbt and audition stay Object.
             */
            public String ringtone;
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
            public String mp3Url;
            public int rtype;
            public List<?> alias;
            public List<ArtistsBeanX> artists;
            public List<?> rtUrls;

            /**
             * Same fields as CloudNull's AlbumBean, also without picId_str or subType.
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
                 * picId and img1v1Id are int while the album's picId is long. Copying from the
                 * album needs a cast, and a long above 2147483647 would not keep its value.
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
             * Unlike the two other classes, name is a String and there is no dfsId_str field, so
             * only the long dfsId exists.
             */
            public static class HMusicBean {

                public String name;
                public int id;
                public int size;
                public String extension;
                public int sr;
                public long dfsId;
                public int bitrate;
                public int playTime;
                public double volumeDelta;
            }

            /**
             * MMusicBean, LMusicBean and BMusicBean repeat HMusicBean's fields as separate types.
             */
            public static class MMusicBean {

                public String name;
                public int id;
                public int size;
                public String extension;
                public int sr;
                public long dfsId;
                public int bitrate;
                public int playTime;
                public double volumeDelta;
            }

            public static class LMusicBean {

                public String name;
                public int id;
                public int size;
                public String extension;
                public int sr;
                public long dfsId;
                public int bitrate;
                public int playTime;
                public double volumeDelta;
            }

            public static class BMusicBean {

                public String name;
                public int id;
                public int size;
                public String extension;
                public int sr;
                public long dfsId;
                public int bitrate;
                public int playTime;
                public double volumeDelta;
            }

            /**
             * Element type of the song's artists list, with the same fields as the album's two
             * artist types.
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
