/*
 * A billing result callback that records the held sticker click on the held list view only when
 * the query succeeds. On error it does nothing, so the click stays unrecorded.
 */
package app.lifecycle;

import app.ui.util.ResultCallback;

import com.obdaza.tusdk.impl.components.widget.app.AppStickerListView;

import org.lasque.tusdk.modules.view.widget.sticker.StickerData;

public class StickerSelectCallback implements ResultCallback<Void> {

    public final StickerListListener listener;

    public final AppStickerListView view;

    public final StickerData data;

    public StickerSelectCallback(StickerListListener listener, AppStickerListView view, StickerData data) {
        this.listener = listener;
        this.view = view;
        this.data = data;
    }

    @Override
    public void onSuccess(Void result) {
        view.recordStickerClick(data);
    }

    @Override
    public void onError(int code, Throwable error) {

    }
}
