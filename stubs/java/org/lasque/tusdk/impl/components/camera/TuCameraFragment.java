// Stands in for TuSDK's camera screen: a plain black preview with a capture button, no real camera.
package org.lasque.tusdk.impl.components.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import org.lasque.tusdk.R;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;

public class TuCameraFragment extends TuFragment {
    private final boolean saveToAlbum;
    private TuCameraFragmentDelegate delegate;

    TuCameraFragment(boolean saveToAlbum) {
        this.saveToAlbum = saveToAlbum;
    }

    public void setDelegate(TuCameraFragmentDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    protected View createView(Context context) {
        FrameLayout preview = new FrameLayout(context);
        preview.setBackgroundColor(Color.BLACK);
        Button capture = new Button(context);
        capture.setId(R.id.lsq_captureButton);
        capture.setText("Capture");
        capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capture(context);
            }
        });
        preview.addView(capture, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        return preview;
    }

    /** Takes a plain black frame; the delegate's async hook may claim it, else it gets the captured call. */
    private void capture(Context context) {
        TuSdkResult result = new TuSdkResult();
        // A fixed 640 by 480 black bitmap, where TuSDK's camera hands back the photo it took.
        result.image = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        result.image.eraseColor(Color.BLACK);
        if (saveToAlbum) MediaStore.Images.Media.insertImage(context.getContentResolver(), result.image, "capture", null);
        if (!delegate.onTuCameraFragmentCapturedAsync(this, result)) delegate.onTuCameraFragmentCaptured(this, result);
    }

    public interface TuCameraFragmentDelegate {
        void onTuAlbumDemand(TuCameraFragment fragment);

        void onTuCameraFragmentCaptured(TuCameraFragment fragment, TuSdkResult result);

        /** Returns true when it has dealt with the capture itself. */
        boolean onTuCameraFragmentCapturedAsync(TuCameraFragment fragment, TuSdkResult result);

        void onComponentError(TuFragment fragment, TuSdkResult result, Error error);
    }
}
