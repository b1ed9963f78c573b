/*
 * TuSDK component delegate that updates a collage cell the same way ScaleImageCallback does, but
 * directly from onComponentFinished. Nothing happens when an error is passed in.
 */
package app.callbacks;

import com.camera.cameraeveryday.activity.CameraCollageActivity;
import com.camera.cameraeveryday.widget.ScaleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.modules.components.TuSdkComponent;

public class ScaleImageDelegate implements TuSdkComponent.TuSdkComponentDelegate {

    public final ScaleImageView imageView;
    public final CameraCollageActivity activity;

    public ScaleImageDelegate(CameraCollageActivity activity, ScaleImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onComponentFinished(TuSdkResult result, Error error, TuFragment last)
    {
        // An error returns early, so the view keeps its previous image and tag.
        if (error != null) return;
        // The tag is set before loading starts, so the view carries the new record even while the
        // image is still being decoded.
        imageView.setTag(result.imageSqlInfo);
        ImageLoader.getInstance().displayImage(
                ImageDownloader.Scheme.FILE.wrap(result.imageSqlInfo.path),
                imageView);
    }
}
