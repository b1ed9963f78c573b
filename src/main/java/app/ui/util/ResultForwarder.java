/*
 * Reports the interstitial fallback's outcome as success, with a null result, to the
 * ResultCallback held by the BillingCheckCallback, ignoring the boolean flag.
 */
package app.ui.util;

import app.ads.InterstitialAdManager;

public class ResultForwarder implements InterstitialAdManager.InterstitialResultCallback {
    public final BillingCheckCallback billingCheck;

    public ResultForwarder(BillingCheckCallback billingCheck) {
        this.billingCheck = billingCheck;
    }

    @Override
    public void onResult(boolean flag) {
        billingCheck.callback.onSuccess(null);
    }
}
