/*
 * Shows the already loaded interstitial when run; scheduleShow posts it to the main looper after
 * the caller's delay.
 */
package app.ads;

/**
 * Runnable that shows the interstitial ad.
 */
public class ShowInterstitialTask implements Runnable {
    public final InterstitialAdManager manager;

    public ShowInterstitialTask(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        InterstitialAdManager.getInterstitialAd(manager).show();
    }
}
