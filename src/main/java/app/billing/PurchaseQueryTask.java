/*
 * Queued by consumePurchaseAsync and run once the queue drains to it. Builds an a_2 request from
 * the purchase's d() and the productType string, then passes it to the client with a
 * PurchaseCallback that settles this task's callback.
 */
package app.billing;

import b.a.a.a.a_2;
import b.a.a.a.c;
import b.a.a.a.i;
import app.task.AsyncResult;

public class PurchaseQueryTask implements Runnable {
    public final BillingManager billing;
    public final i purchase;
    public final String productType;
    public final AsyncResult callback;

    public PurchaseQueryTask(BillingManager billing, i purchase, String productType, AsyncResult callback) {
        this.billing = billing;
        this.purchase = purchase;
        this.productType = productType;
        this.callback = callback;
    }

    @Override
    public void run() {
        a_2.a_3 builder = a_2.c();
        builder.b(purchase.d());
        builder.a(productType);
        a_2 cParam = builder.a();

        c client = BillingManager.getClient(billing);
        client.a(cParam, new PurchaseCallback(this));
    }
}
