/*
 * One follower of the user: uid, nickname, avatar and whether the user follows them back.
 */
package com.dream.keigezhushou.Activity.acty.personal.entity.entity;

/**
 * 我的粉丝 (center/myfans).
 */
public class Myfans {
    private String uid;
    private String nickname;
    private String avatar;
    /** 0 = I do not follow this fan yet. */
    private int isfocuse;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * This is an int, so a reply without isfocuse yields 0, which reads as not followed.
     */
    public int getIsfocuse() {
        return isfocuse;
    }
}
