/*
 * Creates a full-banner Google Mobile Ads view inside this frame and requests an ad as soon as the
 * view is constructed, whichever constructor is used. The ad unit comes from the static adUnitId,
 * which must be set before the layout is inflated or the view is created in code, because it is
 * read only during construction.
 */
package com.obdaza.tusdk.impl.components.widget.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public class AppTuSdkBannerAd extends FrameLayout {

    public com.google.android.gms.ads.AdView adView;

    public AppTuSdkBannerAd(Context context) {
        super(context);
        loadBannerAd(context);
    }

    public AppTuSdkBannerAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadBannerAd(context);

    }

    public AppTuSdkBannerAd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadBannerAd(context);

    }

    public AppTuSdkBannerAd(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadBannerAd(context);

    }

    /**
     * Static, so every banner in the process uses the same unit; a later change affects only
     * banners created afterwards.
     */
    public static String adUnitId;

    public final void loadBannerAd(Context context) {
        adView = new com.google.android.gms.ads.AdView(context);
        adView.setAdUnitId(adUnitId);
        // The size must be set before loadAd; the request below is made with this unit and size.
        adView.setAdSize(AdSize.FULL_BANNER);
        // Full width, natural height.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(adView, params);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }
}
