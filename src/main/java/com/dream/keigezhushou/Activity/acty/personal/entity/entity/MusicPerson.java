/*
 * Profile header of a user's home page: nickname, sex code, present and avatar. All are kept as
 * text and returned as received, or null when absent.
 */
package com.dream.keigezhushou.Activity.acty.personal.entity.entity;

/**
 * 个人主页用户信息 (center/mydetails results).
 */
public class MusicPerson {
    private String nickname;
    /** "0" female, other male. */
    private String sex;
    private String present;
    private String avatar;

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getPresent() {
        return present;
    }

    public String getAvatar() {
        return avatar;
    }
}
