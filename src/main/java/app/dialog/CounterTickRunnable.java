/*
 * Adds a random 1 or 2 to a CounterDialog's counter every three seconds and writes it to the
 * dialog's time view, repeating while the fragment stays added.
 */
package app.dialog;

import app.task.TaskExecutor;

public class CounterTickRunnable implements Runnable {
    public final CounterDialog owner;

    public CounterTickRunnable(CounterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Ends the three-second loop once the fragment is dismissed or detached.
        if (!this.owner.isAdded()) {
            return;
        }
        // With r in [0,1), 1 + r*2 truncates to 1 or 2; for example, r = 0.3 gives 1.6, which
        // becomes 1.
        int delta = (int) (1f + Math.random() * 2f);
        owner.counter += delta;
        CounterDialog.getTimeView(owner).setText("" + owner.counter);
        TaskExecutor.getInstance()
                .executeDelayed(this, 3000);
    }
}
