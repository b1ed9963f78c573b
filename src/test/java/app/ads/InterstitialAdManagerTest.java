/*
 * Robolectric tests of the interstitial flow as the app runs it. Each test makes AdMob and Unity
 * loads fail or succeed through their failLoads flags, launches splash and then home, and calls
 * retryShow. It then checks the answers from the manager's callback, the loading spinner and
 * whether the Unity placement is ready.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.dialog.ProgressDialogFragment;

import com.camera.cameraeveryday.AppTestBase;
import com.camera.cameraeveryday.activity.MainActivity;
import com.camera.cameraeveryday.activity.SplashActivity;
import com.google.android.gms.ads.MobileAds;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAdManagerTest extends AppTestBase {

    /**
     * Every answer from the manager's callback, in order, so a test can tell one answer from two.
     */
    private final List<Boolean> results = new ArrayList<>();

    /** Starts the app as a user does: the splash registers Unity, home is on top. */
    private FragmentActivity launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        FragmentActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        InterstitialAdManager.getInstance().setCallback(new InterstitialAdManager.InterstitialResultCallback() {
            @Override
            public void onResult(boolean success) {
                results.add(success);
            }
        });
        return home;
    }

    private static boolean spinnerShown(FragmentActivity activity) {
        // Fragment transactions commit asynchronously, so pending ones are run first; otherwise a
        // spinner that was just shown would be missed.
        activity.getSupportFragmentManager().executePendingTransactions();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProgressDialogFragment) return true;
        }
        return false;
    }

    @Test
    public void afterTwoAdMobFailuresUnityShows() {
        // Set before launch so that the loads started at launch already fail.
        MobileAds.failLoads = true;
        FragmentActivity home = launch();
        settle();
        // two failures in a row stop AdMob and preload the Unity placement
        assertTrue(UnityAds.isReady(AdConfig.getInterstitialPlacement()));

        InterstitialAdManager.getInstance().retryShow();
        // retryShow puts the spinner up before the Unity ad is shown.
        assertTrue(spinnerShown(home));
        settle();

        assertEquals(List.of(true), results);
        // Showing uses up the placement, and with loading false no new load is under way.
        assertFalse(UnityAds.isReady(AdConfig.getInterstitialPlacement()));
        assertFalse(InterstitialAdManager.getInstance().loading);
        assertFalse(spinnerShown(home));
    }

    @Test
    public void adMobAdShowsAtOnceOrOnceLoaded() {
        FragmentActivity home = launch();
        InterstitialAdManager ads = InterstitialAdManager.getInstance();
        // loaded at launch: shown at once, and the next one is requested
        ads.retryShow();
        // Runs exactly one queued main-looper task: enough to show an ad loaded at launch, without
        // letting the next load finish.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(List.of(true), results);
        assertFalse(ads.interstitialAd.isLoaded());

        // asked before that load answers: spinner, then the ad
        ads.retryShow();
        assertTrue(spinnerShown(home));
        settle();
        assertEquals(List.of(true, true), results);
        assertFalse(spinnerShown(home));
        // Unity stays not ready throughout, because AdMob never failed in this test.
        assertFalse(UnityAds.isReady(AdConfig.getInterstitialPlacement()));
    }

    @Test
    public void whenUnityFailsTooTheSpinnerClosesAndTheCallerGoesOn() {
        MobileAds.failLoads = true;
        UnityAds.failLoads = true;
        FragmentActivity home = launch();
        InterstitialAdManager.getInstance().retryShow();
        settle();

        assertFalse(spinnerShown(home));
        // The caller still gets true although no ad was shown, so its own flow continues.
        assertEquals(List.of(true), results);

        // Unity answers again later: no second ad, no second answer
        UnityAds.failLoads = false;
        InterstitialAdManager.getInstance().loadUnityAd();
        settle();
        assertEquals(List.of(true), results);
        // The placement is ready again, yet results still holds one answer: a late Unity load does
        // not answer a request that was already answered.
        assertTrue(UnityAds.isReady(AdConfig.getInterstitialPlacement()));
    }
}
