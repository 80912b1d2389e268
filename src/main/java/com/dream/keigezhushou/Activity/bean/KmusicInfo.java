package com.dream.keigezhushou.Activity.bean;

/**
 * One recording of a song's K-song ranking; id is the recording, mid the music id.
 */
public class KmusicInfo {
    private String id;
    private String mid;
    private String url;
    private String title;
    private String nickname;
    private String avatar;

    public String getId() {
        return id;
    }

    public String getMid() {
        return mid;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
