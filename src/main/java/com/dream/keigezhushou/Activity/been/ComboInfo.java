package com.dream.keigezhushou.Activity.been;

public class ComboInfo {
  public static class ResultsBean {}
}
