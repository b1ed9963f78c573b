/*
 * Turns an async VIP check into callbacks. A successful true result sets the static isVip flag and
 * reports success. Any other outcome reports failure or opens a follow-up screen, depending on the
 * two flags.
 */
package app.callbacks;

import app.dialog.RedeemDialog;
import app.lifecycle.AppManager;
import app.task.AsyncResult;
import app.ui.util.ResultCallback;

import com.camera.cameraeveryday.activity.CameraPayFeatActivity;

public final class PayResultHandler implements AsyncResult.Callback<Boolean> {

    public final ResultCallback listener;
    /**
     * When this is true, failure is reported at once, and the pay screen also opens if showDialog
     * is set.
     */
    public final boolean dismissOnFailure;
    public final boolean showDialog;

    public PayResultHandler(ResultCallback listener, boolean dismissOnFailure, boolean showDialog) {
        this.listener = listener;
        this.dismissOnFailure = dismissOnFailure;
        this.showDialog = showDialog;
    }

    @Override
    public void onResult(AsyncResult<Boolean> result) {
        // Success needs both the task to succeed and its Boolean to be true; a successful false is
        // treated as failure.
        if (result.isSuccess() && result.getResult()) {
            CameraPayFeatActivity.isVip = true;
            if(listener != null)
                listener.onSuccess(null);
        } else {
            if (dismissOnFailure) {
                if(listener != null)
                    listener.onError(-1, null);
                if(showDialog)
                    CameraPayFeatActivity.openCameraPay();
            } else {
                if (showDialog) {
                    // Without dismissOnFailure but with showDialog, the outcome is decided later,
                    // by PayDialogDismissListener, when the redeem dialog on the top activity
                    // closes.
                    RedeemDialog dialog = new RedeemDialog();
                    dialog.addOnDismissListener(new PayDialogDismissListener(this, dialog));
                    dialog.showInActivity(AppManager.getInstance().getTopActivity());
                } else {
                    if(listener != null)
                        listener.onError(-1, null);
                }
            }
        }
    }
}
