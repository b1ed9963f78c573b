/*
 * Added by DialogDismissListener when the redeem dialog closed before loaded was set; on the next
 * dismissal it reports error -1 to the PayCheckCallback's callback.
 */
package app.callbacks;

import android.content.DialogInterface;

public class ChainedDismissListener implements DialogInterface.OnDismissListener {
   public final DialogDismissListener parent;

   public ChainedDismissListener(DialogDismissListener parent) {
      this.parent = parent;
   }

   public void onDismiss(DialogInterface dialog) {
      if(this.parent.parent.callback != null) {
         this.parent.parent.callback.onError(-1, (Throwable)null);
      }

   }
}
