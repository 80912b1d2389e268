package com.dream.keigezhushou.Activity.been;

/**
 * Reply of an action; status "0" means success.
 */
public class ResultInfo {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
