package com.dream.keigezhushou.Activity.bean;

public class ListensSecInfo {
  public static class ListensSecDetailInfo {}
}
