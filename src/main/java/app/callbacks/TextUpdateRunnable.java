/*
 * Wraps CameraPayActivity.fadeInView for one text view, so the fade can be posted to a Handler or
 * View and run later.
 */
package app.callbacks;

import android.widget.TextView;

import com.camera.cameraeveryday.activity.CameraPayActivity;

public class TextUpdateRunnable implements Runnable {
   public final CameraPayActivity activity;
   public final TextView view;

   public TextUpdateRunnable(CameraPayActivity activity, TextView view) {
      this.activity = activity;
      this.view = view;
   }

   public void run() {
      CameraPayActivity.fadeInView(this.activity, this.view);
   }
}
