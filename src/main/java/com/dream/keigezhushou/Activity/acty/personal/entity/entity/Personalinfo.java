/*
 * Holds the user profile as seven String fields. The seven-argument constructor takes them in the
 * order avatar, balances, images, isreay, nickname, present, sex, so callers must pass them in
 * exactly that order.
 */
package com.dream.keigezhushou.Activity.acty.personal.entity.entity;

/**
 *      个人信息
 *
 */

public class Personalinfo {


    /**
     * avatar : 用户头像
     * balances : 用户余额
     * images : 用户个人主页封面
     * isreay : 认证状态
     * nickname : 个人昵称
     * present : 个人介绍
     * sex : 个人性别
     */

    private String avatar;
    /**
     * Kept as a String, so any arithmetic on the balance needs parsing first.
     */
    private String balances;
    private String images;
    /**
     * Also a String, so a status check compares text rather than a number.
     */
    private String isreay;
    private String nickname;
    private String present;
    /**
     * A String, so any comparison against a code such as "0" must be done as text.
     */
    private String sex;

    /**
     * Leaves every field null until the setters fill it.
     */
    public Personalinfo() {
    }

    public Personalinfo(String avatar, String balances, String images, String isreay, String nickname, String present, String sex) {
        this.avatar = avatar;
        this.balances = balances;
        this.images = images;
        this.isreay = isreay;
        this.nickname = nickname;
        this.present = present;
        this.sex = sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBalances() {
        return balances;
    }

    public void setBalances(String balances) {
        this.balances = balances;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getIsreay() {
        return isreay;
    }

    public void setIsreay(String isreay) {
        this.isreay = isreay;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPresent() {
        return present;
    }

    public void setPresent(String present) {
        this.present = present;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

}
