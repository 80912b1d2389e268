/*
 * Read-only carrier for one chorus, from its song and singer fields to its comments and flower
 * givers. Being Serializable lets the whole object, nested lists included, go into an Intent
 * extra, which works only if the element types in comments and flower are serializable too.
 */
package com.dream.keigezhushou.Activity.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Details of a chorus; flowers is the flower count as text, isfab 1 when the user liked it, flower
 * the givers of flowers. Passed to the gift list as an extra.
 */
public class SingDetailsInfo implements Serializable {
    private String title;
    private String name;
    private String nickname;
    private String avatar;
    private String cover;
    private String url;
    private String mid;
    private String time;
    private String lc_url;
    private String content;
    private String chorus;
    private String flowers;
    private String fabnums;
    /**
     * An int, unlike fabnums and flowers, which are text, so callers compare it with 1 rather than
     * with the string "1".
     */
    private int isfab;
    private ArrayList<SingingDetailInfo.CommentsBean> comments;
    /**
     * The element types come from SingingDetailInfo, so this class shares that class's comment and
     * flower item shapes.
     */
    private ArrayList<SingingDetailInfo.FlowersBean> flower;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }

    public String getMid() {
        return mid;
    }

    public String getTime() {
        return time;
    }

    public String getLc_url() {
        return lc_url;
    }

    public String getChorus() {
        return chorus;
    }

    public String getFlowers() {
        return flowers;
    }

    public String getFabnums() {
        return fabnums;
    }

    public int getIsfab() {
        return isfab;
    }

    public ArrayList<SingingDetailInfo.CommentsBean> getComments() {
        return comments;
    }

    public ArrayList<SingingDetailInfo.FlowersBean> getFlower() {
        return flower;
    }
}
