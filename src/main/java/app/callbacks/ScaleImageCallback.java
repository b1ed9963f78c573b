/*
 * Puts a picked image into a collage cell. The view's tag is set to the result's imageSqlInfo, and
 * Universal Image Loader displays the file at that record's path.
 */
package app.callbacks;

import app.ui.util.ResultCallback;

import com.camera.cameraeveryday.activity.CameraCollageActivity;
import com.camera.cameraeveryday.widget.ScaleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import org.lasque.tusdk.core.TuSdkResult;

public class ScaleImageCallback implements ResultCallback<TuSdkResult> {

    public final CameraCollageActivity activity;
    public final ScaleImageView imageView;

    public ScaleImageCallback(CameraCollageActivity activity, ScaleImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess(TuSdkResult result) {
        imageView.setTag(result.imageSqlInfo);
        ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(result.imageSqlInfo.path), imageView);
    }

    @Override
    public void onError(int code, Throwable error) {

    }
}
