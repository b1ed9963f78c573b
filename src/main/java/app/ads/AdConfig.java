/*
 * Supplies the ad unit ids and Unity placement names the app uses, starts Google Mobile Ads
 * initialization on a separate thread, and copies the banner and native ids into the TuSdk ad
 * widget classes. Unity Ads is initialized with one UnityAdsDispatcher, which forwards each Unity
 * callback to the listeners stored here through addListener.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.obdaza.tusdk.impl.components.widget.app.AppTuSdkBannerAd;
import com.obdaza.tusdk.impl.components.widget.widge.GoogleTuUnifiedNativeAdView;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AdConfig {
  /**
   * Returns true, so each id field below takes its string rather than the empty fallback.
   */
  public static boolean isAdsEnabled() {
      return true;
  }
  public static String appId = isAdsEnabled() ? "ca-app-pub-3940256099942544~3347511713" : "";
  public static String videoAdUnitId = isAdsEnabled() ? "ca-app-pub-3940256099942544/5224354917" : "";
  public static String nativeAdUnitId = isAdsEnabled() ? "ca-app-pub-3940256099942544/2247696110" : "";
  public static String bannerAdUnitId = isAdsEnabled() ? "ca-app-pub-3940256099942544/6300978111" : "";
  public static String interstitialAdUnitId = isAdsEnabled() ? "ca-app-pub-3940256099942544/1033173712" : "";
  
  public static String getVideoAdUnitId() {
    return videoAdUnitId + "1";
  }
  public static String getNativeAdUnitId() {
    return nativeAdUnitId;
  }
  public static String getBannerAdUnitId() {
    return bannerAdUnitId;
  }
  public static String getInterstitialAdUnitId() {
    return interstitialAdUnitId + "1";
  }
  
  /**
   * Skips all setup when appId is empty; otherwise initialization runs on AdInitThread while the
   * widget ids are assigned at once, without waiting for it to finish.
   */
  public static void initAds(Context context) {
    if (TextUtils.isEmpty(AdConfig.appId)) {
      return;
    }
    
    new AdInitThread(context).start();
    
    AppTuSdkBannerAd.adUnitId = AdConfig.getBannerAdUnitId();
    GoogleTuUnifiedNativeAdView.adUnitId = AdConfig.getNativeAdUnitId();
  }
  
  public static String getUnityGameId() {
    return "YOUR_UNITY_GAME_ID";
  }
  
  public static String getInterstitialPlacement() {
    return "inter_365";
  }
  
  public static String getRewardedPlacement() {
    return "rewardedVideo";
  }
  
  /**
   * Held weakly so a registered listener is not kept alive by this static list; entries whose
   * referent has been collected are skipped by the dispatcher.
   */
  public static List<WeakReference<IUnityAdsListener>> listeners = new ArrayList<>();
  
  public static List<WeakReference<IUnityAdsListener>> getListeners() {
    return listeners;
  }
  
  
  public static void initUnityAds(Activity context) {
    // The final false turns Unity test mode off.
    UnityAds.initialize(context, AdConfig.getUnityGameId(), new UnityAdsDispatcher(),
      false);
  }
  
  public static void addListener(IUnityAdsListener listener) {
    // Null is ignored; registering the same listener twice adds two entries, so it is then called
    // twice per event.
    if (listener != null) {
      listeners.add(new WeakReference<>(listener));
    }
  }
}
