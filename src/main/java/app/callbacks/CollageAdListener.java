/*
 * Ad listener for the collage screen. Its load-failure and click callbacks are empty, so these ad
 * events change nothing in the activity.
 */
package app.callbacks;

import com.camera.cameraeveryday.activity.CameraCollageActivity;
import com.google.android.gms.ads.AdListener;

public class CollageAdListener extends AdListener{

    public final CameraCollageActivity activity;

    public CollageAdListener(CameraCollageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdClicked()
    {
    }
}
