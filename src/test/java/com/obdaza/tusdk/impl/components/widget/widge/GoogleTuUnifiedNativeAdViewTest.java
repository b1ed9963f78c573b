package com.obdaza.tusdk.impl.components.widget.widge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ads.AdConfig;

import com.camera.cameraeveryday.AppTestBase;
import com.camera.cameraeveryday.activity.CameraPayActivity;
import com.camera.cameraeveryday.activity.MainActivity;
import com.camera.cameraeveryday.activity.SplashActivity;
import com.google.android.gms.ads.MobileAds;
import com.obdaza.tusdk.impl.components.widget.app.AppTuSdkBannerAd;

import org.junit.Before;
import org.junit.Test;
import org.lasque.tusdk.R;
import org.robolectric.Robolectric;

/** The banner and native ad views that TuSDK's screens hold, over the home screen. */
public class GoogleTuUnifiedNativeAdViewTest extends AppTestBase {

    private Activity home;

    @Before
    public void launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private GoogleTuUnifiedNativeAdView nativeAd() {
        GoogleTuUnifiedNativeAdView view = new GoogleTuUnifiedNativeAdView(home);
        home.addContentView(view, new ViewGroup.LayoutParams(-1, 300));
        settle();
        return view;
    }

    private static String body(GoogleTuUnifiedNativeAdView view) {
        return ((TextView) view.findViewById(R.id.ad_desc)).getText().toString();
    }

    @Test
    public void nativeAdShowsItsBodyAndTheBannerHoldsItsAd() {
        assertEquals("Test ad", body(nativeAd()));

        assertEquals(AdConfig.getBannerAdUnitId(), AppTuSdkBannerAd.adUnitId);
        AppTuSdkBannerAd banner = new AppTuSdkBannerAd(home);
        home.addContentView(banner, new ViewGroup.LayoutParams(-1, -2));
        assertSame(banner.adView, banner.getChildAt(0));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, banner.adView.getLayoutParams().width);
    }

    @Test
    public void nativeAdStaysEmptyOnFailureAndCollapsesForVip() {
        MobileAds.failLoads = true;
        assertEquals("", body(nativeAd()));

        MobileAds.failLoads = false;
        CameraPayActivity.isVip = true;
        GoogleTuUnifiedNativeAdView vip = nativeAd();
        assertEquals("", body(vip));
        vip.layout(0, 0, 100, 300);
        assertEquals(1, vip.getLayoutParams().height);
    }
}
