/*
 * Callback for the SKU lookup result that closes the ProgressDialogFragment it was given.
 */
package app.billing;

import app.task.AsyncResult;
import app.ui.dialog.ProgressDialogFragment;
import b.a.a.a.k;

/**
 * Closes the loading dialog once the SKU lookup settles, whatever its outcome.
 */
public class DismissDialogCallback implements AsyncResult.Callback<k> {
    public final BillingManager billing;
    public final ProgressDialogFragment dialog;

    public DismissDialogCallback(BillingManager billing, ProgressDialogFragment dialog) {
        this.billing = billing;
        this.dialog = dialog;
    }

    @Override
    public void onResult(AsyncResult<k> result) {
        // Runs for success, failure and cancel alike, because result is never read;
        // scheduleDismiss decides when the close actually happens.
        dialog.scheduleDismiss();
    }
}
