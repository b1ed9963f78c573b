/*
 * Receives the client's reply to a details query. Code 0 hands the list to a BuildSkuMapTask on
 * the executor, which fills callback with a map; any other code fails callback with a
 * BillingException.
 */
package app.billing;

import b.a.a.a.g;
import b.a.a.a.k;
import b.a.a.a.m;
import app.task.AsyncResult;
import app.task.TaskExecutor;

import java.util.List;

public class SkuQueryCallback implements m {
    public final BillingManager billing;
    public final AsyncResult callback;

    public SkuQueryCallback(BillingManager billing, AsyncResult callback) {

        this.billing = billing;
        this.callback = callback;
    }

    @Override
    public void a(g billingResult, List<k> skuDetailsList) {

        int code = billingResult.b();

        if (code == 0) {
            TaskExecutor.getInstance().executeAsync(null, new BuildSkuMapTask(this, skuDetailsList));
        } else {
            callback.setException(new BillingException(code, billingResult.a()));
        }
    }
}
