/*
 * Finishes one rewarded show after the ad closes. It closes the spinner, reports the result,
 * preloads the next ad and clears the request flags. It runs through runWhenReady, so it waits for
 * resume if the host was paused.
 */
package app.ads;

/**
 * Runnable executed after a rewarded video closed event.
 */
public class RewardedCallbackRunnable implements Runnable {


    public final RewardedVideoManager manager;
    public final boolean success;

    public RewardedCallbackRunnable(RewardedVideoManager manager, boolean success) {
        this.manager = manager;
        this.success = success;
    }


    @Override
    public void run() {
        if (RewardedVideoManager.getLoadingDialog(manager) != null) {
            RewardedVideoManager.getLoadingDialog(manager).scheduleDismiss();
        }
        // A close with no pending request reports nothing.
        if (RewardedVideoManager.getCallback(manager) != null && RewardedVideoManager.isShowPending(manager)) {
            RewardedVideoManager.getCallback(manager).onResult(success);
        }

        // At 3 failures AdMob is left to the Unity fallback, so no preload starts.
        if (RewardedVideoManager.getFailCount(manager) < 3) {
            manager.loadRewardedAd();
        }

        RewardedVideoManager.setShowPending(manager, false);
        RewardedVideoManager.setLoading(manager, false);
    }

}
