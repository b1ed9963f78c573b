/*
 * Gates filter item selection. When AppConfigPrefs reports the feature disabled and the user is
 * not VIP, it starts a purchase query and records the click at once. When the feature is enabled,
 * the click is recorded only after BillingManager's query succeeds, through FilterSelectCallback.
 */
package app.lifecycle;

import app.ui.util.AppConfigPrefs;
import app.ui.util.BillingManager;

import com.camera.cameraeveryday.activity.CameraPayActivity;
import com.obdaza.tusdk.impl.components.widget.app.AppFilterItemView;

import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItem;

public class FilterItemListener implements AppFilterItemView.FilterItemSelectListener {
    public final AppManager manager;

    public FilterItemListener(AppManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onFilterItemSelect(AppFilterItemView filterItemView, GroupFilterItem item) {
        boolean catchEvent = false;
        if (!AppConfigPrefs.isFeatureEnabled()) {
            if (!CameraPayActivity.isVip) {
                CameraPayActivity.queryPurchase(true, true, null);
                filterItemView.recordFilterClick(item);
            }
        } else {
            BillingManager.queryPurchases(
                    new FilterSelectCallback(this, filterItemView, item)
            );
        }
        // catchEvent is never set, so the selection is always reported as not consumed.
        return catchEvent;
    }

    @Override
    public boolean shouldHideAds() {
        // Reads the VIP flag live on every call.
        return CameraPayActivity.isVip;
    }

}
