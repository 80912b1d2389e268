/*
 * One goods line of an order's details: title, quantity goodnums and unit price. All are text that
 * must be parsed to compute totals.
 */
package com.dream.keigezhushou.Activity.acty.personal.entity.entity.mypay;

/**
 * 订单详情里的商品: {title, goodnums, price}.
 */
public class Goods {
    private String title;
    private String goodnums;
    private String price;

    public String getTitle() {
        return title;
    }

    public String getGoodnums() {
        return goodnums;
    }

    public String getPrice() {
        return price;
    }
}
