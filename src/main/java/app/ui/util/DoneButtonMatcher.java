/*
 * An interceptor for ClickListenerHook that picks out clicks on views whose resource entry name is
 * lsq_doneButton or lsq_saveButton. For those it shows a progress dialog over the top activity,
 * starts an interstitial and consumes the click. PurchaseDialogCallback later dismisses the dialog
 * and replays the original click. Every other click, and any exception, returns false, so the
 * original listener runs at once.
 */
package app.ui.util;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import app.ads.InterstitialAdManager;
import app.lifecycle.AppManager;
import app.ui.dialog.ProgressDialogFragment;

public class DoneButtonMatcher implements ClickListenerHook.ClickInterceptor {
    public final ClickListenerHook hook;

    public DoneButtonMatcher(ClickListenerHook hook) {
        this.hook = hook;
    }

    @Override
    public boolean intercept(ClickListenerHook.ClickInterceptor.WrappedClickListener wrappedListener, View doneView) {
        try {
            String entry = null;
            try {
                // Views with no id, or with an id missing from resources, throw here; the entry
                // then stays null and matches neither name.
                entry = doneView.getResources().getResourceEntryName(doneView.getId());
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            if (TextUtils.equals("lsq_doneButton", entry) || TextUtils.equals("lsq_saveButton", entry)) {
                ProgressDialogFragment dialog = new ProgressDialogFragment();
                dialog.showInActivity(AppManager.getInstance().getTopActivity());
                InterstitialAdManager.getInstance().retryShow();
                // The callback keeps the dialog, wrapper and view so the click can be replayed
                // once the ad reports back.
                InterstitialAdManager.getInstance().setCallback(new PurchaseDialogCallback(this, dialog, wrappedListener, doneView));
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
