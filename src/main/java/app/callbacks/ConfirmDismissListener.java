/*
 * Runs after the unlock dialog closes. Only if the dialog reports unlocked does it clear the value
 * stored under the parent's tag and refresh the main screen's locks.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.util.Log;

import app.dialog.UnlockDialog;
import app.ui.util.AppConfigPrefs;

import com.camera.cameraeveryday.activity.MainActivity;

public class ConfirmDismissListener implements DialogInterface.OnDismissListener {

    public final DeferredActionListener parent;
    public final UnlockDialog dialog;

    public ConfirmDismissListener(DeferredActionListener parent, UnlockDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(this.dialog.unlocked) {
            // Stores an empty string under the parent's tag, replacing what was saved for that
            // feature, before the locks are refreshed.
            AppConfigPrefs.saveString(parent.tag, "");
            Log.e("func","func : "+parent.tag);
            MainActivity.refreshLocksFor(parent.activity);
        }
    }
}
