/*
 * Runs after the interstitial finishes, whatever its result. It dismisses the progress dialog,
 * clears the ad manager's callback, saves the collage bitmap to the album under a name made from
 * the current time, and finishes the activity 500 ms later.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.os.Handler;

import app.ads.InterstitialAdManager;
import app.ui.dialog.ProgressDialogFragment;
import app.ui.util.DateFormatter;

import com.camera.cameraeveryday.activity.CameraCollageActivity;

public class SaveBitmapCallback implements InterstitialAdManager.InterstitialResultCallback {

    public final CameraCollageActivity activity;
    public final ProgressDialogFragment dialog;
    public final Bitmap bitmap;

    public SaveBitmapCallback(CameraCollageActivity activity, ProgressDialogFragment dialog, Bitmap bitmap) {
        this.activity = activity;
        this.dialog = dialog;
        this.bitmap = bitmap;
    }

    @Override
    public void onResult(boolean result) {
        if (!dialog.isDetached())
            dialog.dismiss();
        // Unregisters this callback from the ad manager before the save starts.
        InterstitialAdManager.getInstance().setCallback(null);
        activity.saveBitmapToAlbum(bitmap, DateFormatter.formatDate(System.currentTimeMillis()));
        // new Handler() binds to the current thread's Looper, so this thread must have one.
        new Handler().postDelayed(new FinishActivityTask(this), 500L);
    }
}
