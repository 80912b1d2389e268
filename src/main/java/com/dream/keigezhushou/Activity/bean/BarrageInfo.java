/*
 * Holds a single public content string, which stays null after the default constructor.
 */
package com.dream.keigezhushou.Activity.bean;

public class BarrageInfo {
    public String content;

}
