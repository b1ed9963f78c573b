// Stands in for TuSDK's ImageView base, a plain ImageView with an optional border.
package org.lasque.tusdk.core.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TuSdkImageView extends ImageView {
    public TuSdkImageView(Context context) {
        super(context);
    }

    public TuSdkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TuSdkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Draws a border of the given colour and width (px) around the image. */
    public void setStroke(int color, int borderWidth) {
        GradientDrawable border = new GradientDrawable();
        border.setStroke(borderWidth, color);
        setBackground(border);
        setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
    }
}
