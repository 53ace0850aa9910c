package com.fennolor.chotistory.utils;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.fennolor.chotistory.App;

/**
 * Reads and writes the app's default shared preferences, the same file the settings screen uses.
 * Needs App.onCreate to have run, since it works off App.getContext().
 */
public class SharedPreferencesHelper {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(App.getContext());
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void setBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    /**
     * A null value removes the key, so the next read gives the default.
     */
    public static void setString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static void setInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
