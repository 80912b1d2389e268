package com.dream.keigezhushou.Activity.bean;

/**
 * One chorus of the chorus lists.
 */
public class ChoralInfo {
    private String cover;

    public String getCover() {
        return cover;
    }
}
