// Stands in for TuSDK's component result.
package org.lasque.tusdk.core;

import android.graphics.Bitmap;

import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;

import java.io.File;
import java.util.List;

public class TuSdkResult {
    public ImageSqlInfo imageSqlInfo;
    public List<ImageSqlInfo> images;
    public Bitmap image;
    public File imageFile;
}
