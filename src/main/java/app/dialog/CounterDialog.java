/*
 * Fragment dialog whose onCreateView starts two helpers. CounterTickRunnable is posted to the main
 * looper and changes counter, while a java.util.Timer runs CounterTimerTask, which reaches tick
 * through handler. The static accessors let these helpers reach timeView and handler.
 */
package app.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.task.TaskExecutor;
import app.ui.dialog.BaseDialogFragment;

import com.camera.cameraeveryday.R;

import java.util.Timer;

/**
 * Dialog with a number that rises while it is shown: CounterTickRunnable adds 1 or 2 every
 * 3000 ms, and a Timer refreshes the view once a second through CounterHandler.
 */
public class CounterDialog extends BaseDialogFragment {

    public int counter;

    public TextView timeView;

    /**
     * Created with the dialog, so it is bound to the looper of the thread that builds the dialog.
     */
    public Handler handler = new CounterHandler(this);

    public Timer timer;

    public CounterDialog() {
        super(R.layout.camera_counter_dialog, 0);
    }

    public static TextView getTimeView(CounterDialog dialog) {
        return dialog.timeView;
    }

    public static Handler getHandler(CounterDialog dialog) {
        return dialog.handler;
    }

    /**
     * Runs on the handler's thread. Shows the counter, and cancels the Timer once the dialog is
     * no longer added.
     */
    public static void tick(CounterDialog dialog) {
        if (!dialog.isAdded()) {
            dialog.timer.cancel();
            return;
        }
        // Concatenating with an empty string turns the int into text; setText with an int would
        // instead be read as a resource id.
        dialog.timeView.setText("" + dialog.counter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Must be assigned before the helpers start, because both write to it.
        timeView = view.findViewById(R.id.counter_time);
        TaskExecutor.getInstance().execute(new CounterTickRunnable(this));
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new CounterTimerTask(this), 0, 1000);
        }
        return view;
    }
}
