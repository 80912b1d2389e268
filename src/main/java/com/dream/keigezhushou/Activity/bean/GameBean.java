/*
 * Holds the detail of one play article: results is the article itself and comments its list of
 * comments. Every value, counts included, is a String. There are no constructor arguments or
 * setters, so nothing in this class sets the fields.
 */
package com.dream.keigezhushou.Activity.bean;

import java.util.List;

/**
 * Details of a play article: the article and its comments.
 */
public class GameBean {
    private ResultsBean results;
    /**
     * The comments themselves, unlike ResultsBean.comments, which is a count held as text.
     */
    private List<CommentsBean> comments;

    public ResultsBean getResults() {
        return results;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    /**
     * fabnums is the like count, isfab "1" when the user liked it, comments the comment count,
     * cover the image URLs.
     */
    public static class ResultsBean {
        private String nickname;
        private String avatar;
        private String dateline;
        private String title;
        private String content;
        private String fabnums;
        private String isfab;
        private String comments;
        /**
         * Each entry is a bare String, unlike GameListBean, which wraps each image in a CoverBean.
         */
        private List<String> cover;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDateline() {
            return dateline;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getFabnums() {
            return fabnums;
        }

        public String getIsfab() {
            return isfab;
        }

        public String getComments() {
            return comments;
        }

        public List<String> getCover() {
            return cover;
        }
    }

    /**
     * Carries the same author fields as ResultsBean, without a title or counts.
     */
    public static class CommentsBean {
        private String nickname;
        private String avatar;
        private String dateline;
        private String content;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDateline() {
            return dateline;
        }

        public String getContent() {
            return content;
        }
    }
}
