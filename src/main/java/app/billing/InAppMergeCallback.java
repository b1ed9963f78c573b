/*
 * Second step of QueryInventoryTask, listening on the "subs" lookup. Failure or cancellation goes
 * straight to the task's callback. On success, any details found join the shared map, and the
 * "inapp" lookup starts with its result sent to callback here, where SubsMergeCallback listens.
 */
package app.billing;

import java.util.Map;

import b.a.a.a.k;
import app.task.AsyncResult;

public class InAppMergeCallback implements AsyncResult.Callback<Map<String, k>> {
    public final QueryInventoryTask parent;
    public final Map purchaseMap;
    public final AsyncResult callback;

    public InAppMergeCallback(QueryInventoryTask parent, Map purchaseMap, AsyncResult callback) {
        this.parent = parent;
        this.purchaseMap = purchaseMap;
        this.callback = callback;
    }

    @Override
    public void onResult(AsyncResult<Map<String, k>> result) {
        if (result.isFailure()) {
            parent.callback.setException(result.getException());
        } else if (result.isCancelled()) {
            parent.callback.setCancelled();
        } else {
            if (result.getResult() != null
                    && result.getResult().size() > 0) {
                purchaseMap.putAll(result.getResult());
            }
            BillingManager.querySkuDetailsFor(parent.billing, callback, parent.productId, "inapp");
        }
    }
}
