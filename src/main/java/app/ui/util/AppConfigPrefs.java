/*
 * Static helpers around one private preferences file, opened once from the application singleton
 * when the class first loads, plus a feature flag fixed at false and a small info formatter.
 */
package app.ui.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.camera.cameraeveryday.app.CameraApplaction;

/**
 * General app preferences wrapper.
 */
public class AppConfigPrefs {

    /**
     * Initialised at class load, so the application instance must already exist before any member
     * here is touched.
     */
    public static SharedPreferences prefs = CameraApplaction.getInstance().getSharedPreferences("app_config__", Context.MODE_PRIVATE);

    public static boolean isFeatureEnabled() {
        return false;
    }

    public static String formatPhotoEditInfo(int count, int index) {
        // Example: count 3 and index 1 give "type:photoEdit,count:3,index:1".
        return String.format("type:photoEdit,count:%d,index:%d", count, index);
    }

    public static void saveString(String key, String value) {
        // apply() updates the in-memory map at once and writes to disk in the background, so
        // hasKey sees the key immediately.
        prefs.edit().putString(key, value).apply();
    }

    public static boolean hasKey(String key) {
        return prefs.contains(key);
    }

}
