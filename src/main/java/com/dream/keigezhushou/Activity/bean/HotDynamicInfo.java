package com.dream.keigezhushou.Activity.bean;

/**
 * One entry of the hot feed: a K-song has lid set and cid null, a chorus cid set and lid null;
 * mid is the song's id.
 */
public class HotDynamicInfo {
    private String lid;
    private String cid;
    private String mid;
    private String title;
    private String name;
    private String views;
    private String comments;
    private String nickname;
    private String avatar;
    private String dateline;
    private String cover;
    private String mc_url;
    private String lc_url;

    public String getLid() {
        return lid;
    }

    public String getCid() {
        return cid;
    }

    public String getMid() {
        return mid;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getViews() {
        return views;
    }

    public String getComments() {
        return comments;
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

    public String getCover() {
        return cover;
    }

    public String getMc_url() {
        return mc_url;
    }

    public String getLc_url() {
        return lc_url;
    }
}
