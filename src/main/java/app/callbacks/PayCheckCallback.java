/*
 * Turns a VIP purchase check into a result. A true result sets the static isVip flag and reports
 * success. A failed query or a false result reports error -1, opens the pay screen or shows a
 * redeem dialog, depending on showRequested and finishOnFail.
 */
package app.callbacks;

import app.dialog.RedeemDialog;
import app.lifecycle.ActivityStack;
import app.task.AsyncResult;
import app.ui.util.ResultCallback;

import com.camera.cameraeveryday.activity.CameraPayActivity;

public final class PayCheckCallback implements AsyncResult.Callback<Boolean> {
   public final boolean finishOnFail;
   public final ResultCallback callback;
   public final boolean showRequested;

   public PayCheckCallback(ResultCallback callback, boolean showRequested, boolean finishOnFail) {
      this.callback = callback;
      this.showRequested = showRequested;
      this.finishOnFail = finishOnFail;
   }

   @Override
   public void onResult(AsyncResult<Boolean> result) {
      // A failed query and a successful false result take the same path.
      if(result.isSuccess() && result.getResult().booleanValue()) {
         CameraPayActivity.isVip = true;
         if(this.callback != null) {
            this.callback.onSuccess((Object)null);
         }
      } else if(!this.showRequested) {
         if(!this.finishOnFail) {
            if(this.callback != null) {
               this.callback.onError(-1, (Throwable)null);
            }
         } else {
            // The dialog is shown over the activity that ActivityStack reports on top, since this
            // callback holds no activity of its own.
            RedeemDialog dialog = new RedeemDialog();
            dialog.addOnDismissListener(new DialogDismissListener(this, dialog));
            dialog.showInActivity(ActivityStack.getInstance().getTopActivity());
         }
      } else {
         if(this.callback != null) {
            this.callback.onError(-1, (Throwable)null);
         }

         // With showRequested, the error is reported first, and finishOnFail also opens the pay
         // screen.
         if(this.finishOnFail) {
            CameraPayActivity.openCameraPay();
         }
      }

   }
}
