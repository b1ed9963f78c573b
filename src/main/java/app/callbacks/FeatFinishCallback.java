/*
 * Closes CameraPayFeatActivity when the result it is passed to reports success; onError does
 * nothing, so failures leave the activity open.
 */
package app.callbacks;

import app.ui.util.ResultCallback;

import com.camera.cameraeveryday.activity.CameraPayFeatActivity;

public class FeatFinishCallback implements ResultCallback<Void> {
   public final CameraPayFeatActivity activity;

   public FeatFinishCallback(CameraPayFeatActivity activity) {
      this.activity = activity;
   }

   public void onError(int code, Throwable error) {
   }

   public void onSuccess(Void result) {
      this.activity.finish();
   }
}
