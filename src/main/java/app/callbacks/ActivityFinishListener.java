/*
 * Closes the pay-feature activity whenever a dialog that has this listener is dismissed, whatever
 * caused the dismissal.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.camera.cameraeveryday.activity.CameraPayFeatActivity;

public class ActivityFinishListener implements DialogInterface.OnDismissListener {

    public final CameraPayFeatActivity activity;

    public ActivityFinishListener(CameraPayFeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
