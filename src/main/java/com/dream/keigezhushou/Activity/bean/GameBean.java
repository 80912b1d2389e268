package com.dream.keigezhushou.Activity.bean;

public class GameBean {
  public static class CommentsBean {}
}
