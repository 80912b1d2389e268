package com.dream.keigezhushou.Activity.acty.personal.entity.entity;

/**
 * 合唱列表的发起人 (karoak/lists users).
 */
public class User {
    private String avatar;
    private String nickname;
    private String present;
    /** How many times this user has sung in chorus. */
    private String chorus;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPresent() {
        return present;
    }

    public String getChorus() {
        return chorus;
    }
}
