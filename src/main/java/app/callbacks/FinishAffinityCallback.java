/*
 * Interstitial result callback that finishes the main activity and the activities below it in the
 * same task, whether or not the ad was shown.
 */
package app.callbacks;

import app.ads.InterstitialAdManager;

import com.camera.cameraeveryday.activity.MainActivity;

public class FinishAffinityCallback implements InterstitialAdManager.InterstitialResultCallback{

    public final MainActivity activity;

    public FinishAffinityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        activity.finishAffinity();
    }
}
