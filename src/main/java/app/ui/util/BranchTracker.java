/*
 * Sends analytics events through the Branch SDK. For a button it sends a named event tagged with a
 * product id. For a trial purchase it sends a START_TRIAL event carrying transaction id, currency,
 * revenue and description, then a bare PURCHASE event.
 */
package app.ui.util;

import android.text.TextUtils;
import android.util.Log;

import com.camera.cameraeveryday.app.CameraApplaction;

import b.a.a.a.i;
import b.a.a.a.k;
import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.CurrencyType;

public class BranchTracker {

    public static void logButtonEvent(String name, String productId) {
        Log.e("button", "button: " + name);
        BranchEvent event = new BranchEvent(name);
        event.addCustomDataProperty("productId", productId);
        event.logEvent(CameraApplaction.getInstance());
    }

    public static void logTrialPurchase(i purchase, k details) {
        // Falls back to USD when the details give an empty or null currency, and upper-cases the
        // code before the CurrencyType lookup.
        String currencyForLog = "USD";
        String currency = details.c();
        if (!TextUtils.isEmpty(currency)) {
            currencyForLog = currency;
        }
        currencyForLog = currencyForLog.toUpperCase();
        // Revenue is the details' integer amount divided by 1,000,000; for example, 4990000
        // becomes 4.99.
        new BranchEvent(BRANCH_STANDARD_EVENT.START_TRIAL)
                .setTransactionID(purchase.a())
                .setCurrency(CurrencyType.getValue(currencyForLog))
                .setRevenue((double) details.b() / 1000000.0d)
                .setDescription(details.d())
                .logEvent(CameraApplaction.getInstance());
        new BranchEvent(BRANCH_STANDARD_EVENT.PURCHASE).logEvent(CameraApplaction.getInstance());
    }
}
