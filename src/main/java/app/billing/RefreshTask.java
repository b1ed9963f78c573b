/*
 * Scheduled refresh that calls getPurchases(true), which bypasses the purchase cache.
 */
package app.billing;

public class RefreshTask implements Runnable {
    public final BillingManager billing;

    public RefreshTask(BillingManager billing) {

        this.billing = billing;
    }

    @Override
    public void run() {
        billing.getPurchases(true);
    }
}
