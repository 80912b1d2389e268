/*
 * Holds one balance entry: an amount and its time, both as unparsed Strings, filled by the
 * constructor or the setters.
 */
package com.dream.keigezhushou.Activity.acty.personal.entity.entity;

/**
 * 我的余额里钱数跟时间的封装类
 */

public class Money {

    /**
     * moneys : 金额
     * dateline : 时间
     */

    private String moneys;
    private String dateline;

    public Money() {
    }

    public Money(String moneys, String dateline) {
        this.moneys = moneys;
        this.dateline = dateline;
    }

    public String getMoneys() {
        return moneys;
    }

    public void setMoneys(String moneys) {
        this.moneys = moneys;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }
}
