/*
 * Runnable that starts the collage activity through AppManager, passing null as the second
 * argument. The stored main activity is not used when it runs.
 */
package app.callbacks;

import app.lifecycle.AppManager;

import com.camera.cameraeveryday.activity.CameraCollageActivity;
import com.camera.cameraeveryday.activity.MainActivity;

public class OpenCollageTask implements Runnable{

    public final MainActivity activity;

    public OpenCollageTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppManager.getInstance().startActivityOf(CameraCollageActivity.class, null);
    }
}
