/*
 * Reports a cancelled redeem flow. On dismissal it calls onError with code -1 and a null throwable
 * on the PayResultHandler's listener, which it reaches through its owner.
 */
package app.callbacks;

import android.content.DialogInterface;

import app.ui.util.ResultCallback;

public class PayCancelListener implements DialogInterface.OnDismissListener {

    public final PayDialogDismissListener owner;

    public PayCancelListener(PayDialogDismissListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ResultCallback callback = owner.parent.listener;
        if(callback != null)
            callback.onError(-1, null);
    }
}
