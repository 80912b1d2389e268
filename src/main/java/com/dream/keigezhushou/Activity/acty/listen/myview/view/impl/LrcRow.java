package com.dream.keigezhushou.Activity.acty.listen.myview.view.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One timed lyric line: the start time in milliseconds and its text.
 */
public class LrcRow implements Comparable<LrcRow> {

    /**
     * [mm:ss], [mm:ss.x], [mm:ss.xx] or [mm:ss.xxx]; also the ":" form [mm:ss:xx].
     */
    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?\\]");

    public long time;
    public String content;

    public LrcRow(long time, String content) {
        this.time = time;
        this.content = content;
    }

    /**
     * Parses one LRC line. A line may carry several time tags ("[00:10.00][01:20.00]text" gives
     * two rows); a line with none, such as [ti:...] or [ar:...], gives an empty list.
     */
    public static List<LrcRow> createRows(String line) {
        List<LrcRow> rows = new ArrayList<>();
        if (line == null) {
            return rows;
        }
        Matcher m = TIME_TAG.matcher(line);
        List<Long> times = new ArrayList<>();
        int end = 0;
        // Only tags at the start of the line count; the text is whatever follows the last one.
        while (m.find() && m.start() == end) {
            long min = Long.parseLong(m.group(1));
            long sec = Long.parseLong(m.group(2));
            long ms = 0;
            String frac = m.group(3);
            if (frac != null) {
                ms = Long.parseLong(frac);
                if (frac.length() == 1) {
                    ms *= 100;
                } else if (frac.length() == 2) {
                    ms *= 10;
                }
            }
            times.add(min * 60000 + sec * 1000 + ms);
            end = m.end();
        }
        String content = line.substring(end).trim();
        for (Long t : times) {
            rows.add(new LrcRow(t, content));
        }
        return rows;
    }

    @Override
    public int compareTo(LrcRow another) {
        return time < another.time ? -1 : (time == another.time ? 0 : 1);
    }

    @Override
    public String toString() {
        return "[" + time + "]" + content;
    }
}
