/* Stand-in for com.wx.android.common's SharedPreferencesUtils (the library is not served by any registry reachable
 * here): static access to the app's SharedPreferences file "nephewcar"; init(Context) must run first (App does). */
package com.wx.android.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("nephewcar", Context.MODE_PRIVATE);
    }

    /** Stores a String, Integer, Long, Boolean or Float as that type, anything else as its toString(); null removes the key. */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /** The stored value as text, or null when the key is absent. */
    public static String getString(String key) {
        Object value = preferences.getAll().get(key);
        return value == null ? null : value.toString();
    }
}
