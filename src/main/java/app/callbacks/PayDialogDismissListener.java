/*
 * Handles the redeem dialog closing. If the dialog's loaded flag is set, the pay listener gets
 * onSuccess(null). Otherwise a PayCancelListener is registered on the same dialog.
 */
package app.callbacks;

import android.content.DialogInterface;

import app.dialog.RedeemDialog;

public class PayDialogDismissListener implements DialogInterface.OnDismissListener {

    public final RedeemDialog dialog;
    /**
     * The handler whose listener receives the success report, or the cancel report through
     * PayCancelListener.
     */
    public final PayResultHandler parent;

    public PayDialogDismissListener(PayResultHandler parent, RedeemDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(!this.dialog.loaded) {
            this.dialog.addOnDismissListener(new PayCancelListener(this));
        } else {
            if(parent.listener != null)
                parent.listener.onSuccess(null);
        }
    }
}
