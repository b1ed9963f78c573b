/*
 * Opens the client's purchase screen for one set of details from the manager's queue. The launch
 * reply only tells whether the screen opened. On code 0 the callback and a type string are parked
 * on the manager, whose update method later settles the callback; code 1 cancels it, and any other
 * code fails it.
 */
package app.billing;

import android.app.Activity;
import b.a.a.a.f;
import b.a.a.a.g;
import b.a.a.a.k;
import app.task.AsyncResult;

public class PurchaseTask implements Runnable {

    public final BillingManager billing;
    public final AsyncResult callback;
    public final String productType;
    public final String developerPayload;
    public final String accountId;
    public final Activity activity;
    public final k skuDetails;

    public PurchaseTask(BillingManager billing, k skuDetails, String productType, String accountId, Activity activity, AsyncResult callback, String payload) {
        this.billing = billing;
        this.skuDetails = skuDetails;

        this.productType = productType;
        this.accountId = accountId;
        this.activity = activity;
        this.callback = callback;
        this.developerPayload = payload;
    }

    @Override
    public void run() {
        f.a_2 builder = f.j();
        builder.a(skuDetails);
        builder.a(productType);
        // accountId is passed only when productType is non-null.
        builder.b(productType == null ? null: accountId);
        f flowParams = builder.a();

        g result = BillingManager.getClient(billing).a(activity, flowParams);
        int code = result.b();
        if (code == 0) {
            BillingManager.setPendingPurchaseCallback(billing, this.callback);
            // This field holds the constructor's last argument; verifyPurchases later receives it
            // as the type string.
            BillingManager.setPendingSkuType(billing, developerPayload);
        } else if (1 == code) {
            // activity cancel
            callback.setCancelled();
        } else {
            callback.setException(new BillingException(code, result.a()));
        }
    }
}
