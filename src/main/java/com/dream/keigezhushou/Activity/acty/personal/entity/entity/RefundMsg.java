/*
 * Holds the two values shenqing and tongguo as Strings, set together through the constructor or
 * one at a time through the setters.
 */
package com.dream.keigezhushou.Activity.acty.personal.entity.entity;

/**
 *     已申请 申请通过 的实体类
 */

public class RefundMsg {
    private String shenqing;
    private String tongguo;

    public RefundMsg() {
    }

    public RefundMsg(String shenqing, String tongguo) {
        this.shenqing = shenqing;
        this.tongguo = tongguo;
    }

    public String getShenqing() {
        return shenqing;
    }

    public void setShenqing(String shenqing) {
        this.shenqing = shenqing;
    }

    public String getTongguo() {
        return tongguo;
    }

    public void setTongguo(String tongguo) {
        this.tongguo = tongguo;
    }
}
