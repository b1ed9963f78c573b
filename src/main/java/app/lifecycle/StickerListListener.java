/*
 * Gates sticker selection. When AppConfigPrefs reports the feature disabled and the user is not
 * VIP, it starts a purchase query and records the sticker click at once. When the feature is
 * enabled, the click is recorded only after BillingManager's query succeeds, through
 * StickerSelectCallback.
 */
package app.lifecycle;

import app.ui.util.AppConfigPrefs;
import app.ui.util.BillingManager;

import com.camera.cameraeveryday.activity.CameraPayActivity;
import com.obdaza.tusdk.impl.components.widget.app.AppStickerListView;

import org.lasque.tusdk.modules.view.widget.sticker.StickerData;

public class StickerListListener implements AppStickerListView.StickerSelectListener {
    public final AppManager manager;

    public StickerListListener(AppManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onStickerSelect(AppStickerListView stickerListView, StickerData data) {
        boolean catchEvent = false;
        if (!AppConfigPrefs.isFeatureEnabled()) {
            if (!CameraPayActivity.isVip) {
                CameraPayActivity.queryPurchase(true, true, null);
                stickerListView.recordStickerClick(data);
            }
        } else {
            BillingManager.queryPurchases(
                    new StickerSelectCallback(this, stickerListView, data)
            );
        }
        // catchEvent is never set, so this always returns false and the selection is never
        // consumed here.
        return catchEvent;
    }

    @Override
    public boolean shouldHideAds() {
        // Reads the VIP flag live on every call.
        return CameraPayActivity.isVip;
    }

}
