/*
 * Reads the system locale and sets the app's locale through AppCompat's per-app locale support.
 */
package com.fenrotia.mobapad.utils;

import android.content.Context;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import java.util.Locale;

/**
 * The phone's own locale, and the locale the app's screens are shown in.
 */
public class LocaleUtil {

    /**
     * First locale of the system settings, whatever language the app itself is set to.
     */
    public static Locale getSystemLocale() {
        // Resources.getSystem() holds the system configuration rather than this app's, so an app
        // language set by setLocale does not change the result.
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /**
     * Switches the whole app to the locale, as the application does; open activities are
     * recreated in it.
     */
    public static void setLocale(Context context, Locale locale) {
        // The list has just this one locale, so it replaces any earlier app locale list.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(locale));
    }
}
