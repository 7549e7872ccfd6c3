/*
 * Compares the app language code from the locale provider with fixed codes, ignoring case.
 */
package app.binding;

import app.activity.BaseApplication;

public class LocaleChecks {




    public static boolean isGerman(){
        return isLocale("de");
    }

    public static boolean isFrench(){
        return isLocale("fr");
    }

    /**
     * Throws if the locale provider returns a null language code.
     */
    private static boolean isLocale(String localeCode){
        return BaseApplication.getAppComponents().getLocaleProvider().getLanguageCode().equalsIgnoreCase(localeCode);
    }

    public static boolean isPolish(){
        return isLocale("pl");
    }
}
