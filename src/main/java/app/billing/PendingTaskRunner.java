/*
 * Runs the head of the manager's pending queue, then re-posts itself through postTask(null), which
 * reconnects instead when the client is not ready; an empty queue ends the chain.
 */
package app.billing;

public class PendingTaskRunner implements Runnable {
    public final BillingManager billing;

    public PendingTaskRunner(BillingManager billing) {
        this.billing = billing;
    }

    @Override
    public void run() {
        Runnable task = (Runnable) BillingManager.getPendingTasks(billing).poll();
        if (task != null) {
            task.run();
            BillingManager.postTaskFor(billing, null);
        }
    }
}
