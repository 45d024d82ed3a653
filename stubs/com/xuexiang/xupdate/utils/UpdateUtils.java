// Stand-in for the XUpdate library (com.xuexiang.xupdate): remembers the version the user chose to ignore.
package com.xuexiang.xupdate.utils;

import android.content.Context;
import android.text.TextUtils;

public final class UpdateUtils {
    private static final String PREFS = "xupdate_prefs";
    private static final String KEY_IGNORE_VERSION = "ignore_version";

    private UpdateUtils() {
    }

    public static boolean isIgnoreVersion(Context context, String versionName) {
        if (context == null || TextUtils.isEmpty(versionName)) {
            return false;
        }
        return versionName.equals(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_IGNORE_VERSION, null));
    }

    public static void saveIgnoreVersion(Context context, String versionName) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_IGNORE_VERSION, versionName).apply();
    }
}
