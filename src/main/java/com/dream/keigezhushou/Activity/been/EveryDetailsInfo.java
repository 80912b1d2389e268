package com.dream.keigezhushou.Activity.been;

public class EveryDetailsInfo {
  public static class CommentsBean{ public static class Image {} }
  public static class GoodsBean {}
  public static class ResultsBean {}
}
