// Stands in for TuSDK's album: picks the newest pictures on the device, without a screen.
package org.lasque.tusdk.impl.components;

import android.app.Activity;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.modules.components.TuSdkComponent;

import java.util.ArrayList;

public class TuAlbumMultipleComponent extends TuSdkComponent {
    private final int maxCount;

    public TuAlbumMultipleComponent(Activity activity, TuSdkComponentDelegate delegate, int maxCount) {
        super(activity, delegate);
        this.maxCount = maxCount;
    }

    /** Hands the pick to the delegate from the main looper, as a closing album screen would. */
    @Override
    public void showComponent() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                pick();
            }
        });
    }

    /** Newest first, up to maxCount; the first also goes in imageSqlInfo. An empty album is an error. */
    private void pick() {
        TuSdkResult result = new TuSdkResult();
        result.images = new ArrayList<>();
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (result.images.size() < maxCount && cursor.moveToNext()) {
                ImageSqlInfo info = new ImageSqlInfo();
                info.path = cursor.getString(0);
                result.images.add(info);
            }
            cursor.close();
        }
        if (result.images.isEmpty()) {
            delegate.onComponentFinished(result, new Error("No pictures on the device"), null);
            return;
        }
        result.imageSqlInfo = result.images.get(0);
        delegate.onComponentFinished(result, null, null);
    }
}
