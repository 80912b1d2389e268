package com.dream.keigezhushou.Activity.bean;

/**
 * One video of the hot/new video lists; videoId is the id at the video host, comments the comment
 * count.
 */
public class HotVideoBean {
    private String id;
    private String videoId;
    private String nickname;
    private String avatar;
    private String dateline;
    private String content;
    private String comments;

    public String getId() {
        return id;
    }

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

    public String getComments() {
        return comments;
    }
}
