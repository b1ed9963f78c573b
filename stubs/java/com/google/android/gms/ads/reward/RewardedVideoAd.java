// Stand-in for Google Mobile Ads' RewardedVideoAd.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

/**
 * A load is answered on the main looper (failing while MobileAds.failLoads is set); show() plays
 * the loaded video through to its reward at once and uses it up.
 */
public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * The unit id and request are ignored, unlike Google Mobile Ads, which requests an ad for that
     * unit.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                loaded = !MobileAds.failLoads;
                if (loaded) {
                    listener.onRewardedVideoAdLoaded();
                } else {
                    listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewarded(new RewardItem());
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoAdClosed();
    }

    /**
     * Drops the listener and any loaded video; a load still in flight is then ignored.
     */
    public void destroy(Context context) {
        listener = null;
        loaded = false;
    }

    /**
     * Playback finishes inside show(), so there is nothing to pause or resume.
     */
    public void pause(Context context) {
    }

    public void resume(Context context) {
    }
}
