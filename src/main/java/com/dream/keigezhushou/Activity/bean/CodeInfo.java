package com.dream.keigezhushou.Activity.bean;

/**
 * Reply of a delete action; status "0" means success.
 */
public class CodeInfo {
    private String status;

    public String getStatus() {
        return status;
    }
}
