package com.dream.keigezhushou.Activity.bean;

/**
 * A group deal; the lists of deals hold been.TeamInfo.
 */
public class TeamInfo {
}
