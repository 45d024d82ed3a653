/*
 * Every getter and setter goes through the static sp, so initConfig must run before any of them;
 * otherwise sp is null and the call throws.
 */
package com.fenrotia.mobapad.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings kept in one SharedPreferences file; initConfig runs once when the application
 * starts.
 */
public class SharedPreferencesUtil {
    private static final String SP_NAME = "config";
    private static SharedPreferences sp;

    public static void initConfig(Context context) {
        // The application context keeps the static field from holding on to an activity.
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        // A key that was never stored reads as false.
        return sp.getBoolean(key, false);
    }

    public static void saveBoolean(String key, boolean value) {
        // apply writes to disk in the background, while the new value can be read at once.
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * Written synchronously, so the value is on disk when this returns.
     */
    public static boolean commitBoolean(String key, boolean value) {
        // Returns whether the write succeeded.
        return sp.edit().putBoolean(key, value).commit();
    }

    /**
     * null when the key was never stored.
     */
    public static String getString(String key) {
        return sp.getString(key, null);
    }

    public static void applyString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
