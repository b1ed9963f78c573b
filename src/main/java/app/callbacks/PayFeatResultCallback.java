/*
 * Ends the pay-feature screen once the async purchase query returns. Success sets the static paid
 * flag to true and failure sets it to false; both cases then call onBackPressed.
 */
package app.callbacks;

import app.task.AsyncResult;

import com.camera.cameraeveryday.activity.CameraPayFeatActivity;

import java.util.List;

public class PayFeatResultCallback implements AsyncResult.Callback<List<b.a.a.a.i>> {

    public final CameraPayFeatActivity activity;

    public PayFeatResultCallback(CameraPayFeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AsyncResult<List<b.a.a.a.i>> result) {
        // The flag is written before onBackPressed, so anything that reads paid while the screen
        // closes sees the new value.
        if (result.isSuccess()) {
            CameraPayFeatActivity.paid = true;
            activity.onBackPressed();
        } else {
            CameraPayFeatActivity.paid = false;
            activity.onBackPressed();
        }
    }
}
