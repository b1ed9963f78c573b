/*
 * Filters TuSDK component results for the collage screen before passing them to a ResultCallback.
 * Errors are dropped, and success is forwarded only when the result holds what maxCount expects.
 */
package app.callbacks;

import app.ui.util.ResultCallback;

import com.camera.cameraeveryday.activity.CameraCollageActivity;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.modules.components.TuSdkComponent;

public class CollageComponentDelegate implements TuSdkComponent.TuSdkComponentDelegate {

    public final CameraCollageActivity activity;
    /**
     * A maxCount of 1 selects the single-image check on imageSqlInfo; any other value requires a
     * non-empty images list.
     */
    public final int maxCount;
    public final ResultCallback callback;

    public CollageComponentDelegate(CameraCollageActivity activity, int maxCount, ResultCallback callback) {
        this.activity = activity;
        this.maxCount = maxCount;
        this.callback = callback;
    }

    @Override
    public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment)
    {
        // On error the method returns here, so the callback receives neither onSuccess nor
        // onError.
        if (error != null) return;
        // A maximum of 1 expects a single picked image; larger maximums expect a list of images.
        if (maxCount == 1)
        {
            if (result.imageSqlInfo != null && callback != null)
                callback.onSuccess(result);
        }
        else
        {
            if (result.images != null && result.images.size() > 0 && callback != null)
            {
                if (null != callback)
                    callback.onSuccess(result);
            }
        }
    }
}
