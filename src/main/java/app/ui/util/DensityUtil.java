/*
 * Converts dp to pixels using either the application's display density or a given context's
 * density, rounding to the nearest pixel by adding 0.5 before truncating.
 */
package app.ui.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.camera.cameraeveryday.app.CameraApplaction;

public class DensityUtil {
    public static int dpToPx(float dp) {
        float density = getAppDensity();
        // Example: 10.3 dp at density 2.0 gives 20.6 + 0.5 = 21.1, which truncates to 21.
        return (int) (dp * density + 0.5f);
    }

    public static int dpToPx(float dp, Context context) {
        float density = getDensity(context);
        return (int) (dp * density + 0.5f);
    }

    public static float getAppDensity() {
        DisplayMetrics displayMetrics = CameraApplaction.getInstance().getResources().getDisplayMetrics();
        return displayMetrics.density;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
