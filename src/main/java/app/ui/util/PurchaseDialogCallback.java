/*
 * Completes a click held back by DoneButtonMatcher once the interstitial reports back, whatever
 * the boolean says. It dismisses the progress dialog, clears itself as the ad manager's callback,
 * and runs the original listener on the saved view.
 */
package app.ui.util;

import android.view.View;

import app.ads.InterstitialAdManager;
import app.ui.dialog.ProgressDialogFragment;

public class PurchaseDialogCallback implements InterstitialAdManager.InterstitialResultCallback {
    public final DoneButtonMatcher matcher;
    public final ProgressDialogFragment dialog;
    public final ClickListenerHook.ClickInterceptor.WrappedClickListener wrappedListener;
    public final View doneView;

    public PurchaseDialogCallback(DoneButtonMatcher matcher, ProgressDialogFragment dialog, ClickListenerHook.ClickInterceptor.WrappedClickListener wrappedListener, View doneView) {
        this.matcher = matcher;
        this.dialog = dialog;
        this.wrappedListener = wrappedListener;
        this.doneView = doneView;
    }

    @Override
    public void onResult(boolean flag) {
        if (!dialog.isDetached()) {
            // Allowing state loss keeps the dismiss from throwing when the activity's state has
            // already been saved.
            dialog.dismissAllowingStateLoss();
        }
        // Cleared before the replay so a later interstitial result cannot replay this click again.
        InterstitialAdManager.getInstance().setCallback(null);
        // Calls the delegate directly, bypassing the wrapper, so the interceptor does not catch
        // the replayed click a second time.
        wrappedListener.delegate.onClick(doneView);
    }
}
