/*
 * Formats an epoch-millisecond time with the given pattern in the default locale and time zone.
 */
package com.fenrotia.mobapad.newPro.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class UtilsDate {
    public static String getFormatedDateTime(String pattern, long dateTime) {
        // A fresh SimpleDateFormat on each call avoids sharing one across threads, since the class
        // is not thread-safe; an invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(dateTime));
    }
}
