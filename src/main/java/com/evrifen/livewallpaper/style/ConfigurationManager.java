/*
 * Holds the UI language and a style color in the shared ThemeEPreferences store. Init must run
 * before getInstance, which otherwise throws IllegalStateException; Init also sets the static
 * preferences that every getter and setter uses.
 */
package com.evrifen.livewallpaper.style;

import android.content.Context;
import android.support.annotation.ColorInt;

import java.util.Locale;

public class ConfigurationManager {

    private static ThemeEPreferences preferences;
    private static ConfigurationManager configurationManager;

    public static ConfigurationManager getInstance() {
        if (configurationManager == null) {
            throw new IllegalStateException(String.format(
                    "%s is not initialized, call Init(..) method first.",
                    ConfigurationManager.class.getSimpleName()));
        }
        return configurationManager;
    }

    /**
     * Calling Init again replaces the instance, but the preferences singleton keeps the first
     * context it was given.
     */
    public static void Init(Context context) {
        configurationManager = new ConfigurationManager();
        preferences = ThemeEPreferences.getInstance(context);
    }

    public void setLanguage(String language) {
        preferences.putString("pref_key_language", language);
    }

    public String getLanguage() {
        Locale locale = Locale.getDefault();
        String localeLanguage = locale.getLanguage();

        // Chinese keeps the full locale (with region) as default
        String value = "";
        // For example, a default locale of zh_TW yields "zh_TW", while en_US yields just "en";
        // this value is returned only when no language has been saved.
        if (localeLanguage.equals("zh")) {
            value = locale.toString();
        } else {
            value = localeLanguage;
        }

        return preferences.getString("pref_key_language", value);
    }

    /**
     * Returned when no style color has been saved.
     */
    private static final int DefaultColor = 0xFF3F9FE0;

    public void setStyleColor(@ColorInt int color) {
        preferences.putInt("pref_key_style", color);
    }


    /**
     * Get the saved style color.
     *
     * @return Style color.
     */
    public int getStyleColor() {
        return preferences.getInt("pref_key_style", DefaultColor);
    }
}
