package com.dream.keigezhushou.Activity.bean;

/**
 * One chorus of a song's chorus ranking; id is the chorus, mid the music id, url its audio.
 */
public class SingRankingInfo {
    private String id;
    private String mid;
    private String url;
    private String title;
    private String time;
    private String name;
    private String cover;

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

    public String getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }
}
