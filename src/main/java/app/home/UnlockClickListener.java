package app.home;

import android.view.View;
import android.view.ViewGroup;

import app.billing.AdIdHolder;
import app.dialog.UnlockDialog;
import app.ui.util.AppConfigPrefs;
import app.ui.util.BranchTracker;

/**
 * Handles a tap on a home page's get button: logs an unlock_try_click event through BranchTracker,
 * then opens the camera at once when ads are shown or either lock key is stored, and otherwise
 * shows an UnlockDialog whose dismissal is handled by LockDismissListener.
 */
public class UnlockClickListener implements View.OnClickListener {
  public final HomePagerAdapter adapter;
  public final ViewGroup container;
  /**
   * The page slot after the modulo in instantiateItem; LockDismissListener uses it to pick which
   * lock key to save.
   */
  public final int position;
  
  public UnlockClickListener(HomePagerAdapter adapter, ViewGroup container, int position) {
    this.adapter = adapter;
    this.container = container;
    this.position = position;
  }
  
  @Override public void onClick(View v) {
    BranchTracker.logButtonEvent("unlock_try_click", AdIdHolder.adId);
    // Storing either key is enough to skip the dialog on every page. After an unlock through the
    // dialog the camera is not opened, so the user must tap again.
    if (adapter.showAds || AppConfigPrefs.hasKey("lock_edit") || AppConfigPrefs.hasKey("lock_sticker")) {
      HomePagerAdapter.launchCamera(this.adapter, this.container);
    } else {
      UnlockDialog dialog = new UnlockDialog();
      dialog.addOnDismissListener(new LockDismissListener(this, dialog));
      dialog.showFromApp();
    }
  }
}
