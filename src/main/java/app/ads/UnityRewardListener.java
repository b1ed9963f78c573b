/*
 * Acts as the Unity counterpart of RewardedVideoManager for the rewarded placement, taking over
 * after AdMob failures. A ready event shows the placement if a show still waits. A finish or an
 * error clears loading, closes the spinner and reports to the callback directly, without the
 * manager's pause deferral.
 */
package app.ads;

import android.text.TextUtils;

import app.lifecycle.ActivityStack;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnityRewardListener implements IUnityAdsListener {
   public final RewardedVideoManager manager;

   public UnityRewardListener(RewardedVideoManager manager) {
      this.manager = manager;
   }

   @Override
   public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
      // An error counts only while a show is waiting. loading is cleared, as on finish, and this
      // reports false right away.
      if (TextUtils.equals(message, AdConfig.getRewardedPlacement()) && RewardedVideoManager.isLoading(this.manager)) {
         RewardedVideoManager.setLoading(this.manager, false);
         if (RewardedVideoManager.getLoadingDialog(this.manager) != null) {
            RewardedVideoManager.getLoadingDialog(this.manager).scheduleDismiss();
         }

         if (RewardedVideoManager.getCallback(this.manager) != null) {
            RewardedVideoManager.getCallback(this.manager).onResult(false);
         }
      }

   }

   @Override
   public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
      if (TextUtils.equals(placementId, AdConfig.getRewardedPlacement())) {
         // Clearing loading here stops onRewardedVideoAdLoaded from also showing an AdMob ad for
         // the same request.
         RewardedVideoManager.setLoading(this.manager, false);
         if (RewardedVideoManager.getLoadingDialog(this.manager) != null) {
            RewardedVideoManager.getLoadingDialog(this.manager).scheduleDismiss();
         }

         if (RewardedVideoManager.getCallback(this.manager) != null) {
            // Only COMPLETED reports true; SKIPPED or ERROR report false.
            RewardedVideoManager.getCallback(this.manager).onResult(state == UnityAds.FinishState.COMPLETED);
         }
      }

   }

   @Override
   public void onUnityAdsReady(String placementId) {
        if (TextUtils.equals(placementId, AdConfig.getRewardedPlacement())) {
            if (RewardedVideoManager.getLoadingDialog(this.manager) != null) {
                RewardedVideoManager.getLoadingDialog(this.manager).scheduleDismiss();
            }

            if (RewardedVideoManager.isLoading(this.manager)) {
                // The ad is shown over whichever activity ActivityStack reports on top when the
                // placement becomes ready.
                UnityAds.show(ActivityStack.getInstance().getTopActivity(), AdConfig.getRewardedPlacement());
            }
        }

   }

    @Override
    public void onUnityAdsStart(String placementId) {
    }
}
