package app.ads;

import com.camera.cameraeveryday.app.CameraApplaction;
import com.google.android.gms.ads.MobileAds;

/**
 * Makes sure the manager has a rewarded video ad, attaches the manager as its listener
 * and requests an ad if none is loaded.
 */
public class RewardedLoadRunnable implements Runnable {

    @Override
    public void run() {
        // Runs on the main looper. Re-attaching the listener each time keeps ad events routed to
        // this manager, and a load starts only when none is loaded.
        if (RewardedVideoManager.getRewardedAd(manager) == null) {
            RewardedVideoManager.setRewardedAd(manager, MobileAds.getRewardedVideoAdInstance(CameraApplaction.getInstance()));
        }

        RewardedVideoManager.getRewardedAd(manager).setRewardedVideoAdListener(manager);
        if (!RewardedVideoManager.getRewardedAd(manager).isLoaded()) {
            RewardedVideoManager.requestAdOf(manager);
        }
    }


    public final RewardedVideoManager manager;

    public RewardedLoadRunnable(RewardedVideoManager manager) {
        this.manager = manager;
    }

}
