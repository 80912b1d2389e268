/*
 * Splits one video-details reply into two parts: results holds the single video and its like
 * state, and comments holds the list shown beneath it. Both nested classes are read-only, so a
 * change such as liking the video cannot be recorded by editing this object.
 */
package com.dream.keigezhushou.Activity.bean;

import java.util.List;

/**
 * Details of a video: the video and its comments.
 */
public class VideoDetailsBean {
    private ResultsBean results;
    private List<CommentsBean> comments;

    public ResultsBean getResults() {
        return results;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    /**
     * videoId is the id at the video host, fabnums the like count, isfab "1" when the user liked
     * it.
     */
    public static class ResultsBean {
        private String videoId;
        private String nickname;
        private String avatar;
        private String dateline;
        private String content;
        private String fabnums;
        /**
         * Unlike fabnums, this is a flag rather than a count. It is a string, so compare it with
         * "1" using equals, not ==.
         */
        private String isfab;

        public String getVideoId() {
            return videoId;
        }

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

        public String getFabnums() {
            return fabnums;
        }

        public String getIsfab() {
            return isfab;
        }
    }

    /**
     * Because it is nested here, it is a separate type from any other CommentsBean and must be
     * written as VideoDetailsBean.CommentsBean when more than one is in scope.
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
