package com.dream.keigezhushou.Activity.bean;

/**
 * A nearby venue.
 */
public class NearKtvDetilsInfo {
}
