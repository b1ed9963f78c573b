/*
 * Fills a TextView, whose current text serves as a format string, with a price. Before a price has
 * been fetched, it uses the in-memory price or the stored "localPrice" preference (default
 * "$89.99") and requests sku details. PriceTextUpdater then saves the fetched price, sets the
 * override flag and rewrites the view. Once the flag is true, calls only format with the in-memory
 * price and skip the fetch.
 */
package app.ui.util;

import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.TextView;

import app.billing.AdIdHolder;
import app.billing.BillingManager;

/**
 * Helper to apply localized price to TextViews.
 */
public class LocalPriceHelper {
    /**
     * Process-wide state shared by every view this helper formats.
     */
    public static boolean priceOverride = false;
    public static String localPrice = null;

    public static boolean setOverride(boolean override) {
        LocalPriceHelper.priceOverride = override;
        return override;
    }

    public static String getLocalPrice() {
        return localPrice;
    }

    public static String setLocalPrice(String localPrice) {
        LocalPriceHelper.localPrice = localPrice;
        return localPrice;
    }

    public static void applyLocalPrice(TextView priceView) {
        if (priceView == null) {
            return;
        }

        // The view's current text must still hold the placeholder. For example, "Only %s per year"
        // with "$89.99" becomes "Only $89.99 per year".
        String priceFormat = priceView.getText().toString();

        if (priceOverride) {
            try {
                priceView.setText(String.format(priceFormat, localPrice));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        try {
            if (TextUtils.isEmpty(localPrice)) {
                // Read only when nothing is in memory yet; the default applies when no price has
                // ever been stored.
                localPrice = PreferenceManager.getDefaultSharedPreferences(priceView.getContext())
                        .getString("localPrice", "$89.99");
            }
            priceView.setText(String.format(priceFormat, localPrice));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each call made before the override flag is set starts its own fetch, even if formatting
        // above failed.
        BillingManager.getInstance()
                .fetchSkuDetails(AdIdHolder.skuId)
                .addCallback(new PriceTextUpdater(priceView, priceFormat));
    }
}
