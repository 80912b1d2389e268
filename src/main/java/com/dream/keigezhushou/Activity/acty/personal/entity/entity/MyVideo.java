/*
 * One of the user's videos, carrying two ids: id for the server record and videoId for the VOD
 * service. It also holds the author, text, time and comment count.
 */
package com.dream.keigezhushou.Activity.acty.personal.entity.entity;

/**
 * 我的视频 (center/myplays type=1).
 */
public class MyVideo {
    /** Server record id. */
    private String id;
    /** Aliyun VOD video id. */
    private String videoId;
    private String avatar;
    private String nickname;
    private String content;
    private String dateline;
    /** Comment count. */
    private String comment;

    public String getId() {
        return id;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getDateline() {
        return dateline;
    }

    /**
     * The count is text; parse it before doing any arithmetic with it.
     */
    public String getComment() {
        return comment;
    }
}
