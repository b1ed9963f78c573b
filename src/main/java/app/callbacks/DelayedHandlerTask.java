/*
 * Timer task that sends an empty message with what 0 to the pay-feature activity's handler. This
 * moves each timer tick onto the handler's thread.
 */
package app.callbacks;

import com.camera.cameraeveryday.activity.CameraPayFeatActivity;

import java.util.TimerTask;

public class DelayedHandlerTask extends TimerTask {

    public final CameraPayFeatActivity activity;

    public DelayedHandlerTask(CameraPayFeatActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        CameraPayFeatActivity.getHandler(activity).sendEmptyMessage(0);
    }
}
