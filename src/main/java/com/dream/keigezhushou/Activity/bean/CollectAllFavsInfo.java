package com.dream.keigezhushou.Activity.bean;

public class CollectAllFavsInfo {
  public static class CollectAllFavsInfoDetail {}
}
