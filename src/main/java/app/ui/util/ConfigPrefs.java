/*
 * Lazily opens a private "config" preferences file with whichever context arrives first, then
 * caches the handle for all later boolean reads and writes.
 */
package app.ui.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigPrefs {
    public static SharedPreferences prefs;

    /**
     * The returned Boolean is never null, because getBoolean falls back to the given default.
     */
    public static Boolean getBoolean(Context context, String tag, boolean defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return prefs.getBoolean(tag, defaultValue);
    }


    public static void putBoolean(Context context, String tag, boolean value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        // commit() writes synchronously on the calling thread, so the value is on disk when this
        // returns.
        prefs.edit().putBoolean(tag, value).commit();
    }

}
