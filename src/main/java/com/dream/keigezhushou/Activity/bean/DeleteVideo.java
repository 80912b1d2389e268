/*
 * Wraps a single RequestId string that is set through the constructor or setRequestId and read
 * with getRequestId.
 */
package com.dream.keigezhushou.Activity.bean;

public class DeleteVideo {
    /**
     * Package-private, so classes in this package can also read and write it directly.
     */
    String RequestId;
    public DeleteVideo(){

    }
    public DeleteVideo(String requestId){
        RequestId =requestId;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }
}
