/*
 * Handles the purchase result for RedeemDialog: it records in loaded whether the async result
 * succeeded and dismisses the dialog in both cases.
 */
package app.dialog;

import app.task.AsyncResult;

import java.util.List;

public class ListDataCallback implements AsyncResult.Callback<List<b.a.a.a.i>> {
    public final RedeemDialog owner;

    public ListDataCallback(RedeemDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(AsyncResult<List<b.a.a.a.i>> result) {
        // Both branches dismiss the dialog; the only difference is the value written to loaded.
        if (result.isSuccess()) {
            owner.loaded = true;
            owner.scheduleDismiss();
        } else {
            owner.loaded = false;
            owner.scheduleDismiss();
        }
    }
}
