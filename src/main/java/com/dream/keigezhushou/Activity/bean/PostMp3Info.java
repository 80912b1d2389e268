/*
 * Pairs an int status with a String path as public fields, with no methods.
 */
package com.dream.keigezhushou.Activity.bean;

public class PostMp3Info {
   public int status;
   public String path;
}
