/*
 * Reports true to the interstitial callback when run; UnityInterstitialListener queues it after a
 * Unity error.
 */
package app.ads;

public class InterstitialLoadRunnable implements Runnable {
   public final UnityInterstitialListener owner;

   public InterstitialLoadRunnable(UnityInterstitialListener owner) {
      this.owner = owner;
   }

   public void run() {
      InterstitialAdManager.getCallback(this.owner.manager).onResult(true);
   }
}
