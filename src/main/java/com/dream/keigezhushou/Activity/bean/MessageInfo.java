package com.dream.keigezhushou.Activity.bean;

/**
 * Reply of an action; status "0" means success, numbers is the order number of an order.
 */
public class MessageInfo {
    private String status;
    private String message;
    private String numbers;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getNumbers() {
        return numbers;
    }
}
