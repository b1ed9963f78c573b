/*
 * BackgroundTask run through TaskExecutor.executeAsync. doInBackground fills one map through
 * collect, from the "inapp" query and, if BillingManager reports subscription support, from the
 * "subs" query. A null return signals failure, and error then holds the cause that onPostExecute
 * hands to callback on the main thread.
 */
package app.billing;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.task.AsyncResult;
import app.task.BackgroundTask;
import b.a.a.a.i;

/**
 * Queries the owned "inapp" purchases, and "subs" when supported, keeping the verified ones. The
 * map replaces the purchase cache and settles callback; a failed query fails callback instead.
 */
public class FetchPurchasesTask extends BackgroundTask<Void, Map<String, List<i>>> {
    public final BillingManager billing;
    public final AsyncResult callback;
    /**
     * Written by collect on the pool thread and read only in onPostExecute, and only when the map
     * is null.
     */
    public BillingException error;

    public FetchPurchasesTask(BillingManager billing, AsyncResult callback) {
        this.billing = billing;
        this.callback = callback;
    }

    @Override
    public Map<String, List<i>> doInBackground(Void input) {
        Map<String, List<i>> purchaseMap = new HashMap<>();
        // A failure on "inapp" returns before "subs" is queried, so error always describes the
        // first type that failed.
        if (!collect("inapp", purchaseMap)) return null;
        if (BillingManager.areSubscriptionsSupported(billing) && !collect("subs", purchaseMap)) return null;
        return purchaseMap;
    }

    public final boolean collect(String skuType, Map<String, List<i>> purchaseMap) {
        i.a_2 result = BillingManager.getClient(billing).b(skuType);
        // Any nonzero b() becomes the BillingException's response code, and nothing is added to
        // the map for that type.
        if (result.b() != 0) {
            error = new BillingException(result.b(), "query " + skuType + " purchases failed");
            return false;
        }
        BillingManager.collectPurchasesFor(billing, skuType, result.a(), purchaseMap);
        return true;
    }

    @Override
    public void onPostExecute(Map<String, List<i>> purchaseMap) {
        if (purchaseMap == null) {
            callback.setException(error);
            return;
        }
        BillingManager.replacePurchaseCacheFor(billing, purchaseMap);
        callback.setResult(purchaseMap);
    }
}
