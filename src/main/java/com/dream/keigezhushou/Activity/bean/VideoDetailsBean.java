package com.dream.keigezhushou.Activity.bean;

public class VideoDetailsBean {
  public static class CommentsBean {}
}
