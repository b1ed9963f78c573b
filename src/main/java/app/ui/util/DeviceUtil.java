/*
 * Answers device queries: screen width from the default display, status bar height from system
 * resources, and MIUI or Meizu detection. MIUI and Meizu results are cached in static Boolean
 * fields after the first check. MIUI detection runs the getprop shell command and reads its output
 * through IoUtil.
 */
package app.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;

import com.camera.cameraeveryday.app.CameraApplaction;

import java.io.IOException;
import java.io.InputStream;

public class DeviceUtil {
    /**
     * Null until the first check, then fixed for the life of the process.
     */
    public static Boolean miuiCache;
    public static Boolean meizuCache;

    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) CameraApplaction.getInstance().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        // getIdentifier returns 0 when no such resource exists, and getDimensionPixelSize then
        // throws Resources.NotFoundException.
        int resId = res.getIdentifier("status_bar_height", "dimen", "android");
        return res.getDimensionPixelSize(resId);
    }

    public static boolean isMiui() {
        if (miuiCache == null) {
            String sVer = getSystemProperty("ro.miui.ui.version.name");
            // Null (exec failed), empty, or a bare newline count as not MIUI; any other output
            // counts as MIUI.
            miuiCache = !TextUtils.isEmpty(sVer) && !"\n".equals(sVer);
        }
        return miuiCache;
    }

    public static boolean isMeizu() {
        if (meizuCache == null) {
            meizuCache = "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
        }
        return meizuCache;
    }

    public static String getSystemProperty(String key) {
        String line = null;
        try {
            // An empty or null key runs plain getprop, which prints every property.
            String command = TextUtils.isEmpty(key) ? "getprop" : "getprop " + key;
            Process p = Runtime.getRuntime().exec(command);
            InputStream input = p.getInputStream();
            // Reads the command's whole stdout to its end; an IOException from exec or reading
            // leaves the result null.
            line = IoUtil.readString(input);
        } catch (IOException ignored) {
        }
        return line;
    }
}
