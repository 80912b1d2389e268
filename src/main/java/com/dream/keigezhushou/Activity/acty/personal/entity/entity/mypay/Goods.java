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

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGoodnums() {
        return goodnums;
    }

    public void setGoodnums(String goodnums) {
        this.goodnums = goodnums;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
