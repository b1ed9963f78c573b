/*
 * Adds a random 1 or 2 to a RedeemDialog's counter every three seconds and shows the new value. It
 * keeps rescheduling itself until the fragment is no longer added.
 */
package app.dialog;

import app.task.TaskExecutor;

public class CounterRunnable implements Runnable {
    public final RedeemDialog host;

    public CounterRunnable(RedeemDialog host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Ends the three-second loop once the fragment is dismissed or detached.
        if (!host.isAdded()) {
            return;
        }
        // Math.random is in [0,1), so 1 + r*2 lies in [1,3), and the cast truncates it to 1 or 2;
        // for example, r = 0.6 gives 2.2, which becomes 2.
        int delta = (int) (1f + Math.random() * 2f);
        host.counter = host.counter + delta;
        // The counter view is assigned in onCreateView before the loop is started.
        RedeemDialog.getCounterView(host).setText("" + host.counter);
        TaskExecutor.getInstance()
                .executeDelayed(this, 3000);
    }
}
