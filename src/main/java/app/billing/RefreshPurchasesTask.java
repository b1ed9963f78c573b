/*
 * Queued by getPurchases; once run, forwards to fetchPurchasesAsync so FetchPurchasesTask settles
 * callback.
 */
package app.billing;

import app.task.AsyncResult;

public class RefreshPurchasesTask implements Runnable {
    public final BillingManager billing;
    public final AsyncResult callback;

    public RefreshPurchasesTask(BillingManager billing, AsyncResult callback) {

        this.billing = billing;
        this.callback = callback;
    }

    @Override
    public void run() {
        BillingManager.fetchPurchasesFor(billing, callback);
    }
}
