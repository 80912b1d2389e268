/*
 * Mutable carrier for what a third-party sign-in hands back. Unlike most beans here it has a
 * setter for each field, so it can be filled one field at a time. Being Serializable, it can then
 * be passed on whole in an Intent.
 */
package com.dream.keigezhushou.Activity.bean;

import java.io.Serializable;

/**
 * What a third-party sign-in (type, e.g. qq / weixin / sina) returned, carried to the phone binding
 * screen.
 */
public class ThirtLoginBean implements Serializable {
    /**
     * The provider name is plain text, stored as given and never checked against a fixed set of
     * values.
     */
    private String type;
    private String openid;
    private String wid;
    private String name;
    private String gender;
    /**
     * Two avatar URLs are kept; each is stored as given and stays null if no setter call filled
     * it.
     */
    private String profile_image_url;
    private String avatar_hd;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public String getAvatar_hd() {
        return avatar_hd;
    }

    public void setAvatar_hd(String avatar_hd) {
        this.avatar_hd = avatar_hd;
    }
}
