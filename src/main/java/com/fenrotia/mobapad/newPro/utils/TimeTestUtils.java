/*
 * Measures elapsed time between paired begin and end calls with the same tag, and logs the result
 * through KLog2. SystemClock.elapsedRealtime is monotonic, so changes to the wall clock do not
 * affect the result.
 */
package com.fenrotia.mobapad.newPro.utils;

import android.os.SystemClock;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Times a step: begin(tag) marks the start, end(tag) logs the milliseconds since the matching begin.
 */
public class TimeTestUtils {
    /**
     * Shared by all threads, so two flows that use the same tag overwrite each other's start;
     * ConcurrentHashMap rejects a null tag.
     */
    private static final ConcurrentHashMap<String, Long> START_TIMES = new ConcurrentHashMap<>();

    public static void begin(String tag) {
        START_TIMES.put(tag, SystemClock.elapsedRealtime());
    }

    public static void end(String tag) {
        // Removing the entry means each begin is matched by at most one end; a second end finds
        // nothing and logs a warning.
        Long start = START_TIMES.remove(tag);
        if (start == null) {
            KLog2.w("TimeTestUtils", tag + ": end without begin");
            return;
        }
        KLog2.i("TimeTestUtils", tag + ": " + (SystemClock.elapsedRealtime() - start) + " ms");
    }
}
