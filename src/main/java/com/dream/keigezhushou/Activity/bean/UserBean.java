/*
 * Holds the signed-in user as the login reply gives it. status and message describe the reply
 * itself, and the remaining fields describe the user. Being Serializable lets the whole object be
 * written out and read back as one value.
 */
package com.dream.keigezhushou.Activity.bean;

import java.io.Serializable;

/**
 * The signed-in user, as the login replies give it (status "0" and message on success); stored in
 * the preferences.
 */
public class UserBean implements Serializable {
    /**
     * Only the profile fields have setters. status, message, id and mobile stay as read, so
     * editing a profile locally cannot change them.
     */
    private String status;
    private String message;
    private String id;
    private String nickname;
    private String avatar;
    private String sex;
    private String present;
    private String mobile;
    private String flowers;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getPresent() {
        return present;
    }

    public void setPresent(String present) {
        this.present = present;
    }

    public String getMobile() {
        return mobile;
    }

    public String getFlowers() {
        return flowers;
    }

    public void setFlowers(String flowers) {
        this.flowers = flowers;
    }
}
