/*
 * A select handler that gates ad sticker selection on purchase state. When AppConfigPrefs reports
 * the feature off and the user is not VIP, it starts a purchase query and then runs the action at
 * once. When the feature is on, the action runs only after BillingManager reports success through
 * RunnableCallback.
 */
package app.lifecycle;

import app.ui.util.AppConfigPrefs;
import app.ui.util.BillingManager;

import com.camera.cameraeveryday.activity.CameraPayActivity;
import com.obdaza.tusdk.impl.components.widget.widge.GoogleAdStickerParamsLinearLayout;

public class AdStickerListener implements GoogleAdStickerParamsLinearLayout.SelectHandler {

    public final AppManager manager;

    public AdStickerListener(AppManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean handleSelection(Runnable runnable) {
        boolean catchEvent = false;
        if (!AppConfigPrefs.isFeatureEnabled()) {
            if (!CameraPayActivity.isVip) {
                CameraPayActivity.queryPurchase(true, true, null);
                runnable.run();
            }
        } else {
            BillingManager.queryPurchases(
                    new RunnableCallback(this, runnable)
            );
        }
        // catchEvent is never reassigned, so this always returns false.
        return catchEvent;
    }
}
