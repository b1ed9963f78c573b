/*
 * Receives TuSDK camera fragment events for the main activity. Only a finished capture has an
 * effect: it is logged, and the activity's ad manager is asked to show an interstitial one second
 * later.
 */
package app.callbacks;

import app.logging.Logger;

import com.camera.cameraeveryday.activity.MainActivity;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.camera.TuCameraFragment;

public class CameraFragmentDelegate implements TuCameraFragment.TuCameraFragmentDelegate {

    public final MainActivity activity;

    public CameraFragmentDelegate(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTuAlbumDemand(TuCameraFragment fragment) {
    }

    /**
     * Each capture schedules the interstitial after 1000 ms; album requests and errors are ignored.
     */
    @Override
    public void onTuCameraFragmentCaptured(TuCameraFragment fragment, TuSdkResult result)
    {
        Logger.log("拍照完成");
        activity.adManager.scheduleShow(1000L);
    }

    @Override
    public boolean onTuCameraFragmentCapturedAsync(TuCameraFragment fragment, TuSdkResult result) {
        // Always returns false for the asynchronous capture hook, and no work is done in this
        // method.
        return false;
    }

    @Override
    public void onComponentError(TuFragment fragment, TuSdkResult result, Error error) {

    }
}
