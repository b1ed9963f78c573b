/*
 * Logs the outcome of the consumePurchaseAsync result that verifyPurchases attaches to each new
 * purchase. Success also marks a PurchaseWrapper as acknowledged. A failure logs the
 * BillingException code when there is one, and otherwise the exception message; cancellation logs
 * nothing.
 */
package app.billing;

import android.util.Log;
import b.a.a.a.i;
import app.task.AsyncResult;

public class PurchaseVerifyCallback implements AsyncResult.Callback<Boolean> {
    public final BillingManager billing;
    public final i purchase;

    public PurchaseVerifyCallback(BillingManager billing, i purchase) {

        this.billing = billing;
        this.purchase = purchase;
    }

    @Override
    public void onResult(AsyncResult<Boolean> result) {
        if (result.isSuccess()) {
            // Only wrappers carry the flag; other purchase objects are just logged.
            if (purchase instanceof PurchaseWrapper) {
                ((PurchaseWrapper)purchase).setAcknowledged(true);
            }
            Log.d(BillingManager.getTag(), String.format("订单 %s 确认完成。", purchase.a()));
        } else if (result.isFailure()) {
            if (result.getException() instanceof BillingException) {
                int code = ((BillingException)result.getException()).getResponseCode();
                Log.d(BillingManager.getTag(), String.format("订单 %s 确认失败。code = %d", purchase.a(), code));
            } else {
                Log.d(BillingManager.getTag(), String.format("订单 %s 确认失败。err:%s", purchase.a(), result.getException().getMessage()));
            }
        }
    }
}
