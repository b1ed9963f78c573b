/*
 * Fills this frame with the layout tusdk_origin_google_ad and, unless HookGate is enabled, starts
 * loading one unified native ad into it during construction. The loaded-ad and ad-event listeners
 * are given this view, so they can fill it or react to load results. When HookGate is enabled, no
 * ad is requested and each layout pass collapses the view to 1 pixel tall.
 */
package com.obdaza.tusdk.impl.components.widget.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.listeners.NativeAdListener;
import app.ads.listeners.UnifiedAdLoadedListener;
import app.ui.hook.HookGate;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;

import org.lasque.tusdk.R;

public class GoogleTuUnifiedNativeAdView extends FrameLayout {

    /**
     * Read when the load starts inside the constructor, so it must be set before any instance is
     * inflated.
     */
    public static String adUnitId = "";

    public GoogleTuUnifiedNativeAdView(Context context) {
        super(context);
        initView(context);
    }

    public GoogleTuUnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GoogleTuUnifiedNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public GoogleTuUnifiedNativeAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public final void initView(Context context) {
        View.inflate(context, R.layout.tusdk_origin_google_ad,this);

        loadNativeAd();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (HookGate.isEnabled()){
            // Layout params exist once the view is attached to a parent, which has happened by the
            // time onLayout runs.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = 1;
            setLayoutParams(layoutParams);
        }
    }

    public final void loadNativeAd() {

        if (HookGate.isEnabled()) return;
        AdLoader adLoader = new AdLoader.Builder(getContext(), adUnitId)
                .forUnifiedNativeAd(new UnifiedAdLoadedListener(this))
                .withAdListener(new NativeAdListener(GoogleTuUnifiedNativeAdView.this))
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        AdRequest adRequest = new AdRequest.Builder().build();
        // Requests a single ad.
        adLoader.loadAds(adRequest, 1);
    }

}
