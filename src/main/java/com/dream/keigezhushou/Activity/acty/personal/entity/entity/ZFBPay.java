/*
 * Holds a payment result: time, message, order number, pay number and status, all as Strings. The
 * five-argument constructor takes them in exactly that order, and the no-arg constructor leaves
 * each one null.
 */
package com.dream.keigezhushou.Activity.acty.personal.entity.entity;

/**
 *
 *         支付结果包装类
 */

public class ZFBPay {
    private String dateline;

    private String message;

    private String order_numbers;

    private String pay_numbers;

    /**
     * status is text, so a check on it must compare strings, for example "0".equals(getStatus()),
     * not numbers.
     */
    private String status;

    public ZFBPay() {
    }

    public ZFBPay(String dateline, String message, String order_numbers, String pay_numbers, String status) {
        this.dateline = dateline;
        this.message = message;
        this.order_numbers = order_numbers;
        this.pay_numbers = pay_numbers;
        this.status = status;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The accessor names keep the underscores of their fields, so callers use getOrder_numbers and
     * getPay_numbers.
     */
    public String getOrder_numbers() {
        return order_numbers;
    }

    public void setOrder_numbers(String order_numbers) {
        this.order_numbers = order_numbers;
    }

    public String getPay_numbers() {
        return pay_numbers;
    }

    public void setPay_numbers(String pay_numbers) {
        this.pay_numbers = pay_numbers;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
