// Stands in for TuSDK's album picture record.
package org.lasque.tusdk.core.utils.sqllite;

public class ImageSqlInfo {
    /** File path of the picture. */
    public String path;
}
