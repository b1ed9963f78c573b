/*
 * Fills a native ad view once an ad loads. It looks up the ad container, image and description
 * views inside the bound view, shows the first ad image if there is one, then hands the ad to the
 * container and sets the body text.
 */
package app.ads.listeners;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.obdaza.tusdk.impl.components.widget.widge.GoogleTuUnifiedNativeAdView;

import org.lasque.tusdk.R;

public class UnifiedAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final GoogleTuUnifiedNativeAdView adView;

    public UnifiedAdLoadedListener(GoogleTuUnifiedNativeAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

        UnifiedNativeAdView unifiedNativeAdView = adView.findViewById(R.id.unifiedNativeAdView);

        ImageView adImage = adView.findViewById(R.id.ad_image);
        TextView adDesc = adView.findViewById(R.id.ad_desc);

        // With a null or empty image list, the image view keeps whatever it showed before, but it
        // still becomes the call-to-action view.
        if (unifiedNativeAd.getImages() != null && unifiedNativeAd.getImages().size() > 0)
            adImage.setImageDrawable(unifiedNativeAd.getImages().get(0).getDrawable());

        // The image is registered as the call-to-action view before the ad is set, so the ad SDK
        // handles taps on it.
        unifiedNativeAdView.setCallToActionView(adImage);
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
        adDesc.setText(unifiedNativeAd.getBody());
    }
}
