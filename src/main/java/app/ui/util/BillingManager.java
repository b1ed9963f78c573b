package app.ui.util;

import app.ads.InterstitialAdManager;
import app.ads.RewardedVideoManager;

/**
 * Simple ad manager that wraps RewardedVideoManager and InterstitialAdManager.
 * Keeps a single instance of each and exposes a queryPurchases method that
 * will attempt to show a reward (and fallback to interstitial if needed).
 */
public class BillingManager {
    public static RewardedVideoManager billingClient;
    public static InterstitialAdManager billingHelper;

    public static RewardedVideoManager getBillingClient() {
        return billingClient;
    }

    public static InterstitialAdManager getBillingHelper() {
        return billingHelper;
    }

    /**
     * Returns the same helper it stores, so callers can use the result directly.
     */
    public static InterstitialAdManager setBillingHelper(InterstitialAdManager helper) {
        billingHelper = helper;
        return helper;
    }

    /**
     * A null callback is ignored. The rewarded manager is created and starts loading only on the
     * first call. Every call sets a new callback on that shared instance before showing.
     */
    public static void queryPurchases(ResultCallback<Void> callback) {
        if (callback == null) return;
        if (billingClient == null) {
            billingClient = new RewardedVideoManager();
            billingClient.loadRewardedAd();
        }

        billingClient.setCallback(new BillingCheckCallback(callback));
        billingClient.showRewarded();
    }
}
