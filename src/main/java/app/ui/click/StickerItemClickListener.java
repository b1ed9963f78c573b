/*
 * Routes a click on an AppStickerListView. When a static sticker-select listener is set and the
 * view's ad view is visible, the model is reported as selected; otherwise the click goes to the
 * view's own click listener.
 */
package app.ui.click;

import android.view.View;

import com.obdaza.tusdk.impl.components.widget.app.AppStickerListView;

public class StickerItemClickListener implements View.OnClickListener {

    public final AppStickerListView view;

    public StickerItemClickListener(AppStickerListView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (AppStickerListView.getStickerSelectListener() != null && AppStickerListView.getAdView(view).getVisibility() == View.VISIBLE) {
            AppStickerListView.getStickerSelectListener().onStickerSelect(view, view.getModel());
        } else {
            AppStickerListView.getClickListener(view).onClick(v);
        }
    }
}
