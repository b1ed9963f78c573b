/*
 * RecyclerView decoration for the collage layout list. It adds a gap on the right side of each
 * item.
 */
package app.callbacks;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.DensityUtil;

import com.camera.cameraeveryday.activity.CameraCollageActivity;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    public final CameraCollageActivity activity;
    /**
     * Gap width in pixels. It is converted from 4 dp once, when the decoration is created.
     */
    public int spacing = DensityUtil.dpToPx(4.0F);//设置间距大小

    public ItemSpacingDecoration(CameraCollageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the right offset is set here; the left, top and bottom offsets are not changed.
        outRect.right = spacing;
    }
}
