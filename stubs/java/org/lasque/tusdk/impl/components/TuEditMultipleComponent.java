// Stands in for TuSDK's multi-tool photo editor: shows the picture with a Done button, no tools.
package org.lasque.tusdk.impl.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.lasque.tusdk.R;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.edit.TuEditMultipleOption;
import org.lasque.tusdk.modules.components.TuSdkComponent;

import java.io.File;

public class TuEditMultipleComponent extends TuSdkComponent {
    private Bitmap image;
    private ImageSqlInfo imageSqlInfo;
    private File tempFile;

    public TuEditMultipleComponent(Activity activity, TuSdkComponentDelegate delegate) {
        super(activity, delegate);
    }

    public ComponentOption componentOption() {
        return new ComponentOption();
    }

    public TuEditMultipleComponent setImage(Bitmap image) {
        this.image = image;
        return this;
    }

    public TuEditMultipleComponent setImageSqlInfo(ImageSqlInfo imageSqlInfo) {
        this.imageSqlInfo = imageSqlInfo;
        return this;
    }

    public TuEditMultipleComponent setTempFilePath(File tempFile) {
        this.tempFile = tempFile;
        return this;
    }

    @Override
    public void showComponent() {
        new EditorFragment().show(activity);
    }

    /** The bitmap given, else the picture at the record's path, else the temp file. */
    private Bitmap picture() {
        if (image != null) return image;
        String path = imageSqlInfo != null ? imageSqlInfo.path : tempFile != null ? tempFile.getPath() : null;
        return BitmapFactory.decodeFile(path);
    }

    public static class ComponentOption {
        public TuEditMultipleOption editMultipleOption() {
            return new TuEditMultipleOption();
        }
    }

    /** The picture above a Done button that hands it back to the delegate. */
    private class EditorFragment extends TuFragment {
        @Override
        protected View createView(Context context) {
            Bitmap picture = picture();
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.BLACK);
            ImageView imageView = new ImageView(context);
            imageView.setImageBitmap(picture);
            layout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            Button done = new Button(context);
            done.setId(R.id.lsq_doneButton);
            done.setText("Done");
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    done(picture);
                }
            });
            layout.addView(done);
            return layout;
        }

        private void done(Bitmap picture) {
            TuSdkResult result = new TuSdkResult();
            result.image = picture;
            result.imageSqlInfo = imageSqlInfo;
            result.imageFile = tempFile;
            if (autoDismissWhenCompleted) dismiss();
            delegate.onComponentFinished(result, null, this);
        }
    }
}
