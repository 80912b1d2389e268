/*
 * Mutable carrier for one video on the play page, with a getter and setter for each field. Every
 * value, the comment count included, is kept as a string, so callers parse any numbers themselves.
 */
package com.dream.keigezhushou.Activity.bean;

/**
 * One video of the play page; videoId is the id at the video host, comments the comment count.
 */
public class Video {
    private String id;
    private String videoId;
    private String nickname;
    private String avatar;
    private String dateline;
    private String content;
    /**
     * A count held as text. Nothing in this class updates it when a comment is added, so the
     * caller has to set it again through setComments.
     */
    private String comments;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
