/*
 * Robolectric tests that launch splash and home, run app.ui.util.BillingManager.queryPurchases and
 * record each answer as "ok" or as "error " plus the code. AdMob and Unity loads are made to fail
 * through their failLoads flags. The assertions then read RewardedVideoManager's flags through
 * getBillingClient and check whether getBillingHelper holds anything.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.ui.util.BillingManager;
import app.ui.util.ResultCallback;

import com.camera.cameraeveryday.AppTestBase;
import com.camera.cameraeveryday.activity.MainActivity;
import com.camera.cameraeveryday.activity.SplashActivity;
import com.google.android.gms.ads.MobileAds;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The rewarded check a locked item runs (BillingManager.queryPurchases) and its fallbacks. */
public class RewardedVideoManagerTest extends AppTestBase {

    private final List<String> results = new ArrayList<>();

    private void check() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        query();
    }

    private void query() {
        BillingManager.queryPurchases(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                results.add("ok");
            }

            @Override
            public void onError(int code, Throwable error) {
                results.add("error " + code);
            }
        });
        // Runs the queued work so that the answer is recorded before the caller asserts.
        settle();
    }

    @Test
    public void loadedRewardedVideoIsShownAndRewards() {
        check();
        assertEquals(List.of("ok"), results);
        RewardedVideoManager video = BillingManager.getBillingClient();
        assertFalse(video.loading);
        assertFalse(video.showPending);
        // Null when the video itself answered; the last test sees it set once no video loads
        // anywhere.
        assertNull(BillingManager.getBillingHelper());
        // the next video was preloaded: the second check shows it at once
        assertTrue(video.rewardedAd.isLoaded());
        query();
        assertEquals(List.of("ok", "ok"), results);
    }

    @Test
    public void afterThreeAdMobFailuresUnityVideoRewards() {
        MobileAds.failLoads = true;
        // Records "interstitial" if one is shown, so the single "ok" below proves the check was
        // answered by a video and not by the interstitial.
        InterstitialAdManager.getInstance().setCallback(new InterstitialAdManager.InterstitialResultCallback() {
            @Override
            public void onResult(boolean shown) {
                results.add("interstitial");
            }
        });
        check();
        assertEquals(List.of("ok"), results);
        assertFalse(BillingManager.getBillingClient().loading);
        assertNull(BillingManager.getBillingHelper());

        // AdMob answers again: the next check asks it anew
        MobileAds.failLoads = false;
        query();
        assertEquals(List.of("ok", "ok"), results);
        // A successful AdMob load resets the failure count to 0.
        assertEquals(0, BillingManager.getBillingClient().failCount);
    }

    @Test
    public void withNoVideoAnywhereTheInterstitialStandsIn() {
        MobileAds.failLoads = true;
        UnityAds.failLoads = true;
        check();
        // A non-null helper shows that the interstitial path took over after both networks failed.
        assertNotNull(BillingManager.getBillingHelper());
        assertEquals(List.of("ok"), results);

        // Unity answers again later: the check that was answered is not answered twice
        UnityAds.failLoads = false;
        BillingManager.getBillingClient().loadUnityAd();
        settle();
        assertEquals(List.of("ok"), results);
        // The late Unity load neither leaves the manager stuck loading nor sends a second answer.
        assertFalse(BillingManager.getBillingClient().loading);
    }
}
