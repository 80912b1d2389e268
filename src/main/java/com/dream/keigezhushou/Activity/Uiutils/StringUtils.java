/*
 * Holds the key strings used to pass values between pages as Intent extras. It also has two
 * mutable static fields that act as app-wide state, shared by every page that reads or writes
 * them, with no synchronization.
 */
package com.dream.keigezhushou.Activity.Uiutils;

/**
 * 页面间传值的 Intent key 和几个全局状态
 */
public class StringUtils {
    public static final String VIDEOID = "videoId";
    public static final String GAMEID = "gameId";
    /** 演唱详情页的类型：取值 KEGE（K歌）或 HECHANG（合唱） */
    public static final String KEGESTATE = "kegeState";
    public static final String KEGE = "kege";
    public static final String HECHANG = "hechang";
    public static final String KEGEMUSICID = "kegeMusicId";
    public static final String MS_URL = "ms_url";
    public static final String MUSICNAME = "musicName";
    public static final String MUSIC = "music";
    public static final String GIFTlIST = "giftList";
    public static final String ThirtLogin = "thirtLogin";
    public static final String ThirtLoginType = "thirtLoginType";

    /** 首页搜索类型："0"、"1"、"2" */
    public static String SEACHTYPE = "0";
    /** 礼物榜来源："kege" 或 "hechang" */
    public static String GiftList = "kege";
}
