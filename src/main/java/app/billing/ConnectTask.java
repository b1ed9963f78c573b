/*
 * Asks the manager to connect its client; startConnection runs it on the TaskExecutor.
 */
package app.billing;

public class ConnectTask implements Runnable {
    public final BillingManager billing;

    public ConnectTask(BillingManager billing) {
        this.billing = billing;
    }

    @Override
    public void run() {
        BillingManager.connectClient(billing);
    }
}
