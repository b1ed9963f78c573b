/*
 * Shows the manager's interstitial when run; onAdLoaded posts it for whatever part of the
 * requested delay is left.
 */
package app.ads;

public class ShowInterstitialRunnable implements Runnable {
   public final InterstitialAdListener owner;

   public ShowInterstitialRunnable(InterstitialAdListener owner) {
      this.owner = owner;
   }

   public void run() {
      InterstitialAdManager.getInterstitialAd(this.owner.manager).show();
   }
}
