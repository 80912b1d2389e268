package com.dream.keigezhushou.Activity.been;

/**
 * One hot search label.
 */
public class LabelInfo {
    private String title;

    public String getTitle() {
        return title;
    }
}
