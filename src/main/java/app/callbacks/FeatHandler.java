/*
 * Forwards every message, whatever its contents, to CameraPayFeatActivity.onTick, on the looper of
 * the thread that built the handler.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Message;

import com.camera.cameraeveryday.activity.CameraPayFeatActivity;

public class FeatHandler extends Handler {
   public final CameraPayFeatActivity activity;

   public FeatHandler(CameraPayFeatActivity activity) {
      this.activity = activity;
   }

   public void handleMessage(Message msg) {
      CameraPayFeatActivity.onTick(activity);
   }
}
