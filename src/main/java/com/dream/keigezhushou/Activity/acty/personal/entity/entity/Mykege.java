package com.dream.keigezhushou.Activity.acty.personal.entity.entity;

/**
 * 我的K歌: the reply of center/mykaroaks is an array of {@link Music}.
 */
public class Mykege {

    /**
     * 我的K歌作品 (center/mykaroaks); all values are text.
     */
    public static class Music {
        private String id;
        /** Id of the song record, sent to del_songs. */
        private String lid;
        /** Address of the recording. */
        private String mc_url;
        private String title;
        /** Singer. */
        private String name;
        private String dateline;
        /** Like count. */
        private String fabnums;
        /** Comment count. */
        private String comments;
        private String cover;

        public String getId() {
            return id;
        }

        public String getLid() {
            return lid;
        }

        public String getMc_url() {
            return mc_url;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getDateline() {
            return dateline;
        }

        public String getFabnums() {
            return fabnums;
        }

        public String getComments() {
            return comments;
        }

        public String getCover() {
            return cover;
        }
    }
}
