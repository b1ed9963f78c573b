/*
 * Fills the collage screen's native ad view when an ad loads. It binds the ad, shows the ad's
 * first image and body text, and makes the image the call-to-action view.
 */
package app.callbacks;

import android.widget.ImageView;
import android.widget.TextView;

import com.camera.cameraeveryday.R;
import com.camera.cameraeveryday.activity.CameraCollageActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final CameraCollageActivity activity;

    public NativeAdLoadedListener(CameraCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd)
    {
        // An ad that finishes loading after the screen is destroyed is dropped, because the
        // screen's views are gone.
        if (activity.isDestroyed()) return;
        UnifiedNativeAdView adView = activity.findViewById(R.id.unifiedNativeAdView);
        adView.setNativeAd(nativeAd);

        ImageView adImage = activity.findViewById(R.id.ad_image);
        TextView adDesc = activity.findViewById(R.id.ad_desc);

        // If the ad has no images, the image view keeps its current drawable, and only the text is
        // updated.
        if (nativeAd.getImages() != null
                && nativeAd.getImages().size() > 0)
            adImage.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
        adDesc.setText(nativeAd.getBody());

        // After this call, clicks on the image are handled as clicks on the ad's call to action.
        adView.setCallToActionView(adImage);
    }
}
