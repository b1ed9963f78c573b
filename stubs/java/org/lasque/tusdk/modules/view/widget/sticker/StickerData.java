// Stands in for TuSDK's sticker model.
package org.lasque.tusdk.modules.view.widget.sticker;

public class StickerData {
    public long categoryId;
    public long groupId;
    public long stickerId;
    public long stickerType;
}
