/*
 * On a successful purchase map, passes each key's list to consumePurchases with an empty type
 * string, so each purchase whose g() is false gets a consumePurchaseAsync request queued. Failed
 * or cancelled results, and a null map, do nothing.
 */
package app.billing;

import java.util.List;
import java.util.Map;

import b.a.a.a.i;
import app.task.AsyncResult;

public class PurchaseCacheCallback implements AsyncResult.Callback<Map<String, List<i>>>{
    public final AdIdHolder adIdHolder;
    public PurchaseCacheCallback(AdIdHolder adIdHolder) {
        this.adIdHolder = adIdHolder;
    }

    @Override
    public void onResult(AsyncResult<Map<String, List<i>>> purchaseResult) {

        if (purchaseResult.isSuccess()) {
            Map<String, List<i>> purchaseMap = purchaseResult.getResult();
            if (purchaseMap != null) {
                for (String pid : purchaseMap.keySet()) {
                    List<i> purchases = purchaseMap.get(pid);
                    BillingManager.getInstance().consumePurchases(purchases, "");
                }
            }

            if (purchaseResult.getResult() != null) {
                purchaseResult.getResult().size();
            }
        }
    }
}
