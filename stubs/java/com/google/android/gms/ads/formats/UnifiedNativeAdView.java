// Stand-in for Google Mobile Ads' UnifiedNativeAdView.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The frame a native ad is shown in; the app's own child views show the ad's assets, and with no
 * landing page to open here, binding the ad and its call-to-action view records nothing.
 */
public class UnifiedNativeAdView extends FrameLayout {

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
    }

    public void setCallToActionView(View view) {
    }
}
