/*
 * Applies picked images to the collage screen. If one image or none is picked, it closes the
 * screen. Otherwise it stores the images, loads the layouts registered for that image count and
 * selects the first one.
 */
package app.callbacks;

import app.layout.LayoutTemplate;
import app.ui.util.ResultCallback;

import com.camera.cameraeveryday.activity.CameraCollageActivity;

import java.util.List;

import org.lasque.tusdk.core.TuSdkResult;

public class CollageResultCallback implements ResultCallback<TuSdkResult> {

    public final CameraCollageActivity activity;

    public CollageResultCallback(CameraCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TuSdkResult result)
    {
        // Results that arrive after the activity is destroyed are ignored, so views of a finished
        // screen are never touched.
        if (activity.isDestroyed()) return;
        // 选择图片数量为一张时关闭界面，不再编辑
        if (result.images.size() <= 1){
            activity.finish();
            return;
        }
        activity.images = result.images;
        // For example, three images give layoutsByCount.get(3), and the first entry of that list
        // becomes the current layout.
        List<LayoutTemplate> layouts = activity.layoutsByCount.get(activity.images.size());
        activity.adapter.setItems(layouts);
        activity.currentLayout = layouts.get(0);
        CameraCollageActivity.selectLayout(activity, activity.currentLayout);


    }

    @Override
    public void onError(int code, Throwable error) {

    }
}
