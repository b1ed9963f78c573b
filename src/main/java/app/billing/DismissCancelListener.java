/*
 * Dialog dismiss listener that cancels the AsyncResult it was given.
 */
package app.billing;

import android.content.DialogInterface;

import app.task.AsyncResult;

/**
 * Closing the loading dialog before the SKU details arrive cancels their lookup, and with it the
 * purchase; once they have arrived the cancel is ignored.
 */
public class DismissCancelListener implements DialogInterface.OnDismissListener {
    public final BillingManager billing;
    public final AsyncResult loadingBlock;

    public DismissCancelListener(BillingManager billing, AsyncResult loadingBlock) {
        this.billing = billing;
        this.loadingBlock = loadingBlock;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // setCancelled goes through AsyncResult.settle, which does nothing once the result is no
        // longer pending, so a dismiss after a success leaves that success intact.
        loadingBlock.setCancelled();
    }
}
