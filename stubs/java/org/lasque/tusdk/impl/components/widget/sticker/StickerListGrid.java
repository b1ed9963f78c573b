// Stands in for TuSDK's sticker grid cell: a plain RelativeLayout holding the ad badge.
package org.lasque.tusdk.impl.components.widget.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.lasque.tusdk.R;
import org.lasque.tusdk.modules.view.widget.sticker.StickerData;

public class StickerListGrid extends RelativeLayout {
    private StickerData model;

    public StickerListGrid(Context context) {
        this(context, null);
    }

    public StickerListGrid(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerListGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ImageView adBadge = new ImageView(context);
        adBadge.setId(R.id.lsq_ad_icon);
        adBadge.setImageResource(R.drawable.icon_ad);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_TOP);
        params.addRule(ALIGN_PARENT_RIGHT);
        addView(adBadge, params);
    }

    /** Called before each model is bound. */
    public void willBindModel() {
    }

    public void setModel(StickerData model) {
        willBindModel();
        this.model = model;
    }

    public StickerData getModel() {
        return model;
    }

    /** The cell is its own wrap. */
    public RelativeLayout getWrapView() {
        return this;
    }

    public <T extends View> T getViewById(int id) {
        return findViewById(id);
    }
}
