// Stand-in for Google Mobile Ads' UnifiedNativeAd.
package com.google.android.gms.ads.formats;

import java.util.Collections;
import java.util.List;

/**
 * A text-only native ad: a body text, no images and no icon.
 */
public class UnifiedNativeAd {
    private final String body;

    public UnifiedNativeAd(String body) {
        this.body = body;
    }

    public List<NativeAd.Image> getImages() {
        return Collections.emptyList();
    }

    public NativeAd.Image getIcon() {
        return null;
    }

    public String getBody() {
        return body;
    }

    public interface OnUnifiedNativeAdLoadedListener {

        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
