package com.dream.keigezhushou.Activity.acty.personal.entity.entity;

/**
 * 钱包充值回执 (center/Recharge): {status, message}.
 */
public class Mssg {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
