package com.dream.keigezhushou.Activity.acty.personal.entity.entity;

/**
 * 合唱列表的一条: {nickname, content, dateline, avatar, sex}.
 */
public class Temp {
    private String nickname;
    private String content;
    /** yyyy-MM-dd HH:mm:ss; callers cut the first 10 chars. */
    private String dateline;
    private String avatar;
    private String sex;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
