/*
 * Because the handler is built with the no-argument Handler constructor, onTick runs on the looper
 * of the thread that created it, whichever thread sends the message.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Message;

import com.camera.cameraeveryday.activity.CameraPayActivity;

/**
 * Handler that passes each message on to CameraPayActivity.onTick.
 */
public class PayActivityHandler extends Handler {
   public final CameraPayActivity activity;

   public PayActivityHandler(CameraPayActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      CameraPayActivity.onTick(this.activity);
   }
}
