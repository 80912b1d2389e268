package com.dream.keigezhushou.Activity.bean;

/**
 * Reply of an upload; status 0 means success, path is the stored file.
 */
public class PictureBean {
    private int status;
    private String path;

    public int getStatus() {
        return status;
    }

    public String getPath() {
        return path;
    }
}
