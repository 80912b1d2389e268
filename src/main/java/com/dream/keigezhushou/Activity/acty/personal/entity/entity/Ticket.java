package com.dream.keigezhushou.Activity.acty.personal.entity.entity;

/**
 * 订单券码 (center/lookcoupons): {title, over, coupons}.
 */
public class Ticket {
    private String title;
    /** Valid until. */
    private String over;
    /** The code to show at the shop. */
    private String coupons;

    public String getTitle() {
        return title;
    }

    public String getOver() {
        return over;
    }

    public String getCoupons() {
        return coupons;
    }
}
