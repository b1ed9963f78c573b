/*
 * Runnable that calls the main activity's openAlbum when run, the same call that MainRefreshTask
 * makes.
 */
package app.callbacks;

import com.camera.cameraeveryday.activity.MainActivity;

public class MainReloadTask implements Runnable{

    public final MainActivity activity;

    public MainReloadTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openAlbum();
    }
}
