// Stands in for TuSDK's camera hardware helper.
package org.lasque.tusdk.core.utils.hardware;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

public class CameraHelper {

    /** Shows an alert and returns true when the device has no camera. */
    public static boolean showAlertIfNotSupportCamera(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) return false;
        new AlertDialog.Builder(context)
                .setMessage("This device has no camera.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
        return true;
    }
}
