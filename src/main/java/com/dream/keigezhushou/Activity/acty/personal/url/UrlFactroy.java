/*
 * Builds request URLs for personal-center pages by appending a path and query to one fixed base
 * address.
 */
package com.dream.keigezhushou.Activity.acty.personal.url;

public class UrlFactroy {
    public   final static String MYURL="http://192.168.0.254:30000/center/";
    //用户的卡哥点歌
    public static String getUrlLoadMykege(String userid){
        return MYURL+"mykaroaks?userId="+userid;
    }

}
