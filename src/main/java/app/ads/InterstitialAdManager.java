/*
 * Owns one AdMob interstitial with a Unity placement as fallback. It is built once as a static
 * instance, and its constructor starts the first load. Callers set a callback and call
 * scheduleShow or retryShow. A loaded ad is shown after the delay; otherwise a spinner stays up
 * while loading is set, and the listeners show whichever network delivers first. The listener and
 * runnable classes act on the public fields through the static accessors.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

import app.ui.dialog.ProgressDialogFragment;

import com.camera.cameraeveryday.app.CameraApplaction;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.LinkedList;

public class InterstitialAdManager {
   public static InterstitialAdManager instance = new InterstitialAdManager();
   /**
    * Counts consecutive AdMob load failures; onAdLoaded resets it to 0, and it is compared with
    * maxAttempts.
    */
   public int failCount;
   public InterstitialResultCallback callback;
   /**
    * Number of AdMob load attempts in each failure chain before the Unity placement is used.
    */
   public int maxAttempts = 2;
   public ProgressDialogFragment loadingDialog;
   public LinkedList<Runnable> pendingActions = new LinkedList<>();
   public boolean adShowing;
   public InterstitialAd interstitialAd;
   public IUnityAdsListener unityListener;
   /**
    * True while a show request waits for an ad; the listeners show an ad on load or ready only
    * while it is set.
    */
   public boolean loading;
   public boolean requested;
   /**
    * Paired with lastRequestTime, so a late load waits only for whatever part of this delay is
    * left.
    */
   public long delayMillis;
   public long lastRequestTime;

   public InterstitialAdManager() {
      this.initAds();
   }

   public static InterstitialAdManager getInstance() {
      return instance;
   }

   public final void reloadInterstitial() {
      this.interstitialAd.loadAd((new AdRequest.Builder()).build());
   }

   public void loadUnityAd() {
      UnityAds.load(AdConfig.getInterstitialPlacement());
   }

   /**
    * A zero delay shows a loaded ad on the next main-loop pass, or shows one as soon as it loads.
    */
   public void retryShow() {
      this.scheduleShow(0L);
   }

   public void runWhenReady(Runnable task) {
      if (this.adShowing && !this.requested) {
         this.pendingActions.add(task);
      } else {
         task.run();
      }

   }

   public void scheduleShow(long delayMs) {
      this.requested = true;
      this.adShowing = false;
      this.lastRequestTime = System.currentTimeMillis();
      this.delayMillis = delayMs;
      if (this.interstitialAd.isLoaded()) {
         (new Handler(Looper.getMainLooper())).postDelayed(new ShowInterstitialTask(this), delayMs);
      } else {
         this.loading = true;
         if (this.loadingDialog != null) {
            this.loadingDialog.scheduleDismiss();
         }

         this.loadingDialog = new ProgressDialogFragment();
         this.loadingDialog.showFromApp();
         // Once failures reach the cap, InterstitialAdListener stops reloading, so without this
         // restart a waiting request would get no new AdMob load; the count is reset so the new
         // chain gets full retries.
         if (this.failCount >= this.maxAttempts) {
            this.failCount = 0;
            this.reloadInterstitial();
         }
      }

   }

   public void setCallback(InterstitialResultCallback callback) {
      this.callback = callback;
   }

   /**
    * Runs from the constructor, so the Unity listener is registered and the first load starts as
    * soon as the static instance exists.
    */
   public final void initAds() {
      this.unityListener = new UnityInterstitialListener(this);
      AdConfig.addListener(this.unityListener);
      this.interstitialAd = new InterstitialAd(CameraApplaction.getInstance());
      this.interstitialAd.setAdUnitId(AdConfig.getInterstitialAdUnitId());
      this.interstitialAd.setAdListener(new InterstitialAdListener(this));
      this.reloadInterstitial();
   }

   // Static accessors used by the listener and runnable classes
   public static ProgressDialogFragment getLoadingDialog(InterstitialAdManager m) {
      return m.loadingDialog;
   }

   public static boolean isLoading(InterstitialAdManager m) {
      return m.loading;
   }

   public static InterstitialResultCallback getCallback(InterstitialAdManager m) {
      return m.callback;
   }

   public static void reload(InterstitialAdManager m) {
      m.reloadInterstitial();
   }

   public static int getFailCount(InterstitialAdManager m) {
      return m.failCount;
   }

   public static int incrementFailCount(InterstitialAdManager m) {
      return m.failCount++;
   }

   public static int getMaxAttempts(InterstitialAdManager m) {
      return m.maxAttempts;
   }

   public static long getLastRequestTime(InterstitialAdManager m) {
      return m.lastRequestTime;
   }

   public static long getDelayMillis(InterstitialAdManager m) {
      return m.delayMillis;
   }

   public static InterstitialAd getInterstitialAd(InterstitialAdManager m) {
      return m.interstitialAd;
   }

   public static boolean setLoading(InterstitialAdManager m, boolean b) {
      return m.loading = b;
   }

   public static boolean setAdShowing(InterstitialAdManager m, boolean b) {
      return m.adShowing = b;
   }

   public static int setFailCount(InterstitialAdManager m, int c) {
      return m.failCount = c;
   }

   /**
    * Callback for the interstitial result.
    */
   public interface InterstitialResultCallback {
      /**
       * Receives true when an AdMob ad closes or when a Unity error ends a waiting request; when a
       * Unity ad finishes, it receives whether the state was COMPLETED.
       */
      void onResult(boolean success);
   }
}
