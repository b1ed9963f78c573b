// Stand-in for Branch's BranchEvent.
package io.branch.referral.util;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An event with its properties, logged to logcat.
 */
public class BranchEvent {
    private final String name;
    private final Map<String, Object> properties = new LinkedHashMap<>();

    public BranchEvent(String eventName) {
        this.name = eventName;
    }

    public BranchEvent(BRANCH_STANDARD_EVENT event) {
        this(event.name());
    }

    public BranchEvent addCustomDataProperty(String key, String value) {
        return addProperty(key, value);
    }

    public BranchEvent setTransactionID(String transactionID) {
        return addProperty("transaction_id", transactionID);
    }

    public BranchEvent setCurrency(CurrencyType currency) {
        return addProperty("currency", currency);
    }

    public BranchEvent setRevenue(double revenue) {
        return addProperty("revenue", revenue);
    }

    public BranchEvent setDescription(String description) {
        return addProperty("description", description);
    }

    private BranchEvent addProperty(String key, Object value) {
        properties.put(key, value);
        return this;
    }

    /**
     * Only logs to logcat, unlike Branch, which sends the event to its servers.
     */
    public void logEvent(Context context) {
        Log.i("BranchEvent", name + " " + properties);
    }
}
