/*
 * Turns a single tap from a GestureDetector into a click on the stored view, made through the
 * stored OnClickListener; every other gesture is ignored.
 */
package app.callbacks;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.camera.cameraeveryday.activity.CameraCollageActivity;

public class TapGestureListener implements GestureDetector.OnGestureListener {
   public final CameraCollageActivity.PhotoTouchListener holder;
   public final CameraCollageActivity activity;
   public final View.OnClickListener listener;
   public final View view;

   public TapGestureListener(CameraCollageActivity.PhotoTouchListener holder, CameraCollageActivity activity, View.OnClickListener listener, View view) {
      this.holder = holder;
      this.activity = activity;
      this.listener = listener;
      this.view = view;
   }

   @Override
   public boolean onDown(MotionEvent event) {
      // Each callback here returns false, including after a tap runs the click, so the detector
      // reports these events as not consumed.
      return false;
   }

   @Override
   public boolean onFling(MotionEvent first, MotionEvent second, float velocityX, float velocityY) {
      return false;
   }

   @Override
   public void onLongPress(MotionEvent event) { }

   @Override
   public boolean onScroll(MotionEvent first, MotionEvent second, float distanceX, float distanceY) {
      return false;
   }

   @Override
   public void onShowPress(MotionEvent event) { }

   @Override
   public boolean onSingleTapUp(MotionEvent event) {
      // A null listener makes taps do nothing.
      if(this.listener != null) {
         // onSingleTapUp fires on the finger's release without waiting to rule out a double tap,
         // so the click runs right away.
         this.listener.onClick(this.view);
      }
      return false;
   }
}
