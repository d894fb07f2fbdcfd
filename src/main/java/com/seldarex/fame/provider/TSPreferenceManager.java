package com.seldarex.fame.provider;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's one preferences file. The keys are those of Config and the string
 * literals used by the screens.
 */
public class TSPreferenceManager {

    private static final String PREF_NAME = "fame_preferences";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" for a key never stored, so callers can compare the result without a null check.
     */
    public static String getString(String key, Context context) {
        return getPreferences(context).getString(key, "");
    }

    public static void putString(String key, String value, Context context) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, Context context) {
        return getPreferences(context).getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value, Context context) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, Context context) {
        return getPreferences(context).getInt(key, 0);
    }

    public static void putInt(String key, int value, Context context) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * Removes every stored value: is_login no longer reads "true", the Authorization key and the
     * user's details are gone, and the next session starts again from the mobile number screen.
     */
    public static void Logout(Context context) {
        getPreferences(context).edit().clear().apply();
    }
}
