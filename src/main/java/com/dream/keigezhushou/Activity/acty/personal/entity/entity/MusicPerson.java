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

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPresent() {
        return present;
    }

    public void setPresent(String present) {
        this.present = present;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
