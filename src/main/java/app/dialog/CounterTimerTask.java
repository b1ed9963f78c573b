/*
 * A timer task that sends empty message 0 to the owner's handler each time it fires, so the tick
 * work runs on the handler's thread instead of the timer thread.
 */
package app.dialog;

import java.util.TimerTask;

public class CounterTimerTask extends TimerTask {

    public final CounterDialog owner;

    public CounterTimerTask(CounterDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        CounterDialog.getHandler(owner).sendEmptyMessage(0);
    }
}
