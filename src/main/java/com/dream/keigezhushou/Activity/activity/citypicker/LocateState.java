/*
 * Distinct integer codes for the locating, success and failed states.
 */
package com.dream.keigezhushou.Activity.activity.citypicker;

public class LocateState {
    public static final int LOCATING = 111;
    public static final int SUCCESS = 888;
    public static final int FAILED = 666;
}
