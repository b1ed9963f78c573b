package app.callbacks;

import app.dialog.RedeemDialog;
import app.lifecycle.ActivityTracker;
import app.task.TaskResult;
import app.ui.util.ResultCallback;

import com.camera.cameraeveryday.activity.CameraPayActivity;

/**
 * Routes a VIP check result. Success sets isVip. On failure, the two flags choose between a plain
 * error, the redeem dialog, or an error followed by opening the pay screen.
 */
public final class PayCheckCallback implements TaskResult.OnCompleteListener<Boolean> {
   public final boolean finishOnFail;
   public final ResultCallback callback;
   public final boolean showRequested;

   public PayCheckCallback(ResultCallback callback, boolean showRequested, boolean finishOnFail) {
      this.callback = callback;
      this.showRequested = showRequested;
      this.finishOnFail = finishOnFail;
   }

   @Override
   public void onComplete(TaskResult<Boolean> result) {
      // A failed task and a false result both count as failure.
      if(result.isSuccessful() && result.getResult().booleanValue()) {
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
            // The outcome is reported later, from the dialog's dismissal, not here.
            RedeemDialog dialog = new RedeemDialog();
            dialog.setDismissListener(new DialogDismissListener(this, dialog));
            dialog.show(ActivityTracker.getInstance().getCurrentActivity());
         }
      } else {
         if(this.callback != null) {
            this.callback.onError(-1, (Throwable)null);
         }

         if(this.finishOnFail) {
            CameraPayActivity.openCameraPay();
         }
      }

   }
}
