/*
 * A Handler that turns any message it receives into one CounterDialog.tick call on its owner,
 * without reading the message's contents.
 */
package app.dialog;

import android.os.Handler;
import android.os.Message;

public class CounterHandler extends Handler {
    public final CounterDialog owner;

    public CounterHandler(CounterDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        CounterDialog.tick(owner);
    }
}
