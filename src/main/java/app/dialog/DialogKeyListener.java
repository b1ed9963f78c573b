/*
 * A key listener for UnlockDialog that checks for a back-key press and reads the dialog's ad
 * listener, then returns false for every key.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.ads.RewardedVideoManager;

public class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final UnlockDialog owner;

    public DialogKeyListener(UnlockDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            RewardedVideoManager listener = owner.adListener;
        }
        // Returning false leaves every event unconsumed, so default key handling still happens.
        return false;
    }
}
