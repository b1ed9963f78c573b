// Stand-in for the Google Mobile Ads SDK entry point.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    /**
     * Test switch: while true every Google ad load fails with AdRequest.ERROR_CODE_NO_FILL.
     */
    public static boolean failLoads;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(new InitializationStatus());
            }
        });
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // A new instance per call here, where Google's SDK hands out one shared instance.
        return new RewardedVideoAd();
    }
}
