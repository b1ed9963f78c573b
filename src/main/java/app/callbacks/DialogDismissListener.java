/*
 * Handles the redeem dialog closing for PayCheckCallback. If the dialog's loaded flag is set,
 * success goes to the result callback at once; otherwise a ChainedDismissListener is added to the
 * same dialog to report failure on its next dismissal.
 */
package app.callbacks;

import android.content.DialogInterface;

import app.dialog.RedeemDialog;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
   public final PayCheckCallback parent;
   public final RedeemDialog request;

   public DialogDismissListener(PayCheckCallback parent, RedeemDialog request) {
      this.parent = parent;
      this.request = request;
   }

   public void onDismiss(DialogInterface dialog) {
      if(!this.request.loaded) {
         this.request.addOnDismissListener(new ChainedDismissListener(this));
      } else if(this.parent.callback != null) {
         this.parent.callback.onSuccess((Object)null);
      }

   }
}
