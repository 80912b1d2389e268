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

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getOver() {
        return over;
    }

    public void setOver(String over) {
        this.over = over;
    }
}
