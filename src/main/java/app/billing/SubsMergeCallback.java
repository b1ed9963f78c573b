/*
 * Last step of QueryInventoryTask, listening on the "inapp" lookup. Failure or cancellation goes
 * to the task's callback. On success the results join the map, the map becomes the manager's
 * details cache stamped with the current time, and the entry for productId, possibly null,
 * completes the callback.
 */
package app.billing;

import java.util.Map;

import b.a.a.a.k;
import app.task.AsyncResult;

public class SubsMergeCallback implements AsyncResult.Callback<Map<String, k>>{

    public final QueryInventoryTask parent;
    public final Map purchaseMap;

    public SubsMergeCallback(QueryInventoryTask parent, Map purchaseMap) {
        this.parent = parent;
        this.purchaseMap = purchaseMap;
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
            BillingManager.setSkuDetailsCache(parent.billing, purchaseMap);
            BillingManager.setCacheTimestamp(parent.billing, System.currentTimeMillis());
            parent.callback.setResult(purchaseMap.get(parent.productId));
        }
    }
}
