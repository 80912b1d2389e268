package com.dream.keigezhushou.Activity.acty.personal.entity.entity;

/**
 * 我的关注 (center/myfollows).
 */
public class MyAttention {
    /** The followed user's id, sent back as uid. */
    private String id;
    private String nickname;
    private String avatar;
    /** 0 = not following back. */
    private int isfocuse;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIsfocuse() {
        return isfocuse;
    }
}
