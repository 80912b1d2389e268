package com.dream.keigezhushou.Activity.acty.personal.entity.entity;

import java.util.ArrayList;

/**
 * 合唱列表 (karoak/lists results): {temp:[...]}.
 */
public class Result {
    /**
     * Starts empty, so getTemp returns an empty list rather than null unless a reply sets null.
     */
    private ArrayList<Temp> temp = new ArrayList<Temp>();

    public ArrayList<Temp> getTemp() {
        return temp;
    }
}
