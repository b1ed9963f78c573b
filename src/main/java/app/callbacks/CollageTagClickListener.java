/*
 * Toggles the collage menu for tag buttons. The menu layout's tag remembers which button owns the
 * open menu.
 */
package app.callbacks;

import android.view.View;

import com.camera.cameraeveryday.activity.CameraCollageActivity;

public class CollageTagClickListener implements View.OnClickListener {

    public final CameraCollageActivity activity;

    public CollageTagClickListener(CameraCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // The tag is null when no menu is open, so the first click on a button falls through to
        // the else branch.
        View menuView = ((View) activity.menuLayout.getTag());

        // 只有view 一样才关闭
        if (menuView == view)
        {
            activity.menuLayout.setTag(null);
            activity.menuLayout.setVisibility(View.GONE);
            view.setSelected(false);
        }
        else
        {
            // The previous owner is deselected before the menu moves to the new button.
            if (menuView != null)
                menuView.setSelected(false);
            CameraCollageActivity.showMenuFor(activity, view);
        }
    }
}
