/*
 * Text button whose selected-state color is set, in every constructor, to the color resource named
 * "lsq_color_orange", looked up through TuSdkContext. The setTextColor overrides only pass through
 * to the parent.
 */
package com.obdaza.tusdk.impl.components.widget.app;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.view.widget.button.TuSdkTextButton;

public class AppTuSdkButton extends TuSdkTextButton {

    public AppTuSdkButton(Context context) {
        super(context);
        applySelectedColor(context);
    }

    public AppTuSdkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applySelectedColor(context);
    }

    public AppTuSdkButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applySelectedColor(context);
    }

    public final void applySelectedColor(Context context) {
        // Looked up by resource name at run time, so the color must exist under this exact name.
        setSelectedColor(TuSdkContext.getColor("lsq_color_orange"));
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);

    }

    @Override
    public void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);
    }
}
