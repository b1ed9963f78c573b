/*
 * Shows AdMob rewarded videos, with a Unity rewarded placement as fallback, and reports whether a
 * reward was earned. The manager is itself the AdMob listener and registers UnityRewardListener
 * when built. showRewarded either shows a loaded ad or sets loading with a spinner, so that
 * onRewardedVideoAdLoaded or the Unity listener shows an ad later. onRewarded records the reward,
 * and on close RewardedCallbackRunnable reports it; the report is held until resume if the host
 * paused while the ad was open.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.lifecycle.ActivityStack;
import app.lifecycle.StatusBarActivity;
import app.ui.dialog.ProgressDialogFragment;

import com.camera.cameraeveryday.app.CameraApplaction;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.lang.ref.SoftReference;
import java.util.LinkedList;

public class RewardedVideoManager implements RewardedVideoAdListener {
    public boolean loading;
    public RewardItem rewardItem;
    public String adUnitId;
    public RewardedVideoAd rewardedAd;
    public RewardedResultCallback callback;
    public int failCount;
    public ProgressDialogFragment loadingDialog;
    public boolean showPending;
    public LinkedList<Runnable> pendingActions = new LinkedList<>();
    /**
     * Set when the ad opens and cleared by showRewarded; together with resumed being false, it
     * makes runWhenReady queue tasks.
     */
    public boolean opened;
    public boolean resumed;
    /**
     * True once an AdMob ad has been shown for the current request.
     */
    public boolean rewardLoaded;
    public IUnityAdsListener unityListener;

    public RewardedVideoManager() {
        this(AdConfig.getVideoAdUnitId());
    }

    public RewardedVideoManager(String adUnitId) {
        this.adUnitId = adUnitId;
        this.unityListener = new UnityRewardListener(this);
        AdConfig.addListener(this.unityListener);
        this.loadRewardedAd();
    }

    // Static accessors used by the listener and runnable classes
    public static ProgressDialogFragment getLoadingDialog(RewardedVideoManager m) {
        return m.loadingDialog;
    }

    public static boolean isLoading(RewardedVideoManager m) {
        return m.loading;
    }

    public static RewardedResultCallback getCallback(RewardedVideoManager m) {
        return m.callback;
    }

    public static RewardedVideoAd getRewardedAd(RewardedVideoManager m) {
        return m.rewardedAd;
    }

    public static void requestAdOf(RewardedVideoManager m) {
        m.requestAd();
    }

    public static boolean isShowPending(RewardedVideoManager m) {
        return m.showPending;
    }

    public static int getFailCount(RewardedVideoManager m) {
        return m.failCount;
    }

    public static boolean setLoading(RewardedVideoManager m, boolean value) {
        m.loading = value;
        return value;
    }

    public static boolean setShowPending(RewardedVideoManager m, boolean value) {
        m.showPending = value;
        return value;
    }

    public static RewardedVideoAd setRewardedAd(RewardedVideoManager m, RewardedVideoAd ad) {
        m.rewardedAd = ad;
        return ad;
    }

    public final void requestAd() {
        // Clearing the item before each load keeps a reward from an earlier view from marking the
        // next close as a success.
        this.rewardItem = null;
        this.rewardedAd.loadAd(this.adUnitId, (new AdRequest.Builder()).build());
    }

    public void loadUnityAd() {
        UnityAds.load(AdConfig.getRewardedPlacement());
    }

    public void showRewarded() {
        this.resumed = true;
        this.opened = false;
        this.rewardLoaded = false;
        this.showPending = true;
        // loadRewardedAd fills rewardedAd synchronously when it is null, so the isLoaded check
        // below always has an instance.
        if (this.rewardedAd == null) {
            this.loadRewardedAd();
        } else {
            this.rewardedAd.setRewardedVideoAdListener(this);
        }

        if (this.rewardedAd.isLoaded()) {
            this.rewardLoaded = true;
            this.rewardedAd.show();
            StatusBarActivity.listenerRef = new SoftReference<>(this);
        } else {
            // onRewardedVideoAdLoaded shows the ad only while this flag is set, so the spinner
            // stays up until a load or a Unity result.
            this.loading = true;
            if (this.loadingDialog != null) {
                this.loadingDialog.scheduleDismiss();
            }

            this.loadingDialog = new ProgressDialogFragment();
            this.loadingDialog.showFromApp();
            // After 3 failures no AdMob retry runs, so this starts a new load; the count is kept,
            // so if this load fails the request goes straight back to Unity.
            if (this.failCount >= 3) {
                this.requestAd();
            }
        }

    }

    public boolean isRewardLoaded() {
        return this.rewardLoaded;
    }

    public void runWhenReady(Runnable task) {
        // Example: the ad opens (opened is true), the host pauses (resumed is false), then the ad
        // closes, so the result runnable is queued here and runs in resume.
        if (this.opened && !this.resumed) {
            this.pendingActions.add(task);
        } else {
            task.run();
        }

    }

    public void pause(Context context) {
        this.resumed = false;
        if (this.rewardedAd != null) {
            this.rewardedAd.pause(context);
        }

    }

    public void resume(Context context) {
        this.resumed = true;
        if (this.rewardedAd != null) {
            this.rewardedAd.resume(context);
        }

        // Queued tasks run in the order they were added, once resume is called.
        for (Runnable pendingAction; (pendingAction = this.pendingActions.poll()) != null; ) {
            pendingAction.run();
        }

    }

    public void loadRewardedAd() {
        // MobileAds.getRewardedVideoAdInstance returns one app-wide instance, so setting the
        // listener routes its events to this manager.
        if (this.rewardedAd == null) {
            this.rewardedAd = MobileAds.getRewardedVideoAdInstance(CameraApplaction.getInstance());
            this.rewardedAd.setRewardedVideoAdListener(this);
            if (!this.rewardedAd.isLoaded()) {
                this.requestAd();
            }
        } else {
            // With an existing ad, RewardedLoadRunnable repeats the check on the main thread and
            // requests a load only if none is ready; it creates a new instance if release has
            // cleared the field in the meantime.
            this.rewardedAd.setRewardedVideoAdListener(this);
            (new Handler(Looper.getMainLooper())).post(new RewardedLoadRunnable(this));
        }

    }

    public void setCallback(RewardedResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Drops the callback so late results are discarded. Clearing loading stops a waiting show from
     * starting when the ad loads. The ad is destroyed, and the next show loads a new one.
     */
    public void release(Context context) {
        this.callback = null;
        this.loading = false;
        if (this.loadingDialog != null) {
            this.loadingDialog.scheduleDismiss();
        }

        if (this.rewardedAd != null) {
            this.rewardedAd.destroy(context);
            this.rewardedAd = null;
        }

    }

    public void onRewarded(RewardItem rewardItem) {
        this.rewardItem = rewardItem;
    }

    public void onRewardedVideoAdLeftApplication() {}

    public void onRewardedVideoAdClosed() {
        // Success means onRewarded has fired since the last load request.
        this.dispatchClosed(this.rewardItem != null);
    }

    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        this.rewardLoaded = false;
        // With the cap of 3, failures 1 and 2 retry AdMob; the third and any later ones turn to
        // Unity, loading the placement if it is not ready or showing it if a request waits.
        ++this.failCount;
        if (this.failCount < 3) {
            this.loadRewardedAd();
        } else if (!UnityAds.isReady(AdConfig.getRewardedPlacement())) {
            this.loadUnityAd();
        } else if (this.loading) {
            UnityAds.show(ActivityStack.getInstance().getTopActivity(), AdConfig.getRewardedPlacement());
        }

    }

    public void onRewardedVideoAdLoaded() {
        this.failCount = 0;
        if (this.loading) {
            this.rewardLoaded = true;
            // showRewarded creates the dialog whenever it sets loading, so the dialog exists here;
            // loading stays set until RewardedCallbackRunnable or a Unity result clears it.
            this.loadingDialog.scheduleDismiss();
            this.rewardedAd.show();
            StatusBarActivity.listenerRef = new SoftReference<>(this);
        }

    }

    public void onRewardedVideoAdOpened() {
        this.opened = true;
    }

    public void onRewardedVideoCompleted() {}

    public void onRewardedVideoStarted() {
    }

    public final void dispatchClosed(boolean success) {
        this.runWhenReady(new RewardedCallbackRunnable(this, success));
    }

    /**
     * Receives true for an AdMob close after a reward or for a COMPLETED Unity finish, and false
     * for a close without a reward, any other Unity finish state or a Unity error while waiting.
     */
    public interface RewardedResultCallback {
        void onResult(boolean result);
    }
}
