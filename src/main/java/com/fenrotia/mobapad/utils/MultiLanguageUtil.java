/*
 * Keeps the user's language choice as an int code in SharedPreferences under SAVE_LANGUAGE and
 * turns it into a Locale, a display name or a Chinese check. It is a process-wide singleton: init
 * must run once with a context before getInstance, which throws otherwise, and that first context
 * is kept for string lookups. updateLanguage stores a new code and then applies the resulting
 * locale through LocaleUtil.
 */
package com.fenrotia.mobapad.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

import com.fenrotia.mobapad.R;

public class MultiLanguageUtil {
    private static final String TAG = "MultiLanguageUtil";

    private Context mContext;

    private static MultiLanguageUtil instance;

    public static final String SAVE_LANGUAGE = "save_language";
    public static final String SYSTEM_LANGUAGE = "system_language";

    /**
     * Stored codes; 0, the default when nothing is saved, means use the system locale.
     */
    public static final int LANGUAGE_FOLLOW_SYSTEM = 0;
    public static final int LANGUAGE_EN = 1;
    public static final int LANGUAGE_CHINESE_SIMPLIFIED = 2;
    public static final int LANGUAGE_JP = 3;
    public static final int LANGUAGE_ES = 4;
    public static final int LANGUAGE_AR = 5;
    public static final int LANGUAGE_DE = 6;
    public static final int LANGUAGE_RU = 7;

    private MultiLanguageUtil(Context context) {
        this.mContext = context;
    }


    public static MultiLanguageUtil getInstance() {
        if (instance == null) {
            throw new IllegalStateException("You must be init MultiLanguageUtil first");
        }
        return instance;
    }

    /**
     * Later calls are ignored, so the context from the first call stays in use.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (MultiLanguageUtil.class) {
                if (instance == null) {
                    instance = new MultiLanguageUtil(context);
                }
            }
        }
    }

    /**
     * Collapses only simplified-Chinese China to "zh": zh_CN gives "zh", while zh_TW or en_US come
     * back unchanged.
     */
    public String getAPISystemLanguage(Locale locale) {
        String language = getSystemLanguage(locale);
        if (language.equals("zh_CN")) {
            language = "zh";
        }
        return language;
    }

    public Locale getLanguageLocale() {
        int saveLanguage = SharedPreferencesUtil.getInt(SAVE_LANGUAGE, LANGUAGE_FOLLOW_SYSTEM);
        Locale locale;
        // Codes outside 0 to 7 fall through to Locale.ENGLISH; the language and country strings
        // below are passed to Locale as they stand.
        if (saveLanguage == LANGUAGE_FOLLOW_SYSTEM) {
            locale = getSysLocale();
        } else if (saveLanguage == LANGUAGE_EN) {
            locale = new Locale("en", "US");
        } else if (saveLanguage == LANGUAGE_CHINESE_SIMPLIFIED) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (saveLanguage == LANGUAGE_JP) {
            locale = Locale.JAPAN;
        } else if (saveLanguage == LANGUAGE_ES) {
            locale = new Locale("es", "rES");
        } else if (saveLanguage == LANGUAGE_AR) {
            locale = new Locale("ar", "rAE");
        } else if (saveLanguage == LANGUAGE_DE) {
            locale = new Locale("de", "rDE");
        } else if (saveLanguage == LANGUAGE_RU) {
            locale = new Locale("ru", "rRU");
        } else {
            locale = Locale.ENGLISH;
        }
        Log.e(TAG, "getLocaleLanguage:" + locale + " getSystemLanguage:" + getSystemLanguage(getSysLocale()));

        return locale;
    }

    /**
     * Only English and simplified Chinese have their own names; every other code, including
     * follow-system, shows the auto label. Strings come from the context given to init.
     */
    public String getLanguageName(Context context) {
        int saveLanguage = SharedPreferencesUtil.getInt(SAVE_LANGUAGE, LANGUAGE_FOLLOW_SYSTEM);
        String name;
        if (saveLanguage == LANGUAGE_EN) {
            name = mContext.getString(R.string.language_en);
        } else if (saveLanguage == LANGUAGE_CHINESE_SIMPLIFIED) {
            name = mContext.getString(R.string.language_zh);
        } else {
            name = mContext.getString(R.string.language_auto);
        }
        return name;
    }

    public int getLanguageType() {
        int saveLanguage = SharedPreferencesUtil.getInt(SAVE_LANGUAGE, LANGUAGE_FOLLOW_SYSTEM);
        // Each branch assigns the code it just matched, so the stored value is returned as is,
        // unknown codes included.
        int type = saveLanguage;
        if (saveLanguage == LANGUAGE_FOLLOW_SYSTEM) {
            type = LANGUAGE_FOLLOW_SYSTEM;
        } else if (saveLanguage  == LANGUAGE_EN) {
            type = LANGUAGE_EN;
        } else if (saveLanguage  == LANGUAGE_CHINESE_SIMPLIFIED) {
            type = LANGUAGE_CHINESE_SIMPLIFIED;
        } else if (saveLanguage  == LANGUAGE_JP) {
            type = LANGUAGE_JP;
        } else if (saveLanguage  == LANGUAGE_ES) {
            type = LANGUAGE_ES;
        } else if (saveLanguage  == LANGUAGE_AR) {
            type = LANGUAGE_AR;
        } else if (saveLanguage  == LANGUAGE_DE) {
            type = LANGUAGE_DE;
        } else if (saveLanguage  == LANGUAGE_RU) {
            type = LANGUAGE_RU;
        }
        return type;
    }

    public Locale getSysLocale() {
        return LocaleUtil.getSystemLocale();
    }

    public String getSystemLanguage(Locale locale) {
        // An empty country gives the language alone: Locale("ja", "") yields "ja", while
        // Locale.JAPAN yields "ja_JP".
        if (TextUtils.isEmpty(locale.getCountry()))
            return locale.getLanguage();
        else
            return locale.getLanguage() + "_" + locale.getCountry();
    }

    public boolean isZh() {
        int language = SharedPreferencesUtil.getInt(SAVE_LANGUAGE, LANGUAGE_FOLLOW_SYSTEM);
        // Under follow-system, getLanguageLocale returns the system locale, so a zh_CN system
        // gives "zh" and true, while zh_TW gives "zh_TW" and false. Code 2 is always true; every
        // other code is false.
        if (language == LANGUAGE_FOLLOW_SYSTEM) {
            if (getInstance().getAPISystemLanguage(getInstance().getLanguageLocale()).equals("zh")) {
                return true;
            }
        } else if (language == LANGUAGE_CHINESE_SIMPLIFIED) {
            return true;
        }
        return false;
    }

    public void updateLanguage(int type) {
        // The code must be stored first, since getLanguageLocale reads it back from preferences to
        // build the locale applied here.
        SharedPreferencesUtil.putInt(SAVE_LANGUAGE, type);
        LocaleUtil.setLocale(mContext, getInstance().getLanguageLocale());
    }
}
