/*
 * Loading dialog that uses the progress layout with the default style and dims the window behind
 * it to 0.65.
 */
package app.ui.dialog;

import android.view.WindowManager;

import com.camera.cameraeveryday.R;

/**
 * 加载提示弹窗
 */
public class ProgressDialogFragment extends BaseDialogFragment {
    @Override
    public void applyLayoutParams(WindowManager.LayoutParams params) {
        params.dimAmount = 0.65f;
    }

    public ProgressDialogFragment() {
        super(R.layout.camera_dialog_progress, 0);
    }
}
