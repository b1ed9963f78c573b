/*
 * Finishes CameraPayActivity when the result it is passed to reports success; onError does
 * nothing, so failures keep the activity open.
 */
package app.callbacks;

import app.ui.util.ResultCallback;

import com.camera.cameraeveryday.activity.CameraPayActivity;

public class PayFinishCallback implements ResultCallback<Void> {
   public final CameraPayActivity activity;

   public PayFinishCallback(CameraPayActivity activity) {
      this.activity = activity;
   }

   public void onError(int code, Throwable error) {
   }

   public void onSuccess(Void result) {
      this.activity.finish();
   }
}
