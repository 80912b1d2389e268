package com.dream.keigezhushou.Activity.acty.personal.entity.entity;

/**
 * 钱包余额 (center/balance: {balance}).
 */
public class Balance {
    /** A String; " " or null means nothing in the wallet. */
    private String balance;

    public String getBalance() {
        return balance;
    }
}
