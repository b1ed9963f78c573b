/*
 * Drives the AdMob interstitial of one InterstitialAdManager and reads and writes the manager's
 * state through its static accessors. When an ad loads, it is shown if a request is waiting,
 * keeping the delay asked for in scheduleShow; if no request waits, the ad stays ready. Failed
 * loads retry AdMob until the manager's cap and then fall back to the Unity interstitial
 * placement. Opening marks the ad as showing, and closing reports to the callback and preloads the
 * next ad.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

import app.lifecycle.ActivityStack;

import com.google.android.gms.ads.AdListener;
import com.unity3d.ads.UnityAds;

public class InterstitialAdListener extends AdListener {
   public final InterstitialAdManager manager;
   public InterstitialAdListener(InterstitialAdManager m) {
      super();
      this.manager = m;

   }

   @Override
   public void onAdClosed() {
      // Closing a shown ad reports success, deferred while adShowing is set and no new request
      // has arrived. The next ad is then preloaded.
      if (InterstitialAdManager.getCallback(manager) != null) {
         manager.runWhenReady(new InterstitialCallbackRunnable(this));
      }
      InterstitialAdManager.reload(this.manager);
   }

   @Override
   public void onAdFailedToLoad(int errorCode) {
      InterstitialAdManager.incrementFailCount(this.manager);
      // With the default cap of 2, the first failure leaves the count at 1 and retries, and the
      // second reaches 2 and falls through to Unity.
      if(InterstitialAdManager.getFailCount(this.manager) < InterstitialAdManager.getMaxAttempts(this.manager)) {
         InterstitialAdManager.reload(this.manager);
      } else {
         // Loading a Unity placement that is not ready lets
         // UnityInterstitialListener.onUnityAdsReady show it later if a request still waits.
         if (!UnityAds.isReady(AdConfig.getInterstitialPlacement())) {
            manager.loadUnityAd();
         } else if (InterstitialAdManager.isLoading(manager)) {
            UnityAds.show(ActivityStack.getInstance().getTopActivity(), AdConfig.getInterstitialPlacement());
         }
      }

   }

   @Override
   public void onAdLoaded() {
      // A success resets the consecutive-failure count, so the next chain of failures gets full
      // retries.
      InterstitialAdManager.setFailCount(this.manager,0);
      if (InterstitialAdManager.isLoading(this.manager)) {
         InterstitialAdManager.getLoadingDialog(this.manager).scheduleDismiss();
         InterstitialAdManager.setLoading(this.manager,false);
         // Example: with a 3000 ms delay and a load 1200 ms after the request, remaining is 1800
         // and the show is posted 1800 ms later; at 3500 ms remaining is -500 and the ad shows at
         // once.
         long elapsed = System.currentTimeMillis() - InterstitialAdManager.getLastRequestTime(this.manager);
         long remaining = InterstitialAdManager.getDelayMillis(this.manager) - elapsed;
         if(remaining <= 0L) {
            InterstitialAdManager.getInterstitialAd(this.manager).show();
         } else {
            (new Handler(Looper.getMainLooper())).postDelayed(new ShowInterstitialRunnable(this), InterstitialAdManager.getDelayMillis(this.manager) - elapsed);
         }

      }
   }

   @Override
   public void onAdOpened() {
      // scheduleShow clears this flag again when the next request arrives.
      InterstitialAdManager.setAdShowing(manager, true);
   }

}
