/*
 * Turns the outcome of a rewarded video started by BillingManager.queryPurchases into a
 * ResultCallback result. An earned reward is reported as success. When no rewarded ad was loaded,
 * it falls back to an interstitial whose completion is also reported as success through
 * ResultForwarder.
 */
package app.ui.util;

import app.ads.InterstitialAdManager;
import app.ads.RewardedVideoManager;

public final class BillingCheckCallback implements RewardedVideoManager.RewardedResultCallback {
    public final ResultCallback callback;

    public BillingCheckCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean rewarded) {
        if (rewarded) {
            callback.onSuccess(null);
            return;
        }

        // not rewarded -> if reward not loaded, try interstitial fallback
        if (!BillingManager.getBillingClient().isRewardLoaded()) {
            if (BillingManager.getBillingHelper() == null) {
                // Created lazily and stored in BillingManager, so later fallbacks reuse the same
                // interstitial manager.
                BillingManager.setBillingHelper(new InterstitialAdManager());
            }
            // The forwarder is attached before retryShow so that this show's result reaches it.
            BillingManager.getBillingHelper().setCallback(new ResultForwarder(this));
            BillingManager.getBillingHelper().retryShow();
        } else {
            // A loaded reward that was not earned counts as failure, with code -1 and no
            // throwable.
            callback.onError(-1, null);
        }
    }
}
