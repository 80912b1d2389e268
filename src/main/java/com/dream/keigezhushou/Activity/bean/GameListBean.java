package com.dream.keigezhushou.Activity.bean;

public class GameListBean {
  public static class CoverBean {}
}
