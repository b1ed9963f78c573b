/*
 * Copies a purchase-list outcome onto holder.callback. Success also stores the list through
 * AdIdHolder.setCachedItems; cancellation and failure are forwarded unchanged.
 */
package app.billing;

import java.util.List;

import b.a.a.a.i;
import app.task.AsyncResult;

public class ProductCallback implements AsyncResult.Callback<List<i>> {

    public final PurchaseResultHolder holder;

    public ProductCallback(PurchaseResultHolder purchaseResultHolder) {
        this.holder = purchaseResultHolder;
    }

    @Override
    public void onResult(AsyncResult<List<i>> result) {
        if (result.isSuccess()) {
            holder.callback.setResult(result.getResult());
            AdIdHolder.setCachedItems(holder.adIdHolder, result.getResult());
        } else if (result.isCancelled()) {
            holder.callback.setCancelled();
        } else {
            holder.callback.setException(result.getException());
        }
    }
}
