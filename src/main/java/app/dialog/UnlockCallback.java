/*
 * Stores the interstitial outcome in the owning UnlockDialog's unlocked flag, then dismisses that
 * dialog whatever the outcome.
 */
package app.dialog;

import app.ads.InterstitialAdManager;

public class UnlockCallback implements InterstitialAdManager.InterstitialResultCallback {
    public final UnlockDialog owner;

    public UnlockCallback(UnlockDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success) {
        owner.unlocked = success;
        owner.scheduleDismiss();
    }
}
