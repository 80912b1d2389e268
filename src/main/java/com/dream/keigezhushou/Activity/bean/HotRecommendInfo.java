/*
 * Pairs a list of RecommendsInfo results with a separate count. Both are set through the
 * two-argument constructor or through setters.
 */
package com.dream.keigezhushou.Activity.bean;

import java.util.ArrayList;

public class HotRecommendInfo {
   private ArrayList<RecommendsInfo> results;
   /**
    * Stored independently of results, so it need not equal results.size().
    */
   private int count;
    public HotRecommendInfo(){

    }
    public  HotRecommendInfo(ArrayList<RecommendsInfo> results,int count){
        this.results=results;
        this.count=count;
    }
    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public ArrayList<RecommendsInfo> getResults() {
        return results;
    }

    public void setResults(ArrayList<RecommendsInfo> results) {
        this.results = results;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
