/*
 * Decides what happens when a dialog on the main screen is dismissed. VIP users have the deferred
 * action run at once. Other users get an unlock dialog instead, and its dismissal is handled by
 * ConfirmDismissListener.
 */
package app.callbacks;

import android.content.DialogInterface;

import app.billing.AdIdHolder;
import app.dialog.UnlockDialog;

import com.camera.cameraeveryday.activity.MainActivity;

/**
 * 延迟执行动作
 */
public class DeferredActionListener implements DialogInterface.OnDismissListener {

    public final MainActivity activity;
    public final Runnable action;
    /**
     * Preference key that is passed on to ConfirmDismissListener.
     */
    public final String tag;
    public DeferredActionListener(MainActivity activity, Runnable action, String tag) {
        this.activity = activity;
        this.action = action;
        this.tag = tag;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(!AdIdHolder.getInstance().isVip()) {
            UnlockDialog d = new UnlockDialog();
            d.addOnDismissListener(new ConfirmDismissListener(this, d));
            d.showInActivity(activity);
        } else {
            // This branch is the only place the action runs; the non-VIP path never calls it here.
            action.run();
        }
    }
}
