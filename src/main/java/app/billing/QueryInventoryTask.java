/*
 * Looks up details for one product id in two chained steps that share one map: a "subs" query
 * first, then on success an "inapp" query. Each result is merged into the map, and
 * SubsMergeCallback finally caches the map and completes callback with the entry for productId.
 */
package app.billing;

import java.util.HashMap;
import java.util.Map;

import app.task.AsyncResult;

public class QueryInventoryTask implements Runnable {
    public final BillingManager billing;
    public final String productId;
    public final AsyncResult callback;

    public QueryInventoryTask(BillingManager billing, String productId, AsyncResult callback) {

        this.billing = billing;
        this.productId = productId;
        this.callback = callback;
    }

    @Override
    public void run() {

        final Map purchaseMap = new HashMap();

        final AsyncResult subsResult = new AsyncResult();
        final AsyncResult inAppResult = new AsyncResult();

        BillingManager.querySkuDetailsFor(billing, subsResult, productId, "subs");
        subsResult.addCallback(new InAppMergeCallback(this, purchaseMap, inAppResult));
        inAppResult.addCallback(new SubsMergeCallback(this, purchaseMap));
    }
}
