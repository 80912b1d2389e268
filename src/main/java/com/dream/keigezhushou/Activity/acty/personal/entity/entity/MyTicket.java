/*
 * One of the user's coupons: title, amount off, minimum spend and the start and over validity
 * bounds. All are text that callers must parse.
 */
package com.dream.keigezhushou.Activity.acty.personal.entity.entity;

/**
 * 我的优惠券 (center/mycoupons).
 */
public class MyTicket {
    private String id;
    private String title;
    /** Amount off. */
    private String price;
    /** Minimum spend, a number as text. */
    private String content;
    private String start;
    private String over;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Parse content as a number before comparing it with an order total.
     */
    public String getContent() {
        return content;
    }

    public String getStart() {
        return start;
    }

    public String getOver() {
        return over;
    }
}
