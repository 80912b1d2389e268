package com.dream.keigezhushou.Activity.bean;

/**
 * One entry of the feed of followed users: a chorus has lid "lid" (its id in cid), a K-song cid
 * "cid" (its id in lid); mid is the song's id. Same fields as a hot-feed entry.
 */
public class MyfollowsInfo extends HotDynamicInfo {
}
