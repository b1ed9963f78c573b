// Stand-in for Google Mobile Ads' AdListener.
package com.google.android.gms.ads;

/**
 * Ad lifecycle callbacks; every one is empty by default.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }
}
