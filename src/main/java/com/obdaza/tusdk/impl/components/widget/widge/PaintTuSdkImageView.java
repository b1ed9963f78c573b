/*
 * Image view whose border is always a 1 dp grey stroke. Any setStroke call, including the one made
 * in each constructor, is redirected to that fixed style.
 */
package com.obdaza.tusdk.impl.components.widget.widge;

import android.content.Context;
import android.util.AttributeSet;

import org.lasque.tusdk.core.view.TuSdkImageView;

public class PaintTuSdkImageView extends TuSdkImageView {
    public PaintTuSdkImageView(Context context) {
        super(context);
        initStroke();
    }

    public PaintTuSdkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStroke();
    }

    public PaintTuSdkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStroke();
    }

    public final void initStroke() {
        // Both arguments are discarded by the override below.
        setStroke(1, 1);
    }

    @Override
    public void setStroke(int color, int borderWidth) {
        // Ignores both arguments, so callers cannot change the border color or width.
        super.setStroke(0xffADADAD, dpToPx(1));
    }

    /**
     * dp转px
     * @param dps need to be converted to dp
     * @return px
     */
    public int dpToPx(float dps) {
        // Rounds to the nearest pixel: at density 2.0, 1 dp gives 2.5, which truncates to 2.
        float px = dps * getResources().getDisplayMetrics().density + 0.5f;
        return (int) px;
    }

}
