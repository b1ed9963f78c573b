package app.callbacks;

import android.view.View;

import app.layout.LayoutTemplate;
import app.ui.util.BillingManager;
import app.ui.util.AppConfigPrefs;
import app.ui.util.ResultCallback;

import com.camera.cameraeveryday.activity.CameraCollageActivity;
import com.camera.cameraeveryday.activity.CameraPayActivity;

/**
 * Handles click events for collage items.
 */
public class CollageItemClickListener implements View.OnClickListener {
    public final CameraCollageActivity.SplicingAdapter.SplicingHolder holder;
    public final CameraCollageActivity.SplicingAdapter outerActivity;
    public CollageItemClickListener(CameraCollageActivity.SplicingAdapter.SplicingHolder holder, CameraCollageActivity.SplicingAdapter outerActivity) {
        this.holder = holder;
        this.outerActivity = outerActivity;
    }


    /**
     * With the feature flag on, a badged item is applied only later, by CollageItemClickCallback,
     * and only if the query succeeds.
     */
    @Override
    public void onClick(final View view) {
        // When the ad icon is visible, check purchases before allowing the click
        if (holder.adIcon.getVisibility() == View.VISIBLE) {
            // If feature flag is enabled, fetch purchases then proceed
            if (AppConfigPrefs.isFeatureEnabled()) {
                // This callback does nothing on error, so a failed query leaves the layout
                // unapplied.
                ResultCallback<Void> callback = new CollageItemClickCallback(this, view);
                BillingManager.queryPurchases(callback);
                return;
            } else {
                // otherwise, leverage CameraPayActivity to re-query purchase
                if (!CameraPayActivity.isVip) {
                    // The result of this query is not awaited, so the layout below is applied
                    // right away.
                    CameraPayActivity.queryPurchase(true, true, null);
                }
            }
        }
        // Retrieve the clicked layout item and apply it
        final LayoutTemplate entries = (LayoutTemplate) CameraCollageActivity.SplicingAdapter.dataOf(this.outerActivity)
                .get(CameraCollageActivity.SplicingAdapter.SplicingHolder.boundPositionOf(this.holder));
        CameraCollageActivity.selectLayout(this.outerActivity.activity, entries);
    }
}
