package com.dream.keigezhushou.Activity.been;

public class DetailsInfo {
}
