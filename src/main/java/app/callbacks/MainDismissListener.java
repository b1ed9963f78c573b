/*
 * Opens the main screen through MainActivity.openMain whenever the dialog it is attached to is
 * dismissed, for any reason.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.camera.cameraeveryday.activity.CameraPayActivity;
import com.camera.cameraeveryday.activity.MainActivity;

public class MainDismissListener implements DialogInterface.OnDismissListener {
   public final CameraPayActivity activity;

   public MainDismissListener(CameraPayActivity activity) {
      this.activity = activity;
   }

   public void onDismiss(DialogInterface dialog) {
      MainActivity.openMain();
   }
}
