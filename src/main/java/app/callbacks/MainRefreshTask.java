/*
 * Runnable that calls openAlbum on the main activity each time it runs.
 */
package app.callbacks;

import com.camera.cameraeveryday.activity.MainActivity;

public class MainRefreshTask implements Runnable{

    public final MainActivity activity;

    public MainRefreshTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openAlbum();
    }
}
