/*
 * Handles Unity callbacks for the interstitial placement only, comparing each placement with
 * AdConfig and ignoring any other. When the placement is ready, it closes the spinner and shows
 * the ad if a request still waits. When a shown ad finishes, it clears loading and reports the
 * outcome. An error while waiting ends the request with a deferred result.
 */
package app.ads;

import android.text.TextUtils;

import app.lifecycle.ActivityStack;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnityInterstitialListener implements IUnityAdsListener {
   public final InterstitialAdManager manager;

   public UnityInterstitialListener(InterstitialAdManager manager) {
      this.manager = manager;
   }

   @Override
   public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
      // An error matters only while a show is waiting. loading is cleared, as on finish, the
      // spinner closes, and the callback runs, deferred while a shown ad is pending.
      if(TextUtils.equals(message, AdConfig.getInterstitialPlacement()) && InterstitialAdManager.isLoading(this.manager)) {
         InterstitialAdManager.setLoading(this.manager, false);

         if(InterstitialAdManager.getLoadingDialog(this.manager) != null) {
            InterstitialAdManager.getLoadingDialog(this.manager).scheduleDismiss();
         }

         if(InterstitialAdManager.getCallback(this.manager) != null) {
            this.manager.runWhenReady(new InterstitialLoadRunnable(this));
         }

      }
   }

   @Override
   public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
      // Finishing clears loading even when no request was waiting, and the callback is called
      // directly, not through runWhenReady.
      if(TextUtils.equals(placementId, AdConfig.getInterstitialPlacement())) {
         InterstitialAdManager.setLoading(this.manager, false);
         if(InterstitialAdManager.getLoadingDialog(this.manager) != null) {
            InterstitialAdManager.getLoadingDialog(this.manager).scheduleDismiss();
         }

         if(InterstitialAdManager.getCallback(this.manager) != null) {
            // Only the COMPLETED state counts as success; any other state, such as SKIPPED,
            // reports false.
            InterstitialAdManager.getCallback(this.manager).onResult(state == UnityAds.FinishState.COMPLETED);
         }
      }

   }

   @Override
   public void onUnityAdsReady(String placementId) {
      if(TextUtils.equals(placementId, AdConfig.getInterstitialPlacement())) {
         // The spinner closes on every ready event for the placement, even when no request is
         // waiting.
         if(InterstitialAdManager.getLoadingDialog(this.manager) != null) {
            InterstitialAdManager.getLoadingDialog(this.manager).scheduleDismiss();
         }

         // loading is not cleared here; onUnityAdsFinish clears it once the ad ends.
         if(InterstitialAdManager.isLoading(this.manager)) {
            UnityAds.show(ActivityStack.getInstance().getTopActivity(), AdConfig.getInterstitialPlacement());
         }
      }

   }

   @Override
   public void onUnityAdsStart(String placementId) {

   }
}
