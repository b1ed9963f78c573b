/*
 * A self-rescheduling loop: each tick launches one barrage, then posts itself on TaskExecutor
 * again after the layout's interval.
 */
package app.dialog;

import android.annotation.SuppressLint;

import app.task.TaskExecutor;

import com.camera.cameraeveryday.dialog.BarrageLayout;

public class BarrageRunnable implements Runnable {
    public final BarrageLayout layout;

    public BarrageRunnable(BarrageLayout layout) {
        this.layout = layout;
    }

    @SuppressLint("NewApi")
    @Override
    public void run() {
        // One check controls both the launch and the re-post, so the first tick that finds the
        // layout detached or stopped ends the loop for good.
        if (layout.isAttachedToWindow() && BarrageLayout.isRunning(layout)) {
            BarrageLayout.launchBarrage(layout);
            TaskExecutor.getInstance().executeDelayed(this, BarrageLayout.getIntervalMillis(layout));
        }
    }
}
