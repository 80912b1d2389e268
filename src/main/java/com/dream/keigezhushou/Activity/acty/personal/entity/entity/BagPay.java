/*
 * Holds a wallet payment result read by field name. There are no setters, so a key missing from
 * the reply leaves its getter returning null.
 */
package com.dream.keigezhushou.Activity.acty.personal.entity.entity;

/**
 * 钱包支付结果: {status, message, dateline, order_numbers}.
 */
public class BagPay {
    /** "0" means paid. */
    private String status;
    private String message;
    private String dateline;
    private String order_numbers;

    /**
     * Compare as text, e.g. "0".equals(getStatus()), which also copes with null.
     */
    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getDateline() {
        return dateline;
    }

    public String getOrder_numbers() {
        return order_numbers;
    }
}
