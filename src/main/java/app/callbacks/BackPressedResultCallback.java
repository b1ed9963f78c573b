/*
 * Sets the static CameraPayActivity.paid flag from whether the purchase query succeeded, without
 * looking at the returned list. It then calls onBackPressed in both cases, so the flag already
 * holds the outcome when back handling runs.
 */
package app.callbacks;

import app.task.AsyncResult;

import com.camera.cameraeveryday.activity.CameraPayActivity;

import java.util.List;

/**
 * Records whether the purchase query succeeded and then calls onBackPressed.
 */
public class BackPressedResultCallback implements AsyncResult.Callback<List<b.a.a.a.i>> {


    public final CameraPayActivity activity;

    public BackPressedResultCallback(CameraPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AsyncResult<List<b.a.a.a.i>> result) {
        if (result.isSuccess()) {
            CameraPayActivity.paid = true;
            this.activity.onBackPressed();
        } else {
            CameraPayActivity.paid = false;
            this.activity.onBackPressed();
        }
    }
}
