/*
 * AsyncResult.Mapper that, given the k from a finished lookup, calls launchPurchaseFlowForSku with
 * the activity, sku type and both payload strings captured at construction. Because apply returns
 * an AsyncResult, AsyncResult.then follows that result, so its target settles with the flow's
 * outcome rather than with the AsyncResult object itself.
 */
package app.billing;

import android.app.Activity;

import java.util.List;

import app.task.AsyncResult;
import b.a.a.a.i;
import b.a.a.a.k;

/**
 * Starts the purchase flow for the looked-up SKU details.
 */
public class PurchaseFlowMapper implements AsyncResult.Mapper<AsyncResult<List<i>>, k> {
    public final BillingManager billing;
    public final Activity activity;
    public final String skuType;
    public final String developerPayload;
    public final String payload;

    public PurchaseFlowMapper(BillingManager billing, Activity activity, String skuType, String developerPayload, String payload) {
        this.billing = billing;
        this.activity = activity;
        this.skuType = skuType;
        this.developerPayload = developerPayload;
        this.payload = payload;
    }

    @Override
    public AsyncResult<List<i>> apply(k sku) {
        return billing.launchPurchaseFlowForSku(activity, sku, skuType, developerPayload, payload);
    }
}
