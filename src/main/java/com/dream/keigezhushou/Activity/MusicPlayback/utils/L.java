/*
 * Writes debug log lines; a null msg is logged as "null".
 */
package com.dream.keigezhushou.Activity.MusicPlayback.utils;

import android.util.Log;

/**
 * 日志
 */
public class L {
    public static void l(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
