// Stand-in for the Unity Ads SDK entry point.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Placements become ready when a load is answered on the main looper; show() plays a ready
 * placement through at once and uses it up. Events go to the listener given to initialize.
 */
public class UnityAds {
    /**
     * Test switch: while true every load fails with onUnityAdsError, the placement as message.
     */
    public static boolean failLoads;

    public static IUnityAdsListener listener;
    public static final Set<String> readyPlacements = new HashSet<>();

    /**
     * The game id and test mode are ignored, unlike Unity Ads, which starts its SDK for that game.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        UnityAds.listener = listener;
    }

    public static boolean isReady(String placementId) {
        return readyPlacements.contains(placementId);
    }

    public static void load(String placementId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Not initialized yet: there is no one to tell.
                if (listener == null) return;
                if (failLoads) {
                    listener.onUnityAdsError(UnityAdsError.INTERNAL_ERROR, placementId);
                } else {
                    readyPlacements.add(placementId);
                    listener.onUnityAdsReady(placementId);
                }
            }
        });
    }

    public static void show(Activity activity, String placementId) {
        if (listener == null || !readyPlacements.remove(placementId)) return;
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }

    public enum UnityAdsError {
        INTERNAL_ERROR
    }

    public enum FinishState {
        COMPLETED
    }
}
