/*
 * Fetches the advertising ID on whichever thread runs this task, keeps it in the static
 * AdIdHolder.adId, and hands it to the holder's result with a 5000 ms timeout; if anything throws,
 * that result receives a null exception instead.
 */
package app.billing;

import com.camera.cameraeveryday.app.CameraApplaction;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AdIdFetchTask implements Runnable {
    public final AdIdHolder adIdHolder;

    public AdIdFetchTask(AdIdHolder adIdHolder) {
        this.adIdHolder = adIdHolder;
    }

    @Override
    public void run() {

        try {
            AdIdHolder.adId = AdvertisingIdClient.getAdvertisingIdInfo(CameraApplaction.getInstance()).getId();
            AdIdHolder.getResult(adIdHolder).setTimeout(5000L);
            AdIdHolder.getResult(adIdHolder).setResult(AdIdHolder.adId);
        } catch (Exception e) {
            // ignored, fail to fetch ad ID
            AdIdHolder.getResult(adIdHolder).setException(null);
        }
    }
}
