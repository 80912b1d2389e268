/*
 * Wraps the text of one past search; the constructor is the only way to set it.
 */
package com.dream.keigezhushou.Activity.been;

/**
 * One search history entry.
 */
public class SeachInfo {
    private String name;

    public SeachInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
