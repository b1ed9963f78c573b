/*
 * Robolectric tests of the native ad view: the splash screen runs once before the home screen, and
 * the view is attached to home's content. After settle() its ad_desc text shows what the ad loader
 * delivered.
 */
package com.obdaza.tusdk.impl.components.widget.widge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.camera.cameraeveryday.AppTestBase;
import com.camera.cameraeveryday.activity.MainActivity;
import com.camera.cameraeveryday.activity.SplashActivity;
import com.google.android.gms.ads.MobileAds;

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
        home.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        settle();
        return view;
    }

    private static String body(GoogleTuUnifiedNativeAdView view) {
        return ((TextView) view.findViewById(R.id.ad_desc)).getText().toString();
    }

    @Test
    public void nativeAdShowsItsBody() {
        // Every successful load delivers a native ad whose body is this text.
        assertEquals("Test ad", body(nativeAd()));
    }

    @Test
    public void nativeAdStaysEmptyOnFailure() {
        // Set before nativeAd() builds the view, so the load it starts fails and the body text
        // stays empty.
        MobileAds.failLoads = true;
        assertEquals("", body(nativeAd()));
    }
}
