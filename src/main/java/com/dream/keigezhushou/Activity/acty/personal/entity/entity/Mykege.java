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

        public void setId(String id) {
            this.id = id;
        }

        public String getLid() {
            return lid;
        }

        public void setLid(String lid) {
            this.lid = lid;
        }

        public String getMc_url() {
            return mc_url;
        }

        public void setMc_url(String mc_url) {
            this.mc_url = mc_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDateline() {
            return dateline;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public String getFabnums() {
            return fabnums;
        }

        public void setFabnums(String fabnums) {
            this.fabnums = fabnums;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }
}
