/*
 * When the unlock dialog closes after a successful unlock, saves the lock key for the tapped page
 * and refreshes the lock icons through the adapter.
 */
package app.home;

import android.content.DialogInterface;

import app.dialog.UnlockDialog;
import app.ui.util.AppConfigPrefs;

public class LockDismissListener implements DialogInterface.OnDismissListener {
  public final UnlockClickListener holder;
  public final UnlockDialog dialog;
  
  public LockDismissListener(UnlockClickListener holder, UnlockDialog dialog) {
    this.holder = holder;
    this.dialog = dialog;
  }
  
  @Override public void onDismiss(DialogInterface dialog1) {
    if (this.dialog.unlocked) {
      // Page slot 0 unlocks editing and any other slot unlocks stickers; the stored value is empty
      // because only the key's presence is checked.
      if (this.holder.position == 0) {
        AppConfigPrefs.saveString("lock_edit", "");
      } else {
        AppConfigPrefs.saveString("lock_sticker", "");
      }
      HomePagerAdapter.updateLockViews(this.holder.adapter);
    }
  }
}
