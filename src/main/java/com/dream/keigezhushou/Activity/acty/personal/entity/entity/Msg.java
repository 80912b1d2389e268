package com.dream.keigezhushou.Activity.acty.personal.entity.entity;

/**
 * 通用回执: {status, message}; status "0" means done.
 */
public class Msg {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
