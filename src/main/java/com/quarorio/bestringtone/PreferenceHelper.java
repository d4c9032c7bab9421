package com.quarorio.bestringtone;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static string store in the private "Cache" preferences file. The static fields hold
 * only the most recent handles.
 */
public class PreferenceHelper {
    public static SharedPreferences.Editor editor;
    public static SharedPreferences prefs;

    public static void savePreference(Context context, String key, String value) {
        prefs = context.getSharedPreferences("Cache", Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putString(key, value);
        // commit() writes synchronously and blocks the calling thread until the value is on disk.
        editor.commit();
    }

    /**
     * A missing key returns "en", not null.
     */
    public static String getPreference(Context context, String key) {
        prefs = context.getSharedPreferences("Cache", Context.MODE_PRIVATE);
        return prefs.getString(key, "en");
    }
}
