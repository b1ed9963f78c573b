/*
 * Runnable that clears the given BillingManager's pending purchase callback through
 * setPendingPurchaseCallback(billing, null); it keeps no state of its own.
 */
package app.billing;

/**
 * A cancelled purchase no longer waits for the store's answer: the pending callback is cleared.
 */
public class CancelCallback implements Runnable {
    public final BillingManager billing;

    public CancelCallback(BillingManager billing) {
        this.billing = billing;
    }

    @Override
    public void run() {
        BillingManager.setPendingPurchaseCallback(billing, null);
    }
}
