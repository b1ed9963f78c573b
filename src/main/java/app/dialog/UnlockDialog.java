/*
 * A full-screen dialog that cannot be cancelled and offers an unlock through an interstitial ad.
 * The unlock button registers an UnlockCallback with InterstitialAdManager and then calls
 * retryShow; the callback writes the result to unlocked and dismisses the dialog. imageView9
 * dismisses without showing an ad. A DialogKeyListener is attached when a dialog exists. A
 * rewarded video manager held in adListener is released in onDestroy if it is non-null.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.ads.InterstitialAdManager;
import app.ads.RewardedVideoManager;
import app.ui.dialog.BaseDialogFragment;
import app.ui.util.LocaleUtil;

import com.camera.cameraeveryday.R;

public class UnlockDialog extends BaseDialogFragment
{

    /**
     * Written by UnlockCallback with the ad result; it stays false until a result arrives.
     */
    public boolean unlocked;

    public RewardedVideoManager adListener;

    public UnlockDialog() {
        super(R.layout.ad_unlock_dialog, 0);
        // With setCancelable(false), back presses and taps outside the window do not dismiss the
        // dialog.
        setCancelable(false);
    }

    @Override
    public void applyLayoutParams(WindowManager.LayoutParams params) {
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imageView9) {
            scheduleDismiss();
        } else if (view.getId() == R.id.unlock_btn) {
            // The callback is registered before retryShow, so a result produced by this show can
            // reach this dialog.
            InterstitialAdManager.getInstance().setCallback(new UnlockCallback(UnlockDialog.this));
            InterstitialAdManager.getInstance().retryShow();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (LocaleUtil.isJapanese(getContext())) {
            view.findViewById(R.id.unlock_btn).setBackgroundResource(R.mipmap.guide_button_ja_bg);
        }
        view.findViewById(R.id.imageView9).setOnClickListener(this);
        view.findViewById(R.id.unlock_btn).setOnClickListener(this);
        // dialog_root also routes to onClick, but onClick only acts on imageView9 and unlock_btn,
        // so taps on the root do nothing.
        view.findViewById(R.id.dialog_root).setOnClickListener(this);
        // getDialog returns null when the fragment is not shown as a dialog, so the key listener
        // is attached only when a dialog exists.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(new DialogKeyListener(this));
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adListener != null) {
            adListener.release(getContext());
        }
    }
}
