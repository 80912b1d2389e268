package com.dream.keigezhushou.Activity.been;

public class TeamDetailsInfo {
  public static class CommentsBean {}
  public static class GoodsBean {}
  public static class ResultsBean {}
}
