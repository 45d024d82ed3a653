/*
 * Drops repeated clicks by keeping, for each of the 500, 1000 and 200 ms intervals, the time of
 * the last click that passed. A click that comes too soon does not move that time, so the window
 * is always counted from the last accepted click. The methods are static synchronized, so they
 * share the class lock and each check and its update happen together.
 */
package com.fenrotia.mobapad.newPro.utils;

/**
 * Click throttling: each check returns true when it was last passed less than its interval ago, so
 * the caller drops that click. Each interval keeps its own last-click time.
 */
public class DoubleUtils {
    private static long lastClickTime;
    private static long lastClickTime1000;
    private static long lastClickTime200;

    public static synchronized boolean isFastDoubleClick() {
        // Example at 500 ms: a click passes at t=1000, one at t=1300 is fast and dropped, and one
        // at t=1600 passes and becomes the new last time.
        boolean fast = isFast(lastClickTime, 500);
        if (!fast) lastClickTime = System.currentTimeMillis();
        return fast;
    }

    public static synchronized boolean isFastDoubleClick1000() {
        boolean fast = isFast(lastClickTime1000, 1000);
        if (!fast) lastClickTime1000 = System.currentTimeMillis();
        return fast;
    }

    public static synchronized boolean isFastDoubleClick200() {
        boolean fast = isFast(lastClickTime200, 200);
        if (!fast) lastClickTime200 = System.currentTimeMillis();
        return fast;
    }

    private static boolean isFast(long last, long intervalMs) {
        // A zero time means no click has passed yet, so the first click is never fast; a negative
        // difference, from the wall clock moving back, also counts as fast.
        return last != 0 && System.currentTimeMillis() - last < intervalMs;
    }
}
