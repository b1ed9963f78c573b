/*
 * Runs after a successful purchase check for a collage item. It hides the item's ad icon, stores
 * an empty string under a key built from the item count and this holder's position, and repeats
 * the click. With the icon gone, CollageItemClickListener skips the check and applies the layout;
 * an error leaves the icon shown.
 */
package app.callbacks;

import android.view.View;

import app.ui.util.AppConfigPrefs;
import app.ui.util.ResultCallback;

import com.camera.cameraeveryday.activity.CameraCollageActivity;

public class CollageItemClickCallback implements ResultCallback<Void> {
   public final CollageItemClickListener parentHolder;
   public final View view;

   public CollageItemClickCallback(CollageItemClickListener parentHolder, View view) {
      this.parentHolder = parentHolder;
      this.view = view;
   }

   public void onError(int code, Throwable error) {
   }

   public void onSuccess(Void result) {
      this.parentHolder.holder.adIcon.setVisibility(View.GONE);
      AppConfigPrefs.saveString(AppConfigPrefs.formatPhotoEditInfo(CameraCollageActivity.SplicingAdapter.itemsOf(this.parentHolder.outerActivity).size(), CameraCollageActivity.SplicingAdapter.SplicingHolder.positionOf(this.parentHolder.holder)), "");
      this.parentHolder.onClick(this.view);
   }
}
