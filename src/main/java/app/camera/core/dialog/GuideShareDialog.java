/*
 * BaseDialogFragment subclass that inflates camera_guide_share_dialog through the base constructor
 * and wires only the close button.
 */
package app.camera.core.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.dialog.BaseDialogFragment;

import com.camera.cameraeveryday.R;

/**
 * First-run guide shown over the paywall. Its close control uses the base close id, so
 * BaseDialogFragment.onClick dismisses it.
 */
public class GuideShareDialog extends BaseDialogFragment {

    public GuideShareDialog() {
        super(R.layout.camera_guide_share_dialog, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The listener is the fragment itself; without this line the close view would not respond,
        // since nothing else in this class registers it.
        view.findViewById(R.id.com_my_base_dialog_button_close).setOnClickListener(this);
        return view;
    }
}
