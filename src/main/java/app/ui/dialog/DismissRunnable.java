/*
 * Deferred dismiss that acts only if the dialog is still attached, not being removed and has a
 * fragment manager; otherwise a late run does nothing.
 */
package app.ui.dialog;

public class DismissRunnable
        implements Runnable {
    public final BaseDialogFragment dialog;

    public DismissRunnable(BaseDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if ((!this.dialog.isDetached()) && (!this.dialog.isRemoving()) && (this.dialog.getFragmentManager() != null)) {
            this.dialog.dismissAllowingStateLoss();
        }
    }
}
