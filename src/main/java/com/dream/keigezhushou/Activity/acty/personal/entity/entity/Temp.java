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

    public String getContent() {
        return content;
    }

    public String getDateline() {
        return dateline;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }
}
