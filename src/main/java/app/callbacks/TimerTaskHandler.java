package app.callbacks;

import com.camera.cameraeveryday.activity.CameraPayActivity;

import java.util.TimerTask;

/**
 * TimerTask that sends a message to the activity's handler on each tick.
 */
public class TimerTaskHandler extends TimerTask {
   public final CameraPayActivity activity;

   public TimerTaskHandler(CameraPayActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void run() {
      // This runs on the Timer thread. Posting through the handler moves onTick onto the handler's
      // looper thread.
      CameraPayActivity.getHandler(this.activity).sendEmptyMessage(0);
   }
}
