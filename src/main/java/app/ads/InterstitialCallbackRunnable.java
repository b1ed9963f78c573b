package app.ads;

/**
 * Runnable that delivers success callback after an interstitial ad closes.
 */
public class InterstitialCallbackRunnable implements Runnable {

    public final InterstitialAdListener owner;

    public InterstitialCallbackRunnable(InterstitialAdListener owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        // Assumes the callback is still set. InterstitialAdListener checks it only before
        // deferring this runnable.
        InterstitialAdManager.getCallback(owner.manager).onResult(true);
    }
}
