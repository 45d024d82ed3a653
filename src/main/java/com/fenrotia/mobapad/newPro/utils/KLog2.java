/*
 * Writes to logcat through android.util.Log. The one-argument methods log under the fixed tag, and
 * each message goes through String.valueOf, so a null message is logged as the text "null".
 */
package com.fenrotia.mobapad.newPro.utils;

import android.util.Log;

/**
 * App-wide logcat logger: each level takes a message alone (logged under the default tag) or a tag
 * and a message; e also takes a message and the Throwable it reports.
 */
public class KLog2 {
    /**
     * Tag used by every overload that takes no tag of its own.
     */
    private static final String TAG = "KLog2";

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg, Throwable tr) {
        // Logs the message and the throwable's stack trace under the default tag.
        Log.e(TAG, String.valueOf(msg), tr);
    }
}
