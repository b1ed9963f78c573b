/*
 * Debug callback added to a purchase flow's result: it branches on the settled state and writes
 * one line under BillingManager's tag.
 */
package app.billing;

import android.util.Log;

import java.util.List;

import app.task.AsyncResult;
import b.a.a.a.i;

/**
 * Logs how a purchase flow ended, once its outcome has reached the returned result.
 */
public class PurchaseFlowCallback implements AsyncResult.Callback<List<i>> {
    public final BillingManager billing;

    public PurchaseFlowCallback(BillingManager billing) {
        this.billing = billing;
    }

    @Override
    public void onResult(AsyncResult<List<i>> result) {
        if (result.isSuccess()) {
            Log.d(BillingManager.getTag(), "purchase flow: purchased");
        } else if (result.isCancelled()) {
            Log.d(BillingManager.getTag(), "purchase flow: cancelled");
        } else {
            // The else branch covers failures, since callbacks run only after settling; a
            // TimeoutException from AsyncResult.setTimeout would be logged here too.
            Log.d(BillingManager.getTag(), "purchase flow: failed " + result.getException());
        }
    }
}
