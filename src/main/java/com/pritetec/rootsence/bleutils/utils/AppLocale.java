/*
 * Singleton that switches the app's UI language: switchLanguage maps one of the int constants
 * below to a Locale and writes it into the application's Resources configuration, so later
 * resource lookups use that language.
 */
package com.pritetec.rootsence.bleutils.utils;

import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.pritetec.rootsence.bleutils.base.BaseApplication;

import java.util.Locale;

public class AppLocale {
    private static AppLocale instance;
    /**
     * 英语
     */
    public static final int ENGLISH=0;
    /**
     * 西班牙语
     */
    public static final int SPANISH=1;
    /**
     * 德语
     */
    public static final int GERMAN=2;
    /**
     * 法语
     */
    public static final int FRENCH=3;
    /**
     * 日语
     */
    public static final int JAPANESE=4;
    /**
     * 意大利语
     */
    public static final int ITALIAN=5;


    /**
     * Lazily creates the single instance; synchronized so two threads cannot both create one.
     */
    public static synchronized AppLocale getInstance() {
        if (instance == null) {
            instance = new AppLocale();
        }
        return instance;
    }
    /**
     * Reads the application's current Configuration and DisplayMetrics, replaces the locale and
     * applies both with updateConfiguration; strings already shown on screen do not change until
     * they are loaded again.
     */
    public void switchLanguage(int language) {
        MLog.e("设置语言");
        Configuration config = BaseApplication.getInstance().getResources().getConfiguration();
        DisplayMetrics dm = BaseApplication.getInstance().getResources().getDisplayMetrics();
        config.locale = Locale.CHINA;
        switch (language){
            case ENGLISH:
                config.locale = Locale.ENGLISH;
                break;
            case SPANISH:
                config.locale =new Locale("es", "ES");
                break;
            case GERMAN:
                config.locale =new Locale("de", "DE");
                break;
            case FRENCH:
                config.locale =new Locale("fr", "FR");
                break;
            case JAPANESE:
                config.locale =new Locale("ja", "JP");
                break;
            case ITALIAN:
                config.locale =new Locale("it", "IT");
                break;
            // Any code outside 0 to 5 falls back to English, e.g. 7 gives Locale.ENGLISH.
            default:
                config.locale = Locale.ENGLISH;
                break;

        }
        BaseApplication.getInstance().getResources().updateConfiguration(config, dm);
    }
}
