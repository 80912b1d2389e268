package com.dream.keigezhushou.Activity.Recording;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time text for players and recorders, and time stamps for recording file names.
 */
public class TimeUtils {

    /**
     * Milliseconds as "mm:ss", e.g. 65000 gives "01:05". Negative values count as 0.
     */
    public static String long2String(long time) {
        if (time < 0) time = 0;
        long sec = time / 1000;
        return String.format(Locale.US, "%02d:%02d", sec / 60, sec % 60);
    }

    /**
     * The current local time as "yyyyMMddHHmmss", used to make recording file names unique.
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }
}
