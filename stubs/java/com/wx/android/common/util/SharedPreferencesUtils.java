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

    /** Stores the value as text; null removes the key. */
    public static void put(String key, Object value) {
        preferences.edit().putString(key, value == null ? null : String.valueOf(value)).apply();
    }

    /** The stored text, or null when the key is absent. */
    public static String getString(String key) {
        return preferences.getString(key, null);
    }
}
